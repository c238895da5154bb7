/*
 * Shared placeholder behind RenderInfo.EMPTY: both layer-flag setters throw
 * UnsupportedOperationException, and no pair of faces counts as visible through it.
 */
package unnamed;

final class EmptyRenderInfo
extends RenderInfo {
    EmptyRenderInfo() {
    }

    @Override
    protected void setLayerNotEmpty(OffsetType blockrenderlayer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLayerStarted(OffsetType blockrenderlayer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isVisible(Direction2 facing, Direction2 facing2) {
        return false;
    }
}
