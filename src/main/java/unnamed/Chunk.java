/*
 * Holds one 16 by 16 column of the world as sixteen stacked sections of 16 layers, along with its
 * height map, a per-column precipitation cache, biome bytes, tile entities and one entity set per
 * section. Block writes go through setBlockState. It stores the block in a section, creating one
 * if needed, and runs the blocks' hooks. It then keeps the height map and sky light in step,
 * either through propagateSkylight or a full generateHeightMap, and queues columns for relighting.
 * tick later drains those queued columns through processLightUpdates, finishes light population
 * when terrain is populated, and creates tile entities that getOrCreateTileEntity deferred. The
 * dirty and modified flags, together with lastSaveTime, decide needsSave.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Chunk {
   private static final Logger logger = LogManager.getLogger();
   /**
    * Indexed by y >> 4. A null entry means a section that was never allocated, and every reader
    * treats it as air.
    */
   private final ChunkSection[] sections = new ChunkSection[16];
   /**
    * Indexed by z << 4 | x. A byte of -1 (255 once masked) means the biome is not resolved yet,
    * and getBiome fills it in lazily.
    */
   private final byte[] biomes = new byte[256];
   public final int chunkX;
   public final int chunkZ;
   /**
    * Indexed by z << 4 | x. Holds the y one above the highest block in the column with nonzero
    * light opacity. A block at y 63 gives 64.
    */
   private final int[] heightMap;
   private final Map<BlockPos, BlockEntityBase> tileEntities;
   /**
    * One set per section, picked by floor(posY / 16) and clamped to 0..15 by addEntity and
    * removeEntityAtIndex.
    */
   private final TypeIndexedSet<Entity>[] entityLists;
   // -999 marks a column whose precipitation height has not been computed yet
   private final int[] precipitationHeights = new int[256];
   private final World world;
   /**
    * Per-column relight flags indexed x + z * 16, which is the same slot as z << 4 | x.
    * markColumnForUpdate sets them and processLightUpdates clears them.
    */
   private final boolean[] heightDirty;
   /**
    * The smallest height map value. Each rebuild resets it from Integer.MAX_VALUE, while
    * propagateSkylight only ever lowers it.
    */
   private int lowestHeight;
   private long inhabitedTime;
   /**
    * Position in the 4096-step sweep of updateBatch. Any value of 4096 or more makes updateBatch
    * return at once.
    */
   private int tickIndex;
   private boolean loaded;
   private boolean populated;
   private boolean lightPopulated;
   private boolean modified;
   private boolean dirty;
   /**
    * Set together with a heightDirty flag. Cleared only when processLightUpdates finishes a full
    * pass over the columns.
    */
   private boolean needsRelight;
   /**
    * Stays false until the first tick call, and canTick needs it.
    */
   private boolean tickReady;
   /**
    * needsSave compares this against the world time.
    */
   private long lastSaveTime;
   /**
    * A concurrent queue of positions whose tile entity creation is deferred. Filled by
    * getOrCreateTileEntity with Flag.QUEUE and drained in tick.
    */
   private final ConcurrentLinkedQueue<BlockPos> pendingPositions;

   /**
    * Copies a flat block store into sections. Only non-air blocks are written, so a section whose
    * 16 layers are all air stays null.
    */
   public Chunk(World world, ChunkBlockStore blockStore, int chunkX, int chunkZ) {
      this(world, chunkX, chunkZ);
      int heightLimit = 256;
      boolean hasSky = !world.provider.hasNoSky();

      for(int blockX = 0; blockX < 16; ++blockX) {
         for(int blockZ = 0; blockZ < 16; ++blockZ) {
            for(int blockY = 0; blockY < heightLimit; ++blockY) {
               // The flat index is x * 4096 + z * 256 + y. The OR works because y < 256 and z < 16
               // occupy separate bits. For x 1, z 2, y 70 the index is 4096 + 512 + 70 = 4678.
               BlockState blockState = blockStore.getBlockIndex(blockX * heightLimit * 16 | blockZ * heightLimit | blockY);
               if(blockState.getBlock().getMaterial() != Material2.AIR) {
                  int sectionY = blockY >> 4;
                  if(this.sections[sectionY] == null) {
                     // The section's base y is sectionY << 4. For blockY 70 that gives section 4
                     // with base 64, and the block is stored at local y 70 & 15 = 6.
                     this.sections[sectionY] = new ChunkSection(sectionY << 4, hasSky);
                  }

                  this.sections[sectionY].setBlock(blockX, blockY & 15, blockZ, blockState);
               }
            }
         }
      }
   }

   /**
    * Leaves every section null. tickIndex starts at 4096 so updateBatch stays idle until
    * resetTickIndex is called, and the biome and precipitation arrays start in their "not
    * computed" states.
    */
   public Chunk(World world, int chunkX, int chunkZ) {
      this.heightDirty = new boolean[256];
      this.tileEntities = Maps.newHashMap();
      this.tickIndex = 4096;
      this.pendingPositions = Queues.newConcurrentLinkedQueue();
      this.entityLists = new TypeIndexedSet[16];
      this.world = world;
      this.chunkX = chunkX;
      this.chunkZ = chunkZ;
      this.heightMap = new int[256];

      // Each section gets its own set so entity lookups can scan only the vertical range they
      // need.
      for(int index = 0; index < this.entityLists.length; ++index) {
         this.entityLists[index] = new TypeIndexedSet<>(Entity.class);
      }

      Arrays.fill(this.precipitationHeights, -999);
      Arrays.fill(this.biomes, (byte)-1);
   }

   public int getLowestHeight() {
      return this.lowestHeight;
   }

   /**
    * Returns the base y of the highest allocated section, so section 4 gives 64, or 0 when every
    * section is null. Callers add 15 or 16 to reach the top layer of that section.
    */
   public int getTopFilledSegment() {
      for(int segment = this.sections.length - 1; segment >= 0; --segment) {
         if(this.sections[segment] != null) {
            return this.sections[segment].getSectionY();
         }
      }

      return 0;
   }

   public ChunkSection[] getSections() {
      return this.sections;
   }

   /**
    * Rebuilds every column's height and lowestHeight. In worlds with sky it also seeds sky light
    * top-down, and it clears the precipitation cache of each column. A column with no opaque block
    * keeps its previous height map value.
    */
   public void generateHeightMap() {
      int topSegment = this.getTopFilledSegment();
      this.lowestHeight = Integer.MAX_VALUE;

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            this.precipitationHeights[x + (z << 4)] = -999;

            // Starts one above the top layer of the highest section. The height becomes y when the
            // block at y - 1 is the first from the top with nonzero opacity.
            for(int y = topSegment + 16; y > 0; --y) {
               if(this.getOpacity(x, y - 1, z) != 0) {
                  this.heightMap[z << 4 | x] = y;
                  if(y < this.lowestHeight) {
                     this.lowestHeight = y;
                  }
                  break;
               }
            }

            // Light starts at 15 and drops by each block's opacity. Once it is below 15, even a
            // transparent block costs 1. Example: air keeps 15, an opacity-1 block leaves 14, then
            // each air block below leaves 13, 12 and so on. A value is only written while it stays
            // above 0 and the section exists, and the loop stops before layer 0.
            if(!this.world.provider.hasNoSky()) {
               int skyLightLevel = 15;
               int y = topSegment + 16 - 1;

               do {
                  int lightOpacity = this.getOpacity(x, y, z);
                  if(lightOpacity == 0 && skyLightLevel != 15) {
                     lightOpacity = 1;
                  }

                  skyLightLevel -= lightOpacity;
                  if(skyLightLevel > 0) {
                     ChunkSection section = this.sections[y >> 4];
                     if(section != null) {
                        section.setSkyLight(x, y & 15, z, skyLightLevel);
                        this.world.markBlockForRenderUpdate(new BlockPos((this.chunkX << 4) + x, y, (this.chunkZ << 4) + z));
                     }
                  }
               } while(--y > 0 && skyLightLevel > 0);
            }
         }
      }

      this.dirty = true;
   }

   /**
    * Runs the same top-down height scan as generateHeightMap but leaves light alone. readChunkData
    * uses it because the light arrays there come from the data.
    */
   protected void recalculateHeightMap() {
      int topSegment = this.getTopFilledSegment();
      this.lowestHeight = Integer.MAX_VALUE;

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            this.precipitationHeights[x + (z << 4)] = -999;

            for(int y = topSegment + 16; y > 0; --y) {
               if(this.getBlockStateInternal(x, y - 1, z).getLightOpacity() != 0) {
                  this.heightMap[z << 4 | x] = y;
                  if(y < this.lowestHeight) {
                     this.lowestHeight = y;
                  }
                  break;
               }
            }
         }
      }

      this.dirty = true;
   }

   /**
    * y is a candidate new height for the column. The method takes the larger of y and the stored
    * height, then walks down past transparent blocks to find the real new height topB. When topB
    * differs from the old height, it rewrites sky light along the changed span and queues
    * relighting here and in the four horizontal neighbours.
    */
   private void propagateSkylight(int x, int y, int z) {
      // The & 255 keeps the stored height in 0..255.
      int oldHeight = this.heightMap[z << 4 | x] & 255;
      int topB = oldHeight;
      if(y > oldHeight) {
         topB = y;
      }

      while(topB > 0 && this.getOpacity(x, topB - 1, z) == 0) {
         --topB;
      }

      // When the walk ends at the old height, nothing changed and no light or dirty state is
      // touched.
      if(topB != oldHeight) {
         this.world.markColumnDirty(x + this.chunkX * 16, z + this.chunkZ * 16, topB, oldHeight);
         this.heightMap[z << 4 | x] = topB;
         int worldX = this.chunkX * 16 + x;
         int worldZ = this.chunkZ * 16 + z;
         int topChangedY;
         int top;
         ChunkSection section;
         if(!this.world.provider.hasNoSky()) {
            // A lowered height uncovers layers topB..old-1, which get full sky light 15. A raised
            // height covers layers old..topB-1, which drop to 0.
            if(topB < oldHeight) {
               for(topChangedY = topB; topChangedY < oldHeight; ++topChangedY) {
                  section = this.sections[topChangedY >> 4];
                  if(section != null) {
                     section.setSkyLight(x, topChangedY & 15, z, 15);
                     this.world.markBlockForRenderUpdate(new BlockPos((this.chunkX << 4) + x, topChangedY, (this.chunkZ << 4) + z));
                  }
               }
            } else {
               for(topChangedY = oldHeight; topChangedY < topB; ++topChangedY) {
                  section = this.sections[topChangedY >> 4];
                  if(section != null) {
                     section.setSkyLight(x, topChangedY & 15, z, 0);
                     this.world.markBlockForRenderUpdate(new BlockPos((this.chunkX << 4) + x, topChangedY, (this.chunkZ << 4) + z));
                  }
               }
            }

            // topChangedY is reused here as a light level. Going down from the new height, each
            // block costs its opacity, with a minimum of 1, and the level is clamped at 0. An
            // opacity-3 block followed by air gives 12, then 11.
            topChangedY = 15;

            while(topB > 0 && topChangedY > 0) {
               --topB;
               int lightOpacity = this.getOpacity(x, topB, z);
               if(lightOpacity == 0) {
                  lightOpacity = 1;
               }

               topChangedY -= lightOpacity;
               if(topChangedY < 0) {
                  topChangedY = 0;
               }

               section = this.sections[topB >> 4];
               if(section != null) {
                  section.setSkyLight(x, topB & 15, z, topChangedY);
               }
            }
         }

         // bottomM and top order the old and new heights, so relightRange always receives a
         // non-empty span from low to high.
         topChangedY = this.heightMap[z << 4 | x];
         int bottomM = oldHeight;
         top = topChangedY;
         if(topChangedY < oldHeight) {
            bottomM = topChangedY;
            top = oldHeight;
         }

         if(topChangedY < this.lowestHeight) {
            this.lowestHeight = topChangedY;
         }

         if(!this.world.provider.hasNoSky()) {
            // The neighbours are relit too, because sky light in this column reaches into the
            // columns beside it.
            for(Direction2 directionEnumFacing : Plane.HORIZONTAL) {
               this.relightRange(worldX + directionEnumFacing.getOffsetX(), worldZ + directionEnumFacing.getOffsetZ(), bottomM, top);
            }

            this.relightRange(worldX, worldZ, bottomM, top);
         }

         this.dirty = true;
      }
   }

   private int getOpacity(int x, int y, int z) {
      return this.getBlockStateInternal(x, y, z).getLightOpacity();
   }

   /**
    * x and z are world coordinates. Marks each y in [minY, maxY) for a sky relight, but only when
    * the area within 16 blocks is loaded. An empty or inverted span does nothing and leaves dirty
    * unchanged.
    */
   private void relightRange(int x, int z, int minY, int maxY) {
      if(maxY > minY && this.world.isAreaLoaded(new BlockPos(x, 0, z), 16)) {
         for(int y = minY; y < maxY; ++y) {
            this.world.markLightDirty(BlockInfo.SKY, new BlockPos(x, y, z));
         }

         this.dirty = true;
      }
   }

   /**
    * Compares the world height at (x, z) with y and marks the span between them, including the
    * upper end. A height of 70 with y 64 marks 64..70, and equal values mark nothing.
    */
   private void updateLightAt(int x, int z, int y) {
      int heightValue = this.world.getHeightPos(new BlockPos(x, 0, z)).getY();
      if(heightValue > y) {
         this.relightRange(x, z, y, heightValue + 1);
      } else if(heightValue < y) {
         this.relightRange(x, z, heightValue, y + 1);
      }

   }

   /**
    * Expects local x and z. A y below 0, a y past the top section, or a null section all read as
    * air. Any throwable from the section read is wrapped in a crash report.
    */
   private Block getBlockStateInternal(int x, int y, int z) {
      Block blockState = ObjectRegistry.air;
      if(y >= 0 && y >> 4 < this.sections.length) {
         ChunkSection blockStateStorage = this.sections[y >> 4];
         if(blockStateStorage != null) {
            try {
               blockState = blockStateStorage.getBlock(x, y & 15, z);
            } catch (Throwable e) {
               CrashReport crashReport = CrashReport.fromThrowable(e, StringConstants.strings[0x6356 & 0x236]);
               throw new ReportedException(crashReport);
            }
         }
      }

      return blockState;
   }

   /**
    * Masks x and z with & 15, so world coordinates are accepted. For example, -1 becomes local 15.
    * It adds a chunk detail to the crash report and rethrows it.
    */
   public Block getBlockAt(int x, int y, int z) {
      try {
         return this.getBlockStateInternal(x & 15, y, z & 15);
      } catch (ReportedException e) {
         CrashCategory category = e.getReport().addSection(StringConstants.strings[~0x5cc8 & 0x421f]);
         category.addDetail(GameStringTable.strings[0x6387 & 0x7a1], new ChunkNameTask(this, x, y, z));
         throw e;
      }
   }

   /**
    * The same lookup as getBlockAt, but driven by a BlockPos and with a position detail added to
    * the crash report.
    */
   public Block getBlockState(BlockPos pos) {
      try {
         return this.getBlockStateInternal(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
      } catch (ReportedException e) {
         CrashCategory category = e.getReport().addSection(StringConstants.strings[0x7f57 & 0x2bf]);
         category.addDetail(GameStringTable.strings[0x33e1 & 0x381], new PosNameTask(this, new Vec3i(pos)));
         throw e;
      }
   }

   /**
    * Returns the full state rather than the block. Positions outside the sections or in a null
    * section give air's default state, and no crash wrapping happens.
    */
   public BlockState getBlockStateAt(BlockPos pos) {
      int y = pos.getY();
      if(y >= 0 && y >> 4 < this.getSections().length) {
         ChunkSection extendedBlockStorage = this.getSections()[y >> 4];
         if(extendedBlockStorage != null) {
            int x = pos.getX() & 15;
            int z = pos.getZ() & 15;
            return extendedBlockStorage.getBlockState(x, y & 15, z);
         }
      }

      return ObjectRegistry.air.getDefaultState();
   }

   /**
    * Returns the previous state, or null when nothing was stored or a hook replaced the block.
    * After the write it updates the height map and sky light, queues relighting if needed, and
    * keeps the tile entity in step with the old and new blocks.
    */
   public BlockState setBlockState(BlockPos pos, BlockState state) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      int index = z << 4 | x;
      // Clears the cached precipitation height if the change is at or above one below it. With a
      // cached 65, any y of 64 or more clears it.
      if(y >= this.precipitationHeights[index] - 1) {
         this.precipitationHeights[index] = -999;
      }

      int heightMapY = this.heightMap[index];
      BlockState blockState = this.getBlockStateAt(pos);
      // States are compared by reference, so an identical state is a no-op that returns null.
      if(blockState == state) {
         return null;
      } else {
         Block newBlock = state.getBlock();
         Block oldBlock = blockState.getBlock();
         ChunkSection segment = this.sections[y >> 4];
         boolean rebuildHeightMap = false;
         // Writing air where no section exists changes nothing. Creating a section at or above the
         // column height forces a full height map rebuild instead of the incremental path.
         if(segment == null) {
            if(newBlock == ObjectRegistry.air) {
               return null;
            }

            segment = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.hasNoSky());
            rebuildHeightMap = y >= heightMapY;
         }

         segment.setBlock(x, y & 15, z, state);
         // On the server the old block's destroy hook runs. On the client, only a container's tile
         // entity is dropped.
         if(oldBlock != newBlock) {
            if(!this.world.isRemote) {
               oldBlock.onBlockDestroyedByPlayer(this.world, pos, blockState);
            } else if(oldBlock instanceof BlockContainer) {
               this.world.removeTileEntity(pos);
            }
         }

         // A hook may have replaced the block already. In that case the method returns null and
         // skips the light and tile entity steps.
         if(segment.getBlock(x, y & 15, z) != newBlock) {
            return null;
         } else {
            if(rebuildHeightMap) {
               this.generateHeightMap();
            } else {
               int lightOpacity = newBlock.getLightOpacity();
               int oldLightOpacity = oldBlock.getLightOpacity();
               // An opaque block at or above the height raises it, so y + 1 is passed. A
               // transparent block at height - 1 removes the top blocker, so the walk restarts
               // from y.
               if(lightOpacity > 0) {
                  if(y >= heightMapY) {
                     this.propagateSkylight(x, y + 1, z);
                  }
               } else if(y == heightMapY - 1) {
                  this.propagateSkylight(x, y, z);
               }

               // The column is queued only when opacity changed and either the block became more
               // transparent or the spot already holds some sky or block light.
               if(lightOpacity != oldLightOpacity && (lightOpacity < oldLightOpacity || this.getLightFor(BlockInfo.SKY, pos) > 0 || this.getLightFor(BlockInfo.BLOCK, pos) > 0)) {
                  this.markColumnForUpdate(x, z);
               }
            }

            // Flag.CHECK only looks up an entry; it never creates or queues one.
            if(oldBlock instanceof BlockContainer) {
               BlockEntityBase tileEntity = this.getOrCreateTileEntity(pos, Flag.CHECK);
               if(tileEntity != null) {
                  tileEntity.reset();
               }
            }

            if(!this.world.isRemote && oldBlock != newBlock) {
               newBlock.onBlockBreak(this.world, pos, state);
            }

            // Makes sure a container block ends up with a tile entity, creating one from the
            // block's metadata when the lookup finds none.
            if(newBlock instanceof BlockContainer) {
               BlockEntityBase tileEntityx = this.getOrCreateTileEntity(pos, Flag.CHECK);
               if(tileEntityx == null) {
                  tileEntityx = ((BlockContainer)newBlock).createContainer(this.world, newBlock.getMetaFromState(state));
                  this.world.setTileEntity(pos, tileEntityx);
               }

               if(tileEntityx != null) {
                  tileEntityx.reset();
               }
            }

            this.dirty = true;
            return blockState;
         }
      }
   }

   /**
    * Returns the section's getOpacity value at the local position. It gives 0 above the top
    * section or where the section is null.
    */
   private int getBlockLightAt(int x, int y, int z) {
      if(y >> 4 >= this.sections.length) {
         return 0;
      } else {
         ChunkSection section = this.sections[y >> 4];
         return section != null?section.getOpacity(x, y & 15, z):0;
      }
   }

   public int getBlockLightValue(BlockPos pos) {
      return this.getBlockLightAt(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
   }

   public int getBlockOpacity(BlockPos pos) {
      return this.getBlockState(pos).getLightOpacity();
   }

   public void setLastSaveTime(long lastSaveTime) {
      this.lastSaveTime = lastSaveTime;
   }

   /**
    * Sets both flags first. In worlds with sky it needs the area from one block outside the
    * chunk's minimum corner to 16 beyond it to be loaded. If any column fails isColumnLit,
    * lightPopulated goes back to false so tick calls this again.
    */
   public void populate() {
      this.populated = true;
      this.lightPopulated = true;
      BlockPos pos = new BlockPos(this.chunkX << 4, 0, this.chunkZ << 4);
      if(!this.world.provider.hasNoSky()) {
         if(this.world.isAreaLoaded(pos.addXYZ(-1, 0, -1), pos.addXYZ(16, this.world.getHeight(), 16))) {
            label71:
            for(int x = 0; x < 16; ++x) {
               for(int z = 0; z < 16; ++z) {
                  if(!this.isColumnLit(x, z)) {
                     this.lightPopulated = false;
                     break label71;
                  }
               }
            }

            if(this.lightPopulated) {
               for(Direction2 directionEnumFacing : Plane.HORIZONTAL) {
                  // Measured from the chunk's minimum corner, 16 blocks reaches the neighbour on
                  // the positive side and 1 block the one on the negative side. Each neighbour
                  // then checks its edge that faces this chunk.
                  int i = directionEnumFacing.getOffsetX() + directionEnumFacing.getOffsetZ() > 0?16:1;
                  this.world.getChunkFromBlockCoords(pos.offsetBy(directionEnumFacing, i)).populateEdge(directionEnumFacing.getOpposite());
               }

               this.queueAllHeightUpdates();
            }
         } else {
            // The surrounding area is not loaded, so the light pass is left for a later tick.
            this.lightPopulated = false;
         }
      }

   }

   /**
    * Marks all 256 columns and processes them at once with a full pass, not one column at a time.
    */
   private void queueAllHeightUpdates() {
      for(int i = 0; i < this.heightDirty.length; ++i) {
         this.heightDirty[i] = true;
      }

      this.processLightUpdates(false);
   }

   /**
    * Returns the larger of (sky light - amount) and block light. Sky 15 with amount 11 and block
    * light 7 gives 7. It returns 15 whenever ReloadScreen.instance reports active.
    */
   public int getLightSubtracted(BlockPos pos, int amount) {
      if(ReloadScreen.instance.getActive()) {
         return 15;
      } else {
         int x = pos.getX() & 15;
         int y = pos.getY();
         int z = pos.getZ() & 15;
         ChunkSection section = this.sections[y >> 4];
         if(section == null) {
            // With no section, a sky world gives the sky type's full value minus amount when that
            // is positive. A world without sky gives 0.
            return !this.world.provider.hasNoSky() && amount < BlockInfo.SKY.lightValue?BlockInfo.SKY.lightValue - amount:0;
         } else {
            int skyLight = this.world.provider.hasNoSky()?0:section.getSkyLight(x, y & 15, z);
            skyLight -= amount;
            int blockLight = section.getBlockLight(x, y & 15, z);
            if(blockLight > skyLight) {
               skyLight = blockLight;
            }

            return skyLight;
         }
      }
   }

   /**
    * Works out the entity's chunk with floor(pos / 16). On a mismatch it logs a warning and calls
    * removeFromChunk, and then still adds the entity to this chunk.
    */
   public void addEntity(Entity entity) {
      this.modified = true;
      int chunkX = MathHelper.floor(entity.posX / 16.0D);
      int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
      if(chunkX != this.chunkX || chunkZ != this.chunkZ) {
         logger.warn(StringConstants.strings[0x5218 & 0x2219] + chunkX + Strings2.strings[0x60d3 & 0x1ad2] + chunkZ + StringConstants.strings[0x269b & ~0x2d86] + this.chunkX + Strings2.strings[0x21d2 & ~0x630d] + this.chunkZ + GameStringTable.strings[~0x5cb8 & 0x43c5] + entity, new Object[]{entity});
         entity.removeFromChunk();
      }

      // A posY of -3 gives -1, which is clamped to 0. A posY of 300 gives 18, which is clamped to
      // 15.
      int sectionY = MathHelper.floor(entity.posY / 16.0D);
      if(sectionY < 0) {
         sectionY = 0;
      }

      if(sectionY >= this.entityLists.length) {
         sectionY = this.entityLists.length - 1;
      }

      // The stored chunkY is what removeEntity later uses to find the right set.
      entity.addedToChunk = true;
      entity.chunkX = this.chunkX;
      entity.chunkY = sectionY;
      entity.chunkZ = this.chunkZ;
      this.entityLists[sectionY].add(entity);
   }

   public void removeEntity(Entity entity) {
      this.removeEntityAtIndex(entity, entity.chunkY);
   }

   /**
    * Uses the same clamping as addEntity, so an out-of-range index still reaches the set the
    * entity was added to.
    */
   public void removeEntityAtIndex(Entity entity, int sectionY) {
      if(sectionY < 0) {
         sectionY = 0;
      }

      if(sectionY >= this.entityLists.length) {
         sectionY = this.entityLists.length - 1;
      }

      this.entityLists[sectionY].remove(entity);
   }

   /**
    * True when y is at or above the stored height, meaning no light-blocking block sits above it
    * in this column.
    */
   public boolean isAboveHeightMap(BlockPos pos) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      return y >= this.heightMap[z << 4 | x];
   }

   public int getHeightValue(BlockPos pos) {
      return this.getHeightValueAt(pos.getX() & 15, pos.getZ() & 15);
   }

   public int getHeightValueAt(int x, int z) {
      return this.heightMap[z << 4 | x];
   }

   /**
    * Fills the cache on a miss by scanning down from the top layer of the highest section until it
    * finds a solid or liquid block. The result is that block's y + 1, so a solid block at 63 gives
    * 64. The value -1 is cached when no such block is found above y 0.
    */
   public BlockPos getPrecipitationHeight(BlockPos pos) {
      int index = pos.getX() & 15 | (pos.getZ() & 15) << 4;
      if(new BlockPos(pos.getX(), this.precipitationHeights[index], pos.getZ()).getY() == -999) {
         int startY = this.getTopFilledSegment() + 15;
         BlockPos blockPos = new BlockPos(pos.getX(), startY, pos.getZ());
         int height = -1;

         while(blockPos.getY() > 0 && height == -1) {
            Material2 material = this.getBlockState(blockPos).getMaterial();
            if(material.isSolid() || material.isLiquid()) {
               height = blockPos.getY() + 1;
            } else {
               blockPos = blockPos.down();
            }
         }

         this.precipitationHeights[index] = height;
      }

      return new BlockPos(pos.getX(), this.precipitationHeights[index], pos.getZ());
   }

   /**
    * Sets loaded to true. It hands the tile entities to the world and, for each section, calls
    * onUnload on every entity before passing the set to world.loadEntities.
    */
   public void onUnload() {
      this.loaded = true;
      this.world.addTileEntities(this.tileEntities.values());

      for(int iterator = 0; iterator < this.entityLists.length; ++iterator) {
         for(Entity entity : this.entityLists[iterator]) {
            entity.onUnload();
         }

         this.world.loadEntities(this.entityLists[iterator]);
      }

   }

   public void setModified(boolean modified) {
      this.modified = modified;
   }

   /**
    * Collects entities whose box intersects bb, except target, including matching parts of
    * multi-part entities. Parts are only looked at when their parent intersects, and they are
    * tested on their own against the predicate.
    */
   public void getEntitiesWithinAABBForEntity(Entity target, AxisAlignedBox bb, List<Entity> list, Predicate<? super Entity> predicate) {
      // The 2-block margin also reaches entities stored in the next section. With minY 30 and maxY
      // 33, sections floor(28/16)=1 to floor(35/16)=2 are scanned.
      int minMinY = MathHelper.floor((bb.minY - 2.0D) / 16.0D);
      int maxMaxY = MathHelper.floor((bb.maxY + 2.0D) / 16.0D);
      minMinY = MathHelper.clamp(minMinY, 0, this.entityLists.length - 1);
      maxMaxY = MathHelper.clamp(maxMaxY, 0, this.entityLists.length - 1);

      for(int index = minMinY; index <= maxMaxY; ++index) {
         if(!this.entityLists[index].isEmpty()) {
            for(Entity entity : this.entityLists[index]) {
               if(entity.getEntityBoundingBox().intersects(bb) && entity != target) {
                  if(predicate == null || predicate.apply(entity)) {
                     list.add(entity);
                  }

                  Entity[] multiParts = entity.getParts();
                  if(multiParts != null) {
                     for(int j = 0; j < multiParts.length; ++j) {
                        entity = multiParts[j];
                        if(entity != target && entity.getEntityBoundingBox().intersects(bb) && (predicate == null || predicate.apply(entity))) {
                           list.add(entity);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Uses the same section range as getEntitiesWithinAABBForEntity, but reads only entities of the
    * given type and does not look at parts.
    */
   public <T extends Entity> void getEntitiesOfTypeWithinAABB(Class<? extends T> entityType, AxisAlignedBox bb, List<T> list, Predicate<? super T> predicate) {
      int minMinY = MathHelper.floor((bb.minY - 2.0D) / 16.0D);
      int maxMaxY = MathHelper.floor((bb.maxY + 2.0D) / 16.0D);
      minMinY = MathHelper.clamp(minMinY, 0, this.entityLists.length - 1);
      maxMaxY = MathHelper.clamp(maxMaxY, 0, this.entityLists.length - 1);

      for(int index = minMinY; index <= maxMaxY; ++index) {
         for(T entity : this.entityLists[index].ofType(entityType)) {
            if(entity.getEntityBoundingBox().intersects(bb) && (predicate == null || predicate.apply(entity))) {
               list.add(entity);
            }
         }
      }

   }

   /**
    * With force, any modification since a save at a different world time counts, and so does
    * dirty. Without force, modified only counts after 600 units of world time. Example: with a
    * last save at 1000, it counts at 1600 but not at 1599. Either way, dirty alone returns true.
    */
   public boolean needsSave(boolean force) {
      if(force) {
         if(this.modified && this.world.getWorldTime() != this.lastSaveTime || this.dirty) {
            return true;
         }
      } else if(this.modified && this.world.getWorldTime() >= this.lastSaveTime + 600L) {
         return true;
      }

      return this.dirty;
   }

   /**
    * The terms are summed and the whole sum is then XORed with worldSeed. The int products are
    * computed in int arithmetic, so they wrap before being widened to long. The result is
    * deterministic for each chunk and seed.
    */
   public Random getSeededRandom(long worldSeed) {
      return new Random(this.world.getSeed() + (long)(this.chunkX * this.chunkX * 4987142) + (long)(this.chunkX * 5947611) + (long)(this.chunkZ * this.chunkZ) * 4392871L + (long)(this.chunkZ * 389711) ^ worldSeed);
   }

   public boolean isEmpty() {
      return false;
   }

   /**
    * Clamps the range to 0..255 and tests one y per 16-layer step. The range 0..47 checks sections
    * 0, 1 and 2. It returns true when every checked section is null or empty.
    */
   public boolean isEmptyBetween(int startY, int endY) {
      if(startY < 0) {
         startY = 0;
      }

      if(endY >= 256) {
         endY = 255;
      }

      for(int i = startY; i <= endY; i += 16) {
         ChunkSection extendedblockstorage = this.sections[i >> 4];
         if(extendedblockstorage != null && !extendedblockstorage.isEmpty()) {
            return false;
         }
      }

      return true;
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   public void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   public World getWorld() {
      return this.world;
   }

   /**
    * Returns the live array, so writes by the caller change this chunk's heights.
    */
   public int[] getHeightMap() {
      return this.heightMap;
   }

   /**
    * Copies element by element into the existing array. A length mismatch only logs a warning and
    * leaves the heights unchanged.
    */
   public void setHeightMap(int[] newHeightMap) {
      if(this.heightMap.length != newHeightMap.length) {
         logger.warn(StringConstants.strings[~0x7d62 & 0x1e7d] + newHeightMap.length + StringConstants.strings[0x121b & ~0x31c0] + this.heightMap.length);
      } else {
         for(int i = 0; i < this.heightMap.length; ++i) {
            this.heightMap[i] = newHeightMap[i];
         }
      }

   }

   public Map<BlockPos, BlockEntityBase> getTileEntityMap() {
      return this.tileEntities;
   }

   public TypeIndexedSet<Entity>[] getEntityLists() {
      return this.entityLists;
   }

   public boolean isPopulated() {
      return this.populated;
   }

   public void setPopulated(boolean populated) {
      this.populated = populated;
   }

   /**
    * A chunk ticks only after its first tick call and once both its terrain and its light are
    * populated.
    */
   public boolean canTick() {
      return this.tickReady && this.populated && this.lightPopulated;
   }

   public ChunkCoordIntPair getChunkCoords() {
      return new ChunkCoordIntPair(this.chunkX, this.chunkZ);
   }

   public boolean isAt(int chunkX, int chunkZ) {
      return chunkX == this.chunkX && chunkZ == this.chunkZ;
   }

   /**
    * Advances 8 of the 4096 steps per call, so a full sweep after resetTickIndex takes 512 calls.
    * For example, tickIndex 300 gives sectionIndex 12, localX 2 and z 1. Each step covers all 16
    * heights of that section.
    */
   public void updateBatch() {
      // The world position of the chunk's minimum corner at y 0.
      BlockPos origin = new BlockPos(this.chunkX << 4, 0, this.chunkZ << 4);

      for(int j = 0; j < 8; ++j) {
         if(this.tickIndex >= 4096) {
            return;
         }

         int sectionIndex = this.tickIndex % 16;
         int localX = this.tickIndex / 16 % 16;
         int z = this.tickIndex / 256;
         ++this.tickIndex;

         for(int localY = 0; localY < 16; ++localY) {
            BlockPos blockpos = origin.addXYZ(localX, (sectionIndex << 4) + localY, z);
            // Where a section is missing, only positions on its outer shell are checked. Where a
            // section exists, every air block is checked.
            boolean onEdge = localY == 0 || localY == 15 || localX == 0 || localX == 15 || z == 0 || z == 15;
            if(this.sections[sectionIndex] == null && onEdge || this.sections[sectionIndex] != null && this.sections[sectionIndex].getBlock(localX, localY, z).getMaterial() == Material2.AIR) {
               // Light is checked at each neighbour that emits light before the position itself is
               // checked.
               for(Direction2 enumfacing : Direction2.values()) {
                  BlockPos blockpos1 = blockpos.offsetOne(enumfacing);
                  if(this.world.getBlockState(blockpos1).getBlock().getLightLevel() > 0) {
                     this.world.checkLight(blockpos1);
                  }
               }

               this.world.checkLight(blockpos);
            }
         }
      }

   }

   public boolean isLightPopulated() {
      return this.lightPopulated;
   }

   public void setLightPopulated(boolean lightPopulated) {
      this.lightPopulated = lightPopulated;
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   /**
    * Copies only when the lengths match. Otherwise it logs a warning and keeps the current biomes.
    */
   public void setBiomeArray(byte[] biomeArray) {
      if(this.biomes.length != biomeArray.length) {
         logger.warn(StringConstants.strings[0x31c & 0x4a7c] + biomeArray.length + StringConstants.strings[0x25f & 0xa9b] + this.biomes.length);
      } else {
         for(int i = 0; i < this.biomes.length; ++i) {
            this.biomes[i] = biomeArray[i];
         }
      }

   }

   public void resetTickIndex() {
      this.tickIndex = 0;
   }

   /**
    * CREATE builds the tile entity now and registers it with the world. QUEUE defers creation to
    * tick. CHECK only looks up an entry. An entry marked removed is purged and null is returned.
    */
   public BlockEntityBase getOrCreateTileEntity(BlockPos pos, Flag flag) {
      BlockEntityBase tileentity = this.tileEntities.get(pos);
      if(tileentity == null) {
         if(flag == Flag.CREATE) {
            tileentity = this.createTileEntity(pos);
            this.world.setTileEntity(pos, tileentity);
         } else if(flag == Flag.QUEUE) {
            this.pendingPositions.add(pos);
         }
      } else if(tileentity.isRemoved()) {
         this.tileEntities.remove(pos);
         return null;
      }

      return tileentity;
   }

   /**
    * Returns null unless the block's isTransparent is true. Otherwise it casts the block to
    * BlockContainer and passes getBlockLightValue at pos as the second argument.
    */
   private BlockEntityBase createTileEntity(BlockPos pos) {
      Block block = this.getBlockState(pos);
      return !block.isTransparent()?null:((BlockContainer)block).createContainer(this.world, this.getBlockLightValue(pos));
   }

   /**
    * The world is told about the tile entity only while the chunk is loaded.
    */
   public void addTileEntity(BlockEntityBase tileEntity) {
      this.addTileEntity(tileEntity.getPos(), tileEntity);
      if(this.loaded) {
         this.world.addTileEntity(tileEntity);
      }

   }

   /**
    * The world and position are always set, but the entry is stored only when the block there is a
    * BlockContainer. Any previous entry at that position is marked removed first.
    */
   public void addTileEntity(BlockPos pos, BlockEntityBase tileEntity) {
      tileEntity.setWorld(this.world);
      tileEntity.setPos(new Vec3i(pos));
      if(this.getBlockState(pos) instanceof BlockContainer) {
         if(this.tileEntities.containsKey(pos)) {
            this.tileEntities.get(pos).markRemoved();
         }

         tileEntity.unmarkRemoved();
         this.tileEntities.put(pos, tileEntity);
      }

   }

   /**
    * Does nothing while the chunk is not loaded.
    */
   public void removeTileEntity(BlockPos pos) {
      if(this.loaded) {
         BlockEntityBase tileentity = this.tileEntities.remove(pos);
         if(tileentity != null) {
            tileentity.markRemoved();
         }
      }

   }

   /**
    * Sets loaded to false, then removes this chunk's tile entities and every entity set from the
    * world.
    */
   public void onUnloaded() {
      this.loaded = false;

      for(BlockEntityBase tileEntity : this.tileEntities.values()) {
         this.world.removeTileEntity(tileEntity);
      }

      for(int i = 0; i < this.entityLists.length; ++i) {
         this.world.removeEntities(this.entityLists[i]);
      }

   }

   public void markDirty() {
      this.dirty = true;
   }

   // Other names callers use for the members above.

   public void setHasEntities(boolean hasEntities) {
      this.setModified(hasEntities);
   }

   public boolean isTerrainPopulated() {
      return this.isPopulated();
   }

   public void setTerrainPopulated(boolean populated) {
      this.setPopulated(populated);
   }

   public BlockEntityBase getBlockEntity(BlockPos pos, Flag flag) {
      return this.getOrCreateTileEntity(pos, flag);
   }

   public void addTileEntityToWorld(BlockEntityBase tileEntity) {
      this.addTileEntity(tileEntity);
   }

   /**
    * The data is read in a fixed order, which must match the writer. First come the block ids of
    * every section whose bit is set, in ascending section order, two bytes each with the low byte
    * first. Then come block light arrays for the same sections, then sky light arrays when the
    * world has sky, then the biome bytes when groundUp is set.
    */
   public void readChunkData(byte[] data, int sectionBitmask, boolean groundUp) {
      int j = 0;
      boolean hasSky = !this.world.provider.hasNoSky();

      for(int k = 0; k < this.sections.length; ++k) {
         // Bit k of sectionBitmask says section k is present in the data. With groundUp, sections
         // whose bit is clear are dropped.
         if((sectionBitmask & 1 << k) != 0) {
            if(this.sections[k] == null) {
               this.sections[k] = new ChunkSection(k << 4, hasSky);
            }

            char[] achar = this.sections[k].getBlockIds();

            for(int l = 0; l < achar.length; ++l) {
               // Two bytes become one id, low byte first. The bytes 0x34 then 0x12 give 0x1234.
               achar[l] = (char)((data[j + 1] & 255) << 8 | data[j] & 255);
               j += 2;
            }
         } else if(groundUp && this.sections[k] != null) {
            this.sections[k] = null;
         }
      }

      for(int sectionIndex = 0; sectionIndex < this.sections.length; ++sectionIndex) {
         if((sectionBitmask & 1 << sectionIndex) != 0 && this.sections[sectionIndex] != null) {
            NibbleArray2 extendedblockstorage = this.sections[sectionIndex].getBlockLightStore();
            // Each section's light array is filled straight from the data, and j moves on by the
            // array's length.
            System.arraycopy(data, j, extendedblockstorage.getData(), 0, extendedblockstorage.getData().length);
            j += extendedblockstorage.getData().length;
         }
      }

      if(hasSky) {
         for(int sectionIndex = 0; sectionIndex < this.sections.length; ++sectionIndex) {
            if((sectionBitmask & 1 << sectionIndex) != 0 && this.sections[sectionIndex] != null) {
               NibbleArray2 extendedblockstorage1 = this.sections[sectionIndex].getSkyLightStore();
               System.arraycopy(data, j, extendedblockstorage1.getData(), 0, extendedblockstorage1.getData().length);
               j += extendedblockstorage1.getData().length;
            }
         }
      }

      if(groundUp) {
         System.arraycopy(data, j, this.biomes, 0, this.biomes.length);
      }

      for(int sectionIndex = 0; sectionIndex < this.sections.length; ++sectionIndex) {
         if(this.sections[sectionIndex] != null && (sectionBitmask & 1 << sectionIndex) != 0) {
            // The ids were written straight into each section's array, so recount is called on
            // every filled section afterwards.
            this.sections[sectionIndex].recount();
         }
      }

      this.lightPopulated = true;
      this.populated = true;
      // The light came from the data, so only the heights are rebuilt, and then every tile entity
      // is reset.
      this.recalculateHeightMap();

      for(BlockEntityBase tileentity : this.tileEntities.values()) {
         tileentity.reset();
      }
   }

   /**
    * Runs only on a populated chunk. It checks the single row of columns on the side named by the
    * direction.
    */
   private void populateEdge(Direction2 direction2) {
      if(this.populated) {
         if(direction2 == Direction2.EAST) {
            for(int i = 0; i < 16; ++i) {
               this.isColumnLit(15, i);
            }
         } else if(direction2 == Direction2.WEST) {
            for(int k = 0; k < 16; ++k) {
               this.isColumnLit(0, k);
            }
         } else if(direction2 == Direction2.SOUTH) {
            for(int j = 0; j < 16; ++j) {
               this.isColumnLit(j, 15);
            }
         } else if(direction2 == Direction2.NORTH) {
            for(int l = 0; l < 16; ++l) {
               this.isColumnLit(l, 0);
            }
         }

      }
   }

   /**
    * Scans down from the top layer of the highest section. It keeps going while above the world
    * height, or above y 0 until a block of opacity 255 is found below the world height. After the
    * first block with nonzero opacity, any transparent block must pass world.checkLight or the
    * method returns false.
    */
   private boolean isColumnLit(int x, int z) {
      int y = this.getTopFilledSegment();
      boolean isLit = false;
      boolean foundOpaque = false;
      MutableBlockVec mutablePos = new MutableBlockVec((this.chunkX << 4) + x, 0, (this.chunkZ << 4) + z);

      for(int topToScan = y + 16 - 1; topToScan > this.world.getHeight() || topToScan > 0 && !foundOpaque; --topToScan) {
         mutablePos.set(mutablePos.getX(), topToScan, mutablePos.getZ());
         int opacity = this.getBlockOpacity(mutablePos);
         if(opacity == 255 && mutablePos.getY() < this.world.getHeight()) {
            foundOpaque = true;
         }

         if(!isLit && opacity > 0) {
            isLit = true;
         } else if(isLit && opacity == 0 && !this.world.checkLight(mutablePos)) {
            return false;
         }
      }

      // Continues from where the scan stopped down to y 1, checking light at each light-emitting
      // block.
      for(int scanY = mutablePos.getY(); scanY > 0; --scanY) {
         mutablePos.set(mutablePos.getX(), scanY, mutablePos.getZ());
         if(this.getBlockState(mutablePos).getLightLevel() > 0) {
            this.world.checkLight(mutablePos);
         }
      }

      return true;
   }

   /**
    * Handles each 2 by 2 square of chunks that contains this one. Once all four chunks of a square
    * are loaded, the square's minimum corner chunk goes to setNeighbor if it is not populated, or
    * to isNeighborValid if it is.
    */
   public void populateNeighbors(ChunkAccess provider, ChunkAccess chunkGenerator, int x, int z) {
      boolean northLoaded = provider.isChunkLoaded(x, z - 1);
      boolean eastLoaded = provider.isChunkLoaded(x + 1, z);
      boolean southLoaded = provider.isChunkLoaded(x, z + 1);
      boolean westLoaded = provider.isChunkLoaded(x - 1, z);
      boolean northWestLoaded = provider.isChunkLoaded(x - 1, z - 1);
      boolean southEastLoaded = provider.isChunkLoaded(x + 1, z + 1);
      boolean southWestLoaded = provider.isChunkLoaded(x - 1, z + 1);
      boolean northEastLoaded = provider.isChunkLoaded(x + 1, z - 1);
      // This square's corner is this chunk, with its east, south and south-east neighbours.
      if(eastLoaded && southLoaded && southEastLoaded) {
         if(!this.populated) {
            provider.setNeighbor(chunkGenerator, x, z);
         } else {
            provider.isNeighborValid(chunkGenerator, this, x, z);
         }
      }

      // This square's corner is the west neighbour, so it needs that chunk's south-west and south
      // neighbours as well.
      if(westLoaded && southLoaded && southWestLoaded) {
         Chunk chunk = provider.getChunk(x - 1, z);
         if(!chunk.populated) {
            provider.setNeighbor(chunkGenerator, x - 1, z);
         } else {
            provider.isNeighborValid(chunkGenerator, chunk, x - 1, z);
         }
      }

      if(northLoaded && eastLoaded && northEastLoaded) {
         Chunk chunk2 = provider.getChunk(x, z - 1);
         if(!chunk2.populated) {
            provider.setNeighbor(chunkGenerator, x, z - 1);
         } else {
            provider.isNeighborValid(chunkGenerator, chunk2, x, z - 1);
         }
      }

      if(northWestLoaded && northLoaded && westLoaded) {
         Chunk chunk3 = provider.getChunk(x - 1, z - 1);
         if(!chunk3.populated) {
            provider.setNeighbor(chunkGenerator, x - 1, z - 1);
         } else {
            provider.isNeighborValid(chunkGenerator, chunk3, x - 1, z - 1);
         }
      }

   }

   /**
    * The order is: relight queued columns, mark the chunk tick-ready, finish light population,
    * then create deferred tile entities. On a remote world only one dirty column is processed per
    * call.
    */
   public void tick(boolean skipRelight) {
      if(this.needsRelight && !this.world.provider.hasNoSky() && !skipRelight) {
         this.processLightUpdates(this.world.isRemote);
      }

      this.tickReady = true;
      if(!this.lightPopulated && this.populated) {
         this.populate();
      }

      while(!this.pendingPositions.isEmpty()) {
         BlockPos pos = this.pendingPositions.poll();
         // Creates a tile entity only when none exists and the block's isTransparent is true, then
         // requests a render update for that position.
         if(this.getOrCreateTileEntity(pos, Flag.CHECK) == null && this.getBlockState(pos).isTransparent()) {
            BlockEntityBase tileentity = this.createTileEntity(pos);
            this.world.setTileEntity(pos, tileentity);
            this.world.markBlockRangeForRenderUpdate(pos, pos);
         }
      }

   }

   /**
    * A stored 255 means the biome is unresolved. It is asked from chunkmanager, falling back to
    * plains, and the id is cached. An unknown id also returns plains.
    */
   public Biome2 getBiome(BlockPos pos, BiomeProvider chunkmanager) {
      int i = pos.getX() & 15;
      int j = pos.getZ() & 15;
      int idx = j << 4 | i;
      int k = this.biomes[idx] & 255;
      if(k == 255) {
         Biome2 biome = chunkmanager.getBiomeNear(pos, Biome2.plains);
         k = biome.biomeId;
         this.biomes[idx] = (byte)(k & 255);
      }

      Biome2 biome1 = Biome2.getBiome(k);
      return biome1 == null?Biome2.plains:biome1;
   }

   public byte[] getBiomeArray() {
      return this.biomes;
   }

   /**
    * Runs only when the area within 16 blocks of the chunk's center is loaded. Otherwise every
    * flag, needsRelight included, stays set for a later call.
    */
   private void processLightUpdates(boolean processingPhantom) {
      this.world.profiler.startSection(StringConstants.strings[0xa5f & 0x315]);
      if(this.world.isAreaLoaded(new BlockPos(this.chunkX * 16 + 8, 0, this.chunkZ * 16 + 8), 16)) {
         for(int x = 0; x < 16; ++x) {
            for(int z = 0; z < 16; ++z) {
               if(this.heightDirty[x + z * 16]) {
                  this.heightDirty[x + z * 16] = false;
                  int height = this.getHeightValueAt(x, z);
                  int worldX = this.chunkX * 16 + x;
                  int worldZ = this.chunkZ * 16 + z;
                  int minHeight = Integer.MAX_VALUE;

                  // Relights this column between its height and the lowest of its four neighbours'
                  // heights. Each neighbour is then relit between its own height and this column's
                  // height.
                  for(Direction2 direction : Plane.HORIZONTAL) {
                     minHeight = Math.min(minHeight, this.world.getHeightAt(worldX + direction.getOffsetX(), worldZ + direction.getOffsetZ()));
                  }

                  this.updateLightAt(worldX, worldZ, minHeight);

                  for(Direction2 directions : Plane.HORIZONTAL) {
                     this.updateLightAt(worldX + directions.getOffsetX(), worldZ + directions.getOffsetZ(), height);
                  }

                  // In phantom mode the method returns after the first dirty column and leaves
                  // needsRelight set, so the rest wait for later ticks.
                  if(processingPhantom) {
                     this.world.profiler.endSection();
                     return;
                  }
               }
            }
         }

         this.needsRelight = false;
      }

      this.world.profiler.endSection();
   }

   /**
    * Marks one column and flags the chunk, so the next tick relights that column.
    */
   private void markColumnForUpdate(int x, int z) {
      this.heightDirty[x + z * 16] = true;
      this.needsRelight = true;
   }

   /**
    * A missing section is created, and the whole height map is rebuilt. Sky writes are ignored in
    * worlds without sky, but dirty is still set.
    */
   public void setLightFor(BlockInfo lightType, BlockPos pos, int lightValue) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      ChunkSection segment = this.sections[y >> 4];
      if(segment == null) {
         segment = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.hasNoSky());
         this.generateHeightMap();
      }

      this.dirty = true;
      if(lightType == BlockInfo.SKY) {
         if(!this.world.provider.hasNoSky()) {
            segment.setSkyLight(x, y & 15, z, lightValue);
         }
      } else if(lightType == BlockInfo.BLOCK) {
         segment.setBlockLight(x, y & 15, z, lightValue);
      }

   }

   /**
    * With no section, the position gets the type's full value at or above the height map and 0
    * below it. Types other than SKY and BLOCK always give their lightValue. It returns 15 whenever
    * ReloadScreen.instance reports active.
    */
   public int getLightFor(BlockInfo lightType, BlockPos pos) {
      if(ReloadScreen.instance.getActive()) {
         return 15;
      } else {
         int x = pos.getX() & 15;
         int y = pos.getY();
         int z = pos.getZ() & 15;
         ChunkSection segment = this.sections[y >> 4];
         if(segment == null) {
            // This uses the stored height, so an unallocated section under a taller column reads
            // as dark.
            return this.isAboveHeightMap(pos)?lightType.lightValue:0;
         } else {
            return lightType == BlockInfo.SKY?(this.world.provider.hasNoSky()?0:segment.getSkyLight(x, y & 15, z)):(lightType == BlockInfo.BLOCK ? segment.getBlockLight(x, y & 15, z) : lightType.lightValue);
         }
      }
   }

   public void setInhabitedTime(long inhabitedTime) {
      this.inhabitedTime = inhabitedTime;
   }

   public long getInhabitedTime() {
      return this.inhabitedTime;
   }

   /**
    * Copies the references into the existing array. A length mismatch only logs a warning and
    * keeps the current sections.
    */
   public void setSections(ChunkSection[] newSections) {
      if(this.sections.length != newSections.length) {
         logger.warn(StringConstants.strings[0x275a & ~0x6d65] + newSections.length + StringConstants.strings[0x21b & ~0x5de0] + this.sections.length);
      } else {
         for(int i = 0; i < this.sections.length; ++i) {
            this.sections[i] = newSections[i];
         }
      }

   }
}
