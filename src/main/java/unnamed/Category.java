/*
 * Four visibility options, each with a text id and an index equal to its declaration order. The
 * static block fills a lookup by id once all constants exist, and byName and getNames read that
 * lookup.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Whom a team's name tags (or death messages) are shown to: everyone, no one, only the team's
 * own members' opponents, or only its own members. The id is the name commands, saved
 * scoreboards and team packets use.
 */
public enum Category {
    ALWAYS(Labels.strings[649], 0),
    NEVER(Labels.strings[651], 1),
    OTHER_TEAMS(Labels.strings[653], 2),
    OWN_TEAM(Labels.strings[655], 3);

    public static final Category DEFAULT = ALWAYS;
    private static final Map<String, Category> BY_NAME = Maps.newHashMap();

    public final String id;
    public final int index;

    Category(String id, int index) {
        this.id = id;
        this.index = index;
    }

    public static String[] getNames() {
        // Ids come out in hash-map order, not declaration order.
        return BY_NAME.keySet().toArray(new String[BY_NAME.size()]);
    }

    public static Category byName(String name) {
        // An unknown or null name gives null, so callers fall back to DEFAULT themselves.
        return BY_NAME.get(name);
    }

    static {
        for (Category category : values()) {
            BY_NAME.put(category.id, category);
        }
    }
}
