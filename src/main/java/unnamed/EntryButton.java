/*
 * A GuiButton that carries the ChoiceOption it edits, so click and tooltip handlers can get it
 * back.
 */
package unnamed;

class EntryButton extends GuiButton
{
    private final ChoiceOption entry;

    ChoiceOption getEntry() {
        return this.entry;
    }

    EntryButton(final int n, final int n2, final int n3, final int n4, final int n5, final ChoiceOption entry, final String s) {
        super(n, n2, n3, n4, n5, s);
        this.entry = entry;
    }
}
