/*
 * Each constant carries whether it ignores range and how many int arguments it takes. Ids are
 * ordinals, so reordering or inserting constants changes ids. The static block fills BY_ID and
 * COMMAND_NAMES after all constants exist. The public aliases point at existing constants and add
 * no new ids.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The particle kinds a world can spawn. The id, the constant's position, is what goes over the
 * network and what ParticleManager registers its factories under; some kinds take extra int
 * arguments (an item id and damage, or a block state id).
 */
public enum ParticleType {
    EXPLOSION_NORMAL(false, 0),
    EXPLOSION_LARGE(true, 0),
    EXPLOSION_HUGE(true, 0),
    FIREWORKS_SPARK(false, 0),
    WATER_BUBBLE(false, 0),
    WATER_SPLASH(false, 0),
    WATER_WAKE(false, 0),
    SUSPENDED(false, 0),
    SUSPENDED_DEPTH(false, 0),
    CRIT(false, 0),
    CRIT_MAGIC(false, 0),
    SMOKE_NORMAL(false, 0),
    SMOKE_LARGE(false, 0),
    SPELL(false, 0),
    SPELL_INSTANT(false, 0),
    SPELL_MOB(false, 0),
    SPELL_MOB_AMBIENT(false, 0),
    SPELL_WITCH(false, 0),
    DRIP_WATER(false, 0),
    DRIP_LAVA(false, 0),
    VILLAGER_ANGRY(false, 0),
    VILLAGER_HAPPY(false, 0),
    TOWN_AURA(false, 0),
    NOTE(false, 0),
    PORTAL(false, 0),
    ENCHANTMENT_TABLE(false, 0),
    FLAME(false, 0),
    LAVA(false, 0),
    FOOTSTEP(false, 0),
    CLOUD(false, 0),
    REDSTONE(false, 0),
    SNOWBALL(false, 0),
    SNOW_SHOVEL(false, 0),
    SLIME(false, 0),
    HEART(false, 0),
    BARRIER(false, 0),
    /**
     * Takes two extra ints; BLOCK_CRACK and BLOCK_DUST below take one each, and all others none.
     */
    ITEM_CRACK(false, 2),
    BLOCK_CRACK(false, 1),
    BLOCK_DUST(false, 1),
    WATER_DROP(false, 0),
    ITEM_TAKE(false, 0),
    MOB_APPEARANCE(true, 0);

    /*
     * Other names the code uses for the same kinds.
     */
    public static final ParticleType DEFAULT = EXPLOSION_NORMAL;
    public static final ParticleType EXPLOSION = EXPLOSION_LARGE;
    public static final ParticleType SMOKE = SMOKE_NORMAL;
    public static final ParticleType smoke = SMOKE_NORMAL;
    public static final ParticleType PARTICLE_A = SMOKE_NORMAL;
    public static final ParticleType LARGE_SMOKE = SMOKE_LARGE;
    public static final ParticleType largeSmoke = SMOKE_LARGE;
    public static final ParticleType FLAME_PARTICLE = FLAME;
    public static final ParticleType flame = FLAME;
    public static final ParticleType PARTICLE_B = FLAME;
    public static final ParticleType spell = SPELL;
    public static final ParticleType SPELL_AMBIENT = SPELL_MOB_AMBIENT;
    /** ClientPlayer's sharpness-hit burst (onCriticalHit; the server sends it as animation 5). */
    public static final ParticleType HIT = CRIT_MAGIC;
    public static final ParticleType MAGIC = CRIT_MAGIC;
    public static final ParticleType HAPPY_VILLAGER = VILLAGER_HAPPY;
    public static final ParticleType WATER_DRIP = DRIP_WATER;
    public static final ParticleType RAIN = WATER_DROP;
    public static final ParticleType SNOW = WATER_SPLASH;
    public static final ParticleType WATER = WATER_WAKE;
    /** Thrown potions and ender eyes break into their item: the item id is the argument. */
    public static final ParticleType SPLASH = ITEM_CRACK;
    public static final ParticleType SUMMON = SNOWBALL;
    public static final ParticleType MARKER = BARRIER;

    /**
     * Keyed by ordinal, so it holds ids 0 to 41; fromId returns null for any other id, because
     * HashMap.get does.
     */
    private static final Map<Integer, ParticleType> BY_ID = Maps.newHashMap();
    private static final String[] COMMAND_NAMES;
    private final boolean longDistance;
    private final int argCount;

    ParticleType(boolean longDistance, int argCount) {
        this.longDistance = longDistance;
        this.argCount = argCount;
    }

    public int getId() {
        // Declaration order decides the id: EXPLOSION_NORMAL is 0, CRIT is 9 and MOB_APPEARANCE is
        // 41.
        return this.ordinal();
    }

    /**
     * The name the particle command takes.
     */
    public String getCommandName() {
        // WATER_BUBBLE gives water_bubble; toLowerCase without a locale argument uses the default
        // locale.
        return this.name().toLowerCase();
    }

    /**
     * True only for EXPLOSION_LARGE, EXPLOSION_HUGE and MOB_APPEARANCE.
     */
    public boolean getShouldIgnoreRange() {
        return this.longDistance;
    }

    public int getArgCount() {
        return this.argCount;
    }

    /**
     * Returns the same field as getArgCount.
     */
    public int getArgumentCount() {
        return this.argCount;
    }

    /**
     * True only for ITEM_CRACK, BLOCK_CRACK and BLOCK_DUST.
     */
    public boolean hasArguments() {
        return this.argCount > 0;
    }

    public static ParticleType fromId(int id) {
        return BY_ID.get(id);
    }

    public static String[] getCommandNames() {
        // Indexed by id, so entry 9 is crit; the same array object is returned on every call.
        return COMMAND_NAMES;
    }

    static {
        // Enum constants are built before any other static code, and BY_ID is initialized above
        // this block in text order, so both the map and the full values() array exist here.
        ParticleType[] types = values();
        COMMAND_NAMES = new String[types.length];

        for (ParticleType type : types) {
            BY_ID.put(type.getId(), type);
            COMMAND_NAMES[type.ordinal()] = type.getCommandName();
        }
    }
}
