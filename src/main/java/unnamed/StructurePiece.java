/*
 * Base class for one piece of a generated structure, which is drawn with piece-local coordinates.
 * getWorldX, getWorldY and getWorldZ turn a local (x, y, z) into a world position using
 * orientation and the corners of boundingBox. Every placement helper goes through them and checks
 * the result against the clipping box it is given before writing. getRotatedMeta turns block
 * facing metadata to match orientation. createNbt and readFromNbt save and restore the box,
 * orientation and pieceType, then hand the same tag to a subclass hook. Subclasses draw themselves
 * in addComponentParts and may spawn more pieces in addChildren.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class StructurePiece {
   /**
    * World-space box of the piece; world coordinates are offset from its corners, so move shifts
    * everything drawn afterward.
    */
   protected BoundingBox boundingBox;
   /**
    * Null means local coordinates are used as world coordinates unchanged, and y is not offset
    * either.
    */
   protected Direction2 orientation;
   /**
    * Saved and restored through NBT; nothing else in the base class reads it.
    */
   protected int pieceType;

   /**
    * Puts a dispenser at the local cell, facing preferredFacing turned by getRotatedMeta, and
    * fills its inventory from items. Returns false without placing when the cell is outside
    * boundingBox or already holds a dispenser, so a second call on the same cell adds no second
    * filling.
    */
   protected boolean generateChest(World world, BoundingBox boundingBox, Random random, int x, int y, int z, int preferredFacing, List<LootPoolEntry> items, int bounds) {
      BlockPos pos = new BlockPos(this.getWorldX(x, z), this.getWorldY(y), this.getWorldZ(x, z));
      if (boundingBox.contains(pos) && world.getBlockState(pos).getBlock() != Blocks.DISPENSER) {
         world.setBlockState(pos, Blocks.DISPENSER.getStateFromMeta(this.getRotatedMeta(Blocks.DISPENSER, preferredFacing)), 2);
         BlockEntityBase entity = world.getTileEntity(pos);
         // Fills only when the block entity is a TileDispenser; otherwise the block is left empty
         // and true is still returned.
         if (entity instanceof TileDispenser) {
            LootPoolEntry.fillInventory(random, items, (TileDispenser)entity, bounds);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Draws one float on every call, even when the cell is outside the box. With chance 0 nothing
    * is placed, and with chance 1 every call places, because nextFloat stays below 1.
    */
   protected void placeBlockWithChance(World world, BoundingBox boundingBox, Random random, float chance, int x, int y, int z, BlockState blockState) {
      if (random.nextFloat() < chance) {
         placeBlock(world, blockState, x, y, z, boundingBox);
      }

   }

   /**
    * Example: with minY 64, local y 3 maps to world y 67.
    */
   protected int getWorldY(int y) {
      return this.orientation == null ? y : y + this.boundingBox.minY;
   }

   /**
    * Puts a chest at the local cell, lets CHEST.correctFacing pick its facing from the surrounding
    * world, and fills it from items. Returns false without placing when the cell is outside bounds
    * or already holds a chest.
    */
   protected boolean generateDispenser(World world, BoundingBox bounds, Random random, int x, int y, int z, List<LootPoolEntry> items, int bounds2) {
      BlockPos pos = new BlockPos(this.getWorldX(x, z), this.getWorldY(y), this.getWorldZ(x, z));
      if (bounds.contains(pos) && world.getBlockState(pos).getBlock() != Blocks.CHEST) {
         BlockState blockState = Blocks.CHEST.getDefaultState();
         world.setBlockState(pos, Blocks.CHEST.correctFacing(world, pos, blockState), 2);
         BlockEntityBase entity = world.getTileEntity(pos);
         if (entity instanceof ChestTileEntity) {
            LootPoolEntry.fillInventory(random, items, (ChestTileEntity)entity, bounds2);
         }

         return true;
      } else {
         return false;
      }
   }

   public int getPieceType() {
      return this.pieceType;
   }

   /**
    * type is kept as pieceType and written out by createNbt.
    */
   protected StructurePiece(int type) {
      this.pieceType = type;
   }

   protected abstract void readAdditionalData(CompoundTag nbt);

   // Rotates a block's facing metadata to match this piece's orientation.
   protected int getRotatedMeta(Block block, int meta) {
      // Rails under WEST or EAST: meta 1 becomes 0 and every other value becomes 1.
      if (block == Blocks.RAIL) {
         if (this.orientation != Direction2.WEST && this.orientation != Direction2.EAST) {
            return meta;
         } else {
            return meta == 1 ? 0 : 1;
         }
      } else if (block instanceof DoorBlock) {
         if (this.orientation == Direction2.SOUTH) {
            if (meta == 0) {
               return 2;
            }

            if (meta == 2) {
               return 0;
            }
         } else {
            if (this.orientation == Direction2.WEST) {
               return meta + 1 & 3;
            }

            if (this.orientation == Direction2.EAST) {
               return meta + 3 & 3;
            }
         }
      } else if (block != Blocks.OAK_STAIRS && block != Blocks.STONE_STAIRS && block != Blocks.BRICK_STAIRS && block != Blocks.STONE_BRICK_STAIRS && block != Blocks.NETHER_BRICK_STAIRS) {
         // Ladders compare Direction2 horizontal indices. SOUTH swaps north and south. WEST and
         // EAST map each of the four sides to another.
         if (block == Blocks.LADDER) {
            if (this.orientation == Direction2.SOUTH) {
               if (meta == Direction2.NORTH.getHorizontalIndex()) {
                  return Direction2.SOUTH.getHorizontalIndex();
               }

               if (meta == Direction2.SOUTH.getHorizontalIndex()) {
                  return Direction2.NORTH.getHorizontalIndex();
               }
            } else if (this.orientation == Direction2.WEST) {
               if (meta == Direction2.NORTH.getHorizontalIndex()) {
                  return Direction2.WEST.getHorizontalIndex();
               }

               if (meta == Direction2.SOUTH.getHorizontalIndex()) {
                  return Direction2.EAST.getHorizontalIndex();
               }

               if (meta == Direction2.WEST.getHorizontalIndex()) {
                  return Direction2.NORTH.getHorizontalIndex();
               }

               if (meta == Direction2.EAST.getHorizontalIndex()) {
                  return Direction2.SOUTH.getHorizontalIndex();
               }
            } else if (this.orientation == Direction2.EAST) {
               if (meta == Direction2.NORTH.getHorizontalIndex()) {
                  return Direction2.EAST.getHorizontalIndex();
               }

               if (meta == Direction2.SOUTH.getHorizontalIndex()) {
                  return Direction2.WEST.getHorizontalIndex();
               }

               if (meta == Direction2.WEST.getHorizontalIndex()) {
                  return Direction2.NORTH.getHorizontalIndex();
               }

               if (meta == Direction2.EAST.getHorizontalIndex()) {
                  return Direction2.SOUTH.getHorizontalIndex();
               }
            }
         } else if (block == Blocks.STONE_BUTTON) {
            if (this.orientation == Direction2.SOUTH) {
               if (meta == 3) {
                  return 4;
               }

               if (meta == 4) {
                  return 3;
               }
            } else if (this.orientation == Direction2.WEST) {
               if (meta == 3) {
                  return 1;
               }

               if (meta == 4) {
                  return 2;
               }

               if (meta == 2) {
                  return 3;
               }

               if (meta == 1) {
                  return 4;
               }
            } else if (this.orientation == Direction2.EAST) {
               if (meta == 3) {
                  return 2;
               }

               if (meta == 4) {
                  return 1;
               }

               if (meta == 2) {
                  return 3;
               }

               if (meta == 1) {
                  return 4;
               }
            }
         } else if (block != Blocks.TRIPWIRE_HOOK && !(block instanceof BaseDoorBlock)) {
            if (block == Blocks.PISTON || block == Blocks.STICKY_PISTON || block == Blocks.LEVER || block == Blocks.DISPENSER) {
               if (this.orientation == Direction2.SOUTH) {
                  // Under SOUTH only north and south are flipped; east and west keep their index.
                  if (meta == Direction2.NORTH.getHorizontalIndex() || meta == Direction2.SOUTH.getHorizontalIndex()) {
                     return Direction2.byHorizontalIndex(meta).getOpposite().getHorizontalIndex();
                  }
               } else if (this.orientation == Direction2.WEST) {
                  if (meta == Direction2.NORTH.getHorizontalIndex()) {
                     return Direction2.WEST.getHorizontalIndex();
                  }

                  if (meta == Direction2.SOUTH.getHorizontalIndex()) {
                     return Direction2.EAST.getHorizontalIndex();
                  }

                  if (meta == Direction2.WEST.getHorizontalIndex()) {
                     return Direction2.NORTH.getHorizontalIndex();
                  }

                  if (meta == Direction2.EAST.getHorizontalIndex()) {
                     return Direction2.SOUTH.getHorizontalIndex();
                  }
               } else if (this.orientation == Direction2.EAST) {
                  if (meta == Direction2.NORTH.getHorizontalIndex()) {
                     return Direction2.EAST.getHorizontalIndex();
                  }

                  if (meta == Direction2.SOUTH.getHorizontalIndex()) {
                     return Direction2.WEST.getHorizontalIndex();
                  }

                  if (meta == Direction2.WEST.getHorizontalIndex()) {
                     return Direction2.NORTH.getHorizontalIndex();
                  }

                  if (meta == Direction2.EAST.getHorizontalIndex()) {
                     return Direction2.SOUTH.getHorizontalIndex();
                  }
               }
            }
         } else {
            // From here on meta is read, and returned, as a full Direction2 index rather than a
            // horizontal one.
            Direction2 direction = Direction2.byIndex(meta);
            if (this.orientation == Direction2.SOUTH) {
               if (direction == Direction2.SOUTH || direction == Direction2.NORTH) {
                  return direction.getOpposite().getIndex();
               }
            } else if (this.orientation == Direction2.WEST) {
               if (direction == Direction2.NORTH) {
                  return Direction2.WEST.getIndex();
               }

               if (direction == Direction2.SOUTH) {
                  return Direction2.EAST.getIndex();
               }

               if (direction == Direction2.WEST) {
                  return Direction2.NORTH.getIndex();
               }

               if (direction == Direction2.EAST) {
                  return Direction2.SOUTH.getIndex();
               }
            } else if (this.orientation == Direction2.EAST) {
               if (direction == Direction2.NORTH) {
                  return Direction2.EAST.getIndex();
               }

               if (direction == Direction2.SOUTH) {
                  return Direction2.WEST.getIndex();
               }

               if (direction == Direction2.WEST) {
                  return Direction2.NORTH.getIndex();
               }

               if (direction == Direction2.EAST) {
                  return Direction2.SOUTH.getIndex();
               }
            }
         }
      } else if (this.orientation == Direction2.SOUTH) {
         if (meta == 2) {
            return 3;
         }

         if (meta == 3) {
            return 2;
         }
      } else if (this.orientation == Direction2.WEST) {
         if (meta == 0) {
            return 2;
         }

         if (meta == 1) {
            return 3;
         }

         if (meta == 2) {
            return 0;
         }

         if (meta == 3) {
            return 1;
         }
      } else if (this.orientation == Direction2.EAST) {
         if (meta == 0) {
            return 2;
         }

         if (meta == 1) {
            return 3;
         }

         if (meta == 2) {
            return 1;
         }

         if (meta == 3) {
            return 0;
         }
      }

      // Reached for NORTH, for a null orientation, for blocks with no rule and for meta values
      // that no branch matched.
      return meta;
   }

   /**
    * Always places an oak door and passes side turned by rotateY; this method does not adjust side
    * for the piece's orientation.
    */
   protected void placeDoor(World world, BoundingBox boundingBox, Random random, int x, int y, int z, Direction2 side) {
      BlockPos pos = new BlockPos(this.getWorldX(x, z), this.getWorldY(y), this.getWorldZ(x, z));
      if (boundingBox.contains(pos)) {
         DoorItem.placeDoor(world, new Vec3i(pos), side.rotateY(), Blocks.OAK_DOOR);
      }
   }

   /**
    * Core writer behind every fill helper. It maps local to world and writes only if the world
    * position lies in boundingBox, so a caller can pass a box smaller than the piece and get just
    * the overlapping part drawn.
    */
   protected void placeBlock(World world, BlockState blockState, int x, int y, int z, BoundingBox boundingBox) {
      BlockPos pos = new BlockPos(this.getWorldX(x, z), this.getWorldY(y), this.getWorldZ(x, z));
      if (boundingBox.contains(pos)) {
         world.setBlockState(pos, blockState, 2);
      }

   }

   public BoundingBox getBoundingBox() {
      return this.boundingBox;
   }

   /**
    * Writes the id, box, orientation, type and then writeAdditionalData, in that order. A null
    * orientation is stored as -1, which readFromNbt turns back into null.
    */
   public CompoundTag createNbt() {
      CompoundTag nbt = new CompoundTag();
      nbt.putString(Lang.TABLE[0x54cf & ~0x7f12],  StructureRegistry.getComponentName(this));
      nbt.put(LocaleStrings.TABLE[~0x37e8 & 0x65f],  this.boundingBox.toIntArray());
      nbt.putInt(EffectStrings.TABLE[~0x386a & 0x1dd],  this.orientation == null ? -1 :  this.orientation.getIndex());
      nbt.putInt(LocaleStrings.TABLE[0x91c&0x3b],  this.pieceType);
      this.writeAdditionalData(nbt);
      return nbt;
   }

   protected abstract void writeAdditionalData(CompoundTag nbt);

   public abstract boolean addComponentParts(World world, Random random, BoundingBox boundingBox);

   /**
    * Leaves boundingBox and orientation null and pieceType 0 until readFromNbt or a subclass sets
    * them.
    */
   public StructurePiece() {
   }

   public void move(int x, int y, int z) {
      this.boundingBox.move(x, y, z);
   }

   /**
    * Only the starting cell is checked against boundingBox. From there it sets air upward until it
    * meets an air block or reaches y 255, which it does not clear, so cells above the box can be
    * cleared too.
    */
   protected void clearColumnUp(World world, int x, int startY, int z, BoundingBox boundingBox) {
      BlockPos pos = new BlockPos(this.getWorldX(x, z), this.getWorldY(startY), this.getWorldZ(x, z));
      if (boundingBox.contains(pos)) {
         for(; !world.isAirBlock(pos) && pos.getY() < 255; pos = pos.up()) {
            world.setBlockState(pos, Blocks.AIR.getDefaultState(), 2);
         }
      }

   }

   /**
    * Bounds are local and inclusive; if min is above max on any axis, nothing is placed.
    */
   protected void fillAir(World world, BoundingBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
               this.placeBlock(world, Blocks.AIR.getDefaultState(), x, y, z, boundingBox);
            }
         }
      }

   }

   /**
    * Does nothing here; subclasses override it to add more pieces to children.
    */
   public void addChildren(StructurePiece parent, List<StructurePiece> children, Random random) {
   }

   /**
    * The x and z centres sit in the middle of their ranges, but y is measured from minY upward. relY
    * runs from 0 at minY to just under 1 at maxY, so only the upper half of an ellipsoid is
    * filled. Example: minX 0 and maxX 4 give sizeX 5 and centre 2.5, so relX at x 0 is -1.0. The 1.05
    * limit also admits cells just past the unit surface.
    */
   protected void fillEllipsoid(World world, BoundingBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState blockState, boolean aboveGroundOnly) {
      float sizeX = (float)(maxX - minX + 1);
      float sizeY = (float)(maxY - minY + 1);
      float sizeZ = (float)(maxZ - minZ + 1);
      float centerX = (float)minX + sizeX / 2.0F;
      float centerZ = (float)minZ + sizeZ / 2.0F;

      for(int y = minY; y <= maxY; ++y) {
         float relY = (float)(y - minY) / sizeY;

         for(int x = minX; x <= maxX; ++x) {
            // At the far end the value is smaller: with minX 0 and maxX 4, x 4 gives (4 - 2.5) /
            // 2.5 = 0.6.
            float relX = ((float)x - centerX) / (sizeX * 0.5F);

            for(int z = minZ; z <= maxZ; ++z) {
               float relZ = ((float)z - centerZ) / (sizeZ * 0.5F);
               // With aboveGroundOnly, cells that currently hold air are skipped, and so are cells
               // outside boundingBox, because getBlockStateAt reports air for them.
               if (!aboveGroundOnly || this.getBlockStateAt(world, x, y, z, boundingBox).getBlock().getMaterial() != Material2.AIR) {
                  float distanceSq = relX * relX + relY * relY + relZ * relZ;
                  if (distanceSq <= 1.05F) {
                     this.placeBlock(world, blockState, x, y, z, boundingBox);
                  }
               }
            }
         }
      }

   }

   /**
    * Returns the first piece in list order whose box intersects boundingBox, skipping pieces with
    * a null box. Returns null when no piece intersects or the list is empty.
    */
   public static StructurePiece findPieceContaining(List<StructurePiece> pieces, BoundingBox boundingBox) {
      Iterator<StructurePiece> iterator = pieces.iterator();

      StructurePiece structurePiece;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         structurePiece = iterator.next();
      } while(structurePiece.getBoundingBox() == null || !structurePiece.getBoundingBox().intersects(boundingBox));

      return structurePiece;
   }

   /**
    * NORTH counts z back from maxZ and SOUTH counts it forward from minZ. WEST and EAST swap axes
    * so that local x runs along world z. Example with minZ 30 and maxZ 40: NORTH with z 2 gives
    * 38, SOUTH gives 32, and WEST or EAST with x 5 gives 35.
    */
   protected int getWorldZ(int x, int z) {
      if (this.orientation == null) {
         return z;
      } else {
         switch(this.orientation) {
         case NORTH:
            return this.boundingBox.maxZ - z;
         case SOUTH:
            return this.boundingBox.minZ + z;
         case WEST:
         case EAST:
            return this.boundingBox.minZ + x;
         default:
            return z;
         }
      }
   }

   /**
    * Any cell on one of the six faces of the range gets outsideBlock, and the rest get
    * insideBlock. Example: 0 to 2 on every axis holds 27 cells, and only (1, 1, 1) is interior.
    * aboveGroundOnly skips cells that read as air, including those outside boundingBox.
    */
   protected void fillHollowBox(World world, BoundingBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState outsideBlock, BlockState insideBlock, boolean aboveGroundOnly) {
      for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
               if (!aboveGroundOnly || this.getBlockStateAt(world, x, y, z, boundingBox).getBlock().getMaterial() != Material2.AIR) {
                  if (y != minY && y != maxY && x != minX && x != maxX && z != minZ && z != maxZ) {
                     this.placeBlock(world, insideBlock, x, y, z, boundingBox);
                  } else {
                     this.placeBlock(world, outsideBlock, x, y, z, boundingBox);
                  }
               }
            }
         }
      }

   }

   /**
    * Returns the position at the center of this piece's bounding box.
    */
   public BlockPos getOrigin() {
      return this.boundingBox.getCenter();
   }

   /**
    * selectBlock runs before getBlock for each cell, so getBlock returns the choice for that cell.
    * edge is true on any face. Cells skipped by aboveGroundOnly never reach the selector.
    */
   protected void fillWithSelector(World world, BoundingBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean aboveGroundOnly, Random random, BlockSelector blockSelector) {
      // The local bounds are inclusive, and the cell order is y outermost, then x, then z, so a
      // selector that keeps state sees cells in that order.
      for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
               if (!aboveGroundOnly || this.getBlockStateAt(world, x, y, z, boundingBox).getBlock().getMaterial() != Material2.AIR) {
                  blockSelector.selectBlock(random, x, y, z, y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ);
                  this.placeBlock(world, blockSelector.getBlock(), x, y, z, boundingBox);
               }
            }
         }
      }

   }

   /**
    * Positions outside the box report air without reading the world, which makes every
    * aboveGroundOnly check skip them.
    */
   protected BlockState getBlockStateAt(World world, int x, int y, int z, BoundingBox boundingBox) {
      int i = this.getWorldX(x, z);
      int j = this.getWorldY(y);
      int k = this.getWorldZ(x, z);
      BlockPos blockPos = new BlockPos(i, j, k);
      return !boundingBox.contains(blockPos) ? Blocks.AIR.getDefaultState() : world.getBlockState(blockPos);
   }

   // Fills downward from the given position through air or liquid, stopping above y = 1.
   protected void fillDownward(World world, BlockState blockState, int x, int y, int z, BoundingBox boundingBox) {
      int i = this.getWorldX(x, z);
      int j = this.getWorldY(y);
      int k = this.getWorldZ(x, z);
      // Only the starting cell is tested against boundingBox. Cells below it are written with no
      // box test as long as they are air or liquid.
      if (boundingBox.contains(new BlockPos(i, j, k))) {
         for(; (world.isAirBlock(new BlockPos(i, j, k)) || world.getBlockState(new BlockPos(i, j, k)).getBlock().getMaterial().isLiquid()) && j > 1; --j) {
            world.setBlockState(new BlockPos(i, j, k), blockState, 2);
         }
      }
   }

   /**
    * Uses the same face rule as fillHollowBox, but each cell must first pass nextFloat() <=
    * chance. That draw comes before the aboveGroundOnly test, so one float is used for every cell
    * in range either way.
    */
   protected void fillRandomHollowBox(World world, BoundingBox boundingBox, Random random, float chance, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState outsideBlockState, BlockState insideBlockState, boolean aboveGroundOnly) {
      for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
               if (random.nextFloat() <= chance && (!aboveGroundOnly || this.getBlockStateAt(world, x, y, z, boundingBox).getBlock().getMaterial() != Material2.AIR)) {
                  if (y != minY && y != maxY && x != minX && x != maxX && z != minZ && z != maxZ) {
                     this.placeBlock(world, insideBlockState, x, y, z, boundingBox);
                  } else {
                     this.placeBlock(world, outsideBlockState, x, y, z, boundingBox);
                  }
               }
            }
         }
      }

   }

   /**
    * NORTH and SOUTH add x to minX. WEST counts z back from maxX, and EAST adds z to minX. Example
    * with minX 10 and maxX 20: WEST with z 3 gives 17, EAST gives 13, and NORTH with x 3 gives 13.
    */
   protected int getWorldX(int x, int z) {
      if (this.orientation == null) {
         return x;
      } else {
         switch(this.orientation) {
         case NORTH:
         case SOUTH:
            return this.boundingBox.minX + x;
         case WEST:
            return this.boundingBox.maxX - z;
         case EAST:
            return this.boundingBox.minX + z;
         default:
            return x;
         }
      }
   }

   // Checks the faces of this piece's box, clipped to the given box, for liquid blocks.
   protected boolean hasSolidNeighbor(World world, BoundingBox boundingBox) {
      // Grows this piece's box by one block on every side, then clips it to the given box.
      // Example: a piece minX of 10 with a clip minX of 5 gives i = 9, while a clip minX of 12
      // gives 12.
      int i = Math.max(this.boundingBox.minX - 1, boundingBox.minX);
      int j = Math.max(this.boundingBox.minY - 1, boundingBox.minY);
      int k = Math.max(this.boundingBox.minZ - 1, boundingBox.minZ);
      int l = Math.min(this.boundingBox.maxX + 1, boundingBox.maxX);
      int m = Math.min(this.boundingBox.maxY + 1, boundingBox.maxY);
      int n = Math.min(this.boundingBox.maxZ + 1, boundingBox.maxZ);
      // One mutable position is reused for every lookup rather than a new one being made per cell.
      MutableBlockVec mutable = new MutableBlockVec();

      int p;
      int q;
      // Scans the bottom and top layers first, then the two z faces, then the two x faces. Edge
      // and corner cells are read more than once, and the first liquid found ends the scan with
      // true.
      for(p = i; p <= l; ++p) {
         for(q = k; q <= n; ++q) {
            if (world.getBlockState(mutable.set(p, j, q)).getBlock().getMaterial().isLiquid()) {
               return true;
            }

            if (world.getBlockState(mutable.set(p, m, q)).getBlock().getMaterial().isLiquid()) {
               return true;
            }
         }
      }

      for(p = i; p <= l; ++p) {
         for(q = j; q <= m; ++q) {
            if (world.getBlockState(mutable.set(p, q, k)).getBlock().getMaterial().isLiquid()) {
               return true;
            }

            if (world.getBlockState(mutable.set(p, q, n)).getBlock().getMaterial().isLiquid()) {
               return true;
            }
         }
      }

      for(p = k; p <= n; ++p) {
         for(q = j; q <= m; ++q) {
            if (world.getBlockState(mutable.set(i, q, p)).getBlock().getMaterial().isLiquid()) {
               return true;
            }

            if (world.getBlockState(mutable.set(l, q, p)).getBlock().getMaterial().isLiquid()) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * The box is replaced only when its key is present; otherwise the current box is kept. A stored
    * -1 turns orientation back into null. readAdditionalData runs last, after the base fields are
    * set. Each key read here must match the one createNbt writes for a saved piece to reload.
    */
   public void readFromNbt(World world, CompoundTag nbt) {
      if (nbt.containsKey(LocaleStrings.TABLE[0x2817&~0x68e8])) {
         this.boundingBox = new BoundingBox(nbt.getIntArray(LocaleStrings.TABLE[0x6197&0x121f]));
      }

      int i = nbt.getInt(EffectStrings.TABLE[0x7df&0x2995]);
      this.orientation = i == -1 ? null : Direction2.byIndex(i);
      this.pieceType = nbt.getInt(LocaleStrings.TABLE[0x9f8 & ~0x7be4]);
      this.readAdditionalData(nbt);
   }
}
