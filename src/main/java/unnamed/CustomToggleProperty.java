package unnamed;

/**
 * An on/off option of the client options page that keeps the page it belongs to, like the page's
 * other special options (CacheResetHandler, ToggleHandler2, ToggleOption).
 */
class CustomToggleProperty extends SettingBuilder {
    final OptionsScreen screen;

    CustomToggleProperty(OptionsScreen screen, GameObject owner, String name) {
        super(owner, name);
        this.screen = screen;
    }
}
