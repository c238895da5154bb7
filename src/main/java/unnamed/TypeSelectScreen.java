/*
 * Lets the user choose a world settings preset from a fixed list or by editing its string in a
 * text field, then hands that string to the parent CustomizeWorldScreen. The seven entries are
 * built once in the static initializer; TypeList reads them and pushes the chosen preset's text
 * into searchField. Button 0 passes the field's text to parentScreen.loadSettings and returns,
 * while button 1 returns without loading. The done button is enabled while a list row is selected
 * or the field holds more than one character.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.input.Keyboard;

public class TypeSelectScreen extends GameScreen {
    /**
     * Shared by every instance and read by TypeList for drawing, counting and selection.
     */
    static final List<TypeEntry> typeEntries = Lists.newArrayList();
    private final CustomizeWorldScreen parentScreen;
    private String headerText;
    private String descriptionText;
    EditBox searchField;
    TypeList typeList;
    private GuiButton doneButton;

    static {
        // Each entry pairs a preset parsed from a string table entry with an icon location and a
        // translated label.
        SettingsBuilder preset = SettingsBuilder.fromString(Strings.strings[0x1fc & 0x20fc]);
        ResourceLocation resourcelocation = new ResourceLocation(Strings.strings[0x50fd & 0x2ff]);
        typeEntries.add(new TypeEntry(Translations.translate(Strings.strings[0x8ff & ~0x3f01]), resourcelocation, preset));
        SettingsBuilder preset2 = SettingsBuilder.fromString(Strings.strings[0x11ff & 0x48ff]);
        ResourceLocation resourcelocation2 = new ResourceLocation(Strings.strings[0x2908 & ~0x7e8d]);
        typeEntries.add(new TypeEntry(Translations.translate(Strings.strings[0x2989 & ~0x2afe]), resourcelocation2, preset2));
        SettingsBuilder preset3 = SettingsBuilder.fromString(Strings.strings[0x231a & 0x51c2]);
        ResourceLocation resourcelocation3 = new ResourceLocation(Strings.strings[0x41a3 & 0x313]);
        typeEntries.add(new TypeEntry(Translations.translate(Strings.strings[0x14d & ~0x3e59]), resourcelocation3, preset3));
        SettingsBuilder preset4 = SettingsBuilder.fromString(Strings.strings[0x1985 & ~0x5e98]);
        ResourceLocation resourcelocation4 = new ResourceLocation(Strings.strings[~0x3639 & 0x70f]);
        typeEntries.add(new TypeEntry(Translations.translate(Strings.strings[0x4107 & 0xd27]), resourcelocation4, preset4));
        SettingsBuilder preset5 = SettingsBuilder.fromString(Strings.strings[0x4128 & 0x58c]);
        ResourceLocation resourcelocation5 = new ResourceLocation(Strings.strings[~0x7ae6 & 0x21a9]);
        typeEntries.add(new TypeEntry(Translations.translate(Strings.strings[0x274a & 0x11ae]), resourcelocation5, preset5));
        SettingsBuilder preset6 = SettingsBuilder.fromString(Strings.strings[0x152b & 0x6b0b]);
        ResourceLocation resourcelocation6 = new ResourceLocation(Strings.strings[0x55d & 0x61ae]);
        typeEntries.add(new TypeEntry(Translations.translate(Strings.strings[0x50d & ~0x4e0]), resourcelocation6, preset6));
        SettingsBuilder preset7 = SettingsBuilder.fromString(Strings.strings[0xb0f & ~0x6e61]);
        ResourceLocation resourcelocation7 = new ResourceLocation(Strings.strings[~0x74f0 & 0x118f]);
        typeEntries.add(new TypeEntry(Translations.translate(Strings.strings[0x191 & ~0x6ea5]), resourcelocation7, preset7));
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        // Forwards wheel input so the preset list scrolls.
        typeList.handleMouseWheel();
    }

    public TypeSelectScreen(CustomizeWorldScreen parent) {
        this.parentScreen = parent;
    }

    @Override
    protected void keyTyped(char key, int metadata) {
        // The search field gets each key first; only keys it does not consume reach the screen's
        // own handling.
        if (!searchField.keyTyped(key, metadata)) {
            super.keyTyped(key, metadata);
        }
    }

    @Override
    protected void buttonClicked(GuiButton guilovebuttons) {
        // Ids other than 0 and 1 do nothing.
        switch (guilovebuttons.id) {
            case 0:
                parentScreen.loadSettings(searchField.getText());
                mc.setScreen(parentScreen);
                break;

            case 1:
                mc.setScreen(parentScreen);
        }
    }

    /**
     * Must run after initGui creates doneButton, searchField and typeList.
     */
    public void updateDoneButton() {
        doneButton.enabled = hasValidSelection();
    }

    @Override
    public void updateScreen() {
        searchField.tickCursorCounter();
        super.updateScreen();
    }

    private boolean hasValidSelection() {
        // Either a valid row or more than one typed character enables Done, e.g. no selection with
        // "ab" typed enables it while a single character does not.
        return typeList.selectedIndex > -1 && typeList.selectedIndex < typeEntries.size() || searchField.getText().length() > 1;
    }

    protected String title = Strings.strings[0x50fa & ~0x7705];

    @Override
    public void initGui() {
        buttons.clear();
        Keyboard.enableRepeatEvents(true);
        title = Translations.translate(Strings.strings[0x6ff & ~0x5704]);
        headerText = Translations.translate(StringTable2.strings[0x298 & ~0x4d74]);
        descriptionText = Translations.translate(StringTable2.strings[~0x4810 & 0x299]);
        // The field and list are recreated on every initGui, so the selection resets to -1 and the
        // field is refilled from the parent's current settings string.
        searchField = new EditBox(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        typeList = new TypeList(this);
        searchField.setMaxLength(2000);
        searchField.setText(parentScreen.getSettingsString());
        // Id 0 loads the field's text into the parent; id 1 only returns.
        buttons.add(doneButton = new GuiButton(0, this.width / 2 - 102, this.height - 27, 100, 20, Translations.translate(StringTable2.strings[0xa8a & 0x12af])));
        buttons.add(new GuiButton(1, this.width / 2 + 3, this.height - 27, 100, 20, Translations.translate(Strings2.strings[~0x722a & 0x5275])));
        updateDoneButton();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float timeElapsed) {
        drawScreenBackground();
        // The list is drawn first so the title, both text lines and the field are painted over it.
        typeList.drawScreen(mouseX, mouseY);
        drawCenteredString(this.fontRenderer, title, this.width / 2, 8, 16777215);
        drawString(this.fontRenderer, headerText, 50, 30, 10526880);
        drawString(this.fontRenderer, descriptionText, 50, 70, 10526880);
        searchField.drawTextBox();
        super.drawScreen(mouseX, mouseY, timeElapsed);
    }
	
    @Override
    protected void mouseClicked(int parX, int parY, int type) {
        // The field sees every click so it can take focus, then the superclass handles buttons.
        searchField.handleMouseClick(parX, parY, type);
        super.mouseClicked(parX, parY, type);
    }
}
