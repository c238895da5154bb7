/*
 * Picks the GUI scale for the display: the largest whole scale, up to a cap, that still leaves at
 * least 320x240. When visuals are enabled, an odd scale other than 1 is lowered by one. Scaled
 * sizes are kept both exact and rounded up.
 */
package unnamed;

public class ScaledResolution
{
  private final double scaledHeightD;
  private int scaledHeight;
  private int scale;
  private int scaledWidth;
  private final double scaledWidthD;

  public int getScale() {
    return this.scale;
  }

  public int getScaledWidth() {
    return this.scaledWidth; }

  public double getScaledWidthD() {
    return this.scaledWidthD;
  }

  public ScaledResolution(GameClient2 game) {
    this.scaledWidth = game.displayWidth;
    this.scaledHeight = game.displayHeight;
    this.scale = 1;
    boolean visualsEnabled = game.isVisualsEnabled();
    int maxScale = game.options.particleMode;
    // A setting of 0 means no cap, so 1000 is used.
    if (maxScale == 0) {
      maxScale = 1000;
    }
    // For 1920x1080, scale 4 gives 480x270, which still fits; scale 5 would give 384x216, so scale
    // stays 4.
    while ((this.scale < maxScale) && (this.scaledWidth / (this.scale + 1) >= 320) && (this.scaledHeight / (this.scale + 1) >= 240)) {
      this.scale += 1;
    }
    // For example, scale 3 becomes 2; scale 1 is left unchanged.
    if ((visualsEnabled) && (this.scale % 2 != 0) && (this.scale != 1)) {
      this.scale -= 1;
    }
    this.scaledWidthD = ((double) this.scaledWidth / this.scale);
    this.scaledHeightD = ((double) this.scaledHeight / this.scale);
    // Rounded up, so 1366 at scale 4 (341.5) becomes 342.
    this.scaledWidth = MathHelper.ceil(this.scaledWidthD);
    this.scaledHeight = MathHelper.ceil(this.scaledHeightD);
  }

  public double getScaledHeightD() {
    return this.scaledHeightD;
  }

  public int getScaledHeight() {
    return this.scaledHeight; }
}
