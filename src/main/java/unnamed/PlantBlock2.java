/*
 * A Block base with protected constructors that pass the material, and optionally a map colour, on
 * to Block. The only thing it adds is the shared AXIS property, built from Labels.strings[552]
 * over the Axis values.
 */
package unnamed;

/**
 * A block that lies along an axis like a pillar (logs, hay bales). AXIS is there for the
 * subclasses whose state holds an Axis; logs keep their own axis property.
 */
public class PlantBlock2 extends Block {
    public static final EnumProperty2<Axis> AXIS = EnumProperty2.create(Labels.strings[552], Axis.class);

    protected PlantBlock2(Material2 material) {
        super(material);
    }

    protected PlantBlock2(Material2 material, MapColor mapColor) {
        super(material, mapColor);
    }
}
