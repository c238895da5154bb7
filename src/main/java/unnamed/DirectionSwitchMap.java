/*
 * Holds ids for Direction2 constants, indexed by ordinal: NORTH gets 1, SOUTH 2 and WEST 3, and
 * every other slot stays 0. Each store catches NoSuchFieldError, so a constant missing at run time
 * is skipped.
 */
package unnamed;

class DirectionSwitchMap {

    static final int[] directionIds = new int[Direction2.values().length];

    static {
        try {
            directionIds[Direction2.NORTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            directionIds[Direction2.SOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            directionIds[Direction2.WEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
