/*
 * The scrolling list of languages on ProfileSelectScreen, built once from the language manager's
 * list. Each row draws the entry's name, and the row whose code matches the manager's current
 * selection is marked selected. Clicking a row applies that language, reloads resources, updates
 * the font flags and both button labels, and saves the options.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

class ProfileList extends ScrollList
{
    private final ProfileSelectScreen owner;
    private final Map<String, LanguageEntry> profileMap;
    /**
     * Codes in list order, used as row indices into profileMap. If two entries share a code, both
     * rows show the later entry, because the map keeps only that one.
     */
    private final List<String> profileNames;
    
    @Override
    protected int getContentHeight() {
        return this.getSlotCount() * 18;
    }
    
    @Override
    protected void drawSlot(final int index, final int x, final int y, final int slotHeight, final int mouseX, final int mouseY) {
        // Bidi is switched on only for the row text, then reset to match the currently selected
        // language so other text keeps its setting.
        this.owner.fontRenderer.setBidiEnabled(true);
        this.owner.drawCenteredString(this.owner.fontRenderer, this.profileMap.get(this.profileNames.get(index)).toString(), super.width / 2, y + 1, 16777215);
        this.owner.fontRenderer.setBidiEnabled(this.owner.profileStore.getSelected().isRightToLeft());
    }
    
    @Override
    protected void updateContents() {
        this.owner.drawScreenBackground();
    }
    
    @Override
    protected int getSlotCount() {
        return this.profileNames.size();
    }
    
    @Override
    protected boolean isSlotSelected(final int index) {
        return this.profileNames.get(index).equals(this.owner.profileStore.getSelected().getCode());
    }
    
    @Override
    protected void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
        final LanguageEntry entry = this.profileMap.get(this.profileNames.get(index));
        this.owner.profileStore.setLanguage(entry);
        this.owner.session.languageCode = entry.getCode();
        this.screen.reloadResources();
        final FontRenderer2 owner = this.owner.fontRenderer;
        // The Unicode font is used if the new language needs it or if session.hideGui is set.
        owner.setUnicodeFlag(this.owner.profileStore.isUnicodeHeavy() || this.owner.session.hideGui);
        this.owner.fontRenderer.setBidiEnabled(this.owner.profileStore.isRightToLeft());
        this.owner.cancelButton.displayString = Translations.translate(StringTable2.strings[0xf9 & 0x797b]);
        this.owner.selectButton.displayString = this.owner.session.getOptionDisplay(GameSetting.PROFILE);
        this.owner.session.saveOptions();
    }
    
    public ProfileList(final ProfileSelectScreen owner, final GameClient2 client) {
        // Rows run from y 32 down to 61 pixels above the bottom, 18 pixels each, which matches
        // getContentHeight.
        super(client, owner.width, owner.height, 32, owner.height - 65 + 4, 18);
        this.profileMap = Maps.newHashMap();
        this.profileNames = Lists.newArrayList();
        this.owner = owner;
        for (final LanguageEntry language : owner.profileStore.getLanguages()) {
            this.profileMap.put(language.getCode(), language);
            this.profileNames.add(language.getCode());
        }
    }
}
