/*
 * Builds chunks from layered octave noise. getChunk seeds the shared Random from the chunk
 * coordinates and has buildSurface fill a 5x33x5 density grid from biome-weighted depth and scale
 * plus three 3D noise fields. generateBaseNoise interpolates that grid into stone and sea blocks,
 * then each biome lays its own surface and the enabled carvers and structures run before biome ids
 * are copied into the chunk. setNeighbor later populates the chunk with structure pieces, lakes,
 * chest features, decoration, spawns, ice and snow. Noise arrays and the biome buffer are fields
 * reused between calls, and most methods read genSettings, which the constructor sets only when an
 * overrides string is given.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator2 implements ChunkAccess {
   private final NoiseGeneratorOctaves lowerInterpolator;
   private final NoiseGeneratorOctaves upperInterpolator;
   public NoiseGeneratorOctaves temperatureNoise;
   public NoiseGeneratorOctaves surfaceNoise;
   private final NoiseGeneratorOctaves detailNoise;
   private final GravelNoise gravelNoise;
   public NoiseGeneratorOctaves mountainNoise;
   private final World world;
   private final Random random;
   private final Climate worldType;
   private GeneratorSettings genSettings;
   private Block seaBlock = ObjectRegistry.water;
   private final MapGenBase oceanMonumentFeature;
   private final RavineFeature ravineFeature;
   private final ScatteredFeature villageFeature;
   private final MineshaftFeature mineshaftFeature;
   private final StrongholdFeature strongholdFeature;
   private final CaveFeature caveFeature;
   private final MapGenBase desertWellFeature = new DesertWellFeatureStub();
   /**
    * Holds the 10x10 quarter-resolution biomes during generateBaseNoise, then the 16x16 per-column
    * biomes in getChunk; the array is handed back to the chunk manager each time so it can be
    * refilled.
    */
   private Biome2[] chunkBlockBuffer;
   /**
    * 825 = 5 * 5 * 33: one density per grid corner, indexed (x * 5 + z) * 33 + y, written by
    * buildSurface and read by generateBaseNoise.
    */
   private final double[] densityBuffer;
   /**
    * 5x5 smoothing kernel over neighbouring biomes, indexed dx + 2 + (dz + 2) * 5.
    */
   private final float[] biomeWeights;
   double[] depthNoise;
   double[] heightNoise;
   /**
    * One gravel noise value per block column (16x16), passed to each biome's surface builder.
    */
   private double[] sandNoise = new double[256];
   double[] mainNoise;
   double[] noiseHeights;
   private final boolean mapFeaturesEnabled;

   public NoiseChunkGenerator2(World world, long seed, boolean mapFeaturesEnabled, String overrides) {
      this.strongholdFeature = new StrongholdFeature();
      this.caveFeature = new CaveFeature();
      this.mineshaftFeature = new MineshaftFeature();
      this.ravineFeature = new RavineFeature();
      this.oceanMonumentFeature = new OceanMonumentStub();
      this.villageFeature = new ScatteredFeature();
      this.world = world;
      this.mapFeaturesEnabled = mapFeaturesEnabled;
      this.worldType = world.getWorldInfo().getTerrainType();
      // Every octave generator below draws its permutations from this one Random in construction
      // order, so reordering them changes all terrain for a given seed.
      this.random = new Random(seed);
      this.lowerInterpolator = new NoiseGeneratorOctaves(this.random, 16);
      this.upperInterpolator = new NoiseGeneratorOctaves(this.random, 16);
      this.detailNoise = new NoiseGeneratorOctaves(this.random, 8);
      this.gravelNoise = new GravelNoise(this.random, 4);
      this.mountainNoise = new NoiseGeneratorOctaves(this.random, 10);
      this.surfaceNoise = new NoiseGeneratorOctaves(this.random, 16);
      this.temperatureNoise = new NoiseGeneratorOctaves(this.random, 8);
      this.densityBuffer = new double[825];
      this.biomeWeights = new float[25];

      for (int dx = -2; dx <= 2; dx++) {
         for (int dz = -2; dz <= 2; dz++) {
            // Inverse-distance weights: the centre gets 10 / sqrt(0.2) ≈ 22.36, a corner (dx = dz
            // = 2) gets 10 / sqrt(8.2) ≈ 3.49; the 0.2 keeps the centre from dividing by zero.
            float weight = 10.0F / MathHelper.sqrt((float)(dx * dx + dz * dz) + 0.2F);
            this.biomeWeights[dx + 2 + (dz + 2) * 5] = weight;
         }
      }

      if (overrides != null) {
         this.genSettings = SettingsBuilder.parse(overrides).build();
         // With enableFlatBedrock set, the area below sea level is filled with lava instead of
         // water.
         this.seaBlock = this.genSettings.enableFlatBedrock ? ObjectRegistry.lava : ObjectRegistry.water;
         world.setSeaLevel(this.genSettings.biomeSeaLevel);
      }
   }

   public void generateBaseNoise(int i, int i2, ChunkBlockStore chunkPrimer) {
      // The biome grid starts two quarter-cells before the chunk and spans 10x10, so each of the
      // 5x5 density columns has two neighbours on every side for the weighting in buildSurface.
      this.chunkBlockBuffer = this.world.getChunkManager().getBiomesForGeneration(this.chunkBlockBuffer, i * 4 - 2, i2 * 4 - 2, 10, 10);
      // Noise coordinates are in 4-block units, matching the grid spacing of the density buffer.
      this.buildSurface(i * 4, 0, i2 * 4);

      // trilinear interpolation of the 5x33x5 density grid into 4x8x4 block cells
      for (int cellX = 0; cellX < 4; cellX++) {
         // rowLow and rowHigh are the grid x-rows bounding this cell; adding cellZ or cellZ + 1
         // and multiplying by 33 gives the start of each corner's vertical column.
         int rowLow = cellX * 5;
         int rowHigh = (cellX + 1) * 5;

         for (int cellZ = 0; cellZ < 4; cellZ++) {
            int corner00 = (rowLow + cellZ) * 33;
            int corner01 = (rowLow + cellZ + 1) * 33;
            int corner10 = (rowHigh + cellZ) * 33;
            int corner11 = (rowHigh + cellZ + 1) * 33;

            for (int cellY = 0; cellY < 32; cellY++) {
               // Each grid cell is 8 blocks tall, so the vertical step is 1/8 of the
               // corner-to-corner difference.
               double stepY = 0.125;
               double density00 = this.densityBuffer[corner00 + cellY];
               double density01 = this.densityBuffer[corner01 + cellY];
               double density10 = this.densityBuffer[corner10 + cellY];
               double density11 = this.densityBuffer[corner11 + cellY];
               double delta00 = (this.densityBuffer[corner00 + cellY + 1] - density00) * stepY;
               double delta01 = (this.densityBuffer[corner01 + cellY + 1] - density01) * stepY;
               double delta10 = (this.densityBuffer[corner10 + cellY + 1] - density10) * stepY;
               double delta11 = (this.densityBuffer[corner11 + cellY + 1] - density11) * stepY;

               for (int subY = 0; subY < 8; subY++) {
                  // Each cell is 4 blocks wide in x, so densityLow and densityHigh advance by a
                  // quarter of the x difference per block.
                  double stepX = 0.25;
                  double densityLow = density00;
                  double densityHigh = density01;
                  double deltaLow = (density10 - density00) * stepX;
                  double deltaHigh = (density11 - density01) * stepX;

                  for (int subX = 0; subX < 4; subX++) {
                     // densityLow and densityHigh are the densities on the two z-edges at the
                     // current x; stepZ walks between them.
                     double stepZ = (densityHigh - densityLow) * 0.25;
                     // Starts one step back because the inner loop adds stepZ before testing, so
                     // the first block gets exactly densityLow.
                     double density = densityLow - stepZ;

                     for (int subZ = 0; subZ < 4; subZ++) {
                        // Positive density makes stone; otherwise blocks below the configured sea
                        // level get the sea block, and the rest stay untouched.
                        if ((density += stepZ) > 0.0) {
                           chunkPrimer.setBlock(cellX * 4 + subX, cellY * 8 + subY, cellZ * 4 + subZ, ObjectRegistry.stone.getDefaultState());
                        } else if (cellY * 8 + subY < this.genSettings.biomeSeaLevel) {
                           chunkPrimer.setBlock(cellX * 4 + subX, cellY * 8 + subY, cellZ * 4 + subZ, this.seaBlock.getDefaultState());
                        }
                     }

                     // Moves to the next block in x within this vertical slice.
                     densityLow += deltaLow;
                     densityHigh += deltaHigh;
                  }

                  // Moves all four corner values up one block before the next layer.
                  density00 += delta00;
                  density01 += delta01;
                  density10 += delta10;
                  density11 += delta11;
               }
            }
         }
      }
   }

   @Override
   public String getName() {
      return Strings2.strings[~0x65c5 & 0x2be];
   }

   @Override
   public boolean applyAction(boolean b, Reporter progressListener) {
      return true;
   }

   @Override
   public int getBaseHeight() {
      return 0;
   }

   @Override
   public void tick() {
   }

   @Override
   public void setNeighborChunk(Chunk b, int i, int i2) {
      // Repeats the structure generators from getChunk for this chunk without a block primer.
      if (this.genSettings.enableLakes && this.mapFeaturesEnabled) {
         this.mineshaftFeature.generate(this, this.world, i, i2, null);
      }

      if (this.genSettings.enableDungeons && this.mapFeaturesEnabled) {
         this.caveFeature.generate(this, this.world, i, i2, null);
      }

      if (this.genSettings.enableStrongholds && this.mapFeaturesEnabled) {
         this.strongholdFeature.generate(this, this.world, i, i2, null);
      }

      if (this.genSettings.enableCaves && this.mapFeaturesEnabled) {
         this.ravineFeature.generate(this, this.world, i, i2, null);
      }

      if (this.genSettings.enableMineshafts && this.mapFeaturesEnabled) {
         this.villageFeature.generate(this, this.world, i, i2, null);
      }
   }

   @Override
   public boolean isRemote() {
      return true;
   }

   private void buildSurface(int startX, int startY, int startZ) {
      // 2D noise with one value per grid column (5x5), read through heightIndex.
      this.noiseHeights = this.surfaceNoise
         .generateNoise(this.noiseHeights, startX, startZ, 5, 5, this.genSettings.lakeMinDepth, this.genSettings.flatTerrainFactor, this.genSettings.ravineSize);
      float horizontalScale = this.genSettings.mainNoiseScaleX;
      float verticalScale = this.genSettings.biomeScale;
      // The three 3D fields share one 5x33x5 layout, so one densityIndex addresses all of them and
      // densityBuffer.
      this.heightNoise = this.detailNoise.generateNoise(this.heightNoise, startX, startY, startZ, 5, 33, 5, horizontalScale / this.genSettings.baseSize, verticalScale / this.genSettings.treeDensity, horizontalScale / this.genSettings.mainNoiseScaleZ);
      this.mainNoise = this.lowerInterpolator.generateNoise(this.mainNoise, startX, startY, startZ, 5, 33, 5, horizontalScale, verticalScale, horizontalScale);
      this.depthNoise = this.upperInterpolator.generateNoise(this.depthNoise, startX, startY, startZ, 5, 33, 5, horizontalScale, verticalScale, horizontalScale);
      int densityIndex = 0;
      int heightIndex = 0;

      for (int x = 0; x < 5; x++) {
         for (int z = 0; z < 5; z++) {
            float scaleSum = 0.0F;
            float depthSum = 0.0F;
            float weightSum = 0.0F;
            int radius = 2;
            // The +2 offsets skip the two-cell border added when the biome grid was fetched.
            Biome2 centerBiome = this.chunkBlockBuffer[x + 2 + (z + 2) * 10];

            for (int dx = -radius; dx <= radius; dx++) {
               for (int dz = -radius; dz <= radius; dz++) {
                  Biome2 biome = this.chunkBlockBuffer[x + dx + 2 + (z + dz + 2) * 10];
                  float depth = this.genSettings.fillerDepth + biome.depth * this.genSettings.villageRate;
                  float scale = this.genSettings.ravineWidth + biome.scale * this.genSettings.dungeonRate;
                  // This climate amplifies land only: depth 0.5 becomes 1 + 0.5 * 2 = 2.0, scale
                  // 0.2 becomes 1 + 0.2 * 4 = 1.8.
                  if (this.worldType == Climate.FOURTH && depth > 0.0F) {
                     depth = 1.0F + depth * 2.0F;
                     scale = 1.0F + scale * 4.0F;
                  }

                  // Deeper biomes weigh less: the centre weight 22.36 at depth 0 becomes 22.36 / 2
                  // = 11.18.
                  float weight = this.biomeWeights[dx + 2 + (dz + 2) * 5] / (depth + 2.0F);
                  // Neighbours higher than the centre count half, so high biomes pull their
                  // surroundings up less than low ones pull down.
                  if (biome.depth > centerBiome.depth) {
                     weight /= 2.0F;
                  }

                  scaleSum += scale * weight;
                  depthSum += depth * weight;
                  weightSum += weight;
               }
            }

            scaleSum /= weightSum;
            depthSum /= weightSum;
            // Maps the weighted scale so 0 becomes 0.1 and 1 stays 1.0, keeping the divisor in the
            // falloff positive for non-negative scales.
            scaleSum = scaleSum * 0.9F + 0.1F;
            // Maps the weighted depth so 0 becomes -0.125 and 0.25 becomes 0.
            depthSum = (depthSum * 4.0F - 1.0F) / 8.0F;
            // Negative noise is folded to a smaller positive value (times 0.3) before the remap
            // below.
            double noiseValue = this.noiseHeights[heightIndex] / 8000.0;
            if (noiseValue < 0.0) {
               noiseValue = -noiseValue * 0.3;
            }

            // Maps noise onto roughly [-2, 1]: 0.5 gives -0.5, then -0.25 after halving, then
            // about -0.089 after dividing by 1.4 and 2; 1.0 stays 1, is clamped to 1 and becomes
            // 0.125.
            noiseValue = noiseValue * 3.0 - 2.0;
            double heightOffset;
            if (noiseValue < 0.0) {
               double lowered;
               double clampedLow = lowered = noiseValue / 2.0;
               if (lowered < -1.0) {
                  clampedLow = -1.0;
               }

               lowered = clampedLow;
               lowered /= 1.4;
               lowered /= 2.0;
               heightOffset = lowered;
            } else {
               double clampedHigh = heightOffset = noiseValue;
               if (noiseValue > 1.0) {
                  clampedHigh = 1.0;
               }

               heightOffset = clampedHigh;
               heightOffset /= 8.0;
            }

            heightIndex++;
            double depthOffset = depthSum;
            double scaleFactor = scaleSum;
            heightOffset = depthOffset + heightOffset * 0.2;
            heightOffset = heightOffset * this.genSettings.heightScale / 8.0;
            // baseLevel is in grid-y units: with heightScale 8.5 and a zero offset, terrain
            // centres near grid layer 8.5, which is block height 68.
            double baseLevel = this.genSettings.heightScale + heightOffset * 4.0;

            for (int y = 0; y < 33; y++) {
               // Positive above baseLevel, which lowers density into air; below it the value is
               // negative and quadrupled, so density rises quickly into solid ground.
               double falloff = (y - baseLevel) * this.genSettings.oreVeinRate * 128.0 / 256.0 / scaleFactor;
               if (falloff < 0.0) {
                  falloff *= 4.0;
               }

               double lowNoise = this.mainNoise[densityIndex] / this.genSettings.treeRate;
               double highNoise = this.depthNoise[densityIndex] / this.genSettings.caveRate;
               // Maps the blend noise from about [-10, 10] to [0, 1]; clampedLerp then picks
               // between the two main noise fields.
               double blend = (this.heightNoise[densityIndex] / 10.0 + 1.0) / 2.0;
               double density = MathHelper.clampedLerp(lowNoise, highNoise, blend) - falloff;
               // The top three layers fade towards -10, so at y = 32 density is exactly -10 and
               // the top of the grid is always empty.
               if (y > 29) {
                  double topBlend = (y - 29) / 3.0F;
                  density = density * (1.0 - topBlend) + -10.0 * topBlend;
               }

               this.densityBuffer[densityIndex] = density;
               densityIndex++;
            }
         }
      }
   }

   @Override
   public Chunk getChunk(int i, int i2) {
      // Seeding from the chunk coordinates gives each chunk the same random stream for its surface
      // regardless of generation order.
      this.random.setSeed(i * 341873128712L + i2 * 132897987541L);
      ChunkBlockStore primer = new ChunkBlockStore();
      this.generateBaseNoise(i, i2, primer);
      // Reuses the buffer for full-resolution biomes indexed z + x * 16, which generateTerrain
      // reads and the id loop below copies.
      this.chunkBlockBuffer = this.world.getChunkManager().getBiomes(this.chunkBlockBuffer, i * 16, i2 * 16, 16, 16);
      this.generateTerrain(i, i2, primer, this.chunkBlockBuffer);
      // These two generators run regardless of mapFeaturesEnabled; the rest below require it.
      if (this.genSettings.enableCustom) {
         this.desertWellFeature.generate(this, this.world, i, i2, primer);
      }

      if (this.genSettings.enableBedrock) {
         this.oceanMonumentFeature.generate(this, this.world, i, i2, primer);
      }

      if (this.genSettings.enableLakes && this.mapFeaturesEnabled) {
         this.mineshaftFeature.generate(this, this.world, i, i2, primer);
      }

      if (this.genSettings.enableDungeons && this.mapFeaturesEnabled) {
         this.caveFeature.generate(this, this.world, i, i2, primer);
      }

      if (this.genSettings.enableStrongholds && this.mapFeaturesEnabled) {
         this.strongholdFeature.generate(this, this.world, i, i2, primer);
      }

      if (this.genSettings.enableCaves && this.mapFeaturesEnabled) {
         this.ravineFeature.generate(this, this.world, i, i2, primer);
      }

      if (this.genSettings.enableMineshafts && this.mapFeaturesEnabled) {
         this.villageFeature.generate(this, this.world, i, i2, primer);
      }

      Chunk chunk = new Chunk(this.world, primer, i, i2);
      byte[] biomeArray = chunk.getBiomeArray();

      for (int index = 0; index < biomeArray.length; index++) {
         // Only the low byte of each biome id fits in the chunk's biome array.
         biomeArray[index] = (byte)(this.chunkBlockBuffer[index].biomeId & 255);
      }

      // Runs last so the height map sees the blocks placed by every carver and structure.
      chunk.generateHeightMap();
      return chunk;
   }

   @Override
   public boolean isChunkLoaded(int i, int i2) {
      return true;
   }

   public void generateTerrain(int chunkX, int chunkZ, ChunkBlockStore chunkPrimer, Biome2[] biomes) {
      double noiseScale = 0.03125;
      // One 16x16 sheet of gravel noise at scale 0.0625 per block.
      this.sandNoise = this.gravelNoise.generateNoise(this.sandNoise, chunkX * 16, chunkZ * 16, 16, 16, noiseScale * 2.0, noiseScale * 2.0, 1.0);

      for (int x = 0; x < 16; x++) {
         for (int z = 0; z < 16; z++) {
            Biome2 biome = biomes[z + x * 16];
            // Biomes draw from the shared Random in x-then-z order, so the loop order is part of
            // the reproducible result.
            biome.generateTerrain(this.world, this.random, chunkPrimer, chunkX * 16 + x, chunkZ * 16 + z, this.sandNoise[z + x * 16]);
         }
      }
   }

   @Override
   public void setNeighbor(ChunkAccess gen, int chunkX, int chunkZ) {
      // Set while population places blocks and cleared on the final line.
      FallingBlock.suppressFalling = true;
      int blockX = chunkX * 16;
      int blockZ = chunkZ * 16;
      Vec3i origin = new Vec3i(blockX, 0, blockZ);
      // The biome is sampled at the corner shared with the next chunks, where population is
      // centred.
      Biome2 biome = this.world.getBiome(origin.addXYZ(16, 0, 16));
      this.random.setSeed(this.world.getSeed());
      // Dividing by 2, doubling and adding 1 forces odd multipliers: 10 becomes 11, 7 stays 7, -7
      // becomes -5.
      long xSeed = this.random.nextLong() / 2L * 2L + 1L;
      long zSeed = this.random.nextLong() / 2L * 2L + 1L;
      // The sum is computed first and then XORed with the world seed, giving each chunk its own
      // reproducible stream.
      this.random.setSeed(chunkX * xSeed + chunkZ * zSeed ^ this.world.getSeed());
      boolean generated = false;
      ChunkCoordIntPair chunkPos = new ChunkCoordIntPair(chunkX, chunkZ);
      if (this.genSettings.enableLakes && this.mapFeaturesEnabled) {
         this.mineshaftFeature.populateChunk(this.world, this.random, chunkPos);
      }

      if (this.genSettings.enableDungeons && this.mapFeaturesEnabled) {
         boolean populated = this.caveFeature.populateChunk(this.world, this.random, chunkPos);
         // Only the caveFeature result counts as generated, and it blocks both lake kinds below.
         generated |= populated;
      }

      if (this.genSettings.enableStrongholds && this.mapFeaturesEnabled) {
         this.strongholdFeature.populateChunk(this.world, this.random, chunkPos);
      }

      if (this.genSettings.enableCaves && this.mapFeaturesEnabled) {
         this.ravineFeature.populateChunk(this.world, this.random, chunkPos);
      }

      if (this.genSettings.enableMineshafts && this.mapFeaturesEnabled) {
         this.villageFeature.populateChunk(this.world, this.random, chunkPos);
      }

      // A water lake needs a non-desert biome, the enableFlatWorld flag, no caveFeature piece and
      // a 1-in-spawnY roll; Random.nextInt throws IllegalArgumentException if spawnY is not
      // positive.
      if (biome != Biome2.desert
         && biome != Biome2.desertHills
         && this.genSettings.enableFlatWorld
         && !generated
         && this.random.nextInt(this.genSettings.spawnY) == 0) {
         int x = this.random.nextInt(16) + 8;
         int y = this.random.nextInt(256);
         int z = this.random.nextInt(16) + 8;
         new LakeFeature(ObjectRegistry.water).generate(this.world, this.random, origin.addXYZ(x, y, z));
      }

      // The roll happens before enableVillages is checked, so it consumes a random value either
      // way; flatLayerBlock below 10 makes nextInt(0) throw. With 80, one chunk in 8 tries a lava
      // lake.
      if (!generated && this.random.nextInt(this.genSettings.flatLayerBlock / 10) == 0 && this.genSettings.enableVillages) {
         int x = this.random.nextInt(16) + 8;
         // The nested bound (8 to 255) skews heights towards low values.
         int y = this.random.nextInt(this.random.nextInt(248) + 8);
         int z = this.random.nextInt(16) + 8;
         // Above sea level a lava lake needs a further 1-in-(flatLayerBlock / 8) roll.
         if (y < this.world.getSeaLevel() || this.random.nextInt(this.genSettings.flatLayerBlock / 8) == 0) {
            new LakeFeature(ObjectRegistry.lava).generate(this.world, this.random, origin.addXYZ(x, y, z));
         }
      }

      if (this.genSettings.enableNoiseDebug) {
         // waterLevel sets how many chest features are attempted per chunk.
         for (int index = 0; index < this.genSettings.waterLevel; index++) {
            int x = this.random.nextInt(16) + 8;
            int y = this.random.nextInt(256);
            int z = this.random.nextInt(16) + 8;
            new ChestSignFeature().generate(this.world, this.random, origin.addXYZ(x, y, z));
         }
      }

      biome.decorate(this.world, this.random, new Vec3i(blockX, 0, blockZ));
      WorldSpawner.spawnEntities(this.world, biome, blockX + 8, blockZ + 8, 16, 16, this.random);
      // Offsetting by 8 makes the 16x16 scan cover the same shifted area the features above write
      // into.
      Vec3i center = origin.addXYZ(8, 0, 8);

      for (int x = 0; x < 16; x++) {
         for (int z = 0; z < 16; z++) {
            Vec3i top = this.world.getPrecipitationHeight(center.addXYZ(x, 0, z));
            Vec3i below = top.down();
            if (this.world.canBlockFreeze(below)) {
               // Flag 2 is passed to setBlockState for both ice and snow.
               this.world.setBlockState(below, ObjectRegistry.ice.getDefaultState(), 2);
            }

            if (this.world.canSnowAt(top, true)) {
               this.world.setBlockState(top, ObjectRegistry.snowLayer.getDefaultState(), 2);
            }
         }
      }

      FallingBlock.suppressFalling = false;
   }

   @Override
   public boolean isNeighborValid(ChunkAccess gen, Chunk b, int i, int i2) {
      boolean populated = false;
      // Only chunks inhabited for under 3600 ticks are offered to villageFeature.
      if (this.genSettings.enableMineshafts && this.mapFeaturesEnabled && b.getInhabitedTime() < 3600L) {
         populated |= this.villageFeature.populateChunk(this.world, this.random, new ChunkCoordIntPair(i, i2));
      }

      return populated;
   }

   @Override
   public List<Mob> findEntities(EntityFilter enumCreatureType, Vec3i blockPos) {
      Biome2 biome = this.world.getBiome(blockPos);
      if (this.mapFeaturesEnabled) {
         // Feature spawn lists override biome spawns only for monsters inside the feature.
         if (enumCreatureType == EntityFilter.MONSTER && this.ravineFeature.isPositionInRavine(blockPos)) {
            return this.ravineFeature.getSpawnList();
         }

         if (enumCreatureType == EntityFilter.MONSTER && this.genSettings.enableMineshafts && this.villageFeature.containsPosition(this.world, blockPos)) {
            return this.villageFeature.getSpawnList();
         }
      }

      return biome.getSpawnables(enumCreatureType);
   }

   @Override
   public Vec3i findStructure(World world, String string, Vec3i blockPos) {
      // Returns null unless the name matches the stored string.
      return Strings2.strings[~0x5d00 & 0x123b].equals(string) && this.strongholdFeature != null ? this.strongholdFeature.findNearestStart(world, blockPos) : null;
   }

   @Override
   public Chunk getChunkAt(Vec3i blockPos) {
      // Shifting by 4 converts blocks to chunks and rounds down for negatives: block -1 lies in
      // chunk -1.
      return this.getChunk(blockPos.getX() >> 4, blockPos.getZ() >> 4);
   }

   @Override
   public boolean hasSkylight() {
      return false;
   }
}
