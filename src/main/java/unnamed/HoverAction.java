/*
 * Four hover kinds, each turned into a lowercase name by getName and found again from that name by
 * byName.
 */
package unnamed;

import java.util.Locale;

/**
 * What hovering over a piece of chat text shows: text, an achievement or statistic, an item or an
 * entity, each read from the event's value.
 */
public enum HoverAction {
    SHOW_TEXT,
    SHOW_ACHIEVEMENT,
    SHOW_ITEM,
    SHOW_ENTITY;

    /** Statistics show the same way as achievements: looked up by the name the event holds. */
    public static final HoverAction SHOW_STAT = SHOW_ACHIEVEMENT;

    /**
     * Uses Locale.ROOT so the lowercase name is the same on every system locale; SHOW_ITEM gives
     * "show_item".
     */
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Scans the four constants and compares names exactly, so the match is case-sensitive. An
     * unknown name or null gives null. SHOW_STAT is the SHOW_ACHIEVEMENT object, so "show_stat" is
     * not found and SHOW_STAT.getName() gives "show_achievement".
     */
    public static HoverAction byName(String name) {
        for (HoverAction action : values()) {
            if (action.getName().equals(name)) {
                return action;
            }
        }

        return null;
    }
}
