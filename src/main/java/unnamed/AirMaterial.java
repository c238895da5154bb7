/*
 * Non-solid material that skips solid rendering and needs no tool; unlike GasMaterial, it never
 * sets replaceable.
 */
package unnamed;

public class AirMaterial extends Material2 {
    @Override
    public boolean isToolRequired() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isSolidRender() {
        return false;
    }

    public AirMaterial(MapColor mapColor) {
        super(mapColor);
    }
}
