/*
 * A TileDispenser variant that changes only its type name and its default display name.
 */
package unnamed;

public class TileDropper extends TileDispenser {
    @Override
    public String getEntityName() {
        return Exceptions.strings[0x378 & 0x338];
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : StringBank.strings[~0x4CC0 & 0x3B7];
    }
}
