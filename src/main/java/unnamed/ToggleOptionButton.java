/*
 * A 150-by-20 button holding a boolean. A click flips the value and setEnabled sets it; either way
 * the label is rebuilt and the value is reported to the ValueListener under the button's id.
 */
package unnamed;

public class ToggleOptionButton extends GuiButton
{
    private final String optionName;
    private boolean enabled2;
    private final ValueListener options;
    
    @Override
    public boolean mousePressed(final GameClient2 client, final int mouseX, final int mouseY) {
        // Only a click the base class accepts toggles the value.
        if (super.mousePressed(client, mouseX, mouseY)) {
            this.enabled2 = !this.enabled2;
            this.displayString = this.buildDisplayString();
            this.options.setFlag(this.id, this.enabled2);
            return true;
        }
        return false;
    }
    
    private String buildDisplayString() {
        // The label is the translated option name, a separator, then one of two translated strings
        // chosen by the current value.
        return Translations.translate(this.optionName) + StringTable2.strings[0x977 & 0x575f] + (this.enabled2 ? Translations.translate(TextTable.strings[0x76 & 0x6c36]) : Translations.translate(TextTable.strings[0x83f & 0x2b7]));
    }
    
    public ToggleOptionButton(final ValueListener options, final int id, final int x, final int y, final String optionName, final boolean enabled) {
        super(id, x, y, 150, 20, StringTable2.strings[0x4071 & ~0x71e7]);
        this.optionName = optionName;
        this.enabled2 = enabled;
        // The constructor builds the label but does not call setFlag, so the listener hears only
        // later changes.
        this.displayString = this.buildDisplayString();
        this.options = options;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled2 = enabled;
        this.displayString = this.buildDisplayString();
        // Unlike the constructor, this notifies the listener, even when the value is unchanged.
        this.options.setFlag(this.id, enabled);
    }
}
