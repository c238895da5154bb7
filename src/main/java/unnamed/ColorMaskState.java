package unnamed;

/**
 * Mirrors the last glColorMask values; all start true, so a first colorMask(true, true, true,
 * true) is skipped.
 */
class ColorMaskState
{
    public boolean maskBlue;
    public boolean maskAlpha;
    public boolean maskGreen;
    public boolean maskRed;
    
    ColorMaskState() {
        this.maskRed = true;
        this.maskGreen = true;
        this.maskBlue = true;
        this.maskAlpha = true;
    }
}
