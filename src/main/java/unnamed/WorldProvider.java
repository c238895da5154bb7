/*
 * Base class for dimension behaviour: world binding, chunk generator choice, biome source, light
 * table, sun value, and sunset and fog colours. createProvider builds a subclass from a dimension
 * id, and setWorld must then be called before other use. setWorld stores the world, copies the
 * terrain type and generator name, then runs initLightmap and calculateLightBrightness, which
 * subclasses override to set their biome source, flags and table. Many getters are aliases that
 * forward to hasNoSky, isSurfaceWorld, isOverworldLike, getDimensionId, isFogless or
 * calcSunsetColor.
 */
package unnamed;

public abstract class WorldProvider {
   protected int dimensionId;
   protected boolean noSky;
   private String generatorName;
   protected boolean hasCeiling;
   protected World world;
   private final float[] colorCache;
   private Climate terrainType;
   public static final float[] sunriseColors = new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
   /**
    * Brightness for each light level 0..15, filled by calculateLightBrightness during setWorld.
    * getLightBrightnessTable hands out this same array.
    */
   protected final float[] lightBrightness = new float[16];
   protected BiomeProvider lightmap;

   public boolean canRespawnHere() {
      return true;
   }

   public boolean isSurfaceWorld() {
      return true;
   }

   public ChunkAccess createChunkProvider() {
      // Climate SECOND selects the simple generator, which takes the generator name; SIXTH selects
      // the grid generator; any other type selects the noise generator. It reads fields that
      // setWorld copies, so setWorld must run first.
      return this.terrainType == Climate.SECOND ? new SimpleChunkGenerator(this.world, this.world.getSeed(), this.world.getWorldInfo().isVisible(), this.generatorName) : (this.terrainType == Climate.SIXTH ? new GridChunkGenerator(this.world) : new NoiseChunkGenerator2(this.world, this.world.getSeed(), this.world.getWorldInfo().isVisible(), this.generatorName));
   }

   public double getCloudFactor() {
      // Returns 1.0 for SECOND and 1/32 otherwise.
      return this.terrainType == Climate.SECOND ? 1.0D : 0.03125D;
   }

   public boolean isSafeSpawn(int x, int z) {
      // Compares what getGroundAboveSeaLevel returns directly with the grass block.
      return this.world.getGroundAboveSeaLevel(new BlockPos(x, 0, z)) == Blocks.grass;
   }

   public WorldBorder createRandomSpawnHelper() {
      return new WorldBorder();
   }

   public int getMoonPhase(long worldTime) {
      // Divides by 24000 and cycles through 0..7. The + 8 and the second modulo keep negative
      // times in range: -24000 gives -1, and (-1 + 8) % 8 = 7.
      return (int)((worldTime / 24000L % 8L + 8L) % 8L);
   }

   protected void initLightmap() {
      // Reads the terrain type from world info again, rather than from terrainType. SECOND parses
      // the generator name and picks the biome its version field names, or the default biome if
      // that lookup fails.
      Climate type = this.world.getWorldInfo().getTerrainType();
      if (type == Climate.SECOND) {
         SegmentTable info = SegmentTable.parse(this.world.getWorldInfo().getGeneratorName());
         this.lightmap = new FixedBiomeProvider(Biome2.getBiomeOrDefault(info.getVersion(), Biome2.defaultBiome), 0.5F);
      } else if (type == Climate.SIXTH) {
         this.lightmap = new FixedBiomeProvider(Biome2.plains, 0.0F);
      } else {
         this.lightmap = new BiomeProvider(world);
      }
   }

   public float[] getLightBrightnessTable() {
      return this.lightBrightness;
   }

   public static WorldProvider createProvider(int dimension) {
      // Returns null for any id other than -1, 0 and 1.
      return dimension == -1 ? new NetherProvider() : (dimension == 0 ? new OverworldProvider() : (dimension == 1 ? new EndProvider() : null));
   }

   public int getDimensionId() {
      return this.dimensionId;
   }

   public WorldProvider() {
      this.colorCache = new float[4];
   }

   public final void setWorld(World world) {
      this.world = world;
      this.terrainType = world.getWorldInfo().getTerrainType();
      this.generatorName = world.getWorldInfo().getGeneratorName();
      // initLightmap reads the world, so the world must be set before this call. Subclass
      // overrides of initLightmap and calculateLightBrightness run here as well.
      this.initLightmap();
      this.calculateLightBrightness();
   }

   protected void calculateLightBrightness() {
      float base = 0.0F;

      for (int i = 0; i <= 15; ++i) {
         // level falls from 1 at i=0 to 0 at i=15, and (1 - level) / (3 * level + 1) rises slowly:
         // i=0 gives 0, i=15 gives 1, and i=8 gives (8/15) / 2.4 ≈ 0.22.
         float level = 1.0F - (float) i / 15.0F;
         this.lightBrightness[i] = (1.0F - level) / (level * 3.0F + 1.0F) * (1.0F - base) + base;
      }
   }

   public boolean hasCeiling() {
      return this.hasCeiling;
   }

