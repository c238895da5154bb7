/*
 * Gives each minecart kind a small numeric id and a registry name, with a static lookup from id
 * back to kind that falls back to the rideable cart.
 */
package unnamed;

import java.util.Map;

import com.google.common.collect.Maps;

/**
 * The kinds of minecart. The id goes into saved data and spawn packets, the name is the one the
 * entity registry knows the cart by.
 */
public enum EnumMinecartType {
    RIDEABLE(0, Labels.strings[584]),
    CHEST(1, Labels.strings[586]),
    FURNACE(2, Labels.strings[588]),
    TNT(3, Labels.strings[590]),
    SPAWNER(4, Labels.strings[592]),
    HOPPER(5, Labels.strings[594]),
    COMMAND_BLOCK(6, Labels.strings[596]);

    /**
     * Filled by the static block after every constant exists; the ids 0 to 6 are distinct, so no
     * entry overwrites another.
     */
    private static final Map<Integer, EnumMinecartType> BY_ID = Maps.newHashMap();
    private final int networkId;
    private final String name;

    private EnumMinecartType(int networkId, String name) {
        this.networkId = networkId;
        this.name = name;
    }

    /** EntityTracker2's spelling of getNetworkID. */
    public int getNetworkId() {
        return this.getNetworkID();
    }

    public int getNetworkID() {
        return this.networkId;
    }

    public String getName() {
        return this.name;
    }

    /** An unknown id gives the plain rideable cart. */
    public static EnumMinecartType getById(int id) {
        EnumMinecartType type = BY_ID.get(Integer.valueOf(id));
        // Any id outside 0 to 6, say 9 or -1, finds nothing in the map and yields RIDEABLE, so
        // callers never receive null.
        return type == null ? RIDEABLE : type;
    }

    static {
        for (EnumMinecartType type : values()) {
            BY_ID.put(Integer.valueOf(type.getNetworkID()), type);
        }
    }
}
