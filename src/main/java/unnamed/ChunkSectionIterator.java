package unnamed;

import java.util.Iterator;

/**
 * Turns each traversal position into a chunk origin by multiplying by 16 (<< 4) and returns that
 * chunk from the grid. For example, (2, -1, 3) becomes (32, -16, 48).
 */
public class ChunkSectionIterator implements Iterator {
   private final ChunkGrid chunkProvider;
   /**
    * Reused for every lookup.
    */
   private final SubPos scratch = new SubPos(0, 0, 0);
   private final VoxelTraversalIterator points;

   @Override
   public void remove() {
      throw new RuntimeException(StringTable.strings[0x6b13 & 0xfd]);
   }

   public WorldRenderer2 nextChunk() {
      Vec3i var1 = this.points.nextBlock();
      this.scratch.setPos(var1.getX() << 4, var1.getY() << 4, var1.getZ() << 4);
      return this.chunkProvider.getChunk(this.scratch);
   }

   @Override
   public boolean hasNext() {
      return this.points.hasNext();
   }

   public ChunkSectionIterator(ChunkGrid var1, Vec3i var2, Vec3i var3, int var4, int var5) {
      this.chunkProvider = var1;
      this.points = new VoxelTraversalIterator(var2, var3, var4, var5);
   }

   @Override
   public Object next() {
      return this.nextChunk();
   }
}
