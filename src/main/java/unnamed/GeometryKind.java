/*
 * Names the action a world-border packet carries. The constants at the end are aliases, so
 * SET_SIZE == SIZE and they share one ordinal; only the six declared entries appear in values().
 */
package unnamed;

/**
 * What a world-border packet (GeometryPacket) carries: the size, a size change over time, the
 * centre, the whole border, the warning time or the warning distance.
 */
public enum GeometryKind
{
    SIZE,
    LERP,
    CENTER,
    FULL,
    WARNING_TIME,
    WARNING_DISTANCE;

    /**
     * The names the server's border listeners use.
     */
    public static final GeometryKind SET_SIZE = SIZE;
    public static final GeometryKind LERP_SIZE = LERP;
    public static final GeometryKind SET_CENTER = CENTER;
    public static final GeometryKind INITIALIZE = FULL;
    public static final GeometryKind SET_WARNING_TIME = WARNING_TIME;
    public static final GeometryKind SET_WARNING_DISTANCE = WARNING_DISTANCE;
}
