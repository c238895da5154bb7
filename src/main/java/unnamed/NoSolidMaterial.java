/*
 * Material that differs from Material2 only by reporting isSolid as false.
 */
package unnamed;

final class NoSolidMaterial extends Material2 {
    @Override
    public boolean isSolid() {
        return false;
    }

    NoSolidMaterial(MapColor mapColor) {
        super(mapColor);
    }
}
