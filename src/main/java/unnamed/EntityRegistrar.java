/*
 * Registers three entity classes with StructureRegistry, each under a caption string chosen from
 * Captions.strings by a bitmask index.
 */
package unnamed;

public class EntityRegistrar {
    public static void registerEntities() {
        StructureRegistry.registerComponent(RegisteredEntityA.class, Captions.strings[0x1dbb & ~0x7e44]);
        StructureRegistry.registerComponent(RegisteredEntityB.class, Captions.strings[~0x6e42 & 0x1bc]);
        StructureRegistry.registerComponent(RegisteredEntityC.class, Captions.strings[0x31fd & 0x1bd]);
    }
}
