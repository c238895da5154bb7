/*
 * Only the constant's identity matters; the three carry no data or behaviour.
 */
package unnamed;

/**
 * How a chunk looks up the block entity at a position: CREATE makes one now if the block wants
 * one, QUEUE leaves that to the chunk's next tick, CHECK only reports what is stored.
 */
public enum Flag {
    CREATE,
    QUEUE,
    CHECK;
}
