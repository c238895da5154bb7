/*
 * Holds per-glyph widths and left and right bearings as parallel arrays indexed by glyph code,
 * filled by FontMetadataSerializer.
 */
package unnamed;

public class FontMetadata implements Section {

    private final float[] bearingsRight;
    private final float[] bearingsLeft;
    private final float[] widths;

    public FontMetadata(float[] widths, float[] bearingsLeft, float[] bearingsRight) {
        this.widths = widths;
        this.bearingsLeft = bearingsLeft;
        this.bearingsRight = bearingsRight;
    }

}
