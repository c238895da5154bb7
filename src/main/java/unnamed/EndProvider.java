/*
 * Dimension provider with id 1, a ceiling, one fixed biome and a noise chunk generator;
 * initLightmap sets those fields when setWorld runs it. The other overrides return constants: no
 * sunset colour, zero sun brightness, fog everywhere, a 50-block height, no respawning and a spawn
 * point fixed at (100, 50, 0).
 */
package unnamed;

public class EndProvider extends WorldProvider {
   @Override
   public boolean isSafeSpawn(int x, int z) {
      // A column counts as safe when the material of the ground found above sea level there is
      // opaque, instead of the base class's test for grass.
      return this.world.getGroundAboveSeaLevel(new BlockPos(x, 0, z)).getMaterial().isOpaque();
   }

   @Override
   public float[] calcSunsetColor(float celestialAngle, float partialTicks) {
      return null;
   }

   @Override
   public float getFogDistance() {
      return 8.0F;
   }

   @Override
   public String getSaveFolder() {
      return GameStringTable.strings[0x30e & 0x4b2a];
   }

   @Override
   public BlockPos getSpawnPoint() {
      return new BlockPos(100, 50, 0);
   }

   @Override
   public boolean isOverworldLike() {
      return false;
   }

   @Override
   public String getDisplayName() {
      return GameStringTable.strings[0x2759 & 0x329];
   }

   @Override
   public void initLightmap() {
      this.lightmap = new FixedBiomeProvider(Biome2.sky, 0.0F);
      this.dimensionId = 1;
      this.hasCeiling = true;
   }

   @Override
   public ChunkAccess createChunkProvider() {
      return new NoiseChunkGenerator(this.world, this.world.getSeed());
   }

   @Override
   public Vec3 getFogColor(float celestialAngle, float partialTicks) {
      int color = 10518688;
      float brightness = MathHelper.clamp(MathHelper.sin(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
      // The brightness term is multiplied by zero, so each channel of the packed colour is scaled
      // by a flat 0.15: red 160 and blue 160 give about 0.094, and green 128 gives about 0.075,
      // whatever the angle.
      return new Vec3((double)((float)(color >> 16 & 255) / 255.0F * (brightness * 0.0F + 0.15F)), (double)((float)(color >> 8 & 255) / 255.0F * (brightness * 0.0F + 0.15F)), (double)((float)(color & 255) / 255.0F * (brightness * 0.0F + 0.15F)));
   }

   @Override
   public int getHeight() {
      return 50;
   }

   @Override
   public float getSunBrightness(long worldTime, float partialTicks) {
      return 0.0F;
   }

   @Override
   public boolean isFogless(int x, int z) {
      return true;
   }

   @Override
   public boolean canRespawnHere() {
      return false;
   }

   @Override
   public boolean isSurfaceWorld() {
      return false;
   }
}
