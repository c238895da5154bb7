/*
 * Non-solid plant material with no solid render and no tool needed; the constructor's setOpaque
 * call changes nothing.
 */
package unnamed;

public class PlantMaterial extends Material2 {
    @Override
    public boolean isSolidRender() {
        return false;
    }

    public PlantMaterial(MapColor mapColor) {
        super(mapColor);
        this.setOpaque();
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isToolRequired() {
        return false;
    }
}
