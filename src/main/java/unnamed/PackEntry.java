/*
 * One row of the pack selection list for a single Ability, showing its translated name, a select
 * button labeled with the current key and a reset button. Clicking select makes this ability the
 * owner screen's selectedBinding. Clicking reset restores the original key code through the
 * options and rebuilds the Ability registry. Each render moves both buttons to the row and
 * recomputes their label and enabled state, so they follow the current settings.
 */
package unnamed;

public class PackEntry implements EntryRenderer {

    private final Ability profile;
    private final GuiButton selectButton;
    private final GuiButton deleteButton;
    private final String profileName;
    final PackSelectionList list;

    PackEntry(PackSelectionList packSelectionList, Ability key) {
        this.list = packSelectionList;
        this.profile = key;
        this.profileName = Translator.translate(key.getName());
        this.selectButton = new GuiButton(0, 0, 0, 75, 20, Translator.translate(key.getName()));
        this.deleteButton = new GuiButton(0, 0, 0, 50, 20, Translator.translate(ColorStrings.strings[~0x7a4f & 0x3f1]));
    }

    @Override
    public void renderEntry(int listIndex, int x, int y, int paneWidth, int paneHeight, int mouseX, int mouseY, boolean selected) {
        boolean current = this.list.owner.selectedBinding == this.profile;
        // Every row starts its name at the same column, x + 90 - maxNameWidth. Example: with
        // maxNameWidth 80 the text starts at x + 10.
        this.list.parentScreen.fontRenderer.drawString(this.profileName, x + 90 - this.list.maxNameWidth,
                y + paneHeight / 2 - this.list.parentScreen.fontRenderer.fontHeight / 2, 16777215);
        this.deleteButton.xPosition = x + 190;
        this.deleteButton.yPosition = y;
        // Reset is enabled only while the key differs from the original one.
        this.deleteButton.enabled = this.profile.getId() != this.profile.getOriginalId();
        this.deleteButton.drawButton(this.list.parentScreen, mouseX, mouseY);
        this.selectButton.xPosition = x + 105;
        this.selectButton.yPosition = y;
        // The label is rebuilt from the id every frame; otherwise the markers added below would
        // pile up across frames.
        this.selectButton.displayString = GameSettings.getKeyDisplayName(this.profile.getId());
        boolean conflict = false;
        // An id of 0 skips the scan. Otherwise the row is a conflict if any other binding in the
        // options has the same id, which means a linear scan per row per frame.
        if (this.profile.getId() != 0) {
            for (Ability setBinding : this.list.parentScreen.options.keyBindings) {
                if (setBinding != this.profile && setBinding.getId() == this.profile.getId()) {
                    conflict = true;
                    break;
                }
            }
        }
        // Selection wins: a row that is both selected and conflicting shows only the selection
        // markers.
        if (current) {
            this.selectButton.displayString = ChatColor.accentColor + Lang.strings[0x499d & 0x241f] + ChatColor.valueColor + this.selectButton.displayString + ChatColor.accentColor + Lang.strings[~0x6b81 & 0x209e];
        } else if (conflict) {
            this.selectButton.displayString = ChatColor.warningColor + this.selectButton.displayString;
        }
        this.selectButton.drawButton(this.list.parentScreen, mouseX, mouseY);
    }

    @Override
    public boolean clickEntry(int listIndex, int x, int y, int button, int relativeX, int relativeY) {
        // Select is tested before reset. Returning true tells the list that the click was handled.
        if (this.selectButton.mousePressed(this.list.parentScreen, x, y)) {
            this.list.owner.selectedBinding = this.profile;
            return true;
        } else if (this.deleteButton.mousePressed(this.list.parentScreen, x, y)) {
            this.list.parentScreen.options.setKeyCode(this.profile, this.profile.getOriginalId());
            Ability.rebuildRegistry();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void releaseEntry(int listIndex, int x, int y) {
    }

    @Override
    public void dragEntry(int listIndex, int x, int y, int button, int relativeX, int relativeY) {
        // Passes the position to both buttons' mouseClicked.
        this.selectButton.mouseClicked(x, y);
        this.deleteButton.mouseClicked(x, y);
    }
}
