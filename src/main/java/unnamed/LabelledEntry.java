/*
 * Immutable record of an index, a label and the owning Texture2. toString joins the three with
 * fixed strings and reads the owner's GL texture id, so a null owner makes toString throw
 * NullPointerException.
 */
package unnamed;

public class LabelledEntry
{
    private final int index;
    private final Texture2 owner;
    private final String label;

    @Override
    public String toString()
    {
        return GameStringTable.strings[~0x6c20 & 0x9cb] + this.index + GameStringTable.strings[0x21ec & 0x5dde] + this.label + GameStringTable.strings[0x3cd & ~0x3e02] + this.owner.getGlTextureId();
    }

    public Texture2 getOwner() {
        return this.owner;
    }

    LabelledEntry(final int index, final String label, final Texture2 owner) {
        this.index = index;
        this.label = label;
        this.owner = owner;
    }

    public String getLabel() {
        return this.label;
    }

    int getIndex() {
        return this.index;
    }
}
