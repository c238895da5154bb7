/*
 * Maps each VertexAttribType ordinal to the case number VertexBuilder switches on: 1 for float, 2
 * and 3 for the int types, 4 and 5 for shorts, 6 and 7 for bytes. Any other type keeps 0 and
 * matches no case.
 */
package unnamed;

final class VertexTypeMap {
    static final int[] ordinalMap = new int[VertexAttribType.values().length];

    static {
        // Each entry is set in its own try, so a missing constant leaves only that entry at 0.
        try {
            ordinalMap[VertexAttribType.FLOAT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[VertexAttribType.UINT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[VertexAttribType.INT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[VertexAttribType.USHORT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[VertexAttribType.SHORT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[VertexAttribType.UBYTE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[VertexAttribType.BYTE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
