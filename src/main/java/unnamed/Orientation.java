/*
 * Maps each display kind to the name it is stored under and back; byName looks names up in a map
 * built once when the enum loads.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * How an objective's scores are shown: as plain numbers, or as the hearts of a health value. The
 * name is what saves and the objective packet carry.
 */
public enum Orientation {
    PLAIN("integer"),
    AVERAGED("hearts");

    private static final Map<String, Orientation> BY_NAME = Maps.newHashMap();
    private final String name;

    Orientation(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /** The kind with this name; an unknown name gives PLAIN. */
    public static Orientation byName(String name) {
        Orientation kind = BY_NAME.get(name);
        // A null or unknown name finds no entry and falls back to PLAIN.
        return kind == null ? PLAIN : kind;
    }

    static {
        // The map is filled here rather than in the constructor because an enum constructor cannot
        // touch the enum's own non-constant static fields. Lookup is exact: "hearts" gives
        // AVERAGED, while "Hearts" gives PLAIN.
        for (Orientation kind : values()) {
            BY_NAME.put(kind.name, kind);
        }
    }
}
