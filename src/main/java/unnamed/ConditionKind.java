/*
 * Five title actions plus three aliases that name existing constants, with lookup by name and a
 * list of lower-case names.
 */
package unnamed;

import java.util.Locale;

/**
 * What a title packet (ConditionPacket) does: show a title or a subtitle, set the fade-in, stay
 * and fade-out times, clear the title, or reset it with its times.
 */
public enum ConditionKind
{
    TITLE,
    SUBTITLE,
    TIMES,
    CLEAR,
    RESET;

    /**
     * The names ConditionPacket uses: the two text kinds and the kind with three ints.
     */
    public static final ConditionKind VALUE = TITLE;
    public static final ConditionKind ALT_VALUE = SUBTITLE;
    public static final ConditionKind INDEXED = TIMES;

    /**
     * The kind with that name, in any case; TITLE for a name that is none.
     */
    public static ConditionKind fromName(String name)
    {
        for (ConditionKind kind : values())
        {
            // The match ignores case, so Subtitle finds SUBTITLE. A null name never matches and
            // also falls through to TITLE. The aliases are never checked, since values() lists
            // only the five constants.
            if (kind.name().equalsIgnoreCase(name))
            {
                return kind;
            }
        }

        return TITLE;
    }

    /**
     * The lower-case names, in declaration order, as the title command offers them.
     */
    public static String[] getNames()
    {
        String[] names = new String[values().length];

        for (ConditionKind kind : values())
        {
            // Indexing by ordinal keeps the array in declaration order: title, subtitle, times,
            // clear, reset.
            names[kind.ordinal()] = kind.name().toLowerCase(Locale.ROOT);
        }

        return names;
    }
}
