/*
 * Declares three action kinds. WITH_POSITION is an alias for INTERACT_AT, so it compares equal to
 * it and adds no fourth value.
 */
package unnamed;

/**
 * What a use-entity packet (ObjectSpawnPacket) does to its target: interact, attack, or interact
 * at a point on the target, which then travels with the packet.
 */
public enum PositionType
{
    INTERACT,
    ATTACK,
    INTERACT_AT;

    /**
     * The name ObjectSpawnPacket uses for the kind that carries a position.
     */
    public static final PositionType WITH_POSITION = INTERACT_AT;
}
