/*
 * An abstract block base that declares one enum property limited to horizontal directions and
 * passes its constructors straight to Block.
 */
package unnamed;

/**
 * Base class for blocks that use ITEM_PROP, an enum property limited to horizontal directions. It
 * adds no behaviour.
 */
public abstract class BaseDoorBlock extends Block {
    /**
     * ITEM_PROP and FACING name one object, so a state set through either name is read back
     * through the other.
     */
    public static final EnumProperty ITEM_PROP = EnumProperty.createFiltered(Strings2.strings[0x11fa & 0x4ba],  Plane.HORIZONTAL);
    /** The same property, under the name the repeater and the redstone wire read. */
    public static final EnumProperty FACING = ITEM_PROP;

    protected BaseDoorBlock(Material2 material) {
        super(material);
    }

    protected BaseDoorBlock(Material2 material, MapColor mapColor) {
        super(material, mapColor);
    }
}
