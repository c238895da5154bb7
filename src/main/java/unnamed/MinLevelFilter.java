/*
 * Passes a value only when the inherited threshold test passes and the value exceeds 5.
 */
package unnamed;

final class MinLevelFilter extends PieceWeight2 {
   MinLevelFilter(Class pieceClass, int weight, int maxCount) {
      super(pieceClass, weight, maxCount);
   }

   @Override
   public boolean isAboveThreshold(int value) {
      return super.isAboveThreshold(value) && value > 5;
   }
}
