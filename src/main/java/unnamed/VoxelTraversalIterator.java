package unnamed;

import java.util.Iterator;

/**
 * Walks integer positions in a box with half-widths firstHalfWidth and secondHalfWidth that slides from start toward
 * end along the major axis. The end layer on that axis is excluded, and equal start and end yield
 * nothing.
 */
public class VoxelTraversalIterator implements Iterator {
   private final int signX;
   private final LineIterator line;
   private final int axis;
   /**
    * Reused for every position, so a caller that keeps one must copy it before the next call.
    */
   private final SubPos cursor = new SubPos(0, 0, 0);
   private final int signZ;
   private final int signY;

   /**
    * Returns a new vector with the chosen components negated.
    */
   private Vec3i flipAxes(Vec3i vector, boolean flipX, boolean flipY, boolean flipZ) {
      if (flipX) {
         vector = new Vec3i(-vector.getX(), vector.getY(), vector.getZ());
      }

      if (flipY) {
         vector = new Vec3i(vector.getX(), -vector.getY(), vector.getZ());
      }

      if (flipZ) {
         vector = new Vec3i(vector.getX(), vector.getY(), -vector.getZ());
      }

      return vector;
   }

   @Override
   public Object next() {
      return this.nextBlock();
   }

   @Override
   public void remove() {
      throw new RuntimeException(Strings2.strings[~0x7200 & 0x21ff]);
   }

   @Override
   public boolean hasNext() {
      return this.line.hasNext();
   }

   // maps the line point back from the major-axis frame and undoes the flips
   public Vec3i nextBlock() {
      Vec3i point = this.line.nextPoint();
      switch(this.axis) {
      case 1:
         this.cursor.setPos(point.getY() * this.signY, point.getX() * this.signX, point.getZ() * this.signZ);
         return this.cursor;
      case 2:
         this.cursor.setPos(point.getZ() * this.signY, point.getY() * this.signX, point.getX() * this.signZ);
         return this.cursor;
      default:
         this.cursor.setPos(point.getX() * this.signY, point.getY() * this.signX, point.getZ() * this.signZ);
         return this.cursor;
      }
   }

   public VoxelTraversalIterator(Vec3i start, Vec3i end, int firstHalfWidth, int secondHalfWidth) {
      // Mirrors each axis where start exceeds end, so every delta below is zero or more.
      boolean flipX = start.getX() > end.getX();
      boolean flipY = start.getY() > end.getY();
      boolean flipZ = start.getZ() > end.getZ();
      start = this.flipAxes(start, flipX, flipY, flipZ);
      end = this.flipAxes(end, flipX, flipY, flipZ);
      // signY carries the x flip and signX the y flip. nextBlock applies each sign to the matching
      // world component.
      this.signY = flipX ? -1 : 1;
      this.signX = flipY ? -1 : 1;
      this.signZ = flipZ ? -1 : 1;
      Vec3 direction = (new Vec3((double)(end.getX() - start.getX()), (double)(end.getY() - start.getY()), (double)(end.getZ() - start.getZ()))).normalize();
      double alongX = Math.abs(direction.dotProduct(new Vec3(1.0D, 0.0D, 0.0D)));
      double alongY = Math.abs(direction.dotProduct(new Vec3(0.0D, 1.0D, 0.0D)));
      double alongZ = Math.abs(direction.dotProduct(new Vec3(0.0D, 0.0D, 1.0D)));
      double majorDelta;
      double firstSlope;
      Vec3i low;
      Vec3i high;
      // the axis with the largest direction component becomes the major axis
      if (alongZ >= alongY && alongZ >= alongX) {
         // Ties go to z first, then to y.
         this.axis = 2;
         // The frame order is major, first minor, second minor. The cross-section spans firstHalfWidth
         // either side of the start on the first minor axis and secondHalfWidth on the second, with exclusive
         // ends: firstHalfWidth = 1 at y 5 covers 4, 5 and 6.
         low = new Vec3i(start.getZ(), start.getY() - firstHalfWidth, start.getX() - secondHalfWidth);
         high = new Vec3i(end.getZ(), start.getY() + firstHalfWidth + 1, start.getX() + secondHalfWidth + 1);
         // Slopes are minor deltas per major step. From (0,0,0) to (2,10,4), y is major, with
         // slope 0.2 for x and 0.4 for z.
         majorDelta = (double)(end.getZ() - start.getZ());
         firstSlope = (double)(end.getY() - start.getY()) / (1.0D * majorDelta);
         double secondSlope = (double)(end.getX() - start.getX()) / (1.0D * majorDelta);
         this.line = new LineIterator(low, high, firstSlope, secondSlope);
      } else if (alongY >= alongX && alongY >= alongZ) {
         this.axis = 1;
         low = new Vec3i(start.getY(), start.getX() - firstHalfWidth, start.getZ() - secondHalfWidth);
         high = new Vec3i(end.getY(), start.getX() + firstHalfWidth + 1, start.getZ() + secondHalfWidth + 1);
         majorDelta = (double)(end.getY() - start.getY());
         firstSlope = (double)(end.getX() - start.getX()) / (1.0D * majorDelta);
         double secondSlope = (double)(end.getZ() - start.getZ()) / (1.0D * majorDelta);
         this.line = new LineIterator(low, high, firstSlope, secondSlope);
      } else {
         this.axis = 0;
         low = new Vec3i(start.getX(), start.getY() - firstHalfWidth, start.getZ() - secondHalfWidth);
         high = new Vec3i(end.getX(), start.getY() + firstHalfWidth + 1, start.getZ() + secondHalfWidth + 1);
         majorDelta = (double)(end.getX() - start.getX());
         firstSlope = (double)(end.getY() - start.getY()) / (1.0D * majorDelta);
         double secondSlope = (double)(end.getZ() - start.getZ()) / (1.0D * majorDelta);
         this.line = new LineIterator(low, high, firstSlope, secondSlope);
      }

   }
}
