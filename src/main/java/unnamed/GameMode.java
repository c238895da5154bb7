/*
 * Maps each game type to its numeric id and name, resolves ids back to types, and writes a type's
 * ability flags into an Options object. Callers read an id with byId or fromId, then call applyTo
 * or applyAbilities to set the flight, damage, creative and edit flags; the predicates group the
 * modes for other checks.
 */
package unnamed;

/**
 * The game type of a player or a world. The id is what NBT and packets carry; NOT_SET (-1) marks a
 * player whose type the world has not given yet. The name forms the translation key suffix and the
 * word the gamemode command accepts, as GameModeCommand2 offers them (ArgStrings 941, 959, 960 and
 * StringTable2 142).
 */
public enum GameMode {
    NOT_SET(-1, ""),
    SURVIVAL(0, ArgStrings.strings[941]),
    CREATIVE(1, ArgStrings.strings[959]),
    ADVENTURE(2, StringTable2.strings[142]),
    SPECTATOR(3, ArgStrings.strings[960]);

    /** The mode an entity selector matches when it names none. */
    public static final GameMode defaultMode = NOT_SET;
    /** A world of this mode allows commands when its save does not say. */
    public static final GameMode PRIVILEGED = CREATIVE;

    private final int id;
    private final String name;

    GameMode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /** Sets the abilities this mode gives: flight, no damage, instant building; adventure and spectator may not edit. */
    public void applyTo(Options abilities) {
        // Creative leaves isFlying untouched, so a player already in the air keeps flying after
        // the switch; spectator forces flight on, and every other mode, NOT_SET included, forces
        // it off.
        if (this == CREATIVE) {
            abilities.allowFlying = true;
            abilities.isCreativeMode = true;
            abilities.disableDamage = true;
        } else if (this == SPECTATOR) {
            abilities.allowFlying = true;
            abilities.isCreativeMode = false;
            abilities.disableDamage = true;
            abilities.isFlying = true;
        } else {
            abilities.allowFlying = false;
            abilities.isCreativeMode = false;
            abilities.disableDamage = false;
            abilities.isFlying = false;
        }
        // Runs after every branch: false for ADVENTURE and SPECTATOR, true for SURVIVAL, CREATIVE
        // and NOT_SET.
        abilities.allowEdit = !this.isAdventure();
    }

    public void applyAbilities(Options abilities) {
        this.applyTo(abilities);
    }

    /** True for the modes that may not break or place blocks freely. */
    public boolean isAdventure() {
        return this == ADVENTURE || this == SPECTATOR;
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    /**
     * CREATIVE, SPECTATOR and NOT_SET all return false here.
     */
    public boolean isSurvivalOrAdventure() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    public boolean isSurvivalLike() {
        return this.isSurvivalOrAdventure();
    }

    /** The mode with this id; an unknown id gives SURVIVAL. */
    public static GameMode byId(int id) {
        // A linear scan of the five constants: -1 finds NOT_SET because it is a real entry, while
        // an id such as 4 or -2 matches nothing and falls through.
        for (GameMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return SURVIVAL;
    }

    public static GameMode fromId(int id) {
        return byId(id);
    }
}
