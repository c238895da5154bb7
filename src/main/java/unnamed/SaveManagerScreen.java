/*
 * Edits the shared UserFileList.INSTANCE entries through an EntryList, with buttons to add a
 * placeholder entry, to finish, or to clear every entry. Finishing by button 1 or Escape first
 * removes incomplete entries and then returns to the parent screen. onGuiClosed saves whatever the
 * list holds at that point. Mouse and key input goes to the entry list before the base screen.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class SaveManagerScreen extends GameScreen {
    public EditBox overlay;
    private String title;
    public GameScreen parentScreen;
    public GuiButton event;
    public EntryList controls;

    @Override
    public void handleMouseInput() {
        this.controls.handleMouseInput();
        super.handleMouseInput();
    }

    @Override
    protected void buttonClicked(GuiButton event) {
        if (event.id == 0) {
            // The placeholder has slot index 0 and kind -1, so leaving through button 1 or Escape
            // removes it unless both values have been changed.
            UserFileList.INSTANCE.entries.add(new SaveSlot(0, Lang.strings[16], -1, -1));
            this.mc.setScreen(this);
        } else if (event.id == 1) {
            // Removes any entry whose trimmed name is empty, whose slot index is 0, or whose kind
            // is -1. An entry named with spaces only, slot 3 and kind 2, is removed for its name
            // alone.
            UserFileList.INSTANCE.entries.removeIf((save) -> {
                return save.name.trim().isEmpty() || save.slotIndex == 0 || save.kind == -1;
            });
            this.mc.setScreen(this.parentScreen);
        } else if (event.id == 2) {
            // The emptied list is written out only by the save in onGuiClosed.
            UserFileList.INSTANCE.entries.clear();
            this.mc.setScreen(this);
        }
    }

    @Override
    public void initGui() {
        this.title = Translator.translate(LocaleStrings.strings[96], new Object[0]);
        // Three 100-wide buttons sit 29 pixels above the bottom at centre offsets -155, -50 and
        // +55, leaving 5-pixel gaps between them.
        this.buttons.add(new GuiButton(0, this.width / 2 - 155, this.height - 29, 100, 20, Translator.translate(LocaleStrings.strings[97], new Object[0])));
        this.buttons.add(new GuiButton(1, this.width / 2 - 50, this.height - 29, 100, 20, Translator.translate(Lang.strings[121], new Object[0])));
        this.buttons.add(new GuiButton(2, this.width / 2 + 55, this.height - 29, 100, 20, Translator.translate(StringTable.strings[10], new Object[0])));
        // Each initGui call replaces the entry list with a new one.
        this.controls = new EntryList(this, this.mc);
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // Saves after the base close handling; only button 1 and Escape prune entries first.
        UserFileList.INSTANCE.save();
    }

    @Override
    protected void keyTyped(char character, int key) {
        // Escape prunes exactly as button 1 does before returning to the
        // parent.
        if (key == Keyboard.KEY_ESCAPE) {
            UserFileList.INSTANCE.entries.removeIf((save) -> {
                return save.name.trim().isEmpty() || save.slotIndex == 0 || save.kind == -1;
            });
            this.mc.setScreen(this.parentScreen);
        } else {
            this.controls.keyTyped(character, key);
        }

    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int partialTicks) {
        this.controls.mouseClicked(mouseX, mouseY, partialTicks);
        super.mouseClicked(mouseX, mouseY, partialTicks);
    }

    public SaveManagerScreen(GameScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        this.controls.drawScreen(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int handleEvenIfFocused) {
        this.controls.dispatchDrag(mouseX, mouseY, handleEvenIfFocused);
        super.mouseReleased(mouseX, mouseY, handleEvenIfFocused);
    }
}
