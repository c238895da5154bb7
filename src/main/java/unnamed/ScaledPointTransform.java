/*
 * PointTransform that projects the target relative to an offset, displaces it by the camera's
 * lookup, maps the scaled result into viewport pixels for the shared drawer, and returns the
 * target displaced twice.
 */
package unnamed;

final class ScaledPointTransform implements PointTransform {

    final ShapeFill camera;
    final float[] offset;
    final float scaleY;
    final float scaleX;
    final Region viewport;

    ScaledPointTransform(ShapeFill transform, float[] offset, float editorScaleX, float editorScaleY, Region viewport) {
        this.camera = transform;
        this.offset = offset;
        this.scaleX = editorScaleX;
        this.scaleY = editorScaleY;
        this.viewport = viewport;
    }

    @Override
    public float[] transform(AbstractSeries region, float targetX, float targetY) {
        this.camera.project(region, targetX - this.offset[~0x3f7f & 0x106], targetY - this.offset[0x4403 & ~0x6ff6]).normalize();
        Point result = this.camera.lookup(region, targetX, targetY);
        float x1 = targetX + result.dx;
        float y1 = targetY + result.dy;
        float cx = x1 * this.scaleX;
        float cy = y1 * this.scaleY;
        // cx is a fraction of the viewport: x 100, width 200 and cx 0.25 give px 150.
        float px = this.viewport.getX() + this.viewport.getWidth() * cx;
        float py = this.viewport.getY() + this.viewport.getHeight() * cy;
        ShapeRenderer.drawer.addPoint(px, py);
        // The displacement is added again: target x 10 and dx 3 draw from 13 and return 16.
        return new float[]{x1 + result.dx, y1 + result.dy};
    }
}
