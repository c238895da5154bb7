/*
 * Built once at class load and indexed by VertexUsage.ordinal(), so a switch can work on fixed int
 * cases.
 */
package unnamed;

/**
 * Maps usage ordinals to the switch cases in VertexRenderer: 1 position, 2 texture coordinates,
 * 3 color, 4 normal. Other usages stay 0 and match no case, so no array is set up for them.
 */
final class UsageSwitchMap {
    static final int[] ordinalMap = new int[VertexUsage.values().length];

    static {
        ordinalMap[VertexUsage.POSITION.ordinal()] = 1;
        ordinalMap[VertexUsage.UV.ordinal()] = 2;
        ordinalMap[VertexUsage.COLOR.ordinal()] = 3;
        ordinalMap[VertexUsage.NORMAL.ordinal()] = 4;
    }
}
