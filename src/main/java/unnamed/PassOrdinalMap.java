/*
 * The array has one slot per VertexUsage constant. Any usage not set here keeps the default 0,
 * which matches none of the cases 1 to 3.
 */
package unnamed;

/**
 * Maps usage ordinals to the switch cases in RenderGlobal that disable the client arrays after
 * a terrain pass: 1 position, 2 texture coordinates, 3 color.
 */
final class PassOrdinalMap {
    static final int[] passOrdinals = new int[VertexUsage.values().length];

    static {
        passOrdinals[VertexUsage.POSITION.ordinal()] = 1;
        passOrdinals[VertexUsage.UV.ordinal()] = 2;
        passOrdinals[VertexUsage.COLOR.ordinal()] = 3;
    }
}
