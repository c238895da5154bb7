/*
 * Builds flat-layer worlds from a text description. The constructor parses it into sections and
 * block segments, records the block at each of 256 heights, derives the sea level and decides
 * which structures, lakes, chest features and decoration apply. getChunk stamps those layers
 * across every column, runs each registered structure generator and copies biome ids. setNeighbor
 * reseeds the shared Random per chunk before placing structure pieces, lakes, chest features and
 * decoration, and findStructure returns a result only through a registered StrongholdFeature.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class SimpleChunkGenerator implements ChunkAccess {
   private final World world;
   private final SegmentTable settings;
   private final Random random;
   /**
    * Indexed by height; null means nothing is written at that height.
    */
   private final BlockState[] chunkBlocks = new BlockState[256];
   /**
    * Registration order here is the order used for generation, population and stronghold lookup.
    */
   private final List<StructureFeature> structures = Lists.newArrayList();
   private final boolean hasExtraFeatures;
   private final boolean hasBonusFeatures;
   private LakeFeature lavaLakeFeature;
   private LakeFeature waterLakeFeature;

   @Override
   public String getName() {
      return GameStringTable.strings[0x2e7 & 0x12ff];
   }

   /**
    * Structures are registered only when generateStructures is true. Lakes, dungeons and decoration depend only on
    * which sections are present.
    */
   public SimpleChunkGenerator(World world, long seed, boolean generateStructures, String string) {
      this.world = world;
      this.random = new Random(seed);
      this.settings = SegmentTable.parse(string);
      if (generateStructures) {
         Map entry = this.settings.getSections();
         if (entry.containsKey(GameStringTable.strings[0x72df & 0x2dd])) {
            Map options = (Map) entry.get(GameStringTable.strings[0x43dd & 0x22dd]);
            // Adds a default option to the parsed section map when its key is absent, before the
            // feature is built from it.
            if (!options.containsKey(Strings2.strings[0xf & 0x222d])) {
               options.put(Strings2.strings[0x220d & ~0x6ae0], GameStringTable.strings[0x12df & 0x43fe]);
            }

            this.structures.add(new CaveFeature(options));
         }

         if (entry.containsKey(GameStringTable.strings[0x42df & 0x17ff])) {
            this.structures.add(new RavineFeature((Map) entry.get(GameStringTable.strings[0x42ff & 0x2df])));
         }

         if (entry.containsKey(GameStringTable.strings[0x3f0 & 0x62e3])) {
            this.structures.add(new MineshaftFeature((Map) entry.get(GameStringTable.strings[0x1ae0 & ~0x7c17])));
         }

         if (entry.containsKey(GameStringTable.strings[~0x791e & 0x1afb])) {
            this.structures.add(new StrongholdFeature((Map) entry.get(GameStringTable.strings[0x2e1 & ~0x1514])));
         }

         if (entry.containsKey(GameStringTable.strings[0x46e2 & ~0x4d1d])) {
            this.structures.add(new ScatteredFeature((Map) entry.get(GameStringTable.strings[0x26e7 & ~0x7d1d])));
         }
      }

      if (this.settings.getSections().containsKey(GameStringTable.strings[~0x651c & 0x42ef])) {
         this.waterLakeFeature = new LakeFeature(ObjectRegistry.water);
      }

      if (this.settings.getSections().containsKey(GameStringTable.strings[~0x4d02 & 0xae4])) {
         this.lavaLakeFeature = new LakeFeature(ObjectRegistry.lava);
      }

      this.hasBonusFeatures = this.settings.getSections().containsKey(GameStringTable.strings[0x73e5 & 0x6e5]);
      int i2 = 0;
      int i3 = 0;
      // Stays 1 until a segment with a non-air block is seen.
      int onlyAir = 1;

      // air layers only add to the sea level once a solid layer lies above them
      for (Segment segment : this.settings.getSegments()) {
         // Covers heights start to start + length - 1; a range reaching past 255 throws
         // ArrayIndexOutOfBoundsException.
         for (int i = segment.getStart(); i < segment.getStart() + segment.getLength(); i++) {
            BlockState block = segment.getBlockState();
            if (block.getBlock() != ObjectRegistry.air) {
               onlyAir = 0;
               this.chunkBlocks[i] = block;
            }
         }

         // Example: stone length 3, air 2, dirt 1 gives 3, then 2 pending, then 3 + 1 + 2 = 6;
         // trailing air never counts, so the sea level is 6.
         if (segment.getBlockState().getBlock() == ObjectRegistry.air) {
            i3 += segment.getLength();
         } else {
            i2 += segment.getLength() + i3;
            i3 = 0;
         }
      }

      world.setSeaLevel(i2);
      // Decoration needs at least one solid layer as well as its section.
      this.hasExtraFeatures = onlyAir == 0 && this.settings.getSections().containsKey(GameStringTable.strings[0x52e6 & 0x3f6]);
   }

   @Override
   public Chunk getChunk(int i, int j) {
      ChunkBlockStore primer = new ChunkBlockStore();

      // The array index is the height, so each non-null entry fills a whole 16x16 layer.
      for (int i2 = 0; i2 < this.chunkBlocks.length; i2++) {
         BlockState blockState = this.chunkBlocks[i2];
         if (blockState != null) {
            for (int i3 = 0; i3 < 16; i3++) {
               for (int i4 = 0; i4 < 16; i4++) {
                  primer.setBlock(i3, i2, i4, blockState);
               }
            }
         }
      }

      for (MapGenBase structure : this.structures) {
         structure.generate(this, this.world, i, j, primer);
      }

      Chunk chunk = new Chunk(this.world, primer, i, j);
      Biome2[] biomes = this.world.getChunkManager().getBiomes(null, i * 16, j * 16, 16, 16);
      byte[] biomeArray = chunk.getBiomeArray();

      for (int i2 = 0; i2 < biomeArray.length; i2++) {
         biomeArray[i2] = (byte)(biomes[i2].biomeId & 255);
      }

      chunk.generateHeightMap();
      return chunk;
   }

   @Override
   public boolean isChunkLoaded(int i, int i2) {
      return true;
   }

   @Override
   public void setNeighborChunk(Chunk b, int i, int i2) {
      // Repeats the structure generators for this chunk without a block primer.
      for (StructureFeature structure : this.structures) {
         structure.generate(this, this.world, i, i2, null);
      }
   }

   @Override
   public void setNeighbor(ChunkAccess gen, int chunkX, int chunkZ) {
      int blockX = chunkX * 16;
      int blockZ = chunkZ * 16;
      Vec3i origin = new Vec3i(blockX, 0, blockZ);
      Biome2 biome = this.world.getBiome(new Vec3i(blockX + 16, 0, blockZ + 16));
      boolean generated = false;
      this.random.setSeed(this.world.getSeed());
      // Forces odd multipliers, as in the noise generator: 10 becomes 11, 7 stays 7.
      long xSeed = this.random.nextLong() / 2L * 2L + 1L;
      long zSeed = this.random.nextLong() / 2L * 2L + 1L;
      this.random.setSeed(chunkX * xSeed + chunkZ * zSeed ^ this.world.getSeed());
      ChunkCoordIntPair chunkPos = new ChunkCoordIntPair(chunkX, chunkZ);

      for (StructureFeature structure : this.structures) {
         boolean populated = structure.populateChunk(this.world, this.random, chunkPos);
         // Only CaveFeature results block the lakes below.
         if (structure instanceof CaveFeature) {
            generated |= populated;
         }
      }

      // One chunk in 4 tries a water lake.
      if (this.waterLakeFeature != null && !generated && this.random.nextInt(4) == 0) {
         this.waterLakeFeature
            .generate(this.world, this.random, origin.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
      }

      // One chunk in 8 tries a lava lake; above sea level it needs a further 1-in-10 roll.
      if (this.lavaLakeFeature != null && !generated && this.random.nextInt(8) == 0) {
         Vec3i lakePos = origin.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(this.random.nextInt(248) + 8), this.random.nextInt(16) + 8);
         if (lakePos.getY() < this.world.getSeaLevel() || this.random.nextInt(10) == 0) {
            this.lavaLakeFeature.generate(this.world, this.random, lakePos);
         }
      }

      if (this.hasBonusFeatures) {
         // Eight chest features are attempted per chunk.
         for (int index = 0; index < 8; index++) {
            new ChestSignFeature().generate(this.world, this.random, origin.addXYZ(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
         }
      }

      if (this.hasExtraFeatures) {
         biome.decorate(this.world, this.random, origin);
      }
   }

   @Override
   public boolean isNeighborValid(ChunkAccess gen, Chunk b, int i, int i2) {
      // Always false, so no chunk is reported as populated here.
      return false;
   }

   @Override
   public List<Mob> findEntities(EntityFilter enumCreatureType, Vec3i blockPos) {
      Biome2 biome = this.world.getBiome(blockPos);
      return biome.getSpawnables(enumCreatureType);
   }

   @Override
   public Vec3i findStructure(World world, String string, Vec3i blockPos) {
      // Only the first registered StrongholdFeature is asked.
      if (Strings2.strings[~0x34c4 & 0x267b].equals(string)) {
         for (StructureFeature structure : this.structures) {
            if (structure instanceof StrongholdFeature) {
               return structure.findNearestStart(world, blockPos);
            }
         }
      }

      return null;
   }

   @Override
   public Chunk getChunkAt(Vec3i blockPos) {
      return this.getChunk(blockPos.getX() >> 4, blockPos.getZ() >> 4);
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
   public boolean isRemote() {
      return true;
   }

   @Override
   public boolean hasSkylight() {
      return false;
   }
}
