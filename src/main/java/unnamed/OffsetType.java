/*
 * Names four draw passes as enum constants in declaration order, with extra static fields that
 * point at the same constants under other names.
 */
package unnamed;

/**
 * The pass a block's faces are drawn in: solid first, then the two alpha-tested passes (with and
 * without mipmaps), then the blended translucent pass. Blocks answer it from getOffsetType().
 */
public enum OffsetType {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT;

    /*
     * Other names the blocks use for the same passes. Water answers XZ and lava XYZ, so XZ is the
     * blended pass and XYZ the solid one; rails, fire and the item stand answer NONE, drawn
     * alpha-tested; the coloured glass blocks answer DEFAULT, drawn blended.
     */
    public static final OffsetType NONE = CUTOUT;
    public static final OffsetType XZ = TRANSLUCENT;
    public static final OffsetType XYZ = SOLID;
    public static final OffsetType DEFAULT = TRANSLUCENT;
}
