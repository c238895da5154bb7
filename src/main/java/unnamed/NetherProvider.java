/*
 * Dimension provider with id -1: no sky, a ceiling, one fixed biome, a terrain chunk generator and
 * a spawn helper that divides border centres by 8. It never treats a column as a safe spawn, keeps
 * sun brightness at 0.5 and uses a constant dark red fog. Its light table is raised by a floor so
 * dark areas stay partly lit.
 */
package unnamed;

public class NetherProvider extends WorldProvider {
   @Override
   public String getSaveFolder() {
      return Strings2.strings[0x257 & 0x4e57];
   }

   @Override
   public boolean isSafeSpawn(int x, int z) {
      return false;
   }

   @Override
   public ChunkAccess createChunkProvider() {
      return new TerrainChunkGenerator(this.world, this.world.getWorldInfo().isVisible(), this.world.getSeed());
   }

   @Override
   public WorldBorder createRandomSpawnHelper() {
      return new NetherTeleportHelper(this);
   }

   @Override
   public String getDisplayName() {
      return Strings2.strings[0x276 & 0x26d6];
   }

   @Override
   public void initLightmap() {
      this.lightmap = new FixedBiomeProvider(Biome2.hell, 0.0F);
      this.noSky = true;
      this.hasCeiling = true;
      this.dimensionId = -1;
   }

   @Override
   public float getSunBrightness(long worldTime, float partialTicks) {
      return 0.5F;
   }

   @Override
   public boolean isSurfaceWorld() {
      return false;
   }

   @Override
   protected void calculateLightBrightness() {
      // The 0.1 floor lifts every light level: i=0 gives 0.1 and i=15 gives 1.0. For i=8, level is
      // 7/15, (8/15) / 2.4 ≈ 0.222, and 0.222 * 0.9 + 0.1 ≈ 0.30.
      float base = 0.1F;

      for(int i = 0; i <= 15; ++i) {
         float level = 1.0F - (float)i / 15.0F;
         this.lightBrightness[i] = (1.0F - level) / (level * 3.0F + 1.0F) * (1.0F - base) + base;
      }

   }

   @Override
   public Vec3 getFogColor(float celestialAngle, float partialTicks) {
      return new Vec3(0.20000000298023224D, 0.029999999329447746D, 0.029999999329447746D);
   }

   @Override
   public boolean isFogless(int x, int z) {
      return true;
   }

   @Override
   public boolean isOverworldLike() {
      return false;
   }
}
