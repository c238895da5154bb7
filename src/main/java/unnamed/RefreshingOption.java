package unnamed;

class RefreshingOption extends SettingBuilder {

    final OptionsScreen owner2;

    @Override
    public SettingBuilder setObject(Object object) {
        SettingBuilder setting = super.setObject(object);
        // The renderer is refreshed only while a world is loaded. The setter's result is returned
        // either way.
        if (this.owner2.game.world != null) {
            this.owner2.game.debugOverlay.refresh();
        }

        return setting;
    }

    RefreshingOption(OptionsScreen owner, GameObject p, String string) {
        super(p, string);
        this.owner2 = owner;
    }
}
