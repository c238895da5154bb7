/*
 * Enumerates integer-spaced points of a box that slides along the first (major) coordinate. For
 * each major position it walks the cross-section, B fastest and then A. After each full
 * cross-section it shifts both minor ranges by their slopes. Each point is written into one shared
 * SubPos. hasMore is recomputed after every step and reports whether the stored position is still
 * inside all three ranges.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LineIterator implements Iterator {
   private int majorPos;
   private double minA;
   private double minB;
   private double posA;
   private double maxA;
   private final int majorEnd;
   private double posB;
   private double maxB;
   private final double slopeY;
   private final SubPos result = new SubPos(0, 0, 0);
   private final double slopeZ;
   private boolean hasMore;

   // steps through the cross-section, then shifts it along the slopes to the next major position
   private void advance() {
      ++this.posB;
      if (this.posB >= this.maxB) {
         this.posB = this.minB;
         ++this.posA;
         if (this.posA >= this.maxA) {
            this.posA = this.minA;
            // Both ends of each minor range move by the slope once per major step, so the
            // cross-section keeps its width while following the line.
            this.minA += this.slopeY;
            this.maxA += this.slopeY;
            this.posA = this.minA;
            this.minB += this.slopeZ;
            this.maxB += this.slopeZ;
            this.posB = this.minB;
            ++this.majorPos;
         }
      }

   }

   /**
    * Returns the shared result object, which the next call overwrites, so a caller that keeps a
    * point must copy it.
    */
   public Vec3i nextPoint() {
      if (!this.hasMore) {
         throw new NoSuchElementException();
      } else {
         this.result.setPositionD(this.majorPos, this.posA, this.posB);
         this.advance();
         // This check runs after advancing, so it describes the next point. With low (0,0,0), high
         // (2,2,2) and zero slopes, A and B take 0 and 1 for major 0 and 1, giving eight points
         // before major reaches 2.
         this.hasMore = this.majorPos < this.majorEnd && this.posA < this.maxA && this.posB < this.maxB;
         return this.result;
      }
   }

   @Override
   public void remove() {
      throw new RuntimeException(StringTable.strings[0x4853 & ~0x6b66]);
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public Object next() {
      return this.nextPoint();
   }

   public LineIterator(Vec3i low, Vec3i high, double firstSlope, double secondSlope) {
      this.slopeY = firstSlope;
      this.slopeZ = secondSlope;
      int majorStart = low.getX();
      this.majorEnd = high.getX();
      this.minA = (double)low.getY();
      // The 0.5 margin keeps the upper end exclusive even after fractional slope shifts: high Y 3
      // gives maxA 2.5, so A values up to 2 pass.
      this.maxA = (double)high.getY() - 0.5D;
      this.minB = (double)low.getZ();
      this.maxB = (double)high.getZ() - 0.5D;
      this.majorPos = majorStart;
      this.posA = this.minA;
      this.posB = this.minB;
      this.hasMore = this.majorPos < this.majorEnd && this.posA < this.maxA && this.posB < this.maxB;
   }
}
