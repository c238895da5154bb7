/*
 * Non-solid liquid material; the constructor marks it replaceable and sets mobility to 1, while
 * isToolRequired still returns false.
 */
package unnamed;

public class LiquidMaterial extends Material2 {
    public LiquidMaterial(MapColor mapColor) {
        super(mapColor);
        this.setReplaceable();
        this.setRequiresTool();
    }

    @Override
    public boolean isLiquid() {
        return true;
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
