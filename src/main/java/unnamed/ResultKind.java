/*
 * LEAVE is not a fourth constant but a second name for COUNT. LEAVE == COUNT holds, and values()
 * still returns only three entries.
 */
package unnamed;

/**
 * What a combat packet (ResultPacket) reports: the player entered combat, the combat ended (with
 * its length and the attacker), or the player died (with the killer and the death message).
 */
public enum ResultKind
{
    JOIN,
    COUNT,
    TEXT;

    /**
     * The name NetworkPlayer uses for the end of combat.
     */
    public static final ResultKind LEAVE = COUNT;
}
