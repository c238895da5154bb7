/*
 * Converts a set of the five teleport flags to and from an int mask, one bit per ordinal, so
 * reordering the constants changes every mask.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which parts of a teleport are relative to where the player already is: the three coordinates and
 * the two angles. A set of them travels as one byte, bit n for the constant with ordinal n.
 */
public enum Direction
{
    X,
    Y,
    Z,
    Y_ROT,
    X_ROT;

    private int getMask()
    {
        return 1 << this.ordinal();
    }

    public static Set<Direction> fromBitmask(int mask)
    {
        Set<Direction> set = EnumSet.noneOf(Direction.class);

        for (Direction flag : values())
        {
            // E.g. mask 5 gives {X, Z} and {Y_ROT} gives 8; bits 5 and up match no flag and are
            // dropped.
            if ((mask & flag.getMask()) == flag.getMask())
            {
                set.add(flag);
            }
        }

        return set;
    }

    public static int toBitmask(Set<Direction> set)
    {
        int mask = 0;

        for (Direction flag : set)
        {
            mask |= flag.getMask();
        }

        return mask;
    }
}
