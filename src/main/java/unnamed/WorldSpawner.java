/*
 * Spawns mobs in two ways. spawnEntities fills a newly generated area with groups from a biome's
 * creature entries. spawnCreatures makes a pass over the chunks around non-spectator players,
 * capping each creature type by how many chunks were counted. Both use canSpawnAt to check a
 * candidate block against the world border and the blocks below and above it. spawnCreatures takes
 * each chunk's start point from findRandomPosInChunk. The chunkCoords set is instance state that
 * is cleared at the start of each spawnCreatures call, so it reflects only the latest pass.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Random;
import java.util.Set;

public final class WorldSpawner
{
	/**
	 * 17 squared is 289, the number of chunks in the 17 by 17 square around one player, and it
	 * serves as the divisor for the per-type cap.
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
			// Groups keep coming while a fresh float is below the biome's spawn probability, and
			// each group costs one draw. A probability of 0 spawns nothing.
			while (randomIn.nextFloat() < biomeIn.getCreatureSpawnProbability())
			{
				// The entry is picked with worldIn.rand, while every other draw in this method
				// uses randomIn.
				Mob spawnEntry = WeightedRandom.pickRandom(worldIn.rand, list);
				// The group size lies between minCount and maxCount inclusive; for example, min 2
				// and max 5 gives 2 + nextInt(4), that is 2..5.
				int groupSize = spawnEntry.minCount + randomIn.nextInt(1 + spawnEntry.maxCount - spawnEntry.minCount);
				ItemDrop ientitylivingdata = null;
				int spawnX = centerX + randomIn.nextInt(diameterX);
				int spawnZ = centerZ + randomIn.nextInt(diameterZ);
				int startX = spawnX;
				int startZ = spawnZ;

				for (int mobIndex = 0; mobIndex < groupSize; ++mobIndex)
				{
					boolean spawned = false;

					// Each mob gets up to four tries. The position moves after every try,
					// successful or not, so the next mob starts wherever the walk ended.
					for (int attempt = 0; !spawned && attempt < 4; ++attempt)
					{
						BlockPos blockpos = worldIn.getTopSolidPos(new BlockPos(spawnX, 0, spawnZ));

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
								// A failed reflective construction moves on to the next try
								// without setting spawned. The entity class needs a public
								// constructor that takes a World.
								continue;
							}

							mob.setLocationAndAngles((float)spawnX + 0.5F, (float)blockpos.getY(), (float)spawnZ + 0.5F, randomIn.nextFloat() * 360.0F, 0.0F);
							worldIn.spawnEntity(mob);
							// The returned data is passed into the next mob's call, so it carries
							// from mob to mob within one group.
							ientitylivingdata = mob.applyRandomSpeedBoost(worldIn.getDifficultyAt(new BlockPos(mob)), ientitylivingdata);
							spawned = true;
						}

						spawnX += randomIn.nextInt(5) - randomIn.nextInt(5);

						// The step is re-rolled from the group's start point until x and z pass
						// the bounds check in the loop condition.
						for (spawnZ += randomIn.nextInt(5) - randomIn.nextInt(5); spawnX < centerX || spawnX >= centerX + diameterX || spawnZ < centerZ || spawnZ >= centerZ + diameterX; spawnZ = startZ + randomIn.nextInt(5) - randomIn.nextInt(5))
						{
							spawnX = startX + randomIn.nextInt(5) - randomIn.nextInt(5);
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
		// With both hostile and peaceful spawning off, nothing is counted or spawned.
		if (!spawnHostileMobs && !spawnPeacefulMobs)
		{
			return 0;
		}
		else
		{
			this.chunkCoords.clear();
			int chunkCount = 0;

			for (PlayerEntity entityplayer : worldServerIn.playerEntities)
			{
				if (!entityplayer.isSpectator())
				{
					int playerChunkX = MathHelper.floor(entityplayer.posX / 16.0D);
					int playerChunkZ = MathHelper.floor(entityplayer.posZ / 16.0D);
					// A radius of 8 covers a 17 by 17 square of chunks for each player.
					int radius = 8;

					for (int dx = -radius; dx <= radius; ++dx)
					{
						for (int dz = -radius; dz <= radius; ++dz)
						{
							boolean onEdge = dx == -radius || dx == radius || dz == -radius || dz == radius;
							ChunkCoordIntPair chunkcoords = new ChunkCoordIntPair(dx + playerChunkX, dz + playerChunkZ);

							// A chunk already in the set counts toward chunkCount only once. Edge
							// chunks and chunks outside the world border are never added, so
							// another player's square can count them again.
							if (!this.chunkCoords.contains(chunkcoords))
							{
								++chunkCount;

								if (!onEdge && worldServerIn.getWorldBorder().containsChunk(chunkcoords))
								{
									this.chunkCoords.add(chunkcoords);
								}
							}
						}
					}
				}
			}

			int total = 0;
			BlockPos spawnPoint = worldServerIn.getSpawnPoint();

			// Each creature type must pass the three flag filters and be at or under its cap
			// before any chunk is tried for it.
			for (EntityFilter enumcreaturetype : EntityFilter.values())
			{
				// The cap scales with the loaded area. One lone player gives chunkCount = 289 and a cap of
				// exactly getMaxCount(). Two players far apart double it.
				if ((!enumcreaturetype.isPeaceful() || spawnPeacefulMobs) && (enumcreaturetype.isPeaceful() || spawnHostileMobs) && (!enumcreaturetype.isAnimal() || spawnAnimals) && worldServerIn.countEntities(enumcreaturetype.getCreatureClass()) <= enumcreaturetype.getMaxCount() * chunkCount / SEARCH_RADIUS_SQ)
				{
					chunkLoop:

					for (ChunkCoordIntPair chunkcoords2 : this.chunkCoords)
					{
						// Each chunk gets one random start per creature type, and all three groups
						// in that chunk walk out from the same start.
						BlockPos blockpos1 = findRandomPosInChunk(worldServerIn, chunkcoords2.chunkX, chunkcoords2.chunkZ);
						int startX = blockpos1.getX();
						int startY = blockpos1.getY();
						int startZ = blockpos1.getZ();
						Block block = worldServerIn.getBlockState(blockpos1).getBlock();

						// Chunks whose picked block is a normal cube are skipped.
						if (!block.isBlockNormalCube())
						{
							int spawnedInChunk = 0;

							// Each of the three groups is a four-step random walk. spawnEntry is
							// chosen at the first step that passes the distance test and is then
							// reused for the rest of that group.
							for (int group = 0; group < 3; ++group)
							{
								int walkX = startX;
								int walkY = startY;
								int walkZ = startZ;
								int stepRange = 6;
								Mob spawnEntry = null;
								ItemDrop ientitylivingdata = null;

								for (int step = 0; step < 4; ++step)
								{
									// Steps are -5..5 on x and z. nextInt(1) is always 0, so y
									// never changes.
									walkX += worldServerIn.rand.nextInt(stepRange) - worldServerIn.rand.nextInt(stepRange);
									walkY += worldServerIn.rand.nextInt(1) - worldServerIn.rand.nextInt(1);
									walkZ += worldServerIn.rand.nextInt(stepRange) - worldServerIn.rand.nextInt(stepRange);
									BlockPos blockpos = new BlockPos(walkX, walkY, walkZ);
									float centerX = (float)walkX + 0.5F;
									float centerZ = (float)walkZ + 0.5F;

									// Positions within 24 blocks of any player, or closer than 24
									// blocks to the world spawn (576 is 24 squared), are skipped.
									if (!worldServerIn.isAnyPlayerWithinRange((double)centerX, (double)walkY, (double)centerZ, 24.0D) && spawnPoint.distanceSq((double)centerX, (double)walkY, (double)centerZ) >= 576.0D)
									{
										if (spawnEntry == null)
										{
											spawnEntry = worldServerIn.pickSpawnable(enumcreaturetype, blockpos);

											if (spawnEntry == null)
											{
												// When no entry exists for this type at this spot,
												// the group's walk ends.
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
												// A construction failure ends the whole pass and
												// returns the total counted so far.
												return total;
											}

											entityliving.setLocationAndAngles(centerX, (float)walkY, centerZ, worldServerIn.rand.nextFloat() * 360.0F, 0.0F);

											// canSpawnHere is checked again after
											// applyRandomSpeedBoost, and only a mob that still
											// passes is counted and added to the world.
											if (entityliving.meetsSpawnConditions() && entityliving.canSpawnHere())
											{
												ientitylivingdata = entityliving.applyRandomSpeedBoost(worldServerIn.getDifficultyAt(new BlockPos(entityliving)), ientitylivingdata);

												if (entityliving.canSpawnHere())
												{
													++spawnedInChunk;
													worldServerIn.spawnEntity(entityliving);
												}

												// Reaching the mob's getStrikeLimit jumps to the
												// next chunk, skipping the remaining steps and
												// groups as well as the total update below.
												if (spawnedInChunk >= entityliving.getStrikeLimit())
												{
													continue chunkLoop;
												}
											}

											total += spawnedInChunk;
										}
									}
								}
							}
						}
					}
				}
			}

			return total;
		}
	}

	/**
	 * Returns a random position in the given chunk.
	 */
	protected static BlockPos findRandomPosInChunk(World worldIn, int x, int z)
	{
		Chunk chunk = worldIn.getChunk(x, z);
		// x and z are random within the chunk's 16 by 16 columns.
		int posX = x * 16 + worldIn.rand.nextInt(16);
		int posZ = z * 16 + worldIn.rand.nextInt(16);
		int yBound = MathHelper.roundUp(chunk.getHeightValue(new BlockPos(posX, 0, posZ)) + 1, 16);
		// y is drawn below yBound, which comes from the column height plus one passed through
		// MathHelper.roundUp with 16. When yBound is not positive, the bound falls back to
		// getTopFilledSegment() + 15.
		int posY = worldIn.rand.nextInt(yBound > 0 ? yBound : chunk.getTopFilledSegment() + 16 - 1);
		return new BlockPos(posX, posY, posZ);
	}

	/**
	 * Returns whether an entity of the given category can spawn at the position.
	 */
	public static boolean canSpawnAt(TrackerCategory type, World worldIn, BlockPos pos)
	{
		// Positions outside the world border are rejected for every category.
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
				// Every category other than IN_WATER, including ON_GROUND, goes through these
				// ground checks.
				BlockPos blockpos = pos.down();

				// Ground spawns need a solid top on the block below, which must not be bedrock
				// or barrier.
				if (!World.hasSolidTop(worldIn, blockpos))
				{
					return false;
				}
				else
				{
					Block belowBlock = worldIn.getBlockState(blockpos).getBlock();
					boolean validFloor = belowBlock != Blocks.bedrock && belowBlock != Blocks.barrier;
					// Besides the floor check, the spawn block must be neither a normal cube nor
					// liquid, and the block above must not be a normal cube.
					return validFloor && !block.isBlockNormalCube() && !block.getMaterial().isLiquid() && !worldIn.getBlockState(pos.up()).getBlock().isBlockNormalCube();
				}
			}
		}
	}
}
