/*
 * Border whose reported centre is the inherited centre divided by 8 on X and Z, so a centre at
 * x=800 reads as 100.
 */
package unnamed;

class NetherTeleportHelper extends WorldBorder {
   final NetherProvider provider;

   NetherTeleportHelper(NetherProvider provider) {
      this.provider = provider;
   }

   @Override
   public double getCenterZ() {
      return super.getCenterZ() / 8.0D;
   }

   @Override
   public double getCenterX() {
      return super.getCenterX() / 8.0D;
   }
}
