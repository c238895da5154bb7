/*
 * Stores a setting value through the parent SettingBuilder, then refreshes the debug overlay, but
 * only when a world is loaded; with no world it only stores the value.
 */
package unnamed;

class RefreshingOption extends SettingBuilder {

    final OptionsScreen optionsScreen;

    @Override
    public SettingBuilder setObject(Object object) {
        SettingBuilder setting = super.setObject(object);
        if (this.optionsScreen.game.world != null) {
            this.optionsScreen.game.debugOverlay.refresh();
        }

        return setting;
    }

    RefreshingOption(OptionsScreen owner, GameObject p, String string) {
        super(p, string);
        this.optionsScreen = owner;
    }
}
