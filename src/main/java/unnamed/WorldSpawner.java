package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Random;
import java.util.Set;

public final class WorldSpawner
{
	/**
	 * 17² = 289, the number of chunks in a 17×17 square around one player.
	 */
	private static final int SEARCH_RADIUS_SQ = (int)Math.pow(17.0D, 2.0D);
	/** A list of ChunkCoordinates encapsulating all active chunks. */
	private final Set<ChunkCoordIntPair> chunkCoords = Sets.newHashSet();

	/**
	 * Called during chunk generation to spawn initial creatures.
	 */
	public static void spawnEntities(World worldIn, Biome2 biomeIn, int centerX, int centerZ, int diameterX, int diameterZ, Random randomIn)
	{
		List<Mob> list = biomeIn.getSpawnables(EntityFilter.CREATURE);

		if (!list.isEmpty())
		{
			// Spawns a new group each time the draw falls below the probability. A probability of
			// 1 or more never stops.
			while (randomIn.nextFloat() < biomeIn.getCreatureSpawnProbability())
			{
				// The entry is picked with worldIn.rand, while all positions use randomIn.
				Mob spawnEntry = WeightedRandom.pickRandom(worldIn.rand, list);
				// The count is within min..max inclusive; for example, 4 and 4 always give 4.
				int i = spawnEntry.minCount + randomIn.nextInt(1 + spawnEntry.maxCount - spawnEntry.minCount);
				ItemDrop ientitylivingdata = null;
				int j = centerX + randomIn.nextInt(diameterX);
				int k = centerZ + randomIn.nextInt(diameterZ);
				int l = j;
				int i1 = k;

				for (int j1 = 0; j1 < i; ++j1)
				{
					boolean flag = false;

					// Up to 4 position tries per mob, ending at the first spawn.
					for (int k1 = 0; !flag && k1 < 4; ++k1)
					{
						BlockPos blockpos = worldIn.getTopSolidPos(new BlockPos(j, 0, k));

						if (canSpawnAt(TrackerCategory.ON_GROUND, worldIn, blockpos))
						{
							AbstractMonster mob = null;

							try
							{
								mob = (AbstractMonster)spawnEntry.entityClass.getConstructor(World.class).newInstance(worldIn);
							}
							catch (Exception exception)
							{
								exception.printStackTrace();
								// A failed construction skips the wander below and retries the
								// same spot.
								continue;
							}

							mob.setLocationAndAngles((float)j + 0.5F, (float)blockpos.getY(), (float)k + 0.5F, randomIn.nextFloat() * 360.0F, 0.0F);
							worldIn.spawnEntity(mob);
							ientitylivingdata = mob.applyRandomSpeedBoost(worldIn.getDifficultyAt(new BlockPos(mob)), ientitylivingdata);
							flag = true;
						}

						j += randomIn.nextInt(5) - randomIn.nextInt(5);

						// Each step wanders -4..4 per axis. The step is re-rolled from the group
						// start until it lands inside the area.
						for (k += randomIn.nextInt(5) - randomIn.nextInt(5); j < centerX || j >= centerX + diameterX || k < centerZ || k >= centerZ + diameterX; k = i1 + randomIn.nextInt(5) - randomIn.nextInt(5))
						{
							j = l + randomIn.nextInt(5) - randomIn.nextInt(5);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the number of entities added.
	 */
	public int spawnCreatures(ServerWorld worldServerIn, boolean spawnHostileMobs, boolean spawnPeacefulMobs, boolean spawnAnimals)
	{
		if (!spawnHostileMobs && !spawnPeacefulMobs)
		{
			return 0;
		}
		else
		{
			this.chunkCoords.clear();
			int i = 0;

			for (PlayerEntity entityplayer : worldServerIn.playerEntities)
			{
				if (!entityplayer.isSpectator())
				{
					int j = MathHelper.floor(entityplayer.posX / 16.0D);
					int k = MathHelper.floor(entityplayer.posZ / 16.0D);
					int l = 8;

					for (int i1 = -l; i1 <= l; ++i1)
					{
						for (int j1 = -l; j1 <= l; ++j1)
						{
							// The outer ring of the 17×17 square is counted for the cap but never
							// spawned in.
							boolean flag = i1 == -l || i1 == l || j1 == -l || j1 == l;
							ChunkCoordIntPair chunkcoords = new ChunkCoordIntPair(i1 + j, j1 + k);

							if (!this.chunkCoords.contains(chunkcoords))
							{
								// Each chunk is counted once across all players, including the
								// ring and chunks outside the border.
								++i;

								if (!flag && worldServerIn.getWorldBorder().containsChunk(chunkcoords))
								{
									this.chunkCoords.add(chunkcoords);
								}
							}
						}
					}
				}
			}

			int j2 = 0;
			BlockPos blockpos2 = worldServerIn.getSpawnPoint();

			for (EntityFilter enumcreaturetype : EntityFilter.values())
			{
				// The cap scales with the loaded area. One lone player gives i = 289 and a cap of
				// exactly getMaxCount(). Two players far apart double it.
				if ((!enumcreaturetype.isPeaceful() || spawnPeacefulMobs) && (enumcreaturetype.isPeaceful() || spawnHostileMobs) && (!enumcreaturetype.isAnimal() || spawnAnimals) && worldServerIn.countEntities(enumcreaturetype.getCreatureClass()) <= enumcreaturetype.getMaxCount() * i / SEARCH_RADIUS_SQ)
				{
					chunkLoop:

					for (ChunkCoordIntPair chunkcoords2 : this.chunkCoords)
					{
						BlockPos blockpos1 = findRandomPosInChunk(worldServerIn, chunkcoords2.chunkX, chunkcoords2.chunkZ);
						int k1 = blockpos1.getX();
						int l1 = blockpos1.getY();
						int i2 = blockpos1.getZ();
						Block block = worldServerIn.getBlockState(blockpos1).getBlock();

						// Chunks whose picked block is a normal cube are skipped.
						if (!block.isBlockNormalCube())
						{
							int j3 = 0;

							// Three groups per chunk, each walking four steps from the same start.
							for (int k3 = 0; k3 < 3; ++k3)
							{
								int l3 = k1;
								int i4 = l1;
								int j4 = i2;
								int k4 = 6;
								Mob spawnEntry = null;
								ItemDrop ientitylivingdata = null;

								for (int l4 = 0; l4 < 4; ++l4)
								{
									// Horizontal steps are -5..5.
									l3 += worldServerIn.rand.nextInt(k4) - worldServerIn.rand.nextInt(k4);
									// nextInt(1) is always 0, so the height never changes.
									i4 += worldServerIn.rand.nextInt(1) - worldServerIn.rand.nextInt(1);
									j4 += worldServerIn.rand.nextInt(k4) - worldServerIn.rand.nextInt(k4);
									BlockPos blockpos = new BlockPos(l3, i4, j4);
									float f = (float)l3 + 0.5F;
									float f1 = (float)j4 + 0.5F;

									// Requires no player within 24 blocks and at least 24 blocks
									// (576 = 24²) from the spawn point.
									if (!worldServerIn.isAnyPlayerWithinRange((double)f, (double)i4, (double)f1, 24.0D) && blockpos2.distanceSq((double)f, (double)i4, (double)f1) >= 576.0D)
									{
										// The entry is chosen once per group at its first eligible
										// step. Null ends the group.
										if (spawnEntry == null)
										{
											spawnEntry = worldServerIn.pickSpawnable(enumcreaturetype, blockpos);

											if (spawnEntry == null)
											{
												break;
											}
										}

										if (worldServerIn.hasSpawnable(enumcreaturetype, spawnEntry, blockpos) && canSpawnAt(EntityCategoryRegistry.categoryOf(spawnEntry.entityClass), worldServerIn, blockpos))
										{
											AbstractMonster entityliving = null;

											try
											{
												entityliving = (AbstractMonster)spawnEntry.entityClass.getConstructor(World.class).newInstance(worldServerIn);
											}
											catch (Exception exception)
											{
												exception.printStackTrace();
												// A failed construction aborts the whole pass,
												// returning the count so far.
												return j2;
											}

											entityliving.setLocationAndAngles(f, (float)i4, f1, worldServerIn.rand.nextFloat() * 360.0F, 0.0F);

											if (entityliving.meetsSpawnConditions() && entityliving.canSpawnHere())
											{
												ientitylivingdata = entityliving.applyRandomSpeedBoost(worldServerIn.getDifficultyAt(new BlockPos(entityliving)), ientitylivingdata);

												// canSpawnHere is checked again after the speed
												// boost has been applied.
												if (entityliving.canSpawnHere())
												{
													++j3;
													worldServerIn.spawnEntity(entityliving);
												}

												// Once the chunk reaches the mob's limit, spawning
												// moves on to the next chunk.
												if (j3 >= entityliving.getStrikeLimit())
												{
													continue chunkLoop;
												}
											}

											j2 += j3;
										}
									}
								}
							}
						}
					}
				}
			}

			return j2;
		}
	}

	/**
	 * Returns a random position in the given chunk.
	 */
	protected static BlockPos findRandomPosInChunk(World worldIn, int x, int z)
	{
		Chunk chunk = worldIn.getChunk(x, z);
		int i = x * 16 + worldIn.rand.nextInt(16);
		int j = z * 16 + worldIn.rand.nextInt(16);
		// Rounds the surface height + 1 up to a multiple of 16; for example, 63 gives 64. Y is
		// then drawn below that.
		int k = MathHelper.roundUp(chunk.getHeightValue(new BlockPos(i, 0, j)) + 1, 16);
		// A bound of 0 falls back to the top filled segment + 15.
		int l = worldIn.rand.nextInt(k > 0 ? k : chunk.getTopFilledSegment() + 16 - 1);
		return new BlockPos(i, l, j);
	}

	/**
	 * Returns whether an entity of the given category can spawn at the position.
	 */
	public static boolean canSpawnAt(TrackerCategory type, World worldIn, BlockPos pos)
	{
		if (!worldIn.getWorldBorder().contains(pos))
		{
			return false;
		}
		else
		{
			Block block = worldIn.getBlockState(pos).getBlock();

			if (type == TrackerCategory.IN_WATER)
			{
				// Water spawns need liquid at pos and at the block below, and no normal cube
				// above.
				return block.getMaterial().isLiquid() && worldIn.getBlockState(pos.down()).getBlock().getMaterial().isLiquid() && !worldIn.getBlockState(pos.up()).getBlock().isBlockNormalCube();
			}
			else
			{
				BlockPos blockpos = pos.down();

				// Ground spawns need a solid top on the block below, which must not be bedrock
				// or barrier.
				if (!World.hasSolidTop(worldIn, blockpos))
				{
					return false;
				}
				else
				{
					Block block1 = worldIn.getBlockState(blockpos).getBlock();
					boolean flag = block1 != Blocks.bedrock && block1 != Blocks.barrier;
					return flag && !block.isBlockNormalCube() && !block.getMaterial().isLiquid() && !worldIn.getBlockState(pos.up()).getBlock().isBlockNormalCube();
				}
			}
		}
	}
}
