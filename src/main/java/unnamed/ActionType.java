/*
 * Six constants in a fixed declaration order, so each has a stable ordinal, from
 * START_DESTROY_BLOCK at 0 to RELEASE_USE_ITEM at 5.
 */
package unnamed;

/**
 * What a digging packet (BlockActionPacket) tells the server: a block is started, given up or
 * finished, the held stack or one item of it is dropped, or the item in use is let go.
 */
public enum ActionType
{
    START_DESTROY_BLOCK,
    ABORT_DESTROY_BLOCK,
    STOP_DESTROY_BLOCK,
    DROP_ALL_ITEMS,
    DROP_ITEM,
    RELEASE_USE_ITEM;
}
