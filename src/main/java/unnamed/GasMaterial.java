/*
 * Material that is not solid, not rendered solid and needs no tool; the constructor also marks it
 * replaceable.
 */
package unnamed;

public class GasMaterial extends Material2 {
    @Override
    public boolean isToolRequired() {
        return false;
    }

    public GasMaterial(MapColor mapColor) {
        super(mapColor);
        this.setReplaceable();
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isSolidRender() {
        return false;
    }
}
