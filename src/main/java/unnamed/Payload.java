/*
 * Three constants plus four aliases. An alias is the same object as its constant, so AWARD_STAT,
 * ACTION_REQUEST and OPEN_INVENTORY_ACHIEVEMENT compare equal and share ordinal 2.
 */
package unnamed;

/**
 * What a client status packet (WrappedRef) asks of the server: to respawn, to send the player's
 * statistics, or to award the open-inventory achievement.
 */
public enum Payload
{
    PERFORM_RESPAWN,
    REQUEST_ADVANCEMENTS,
    AWARD_STAT;

    /**
     * The names the client's senders use.
     */
    public static final Payload RESPAWN = PERFORM_RESPAWN;
    public static final Payload REQUEST_STATS = REQUEST_ADVANCEMENTS;
    public static final Payload ACTION_REQUEST = AWARD_STAT;
    public static final Payload OPEN_INVENTORY_ACHIEVEMENT = AWARD_STAT;
}
