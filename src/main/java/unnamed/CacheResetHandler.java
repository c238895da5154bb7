package unnamed;

/**
 * Setting builder that resets the cache when a value is set.
 */
class CacheResetHandler extends SettingBuilder {
    final OptionsScreen screen;
    CacheResetHandler(OptionsScreen screen, GameObject object, String name) {
        super(object, name);
        this.screen = screen;
    }

    /**
     * Clears the cache before storing the value, so nothing cached under the old setting survives.
     * A missing manager or cache is skipped.
     */
    @Override
    public SettingBuilder setObject(Object value) {
        //reset the cache
        if (this.screen.game.fontRenderer != null && this.screen.game.fontRenderer.widthCache != null) {
            this.screen.game.fontRenderer.widthCache.clear();
        }

        return super.setObject(value);
    }
}
