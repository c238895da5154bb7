package unnamed;

/**
 * How a shape is filled, point by point: the colour each point is drawn in and how far the point
 * moves before it is drawn. ScaledPointTransform asks for both at every traced point.
 */
interface ShapeFill {
    /** The colour at (x, y), measured from the shape's centre; normalize() makes it the current colour. */
    GlyphColor project(AbstractSeries shape, float x, float y);

    /** How far the point at (x, y) moves before it is drawn. */
    Point lookup(AbstractSeries shape, float x, float y);
}
