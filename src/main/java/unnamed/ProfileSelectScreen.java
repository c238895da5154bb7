/*
 * A language picker screen built around ProfileList. ProfileList reaches back into session,
 * profileStore and both buttons through package-level fields; those are set in the constructor and
 * in initGui before the list is created. buttonClicked routes enabled buttons by id: 100 cycles
 * the PROFILE option, 6 returns to parentScreen, 5 is ignored, and every other id goes to the
 * list, including its scroll ids 7 and 8.
 */
package unnamed;

public class ProfileSelectScreen extends GameScreen
{
    protected GameScreen parentScreen;
    final GameSettings session;
    final LanguageManager profileStore;
    ButtonWithOption selectButton;
    ButtonWithOption cancelButton;
    private ProfileList profileList;
    
    @Override
    public void onGuiClosed() {
        this.mc.inGameGui.getChatGUI().clear();
    }
    
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The wheel is passed to the list after the base handling, so the list can scroll.
        this.profileList.handleMouseWheel();
    }
    
    public ProfileSelectScreen(final GameScreen parentScreen, final GameSettings session, final LanguageManager profileStore) {
        this.parentScreen = parentScreen;
        this.session = session;
        this.profileStore = profileStore;
    }
    
    @Override
    protected void buttonClicked(final GuiButton button) {
        if (button.enabled) {
            switch (button.id) {
                default: {
                    this.profileList.onWidgetAction(button);
                    break;
                }
                case 5: {
                    break;
                }
                case 100: {
                    if (button instanceof ButtonWithOption) {
                        // Steps the button's option forward by one and relabels the button. It
                        // then passes the current scaled screen size to setWorldAndResolution.
                        this.session.adjustOption(((ButtonWithOption)button).getOption(), 1);
                        button.displayString = this.session.getOptionDisplay(GameSetting.PROFILE);
                        final ScaledResolution resolution = new ScaledResolution(this.mc);
                        final int scaledWidth = resolution.getScaledWidth();
                        final int scaledHeight = resolution.getScaledHeight();
                        this.setWorldAndResolution(this.mc, scaledWidth, scaledHeight);
                        break;
                    }
                    break;
                }
                case 6: {
                    this.mc.setScreen(this.parentScreen);
                    break;
                }
            }
        }
    }
    
    @Override
    public void initGui() {
        // Both buttons sit 38 pixels above the bottom, 160 pixels apart. The list is built after
        // them and gets 7 and 8 as its scroll-control ids.
        super.buttons.add(this.selectButton = new ButtonWithOption(100, this.width / 2 - 155, this.height - 38, GameSetting.PROFILE, this.session.getOptionDisplay(GameSetting.PROFILE)));
        super.buttons.add(this.cancelButton = new ButtonWithOption(6, this.width / 2 - 155 + 160, this.height - 38, Translations.translate(StringTable2.strings[~0x7786 & 0x117d])));
        (this.profileList = new ProfileList(this, this.mc)).setScrollIds(7, 8);
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.profileList.drawScreen(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable2.strings[0x21d3 & 0x979]), this.width / 2, 16, 16777215);
        // The list draws first, so the title, the grey 0x808080 footer 56 pixels above the bottom
        // and the base screen's drawing all appear on top of it.
        this.drawCenteredString(this.fontRenderer, StringTable.strings[0x20be & 0xd7] + Translations.translate(StringConstants.strings[~0x7c02 & 0x42df]) + StringTable2.strings[~0x6fb8 & 0x5f7], this.width / 2, this.height - 56, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
