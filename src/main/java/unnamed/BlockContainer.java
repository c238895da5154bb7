package unnamed;

/**
 * createContainer returns a BlockEntityBase for the given world and meta value.
 */
public interface BlockContainer {
   BlockEntityBase createContainer(World world, int meta);
}
