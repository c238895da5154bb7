/*
 * Vine block whose state holds five flags: up and one for each horizontal side it clings to.
 * Placement sets the side facing the clicked block. A neighbour change clears sides that lost
 * solid support and removes the block when no flag is left. Random ticks grow it up, sideways or
 * down, with the first two held back when enough vines are near. Metadata keeps only the four
 * horizontal sides, while getActualState recomputes up from the block above. Bounds come from the
 * side flags. Shears give the vine item, and otherwise this class drops no item.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class VineBlock extends Block {
   public static final BooleanProperty up = BooleanProperty.of(StringTable.strings[0x7e1 & 0x6021]);
   public static final BooleanProperty north = BooleanProperty.of(StringTable.strings[0x9a9 & 0x1ed]);
   public static final BooleanProperty east = BooleanProperty.of(StringTable.strings[0x43ab & 0x9af]);
   public static final BooleanProperty south = BooleanProperty.of(StringTable.strings[~0x5e55 & 0x11fe]);
   public static final BooleanProperty west = BooleanProperty.of(StringTable.strings[~0x5813 & 0x9ae]);
   /**
    * The order is up, north, east, west, south; countSides walks this array, so up counts as a
    * side there.
    */
   public static final BooleanProperty[] sides = new BooleanProperty[]{up, north, east, west, south};

   @Override
   public boolean isFullOpaque() {
      return false;
   }

	@Override
	public boolean canConnectTo(World world,BlockPos pos) {
		return true;
	}

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
      return null;
   }

   @Override
   public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
      return null;
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }

	@Override
	public void onNeighborBlockChange(World world,BlockPos pos,BlockState state,Block neighborBlock) {
		// On the server, when stripUnsupportedSides reports no flag left, the vine drops its items
		// and becomes air.
		if(!world.isRemote&&!this.stripUnsupportedSides(world,pos,state)) {
			this.dropBlockAsItem(world,pos,state,0);
			world.setBlockToAir(pos);
		}
	}

   private boolean stripUnsupportedSides(World world, BlockPos pos, BlockState iblockstate) {
      BlockState state = iblockstate;

      for (Object direction : Plane.HORIZONTAL) {
         BooleanProperty variable = getPropertyFor((Direction2) direction);
         // A side with no solid neighbour survives only when the block above is a vine holding
         // that same side, so a hanging column keeps sides that are held up from above.
         if (iblockstate.get(variable) && !this.isSolidNeighbor(world.getBlockState(pos.offset((Direction2) direction)).getBlock())) {
            BlockState neightBlockState = world.getBlockState(pos.up());
            if (neightBlockState.getBlock() != this || !neightBlockState.get(variable)) {
               iblockstate = iblockstate.with(variable, Boolean.valueOf(false));
            }
         }
      }

      // Up is counted too, so a vine left with only its up flag is kept.
      if (countSides(iblockstate) == 0) {
         return false;
      } else {
         // The state only changes when a side was cleared, so the write with flag 2 happens only
         // then.
         if (state != iblockstate) {
            world.setBlockState(pos, iblockstate, 2);
         }

         return true;
      }
   }

   public static int countSides(BlockState state) {
      int count = 0;

      for (BooleanProperty sidesValue : VineBlock.sides) {
         if (state.get(sidesValue)) {
            count++;
         }
      }

      return count;
   }

   private boolean isSolidNeighbor(Block block) {
      // Support needs both a full opaque block and a solid material.
      return block.isFullOpaque() && block.material.isSolid();
   }

	@Override
	public boolean canPlaceBlockAt(World world,BlockPos pos,Direction2 side) {
		switch(side) {
		case UP:
			return this.isSolidNeighbor(world.getBlockState(pos.up()).getBlock());
		case NORTH:
		case SOUTH:
		case EAST:
		case WEST:
			// A horizontal placement attaches to the block on the side opposite the clicked face,
			// so that block must be solid.
			BlockPos neighborPos = pos.offset(side.getOpposite());
			Block block = world.getBlockState(neighborPos).getBlock();return this.isSolidNeighbor(block);
		default:
			return false;
		}
	}

	@Override
	public BlockState getStateForPlacement(World world,BlockPos pos,Direction2 facing,float hitX,float hitY,float hitZ,int meta,LivingEntity placer) {
		BlockState iblockstate = this.getDefaultState().with(up,Boolean.valueOf(false)).with(north,Boolean.valueOf(false)).with(south,Boolean.valueOf(false)).with(east,Boolean.valueOf(false)).with(west,Boolean.valueOf(false));
		// Only a horizontal face sets a flag, the one pointing back at the clicked block; UP or
		// DOWN leaves all five flags false.
		return facing.getAxis().isHorizontal()?iblockstate.with(getPropertyFor(facing.getOpposite()),Boolean.valueOf(true)):iblockstate;
	}

   public static BooleanProperty getPropertyFor(Direction2 side) {
      switch(side) {
         case UP:
            return up;
         case NORTH:
            return north;
         case SOUTH:
            return south;
         case EAST:
            return east;
         case WEST:
            return west;
         default:
            // DOWN has no property and ends here.
            throw new IllegalArgumentException(side + MessageStrings.strings[0x36b & 0x73e1]);
      }
   }

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this,up,north,south,east,west);
	}

	@Override
	public BlockState getActualState(BlockState state,WorldView worldIn,BlockPos pos) {
		// Up is true when the block above is solid and opaque, a test that differs from
		// isSolidNeighbor.
		return state.with(up,Boolean.valueOf(worldIn.getBlockState(pos.up()).getBlock().isSolidOpaque()));
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// Bits: east 1, west 2, north 4, south 8. Example: meta 5 gives east and north. Up is
		// never stored, so it keeps the default false.
		return this.getDefaultState().with(east,Boolean.valueOf((meta&1)>0)).with(west,Boolean.valueOf((meta&2)>0)).with(north,Boolean.valueOf((meta&4)>0)).with(south,Boolean.valueOf((meta&8)>0));
	}

   @Override
   public int getMetaFromState(BlockState state) {
      int meta = 0;
      if (state.get(east)) {
         meta |= 1;
      }

      if (state.get(west)) {
         meta |= 2;
      }

      if (state.get(north)) {
         meta |= 4;
      }

      if (state.get(south)) {
         meta |= 8;
      }

      return meta;
   }

	@Override
	public void harvestBlock(World world,PlayerEntity player,BlockPos pos,BlockState state,BlockEntityBase chunk) {
		// Only on the server with shears in use: counts the block stat and spawns one vine item.
		// Any other harvest falls to the superclass.
		if(!world.isRemote&&player.getActiveItemStack()!=null&&player.getActiveItemStack().getItem()==Items.shears) {
			player.addStat(StatList.blockStats[Block.getIdFromBlock(this)]);
			spawnAsEntity(world,pos,new ItemStack(Blocks.VINE,1,0));
		} else {
			super.harvestBlock(world,player,pos,state,chunk);
		}
	}

   @Override
   public OffsetType getOffsetType() {
      return OffsetType.XZ;
   }

	public VineBlock() {
		super(Material2.PLANTS);
		this.setDefaultState(this.stateContainer.getDefaultState().with(up,Boolean.valueOf(false)).with(north,Boolean.valueOf(false)).with(south,Boolean.valueOf(false)).with(east,Boolean.valueOf(false)).with(west,Boolean.valueOf(false)));
		this.setRandomTicks(true);
		this.setCreativeTab(ItemType.DECORATIONS);
	}

	@Override
	public int getBlockColor() {
		return GrassColorizer.getDefaultColorTwo();
	}

   @Override
   public int getColorMultiplier(WorldView worldIn, BlockPos pos, int renderPass) {
      // The tint comes from the biome foliage colour at this position; item and default colours
      // use the fixed colour.
      return worldIn.getBiome(pos).getFoliageColor(pos);
   }

	@Override
	public void updateTick(World world,BlockPos pos,BlockState currentState,Random random) {
		if(!world.isRemote) {
			// Growth runs on one random tick in four.
			if(world.rand.nextInt(4)==0) {
				// The scan covers a 9 by 9 by 3 box, 243 positions including this vine's own. Each
				// vine found takes one from budget, so crowded becomes true once five vines, this
				// one among them, are found.
				int radius = 4;
				int budget = 5;
				boolean crowded = false;

				// stop spreading once enough vines are close by
				nearbySearch:
				for(int dx = -radius;dx<=radius;++dx) {
					for(int dz = -radius;dz<=radius;++dz) {
						for(int dy = -1;dy<=1;++dy) {
							if(world.getBlockState(pos.addXYZ(dx,dy,dz)).getBlock()==this) {
								--budget;
								if(budget<=0) {
									crowded = true;
							break nearbySearch;
								}
							}
						}
					}
				}

				// Any facing that takes neither of the first two branches falls to the downward
				// branch. That covers DOWN, UP below y 255 with no air above, UP at y 255 or
				// above, and a horizontal side already set.
				Direction2 facing = Direction2.randomDirection(random);
				BlockPos blockPos = pos.up();
				BlockState state;
				if(facing==Direction2.UP&&pos.getY()<255&&world.isAirBlock(blockPos)) {
					if(!crowded) {
						state = currentState;
						Iterator sideIterator = Plane.HORIZONTAL.iterator();

						while(sideIterator.hasNext()) {
							Direction2 side = (Direction2)sideIterator.next();
							// Upward copies clear each side at random, and also clear any side
							// that has no solid block beside the spot above.
							if(random.nextBoolean()||!this.isSolidNeighbor(world.getBlockState(blockPos.offset(side)).getBlock())) {
								BooleanProperty property = getPropertyFor(side);
								state = state.with(property,Boolean.valueOf(false));
							}
						}

						// A copy with no horizontal side left is not placed.
						if(state.get(north)||state.get(south)||state.get(east)||state.get(west)) {
							world.setBlockState(blockPos,state,2);
						}
					}
				}else if(facing.getAxis().isHorizontal()&&!currentState.get(getPropertyFor(facing))) {
					if(!crowded) {
						BlockPos facingPos = pos.offset(facing);
						Block facingBlock = world.getBlockState(facingPos).getBlock();
						// Into air: first try to wrap onto a solid block beside that spot on
						// either rotated side. Next try to turn the corner into air. Last, hang
						// with no sides under a solid block above that spot.
						if(facingBlock.material==Material2.AIR) {
							Direction2 rotatedClockwise = facing.rotateCounterClockwise();
							Direction2 rotatedCounterClockwise = facing.rotateClockwise();
							boolean clockwiseSet = currentState.get(getPropertyFor(rotatedClockwise));
							boolean counterClockwiseSet = currentState.get(getPropertyFor(rotatedCounterClockwise));
							BlockPos clockwisePos = facingPos.offset(rotatedClockwise);
							BlockPos counterClockwisePos = facingPos.offset(rotatedCounterClockwise);
							// Each wrap needs this vine to already cling in that rotated
							// direction, so growth follows a wall the vine is on.
							if(clockwiseSet&&this.isSolidNeighbor(world.getBlockState(clockwisePos).getBlock())) {
								world.setBlockState(facingPos,this.getDefaultState().with(getPropertyFor(rotatedClockwise),Boolean.valueOf(true)),2);
							}else if(counterClockwiseSet&&this.isSolidNeighbor(world.getBlockState(counterClockwisePos).getBlock())) {
								world.setBlockState(facingPos,this.getDefaultState().with(getPropertyFor(rotatedCounterClockwise),Boolean.valueOf(true)),2);
							}else if(clockwiseSet&&world.isAirBlock(clockwisePos)&&this.isSolidNeighbor(world.getBlockState(pos.offset(rotatedClockwise)).getBlock())) {
								// The corner vine goes diagonally, into the air spot beside
								// facingPos. It clings back toward facing.getOpposite() and needs
								// a solid block beside this vine in that direction.
								world.setBlockState(clockwisePos,this.getDefaultState().with(getPropertyFor(facing.getOpposite()),Boolean.valueOf(true)),2);
							}else if(counterClockwiseSet&&world.isAirBlock(counterClockwisePos)&&this.isSolidNeighbor(world.getBlockState(pos.offset(rotatedCounterClockwise)).getBlock())) {
								world.setBlockState(counterClockwisePos,this.getDefaultState().with(getPropertyFor(facing.getOpposite()),Boolean.valueOf(true)),2);
							}else if(this.isSolidNeighbor(world.getBlockState(facingPos.up()).getBlock())) {
								world.setBlockState(facingPos,this.getDefaultState(),2);
							}
						}else if(facingBlock.material.isOpaque()&&facingBlock.isFullOpaque()) {
							world.setBlockState(pos,currentState.with(getPropertyFor(facing),Boolean.valueOf(true)),2);
						}
					}
				}else if(pos.getY()>1) {
					BlockPos belowPos = pos.down();
					BlockState belowState = world.getBlockState(belowPos);
					Block belowBlock = belowState.getBlock();
					// Air below gets a copy of this state with sides cleared at random.
					// The up flag is copied unchanged.
					if(belowBlock.material==Material2.AIR) {
						state = currentState;
						Iterator sideIterator = Plane.HORIZONTAL.iterator();

						while(sideIterator.hasNext()) {
							Direction2 side = (Direction2)sideIterator.next();
							if(random.nextBoolean()) {
								BooleanProperty property = getPropertyFor(side);
								state = state.with(property,Boolean.valueOf(false));
							}
						}

						if(state.get(north)||state.get(south)||state.get(east)||state.get(west)) {
							world.setBlockState(belowPos,state,2);
						}
					}else if(belowBlock==this) {
						// An existing vine below gains each side this vine has, at a coin flip per
						// side; no side is ever cleared.
						state = belowState;
						Iterator sideIterator = Plane.HORIZONTAL.iterator();

						while(sideIterator.hasNext()) {
							Direction2 side = (Direction2)sideIterator.next();
							BooleanProperty property = getPropertyFor(side);
							if(random.nextBoolean()&&currentState.get(property)) {
								state = state.with(property,Boolean.valueOf(true));
							}
						}

						// It is written whenever any horizontal side is set, even if no flag
						// changed.
						if(state.get(north)||state.get(south)||state.get(east)||state.get(west)) {
							world.setBlockState(belowPos,state,2);
						}
					}
				}
			}
		}
	}

   @Override
   public void onBlockWillBreak(WorldView world, BlockPos pos) {
      // Bounds start inverted, min 1 and max 0, so each set side widens them into the union of
      // thin slabs.
      float boxMinX = 1.0F;
      float boxMinY = 1.0F;
      float boxMinZ = 1.0F;
      float boxMaxX = 0.0F;
      float boxMaxY = 0.0F;
      float boxMaxZ = 0.0F;
      boolean hasSide = false;
      // West gives a 1/16 slab at low X, south at high X, north at low Z and east at high Z.
      // Example: west and south together give min X 0 and max X 1, the full width.
      if (world.getBlockState(pos).get(west)) {
         boxMaxX = Math.max(boxMaxX, 0.0625F);
         boxMinX = 0.0F;
         boxMinY = 0.0F;
         boxMaxY = 1.0F;
         boxMinZ = 0.0F;
         boxMaxZ = 1.0F;
         hasSide = true;
      }

      if (world.getBlockState(pos).get(south)) {
         boxMinX = Math.min(boxMinX, 0.9375F);
         boxMaxX = 1.0F;
         boxMinY = 0.0F;
         boxMaxY = 1.0F;
         boxMinZ = 0.0F;
         boxMaxZ = 1.0F;
         hasSide = true;
      }

      if (world.getBlockState(pos).get(north)) {
         boxMaxZ = Math.max(boxMaxZ, 0.0625F);
         boxMinZ = 0.0F;
         boxMinX = 0.0F;
         boxMaxX = 1.0F;
         boxMinY = 0.0F;
         boxMaxY = 1.0F;
         hasSide = true;
      }

      if (world.getBlockState(pos).get(east)) {
         boxMinZ = Math.min(boxMinZ, 0.9375F);
         boxMaxZ = 1.0F;
         boxMinX = 0.0F;
         boxMaxX = 1.0F;
         boxMinY = 0.0F;
         boxMaxY = 1.0F;
         hasSide = true;
      }

      // With no side set, a solid block above gives a top slab from 0.9375 to 1. If none is there,
      // the bounds stay inverted.
      if (!hasSide && this.isSolidNeighbor(world.getBlockState(pos.up()).getBlock())) {
         boxMinY = Math.min(boxMinY, 0.9375F);
         boxMaxY = 1.0F;
         boxMinX = 0.0F;
         boxMaxX = 1.0F;
         boxMinZ = 0.0F;
         boxMaxZ = 1.0F;
      }

      this.setBlockBounds(boxMinX, boxMinY, boxMinZ, boxMaxX, boxMaxY, boxMaxZ);
   }

	@Override
	public void onBlockPlaced() {
		// This resets the bounds to the full cube.
		this.setBlockBounds(0.0F,0.0F,0.0F,1.0F,1.0F,1.0F);
	}

   @Override
   public int getRenderColor(BlockState state) {
      return GrassColorizer.getDefaultColorTwo();
   }
}
