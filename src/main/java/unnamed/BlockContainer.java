package unnamed;

/**
 * createContainer returns a Chunk for the given world and meta value.
 */
public interface BlockContainer {
   Chunk createContainer(World world, int meta);
}
