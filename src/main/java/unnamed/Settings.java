/*
 * Gives each button constant one string from StringTable.strings, picked by index when the enum
 * class is initialised. The constructor only stores that string, and getTranslationKey returns it
 * unchanged. The indexes are not consecutive, so each constant names its own. Because ids follow
 * declaration order, inserting or reordering a constant shifts every later id.
 */
package unnamed;

/**
 * The buttons of the shader options page, in the order of their text keys in the string table. A
 * button's id is the constant's ordinal.
 */
public enum Settings {
    RESET_DEFAULTS(StringTable.strings[223]),
    FANCY_GRAPHICS(StringTable.strings[226]),
    SMOOTH_LIGHTING(StringTable.strings[230]),
    GUI_SCALE(StringTable.strings[234]),
    CHAT_SCALE(StringTable.strings[237]),
    RENDER_DISTANCE(StringTable.strings[240]),
    SHADOWS(StringTable.strings[244]),
    SOUND_PREVIEW(StringTable.strings[247]),
    MUSIC_PREVIEW(StringTable.strings[250]),
    HUD(StringTable.strings[256]),
    TOOLTIPS(StringTable.strings[259]),
    CYCLE_MODE(StringTable.strings[262]),
    PAIR_MODE(StringTable.strings[265]),
    OTHER_PAIR_MODE(StringTable.strings[268]);

    private final String translationKey;

    Settings(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }
}
