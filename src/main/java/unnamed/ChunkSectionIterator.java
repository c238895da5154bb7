/*
 * Walks the chunks along a path. A VoxelTraversalIterator yields grid positions between start and
 * end within the given half-widths. Each position is scaled to block coordinates and looked up in
 * the ChunkGrid. One scratch SubPos is reused for every lookup.
 */
package unnamed;

import java.util.Iterator;

public class ChunkSectionIterator implements Iterator {
   private final ChunkGrid chunkProvider;
   private final SubPos scratch = new SubPos(0, 0, 0);
   private final VoxelTraversalIterator points;

   @Override
   public void remove() {
      throw new RuntimeException(StringTable.strings[0x6b13 & 0xfd]);
   }

   public WorldRenderer2 nextChunk() {
      Vec3i point = this.points.nextBlock();
      // Shifting left by 4 multiplies each coordinate by 16, so point (2, -1, 3) is looked up at
      // (32, -16, 48).
      this.scratch.setPos(point.getX() << 4, point.getY() << 4, point.getZ() << 4);
      return this.chunkProvider.getChunk(this.scratch);
   }

   @Override
   public boolean hasNext() {
      return this.points.hasNext();
   }

   public ChunkSectionIterator(ChunkGrid chunkGrid, Vec3i start, Vec3i end, int firstHalfWidth, int secondHalfWidth) {
      this.chunkProvider = chunkGrid;
      this.points = new VoxelTraversalIterator(start, end, firstHalfWidth, secondHalfWidth);
   }

   @Override
   public Object next() {
      return this.nextChunk();
   }
}
