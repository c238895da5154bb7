/*
 * Names the player actions the client reports, each sent as its ordinal; RIDING_JUMP is
 * RIDING_LEAP itself, not a ninth value.
 */
package unnamed;

/**
 * What a client player does that the server must know about. Sent by position in this list, so
 * the order must stay.
 */
public enum EntityActionType {
    START_SNEAKING,
    STOP_SNEAKING,
    STOP_SLEEPING,
    START_SPRINTING,
    STOP_SPRINTING,
    RIDING_LEAP,
    OPEN_INVENTORY,
    START_FALL_FLYING;

    /** The client's name for the horse jump. */
    public static final EntityActionType RIDING_JUMP = RIDING_LEAP;
}
