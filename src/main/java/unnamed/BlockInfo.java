/*
 * Gives each light kind one number, 15 for SKY and 0 for BLOCK, stored under three field names.
 */
package unnamed;

/**
 * The two kinds of light a block holds: sky light, which comes down from the open sky, and block
 * light, which glowing blocks give off. Each has the value an unloaded or out-of-range position
 * reads as.
 */
public enum BlockInfo {
    SKY(15),
    BLOCK(0);

    public final int lightValue;
    public final int defaultValue;
    public final int defaultLightValue;

    /**
     * All three fields take the same value, so they never differ.
     */
    BlockInfo(int value) {
        this.lightValue = value;
        this.defaultValue = value;
        this.defaultLightValue = value;
    }
}
