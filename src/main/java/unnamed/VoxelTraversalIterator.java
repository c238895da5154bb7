package unnamed;

import java.util.Iterator;

/**
 * Walks integer positions in a box with half-widths var3 and var4 that slides from start toward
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
   private Vec3i flipAxes(Vec3i var1, boolean var2, boolean var3, boolean var4) {
      if (var2) {
         var1 = new Vec3i(-var1.getX(), var1.getY(), var1.getZ());
      }

      if (var3) {
         var1 = new Vec3i(var1.getX(), -var1.getY(), var1.getZ());
      }

      if (var4) {
         var1 = new Vec3i(var1.getX(), var1.getY(), -var1.getZ());
      }

      return var1;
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
      Vec3i var1 = this.line.nextPoint();
      switch(this.axis) {
      case 1:
         this.cursor.setPos(var1.getY() * this.signY, var1.getX() * this.signX, var1.getZ() * this.signZ);
         return this.cursor;
      case 2:
         this.cursor.setPos(var1.getZ() * this.signY, var1.getY() * this.signX, var1.getX() * this.signZ);
         return this.cursor;
      default:
         this.cursor.setPos(var1.getX() * this.signY, var1.getY() * this.signX, var1.getZ() * this.signZ);
         return this.cursor;
      }
   }

   public VoxelTraversalIterator(Vec3i var1, Vec3i var2, int var3, int var4) {
      // Mirrors each axis where start exceeds end, so every delta below is zero or more.
      boolean var5 = var1.getX() > var2.getX();
      boolean var6 = var1.getY() > var2.getY();
      boolean var7 = var1.getZ() > var2.getZ();
      var1 = this.flipAxes(var1, var5, var6, var7);
      var2 = this.flipAxes(var2, var5, var6, var7);
      // signY carries the x flip and signX the y flip. nextBlock applies each sign to the matching
      // world component.
      this.signY = var5 ? -1 : 1;
      this.signX = var6 ? -1 : 1;
      this.signZ = var7 ? -1 : 1;
      Vec3 var8 = (new Vec3((double)(var2.getX() - var1.getX()), (double)(var2.getY() - var1.getY()), (double)(var2.getZ() - var1.getZ()))).normalize();
      double var9 = Math.abs(var8.dotProduct(new Vec3(1.0D, 0.0D, 0.0D)));
      double var11 = Math.abs(var8.dotProduct(new Vec3(0.0D, 1.0D, 0.0D)));
      double var13 = Math.abs(var8.dotProduct(new Vec3(0.0D, 0.0D, 1.0D)));
      double var15;
      double var17;
      Vec3i var19;
      Vec3i var20;
      // the axis with the largest direction component becomes the major axis
      if (var13 >= var11 && var13 >= var9) {
         // Ties go to z first, then to y.
         this.axis = 2;
         // The frame order is major, first minor, second minor. The cross-section spans var3
         // either side of the start on the first minor axis and var4 on the second, with exclusive
         // ends: var3 = 1 at y 5 covers 4, 5 and 6.
         var19 = new Vec3i(var1.getZ(), var1.getY() - var3, var1.getX() - var4);
         var20 = new Vec3i(var2.getZ(), var1.getY() + var3 + 1, var1.getX() + var4 + 1);
         // Slopes are minor deltas per major step. From (0,0,0) to (2,10,4), y is major, with
         // slope 0.2 for x and 0.4 for z.
         var15 = (double)(var2.getZ() - var1.getZ());
         var17 = (double)(var2.getY() - var1.getY()) / (1.0D * var15);
         double var21 = (double)(var2.getX() - var1.getX()) / (1.0D * var15);
         this.line = new LineIterator(var19, var20, var17, var21);
      } else if (var11 >= var9 && var11 >= var13) {
         this.axis = 1;
         var19 = new Vec3i(var1.getY(), var1.getX() - var3, var1.getZ() - var4);
         var20 = new Vec3i(var2.getY(), var1.getX() + var3 + 1, var1.getZ() + var4 + 1);
         var15 = (double)(var2.getY() - var1.getY());
         var17 = (double)(var2.getX() - var1.getX()) / (1.0D * var15);
         double var23 = (double)(var2.getZ() - var1.getZ()) / (1.0D * var15);
         this.line = new LineIterator(var19, var20, var17, var23);
      } else {
         this.axis = 0;
         var19 = new Vec3i(var1.getX(), var1.getY() - var3, var1.getZ() - var4);
         var20 = new Vec3i(var2.getX(), var1.getY() + var3 + 1, var1.getZ() + var4 + 1);
         var15 = (double)(var2.getX() - var1.getX());
         var17 = (double)(var2.getY() - var1.getY()) / (1.0D * var15);
         double var25 = (double)(var2.getZ() - var1.getZ()) / (1.0D * var15);
         this.line = new LineIterator(var19, var20, var17, var25);
      }

   }
}
