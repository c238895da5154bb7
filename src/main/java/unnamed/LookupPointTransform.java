/*
 * PointTransform that emits the lookup's dx and dy as a point on the shared drawer and hands the
 * target back unchanged.
 */
package unnamed;

final class LookupPointTransform implements PointTransform {

    final PointLookup lookup;

    LookupPointTransform(PointLookup pointLookup) {
        this.lookup = pointLookup;
    }

    @Override
    public float[] transform(AbstractSeries region, float targetX, float targetY) {
        Point result = this.lookup.lookupPoint(targetX, targetY);
        ShapeRenderer.drawer.addPoint(result.dx, result.dy);
        return new float[]{targetX, targetY};
    }
}