   public boolean isFogless(int x, int z) {
      return false;
   }

   public float getSunBrightness(long worldTime, float partialTicks) {
      // Maps the time of day to 0..1, shifted by a quarter. Tick 6000 gives 0, and tick 0 gives
      // -0.25, which wraps to 0.75.
      float angle = ((float)((int)(worldTime % 24000L)) + partialTicks) / 24000.0F - 0.25F;
      if (angle < 0.0F) {
         ++angle;
      }

      if (angle > 1.0F) {
         --angle;
      }

      // Keeps two thirds of the linear angle and takes one third of a cosine ease. At angle 0.75
      // the ease is 1 - (cos(0.75π) + 1) / 2 ≈ 0.854, which gives 0.75 + (0.854 - 0.75) / 3 ≈
      // 0.785.
      float brightness = 1.0F - (float)((Math.cos((double)angle * Math.PI) + 1.0D) / 2.0D);
      brightness = angle + (brightness - angle) / 3.0F;
      return brightness;
   }

   public int getHeight() {
      // Fixed at 4 for SECOND; otherwise one more than the world's actual height.
      return this.terrainType == Climate.SECOND ? 4 : this.world.getActualHeight() + 1;
   }

   public float[] calcSunsetColor(float celestialAngle, float partialTicks) {
      float range = 0.4F;
      float sinAngle = MathHelper.cos(celestialAngle * (float)Math.PI * 2.0F) - 0.0F;
      float center = -0.0F;
      // A colour is returned only within ±0.4 of the cosine's zero crossing (the sun at the horizon), otherwise null. The
      // same array is overwritten on every call.
      if (sinAngle >= center - range && sinAngle <= center + range) {
         // t maps the cosine window -0.4..0.4 onto 0..1. fade is 0.01 at both ends and 1 at t =
         // 0.5, and the last entry is its square. A cosine of 0 gives t = 0.5 and the entries
         // (0.85, 0.375, 0.2, 1).
         float t = (sinAngle - center) / range * 0.5F + 0.5F;
         float fade = 1.0F - (1.0F - MathHelper.sin(t * (float)Math.PI)) * 0.99F;
         float fadeSq = fade * fade;
         this.colorCache[0] = t * 0.3F + 0.7F;
         this.colorCache[1] = t * t * 0.7F + 0.2F;
         this.colorCache[2] = t * t * 0.0F + 0.2F;
         this.colorCache[3] = fadeSq;
         return this.colorCache;
      } else {
         return null;
      }
   }

   public BlockPos getSpawnPoint() {
      // EndProvider overrides this with a fixed point.
      return null;
   }

   public abstract String getSaveFolder();

   public BiomeProvider getLightmap() {
      return this.lightmap;
   }

   public boolean isOverworldLike() {
      return true;
   }

   public boolean hasNoSky() {
      return this.noSky;
   }

   public boolean isSkyless() {
      return this.hasNoSky();
   }

   /**
    * The first commit's name for the no-sky test: its three callers (ChunkData, ChunkBundle2,
    * DaylightDetectorBlock) negate it to mean "has sky", as Chunk.readChunkData reads !hasNoSky().
    */
   public boolean hasSkyLight() {
      return this.hasNoSky();
   }

   /** Only a dimension without sky (the nether) boils water away and lets lava run fast. */
   public boolean isNether() {
      return this.hasNoSky();
   }

   /** Clouds are drawn only over a surface world. */
   public boolean hasSky() {
      return this.isSurfaceWorld();
   }

   public boolean isDarkSky() {
      return this.isOverworldLike();
   }

   public int getId() {
      return this.getDimensionId();
   }

   public int getDimension() {
      return this.getDimensionId();
   }

   public String getDimensionName() {
      return this.getDisplayName();
   }

   public float getCloudHeight() {
      return 128.0F;
   }

   /** Below this height the sky shows the void colour; 0 in a flat world. */
   public double getHorizonHeight() {
      return this.terrainType == Climate.SECOND ? 0.0D : 63.0D;
   }

   public boolean showsFogAt(int x, int z) {
      return this.isFogless(x, z);
   }

   public float[] getSunsetColors(float celestialAngle, float partialTicks) {
      return this.calcSunsetColor(celestialAngle, partialTicks);
   }

   public float[] calcSunriseColor(float celestialAngle, float partialTicks) {
      return this.calcSunsetColor(celestialAngle, partialTicks);
   }

   public float getFogDistance() {
      return 128.0F;
   }

   public abstract String getDisplayName();

   public Vec3 getFogColor(float celestialAngle, float partialTicks) {
      // Brightness comes from the cosine of the angle, clamped to 0..1. Each channel keeps a small
      // floor, so at brightness 0 the fog is still about (0.045, 0.051, 0.09).
      float brightness = MathHelper.clamp(MathHelper.cos(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
      return new Vec3((double)(0.7529412F * (brightness * 0.94F + 0.06F)), (double)(0.84705883F * (brightness * 0.94F + 0.06F)), (double)(1.0F * (brightness * 0.91F + 0.09F)));
   }
}
