package unnamed;

import java.util.Locale;

/**
 * How redstone dust connects on one side: running up the block, along the ground, or not at all.
 */
public enum RedstoneSide implements Named {
    UP,
    SIDE,
    NONE;

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
