/*
 * Simulates a fire block whose state stores only an AGE from 0 to 15; its other properties are
 * worked out on demand for rendering. init fills two identity maps through setFireInfo, giving
 * each block a flammability (how readily fire spreads into air beside it) and a spread chance (how
 * readily the block itself catches and is consumed); unlisted blocks read 0. onBlockBreak
 * schedules the first update. Each updateTick, while the game rule it reads is on, raises the age,
 * reschedules itself, may put the fire out, then tries to burn the six neighbours and to light air
 * cells in a box around it. getActualState and randomDisplayTick only choose visuals and sounds.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class FireBlock extends Block
{
	/**
	 * The only property kept in metadata. Higher ages lower the odds that this fire spreads.
	 */
	public static final IntegerProperty AGE = IntegerProperty.create(GameStringTable.strings[~0x6e06 & 0x2ab9], 0, 15);
	/**
	 * This flag and the five properties below are filled in only by getActualState, from the
	 * position and its neighbours, so they never reach metadata.
	 */
	public static final BooleanProperty odd_parity = BooleanProperty.of(GameStringTable.strings[0x49ea & 0x1bc]);
	public static final BooleanProperty half_parity = BooleanProperty.of(GameStringTable.strings[0x9e7 & 0x61af]);
	public static final BooleanProperty north = BooleanProperty.of(GameStringTable.strings[0x3a9 & 0x11fd]);
	public static final BooleanProperty east = BooleanProperty.of(GameStringTable.strings[0x15be & 0x21aa]);
	public static final BooleanProperty south = BooleanProperty.of(GameStringTable.strings[0x1ab & 0x2fab]);
	public static final BooleanProperty west = BooleanProperty.of(GameStringTable.strings[0x1ad & ~0x1441]);
	public static final IntegerProperty flame_type = IntegerProperty.create(GameStringTable.strings[~0x7e52 & 0xdbf], 0, 2);
	/**
	 * Both maps are keyed by block identity. getFlammability and getSpreadChance turn a missing
	 * key into 0, and a second setFireInfo call for the same block overwrites its values.
	 */
	private final Map<Block, Integer> flammabilityMap = Maps.newIdentityHashMap();
	private final Map<Block, Integer> spreadChanceMap = Maps.newIdentityHashMap();

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public OffsetType getOffsetType() {
		return OffsetType.NONE;
	}

	@Override
	public int tickRate(World world) {
		// Callers add random.nextInt(10), so scheduled updates land 30 to 39 ticks apart.
		return 30;
	}

	/**
	 * The block's spread chance against nextInt(randomBound) decides whether it catches. For
	 * example, chance 100 with bound 300 succeeds one time in three. A caught block then becomes
	 * fire with probability 5/(age+10), provided no rain falls there: one in two at age 0, one in
	 * five at age 15. Otherwise it becomes air. A block with spread chance 0 never catches.
	 */
	private void tryCatchFire(World world, Vec3i vec, int randomBound, Random random, int age) {
		int spreadChance = this.getSpreadChance(world.getBlockStateAt(vec).getBlock());
		if (random.nextInt(randomBound) < spreadChance) {
			// The state is read before the block is replaced, so a TNT block is still recognised
			// after it has turned into fire or air.
			BlockState blockState = world.getBlockStateAt(vec);
			if (random.nextInt(age + 10) < 5 && !world.isRainingAt(vec)) {
				// nextInt(5)/4 is 1 only when the draw is 4, so the new fire is one step older
				// than this one in one case out of five, capped at 15.
				int newAge = age + random.nextInt(5) / 4;
				if (newAge > 15) {
					newAge = 15;
				}
				world.setBlockState(vec, this.getDefaultState().withProperty(AGE, newAge), 3);
			} else {
				world.setBlockToAir(vec);
			}
			if (blockState.getBlock() == ObjectRegistry.TNT) {
				ObjectRegistry.TNT.onBlockBroken(world, vec, blockState.withProperty(ExplosiveBlock.explodeProperty, true));
			}
		}
	}

	/**
	 * Returns 0 for any position that is not air, so fire only spreads into empty cells. For an
	 * air cell it returns the largest flammability among the blocks in every Direction2 direction.
	 */
	private int getHighestNeighbourFlammability(World world, Vec3i vec) {
		if (!world.isAirBlock(vec)) {
			return 0;
		}
		int flammability = 0;
		Direction2[] directions = Direction2.values();
		int count = directions.length;
		for (int i = 0; i < count; ++i) {
			Direction2 direction = directions[i];
			flammability = Math.max(this.getFlammability(world.getBlockStateAt(vec.offsetOne(direction)).getBlock()), flammability);
		}
		return flammability;
	}

	@Override
	public int getMetaFromState(BlockState blockState) {
		// Meta is AGE alone. getStateFromMeta reverses this, so ages 0 to 15 round-trip exactly.
		return blockState.getValue(AGE);
	}

	/**
	 * True when rain reaches this position or its west, east, north or south neighbour.
	 */
	protected boolean isNeighbourOnFire(World world, BlockPos vec) {
		return world.isRainingAt(vec) || world.isRainingAt(vec.west()) || world.isRainingAt(vec.east()) ||
                world.isRainingAt(vec.north()) || world.isRainingAt(vec.south());
	}

	/**
	 * Returns true at the first Direction2 neighbour whose flammability is above 0, and false when
	 * no neighbour is flammable.
	 */
	private boolean areNeighboursFlammable(World world, BlockPos vec) {
		Direction2[] directions = Direction2.values();
		int count = directions.length;
		for (int i = 0; i < count; ++i) {
			Direction2 direction = directions[i];
			if (!this.isFlammable(world, vec.offsetOne(direction))) continue;
			return true;
		}
		return false;
	}

	@Override
	public void onNeighborBlockChange(World world, BlockPos vec, BlockState blockState, Block block) {
		// Same test as isSideSolid. The fire stays if the block below is solid or any neighbour
		// is flammable.
		if (!World.isSolid(world, vec.down()) && !this.areNeighboursFlammable(world, vec)) {
			world.setBlockToAir(vec);
		}
	}

	@Override
	public void onBlockBreak(World world, BlockPos vec, BlockState state) {
		// Nothing more happens when the dimension id is 0 or less and tryIgnite returns true.
		// Otherwise supported fire gets its first update 30 to 39 ticks later, and unsupported
		// fire is removed at once.
		if (world.provider.getDimensionId() > 0 || !ObjectRegistry.BLOCK_41.tryIgnite(world, vec)) {
            if (World.isSolid(world, vec.down()) || this.areNeighboursFlammable(world, vec)) {
                world.scheduleUpdate(vec, this, this.tickRate(world) + world.rand.nextInt(10));
            } else {
                world.setBlockToAir(vec);
            }
		}
	}

	@Override
	public boolean isFullyBlocking() {
		return false;
	}

	/**
	 * Uses the flammability map, not the spread-chance map. A block that is registered only with
	 * flammability 0 counts as not flammable.
	 */
	public boolean isFlammable(WorldView iBlockAccess, Vec3i vec) {
		return this.getFlammability(iBlockAccess.getBlockStateAt(vec).getBlock()) > 0;
	}

	@Override
	public boolean isFullOpaque() {
		return false;
	}

	/**
	 * The first number goes into flammabilityMap, which is read for spreading into air. The second
	 * goes into spreadChanceMap, which is read when a neighbour tries to catch fire.
	 */
	public void setFireInfo(Block block, int encouragement, int flammability) {
		this.flammabilityMap.put(block, encouragement);
		this.spreadChanceMap.put(block, flammability);
	}

	@Override
	public BlockState getActualState(BlockState blockState, WorldView iBlockAccess, BlockPos vec) {
		// When the block below is solid or flammable, the fire sits on the ground and the default
		// state, with every flag off, is returned. Otherwise the flags describe which sides have
		// flammable blocks to cling to.
		int x = vec.getX();
		int y = vec.getY();
		int z = vec.getZ();
		if (World.isSolid(iBlockAccess, vec.down()) || ObjectRegistry.FIRE.isFlammable(iBlockAccess, vec.down())) {
            return this.getDefaultState();
        } else {
            // & binds looser than +, so this is the low bit of the coordinate sum. For (3, 4, 5):
            // the sum is 12, so oddParity is false. The halves 1+2+2 give 5, so halfParity is
            // true. Division truncates toward zero, so -3/2 is -1.
            boolean oddParity = (x + y + z & 1) == 1;
            boolean halfParity = (x / 2 + y / 2 + z / 2 & 1) == 1;
            int flameType = 0;
            // flame_type is 1 or 2 only when the block above is flammable, with parity
            // choosing between them. Otherwise it is 0.
            if (this.isFlammable(iBlockAccess, vec.up())) {
                flameType = oddParity ? 1 : 2;
            }
            return blockState.withProperty(north, this.isFlammable(iBlockAccess, vec.north())).
                    withProperty(east, this.isFlammable(iBlockAccess, vec.east())).
                    withProperty(south, this.isFlammable(iBlockAccess, vec.south())).
                    withProperty(west, this.isFlammable(iBlockAccess, vec.west())).
                    withProperty(flame_type, flameType).
                    withProperty(half_parity, halfParity).
                    withProperty(odd_parity, oddParity);
        }
	}

	/**
	 * Returns 0 for unregistered blocks, so tryCatchFire never succeeds on them.
	 */
	private int getSpreadChance(Block block) {
		Integer n = this.spreadChanceMap.get(block);
		return n == null ? 0 : n;
	}

	@Override
	public void updateTick(World world, BlockPos vec, BlockState state, Random random) {
		// When the rule is off the tick does nothing, not even reschedule, so the fire stays as it
		// is.
		if (world.getGameRules().getBoolean(Lang.strings[0x41ad & 0x1fb7])) {
			if (!this.isSideSolid(world, vec)) {
				world.setBlockToAir(vec);
			}
			Block neighbourBlock = world.getBlockStateAt(vec.down()).getBlock();
			// Infinite burn: the block below is BLOCK_35, or BLOCK_36 in an EndProvider world.
			// Such fire ignores rain and never burns out.
			boolean infiniteBurn = neighbourBlock == ObjectRegistry.BLOCK_35;
			if (world.provider instanceof EndProvider && neighbourBlock == ObjectRegistry.BLOCK_36) {
				infiniteBurn = true;
			}
			if (!infiniteBurn && world.isRaining() && this.isNeighbourOnFire(world, vec)) {
				world.setBlockToAir(vec);
			} else {
				int age = state.getValue(AGE);
				if (age < 15) {
					// nextInt(3)/2 is 1 only when the draw is 2, so the age rises by one in about
					// one tick out of three until it reaches 15.
					state = state.withProperty(AGE, age + random.nextInt(3) / 2);
					world.setBlockState(vec, state, 4);
				}
				world.scheduleUpdate(vec, this, this.tickRate(world) + random.nextInt(10));
				if (!infiniteBurn) {
					if (!this.areNeighboursFlammable(world, vec)) {
						// age is the value from before this tick's increase. Fire with no
						// flammable neighbour survives only on a solid block below and at age 3 or
						// less.
						if (!World.isSolid(world, vec.down()) || age > 3) {
							world.setBlockToAir(vec);
						}
						return;
					}
					// At age 15, when the block below is not flammable, the fire goes out one time in four.
					if (!this.isFlammable(world, vec.down()) && age == 15 && random.nextInt(4) == 0) {
						world.setBlockToAir(vec);
						return;
					}
				}
				// Humidity cuts both bounds by 50, to 250 and 200, which raises the odds of
				// catching. For example, spread chance 60 goes from 60/300 to 60/250.
				boolean humid = world.isHumid(vec);
				int chanceModifier = 0;
				if (humid) {
					chanceModifier = -50;
				}
				this.tryCatchFire(world, vec.east(), 300 + chanceModifier, random, age);
				this.tryCatchFire(world, vec.west(), 300 + chanceModifier, random, age);
				// Below and above use the smaller bound of 250, the other sides 300.
				this.tryCatchFire(world, vec.down(), 250 + chanceModifier, random, age);
				this.tryCatchFire(world, vec.up(), 250 + chanceModifier, random, age);
				this.tryCatchFire(world, vec.north(), 300 + chanceModifier, random, age);
				this.tryCatchFire(world, vec.south(), 300 + chanceModifier, random, age);
				// spread into nearby positions next to flammable blocks
				for (int offsetX = -1; offsetX <= 1; ++offsetX) {
					for (int offsetZ = -1; offsetZ <= 1; ++offsetZ) {
						for (int offsetY = -1; offsetY <= 4; ++offsetY) {
							if (offsetX == 0 && offsetY == 0 && offsetZ == 0) continue;
							// The range is 100 for offsetY from -1 to 1 and rises by 100 per level
							// above that, up to 400 at offsetY 4, so cells higher up are lit less
							// often. The loops visit 3*3*6 - 1 = 53 cells.
							int chanceRange = 100;
							if (offsetY > 1) {
								chanceRange += (offsetY - 1) * 100;
							}
							Vec3i target = vec.addXYZ(offsetX, offsetY, offsetZ);
							int flammability = this.getHighestNeighbourFlammability(world, target);
							if (flammability <= 0) continue;
							// Worked case: flammability 60, difficulty id 2, age 0 gives
							// (60+40+14)/30 = 3, so nextInt(100) <= 3 lights the cell 4 times in
							// 100. At age 15 it becomes 114/45 = 2. When humid, integer halving
							// can drop it to 0, and then the cell is skipped.
							int spreadChance = (flammability + 40 + world.getDifficulty().getId() * 7) / (age + 30);
							if (humid) {
								spreadChance /= 2;
							}
							if (spreadChance > 0 && random.nextInt(chanceRange) <= spreadChance && (!world.isRaining() || !this.isNeighbourOnFire(world, target))) {
								// The new fire copies this fire's current state with its own AGE,
								// which is either equal to this fire's age or, one time in five,
								// one higher, capped at 15.
								int newAge = age + random.nextInt(5) / 4;
								if (newAge > 15) {
									newAge = 15;
								}
								world.setBlockState(target, state.withProperty(AGE, newAge), 3);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public MapColor getMapColor(BlockState blockState) {
		return MapColor.FIRE;
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, AGE, north, east, south, west, flame_type, half_parity, odd_parity);
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// Builds the default state with the given AGE. The other properties keep their defaults
		// until getActualState recomputes them.
		return this.getDefaultState().withProperty(AGE, meta);
	}

	@Override
	public boolean isCollidable() {
		return false;
	}

	private int getFlammability(Block block) {
		Integer n = this.flammabilityMap.get(block);
		return n == null ? 0 : n;
	}

	@Override
	public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos vec, BlockState state) {
		return null;
	}

	@Override
	public boolean isSideSolid(World world, BlockPos vec) {
		return World.isSolid(world, vec.down()) || this.areNeighboursFlammable(world, vec);
	}

	public static void init() {
		// Each call writes into the FIRE instance's maps. For example, TNT gets flammability 15
		// and spread chance 100. Running it again rewrites the same values.
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_01, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_02, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_03, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_04, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_05, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_06, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_07, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_08, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_09, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_10, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_11, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_12, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_13, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_14, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_15, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_16, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_17, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_18, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_19, 5, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_20, 5, 5);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_21, 5, 5);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_22, 30, 60);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_23, 30, 60);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_24, 30, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.TNT, 15, 100);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_25, 60, 100);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_26, 60, 100);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_27, 60, 100);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_28, 60, 100);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_29, 60, 100);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_30, 30, 60);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_31, 15, 100);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_32, 5, 5);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_33, 60, 20);
		ObjectRegistry.FIRE.setFireInfo(ObjectRegistry.BLOCK_34, 60, 20);
	}

	protected FireBlock() {
		super(Material2.FIRE);
        // Starts at AGE 0 with every flag off and flame_type 0, and turns on random ticks.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, 0).withProperty(half_parity, false).withProperty(odd_parity, false).withProperty(north, false).withProperty(east, false).withProperty(south, false).withProperty(west, false).withProperty(flame_type, 0));
		this.setRandomTicks(true);
	}

	@Override
	public void randomDisplayTick(World world, BlockPos vec, BlockState blockState, Random random) {
		if (random.nextInt(24) == 0) {
            // About one display tick in 24 plays a sound at the cell centre, with volume from 1 to
            // 2 and pitch from 0.3 to 1.0.
            world.playSound((float)vec.getX() + 0.5f, (float)vec.getY() + 0.5f, (float)vec.getZ() + 0.5f, GameStringTable.strings[0x49b6 & 0x11af], 1.0f + random.nextFloat(), random.nextFloat() * 0.7f + 0.3f, false);
        }
		// Without support below, two particles hug each flammable neighbour's face, within about
		// 0.1 of it. Otherwise three particles rise in the upper half of the cell.
		if (!World.isSolid(world, vec.down()) && !ObjectRegistry.FIRE.isFlammable(world, vec.down())) {
			if (ObjectRegistry.FIRE.isFlammable(world, vec.west())) {
				for (int i = 0; i < 2; ++i) {
					double x = vec.getX() + random.nextDouble() * 0.10000000149011612;
					double y = vec.getY() + random.nextDouble();
					double z = vec.getZ() + random.nextDouble();
					world.spawnParticle(ParticleType.FLAME_PARTICLE, x, y, z, 0.0, 0.0, 0.0);
				}
			}
			if (ObjectRegistry.FIRE.isFlammable(world, vec.east())) {
				for (int i = 0; i < 2; ++i) {
					double x = (double)(vec.getX() + 1) - random.nextDouble() * 0.10000000149011612;
					double y = vec.getY() + random.nextDouble();
					double z = vec.getZ() + random.nextDouble();
					world.spawnParticle(ParticleType.FLAME_PARTICLE, x, y, z, 0.0, 0.0, 0.0);
				}
			}
			if (ObjectRegistry.FIRE.isFlammable(world, vec.north())) {
				for (int i = 0; i < 2; ++i) {
					double x = vec.getX() + random.nextDouble();
					double y = vec.getY() + random.nextDouble();
					double z = vec.getZ() + random.nextDouble() * 0.10000000149011612;
					world.spawnParticle(ParticleType.FLAME_PARTICLE, x, y, z, 0.0, 0.0, 0.0);
				}
			}
			if (ObjectRegistry.FIRE.isFlammable(world, vec.south())) {
				for (int i = 0; i < 2; ++i) {
					double x = vec.getX() + random.nextDouble();
					double y = vec.getY() + random.nextDouble();
					double z = (double)(vec.getZ() + 1) - random.nextDouble() * 0.10000000149011612;
					world.spawnParticle(ParticleType.FLAME_PARTICLE, x, y, z, 0.0, 0.0, 0.0);
				}
			}
			if (ObjectRegistry.FIRE.isFlammable(world, vec.up())) {
				for (int i = 0; i < 2; ++i) {
					double x = vec.getX() + random.nextDouble();
					double y = (double)(vec.getY() + 1) - random.nextDouble() * 0.10000000149011612;
					double z = vec.getZ() + random.nextDouble();
					world.spawnParticle(ParticleType.FLAME_PARTICLE, x, y, z, 0.0, 0.0, 0.0);
				}
			}
		} else {
			for (int i = 0; i < 3; ++i) {
				double x = vec.getX() + random.nextDouble();
				double y = vec.getY() + random.nextDouble() * 0.5 + 0.5;
				double z = vec.getZ() + random.nextDouble();
				world.spawnParticle(ParticleType.FLAME_PARTICLE, x, y, z, 0.0, 0.0, 0.0);
			}
		}
	}

}
