package unnamed;

/**
 * A series of (x, y) points kept flat in values (x at even indices, y at odd ones), with its
 * bounds. Points are read scaled by scale and moved by offset; the bounds follow that view.
 */
public abstract class AbstractSeries {
    protected float[] values = new float[0];
    protected float minX;
    protected float minY;
    protected float maxX;
    protected float maxY;
    /** The lowest x and y the series has had since it was built, whatever was removed since. */
    protected float minXAll = Float.MAX_VALUE;
    protected float minYAll = Float.MAX_VALUE;
    /** Set when the points or their view changed and the bounds are not yet brought up to date. */
    protected boolean changed;
    protected float scale = 1.0F;
    protected float offset;

    public abstract boolean isClosed();

    /** A new series of the same kind, with every point passed through the copier. */
    public abstract AbstractSeries copyWith(ArrayCopier copier);

    /** Called whenever the series changed, so a subclass can drop what it derived from the points. */
    protected abstract void onReset();

    public void setScale(float scale) {
        this.scale = scale;
        this.changed = true;
        this.fireChanged();
    }

    public void setOffset(float offset) {
        this.offset = offset;
        this.changed = true;
        this.fireChanged();
    }

    /** Brings the bounds up to date if anything changed since they were last computed. */
    protected void prepare() {
        if (this.changed) {
            this.recompute();
        }
    }

    /** Computes the bounds of the points as read (scaled, then moved by offset). */
    protected void recompute() {
        this.minX = this.minY = Float.MAX_VALUE;
        this.maxX = this.maxY = -Float.MAX_VALUE;

        for (int i = 0; i + 1 < this.values.length; i += 2) {
            float x = this.values[i] * this.scale + this.offset;
            float y = this.values[i + 1] * this.scale + this.offset;
            this.minX = Math.min(this.minX, x);
            this.maxX = Math.max(this.maxX, x);
            this.minY = Math.min(this.minY, y);
            this.maxY = Math.max(this.maxY, y);
        }

        this.minXAll = Math.min(this.minXAll, this.minX);
        this.minYAll = Math.min(this.minYAll, this.minY);
        this.changed = false;
    }

    protected void fireChanged() {
        this.onReset();
    }

    /** Whether a stored point has exactly these coordinates (before scale and offset). */
    public boolean containsPoint(float x, float y) {
        for (int i = 0; i + 1 < this.values.length; i += 2) {
            if (this.values[i] == x && this.values[i + 1] == y) {
                return true;
            }
        }

        return false;
    }
}
