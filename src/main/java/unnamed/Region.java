package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A rectangle of a texture, in the texture's pixels: a whole image, or a part cut from another
 * region. Painting draws the rectangle with the matching part of the texture.
 */
public class Region {
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean loaded;

    public Region(int x, int y, int width, int height) {
        this.setBounds(x, y, width, height);
    }

    /** A region over the same rectangle as the source. */
    public Region(Region source) {
        this.setBounds(source.x, source.y, source.width, source.height);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.invalidate();
    }

    /** A part of this region, given relative to its top left corner. */
    public Region createSubRegion(int x, int y, int width, int height) {
        Region part = new Region(this);
        part.setBounds(this.x + x, this.y + y, width, height);
        return part;
    }

    /** Lays the region out the first time it is needed after a change. */
    public void ensureLoaded() {
        if (!this.loaded) {
            this.loaded = true;
            this.layout();
        }
    }

    /** Builds the cells a region is divided into; a plain region has none. */
    protected void ensureCells() {
    }

    public void layout() {
        this.ensureCells();
    }

    /** The next ensureLoaded lays the region out again. */
    public void invalidate() {
        this.loaded = false;
    }

    /**
     * Draws the rectangle at its own position with the matching part of the texture, which
     * spans the texture's image size.
     */
    public void paint(Texture texture) {
        this.ensureLoaded();
        texture.bind();
        float u0 = (float)this.x / (float)texture.getImageWidth();
        float v0 = (float)this.y / (float)texture.getHeight();
        float u1 = (float)(this.x + this.width) / (float)texture.getImageWidth();
        float v1 = (float)(this.y + this.height) / (float)texture.getHeight();
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u0, v0);
        GL11.glVertex2f((float)this.x, (float)this.y);
        GL11.glTexCoord2f(u0, v1);
        GL11.glVertex2f((float)this.x, (float)(this.y + this.height));
        GL11.glTexCoord2f(u1, v1);
        GL11.glVertex2f((float)(this.x + this.width), (float)(this.y + this.height));
        GL11.glTexCoord2f(u1, v0);
        GL11.glVertex2f((float)(this.x + this.width), (float)this.y);
        GL11.glEnd();
    }
}
