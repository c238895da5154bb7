/*
 * A Material2.ROCK block that drops redstone dust and experience and reacts to being touched.
 * Clicking it, using it or landing on it calls randomSpread, which spawns particles and swaps the
 * BROWN_MUSHROOM block for the RED_MUSHROOM block. On updateTick the RED_MUSHROOM block turns back
 * into BROWN_MUSHROOM. The spreading flag decides whether the block gets random ticks and shows
 * particles on display ticks.
 */
package unnamed;

import java.util.Random;

public class MushroomPlant extends Block {
	private final boolean spreading;

	@Override
	public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
		// Particles and the brown-to-red swap run before the superclass handling.
		randomSpread(world, pos);
		super.onBlockClicked(world, pos, player);
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
		return Items.redstone;
	}

	@Override
	protected ItemStack getPickBlock(BlockState state) {
		// Pick-block yields the BROWN_MUSHROOM block whichever variant is hit.
		return new ItemStack(Blocks.BROWN_MUSHROOM);
	}

	@Override
	public int tickRate(World world) {
		return 30;
	}

	@Override
	public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
		super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);

		// The dropped item is redstone, so experience drops whenever redstone differs from this
		// block's own item.
		if (getItemDroppedWithFortune(state, world.rand, fortune) != Item.getByKey(this)) {
			// 1 + nextInt(5) gives 1 to 5 points.
			int experience = 1 + world.rand.nextInt(5);
			dropExperience(world, pos, experience);
		}
	}

	public MushroomPlant(boolean spreading) {
		super(Material2.ROCK);

		// Only the spreading variant is randomly ticked.
		if (spreading) {
			setRandomTicks(true);
		}

		this.spreading = spreading;
	}

	@Override
	public void onFallenOn(World world, BlockPos pos, Entity entity) {
		randomSpread(world, pos);
		super.onFallenOn(world, pos, entity);
	}

	@Override
	public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
		if (spreading) {
			spawnSpores(world, pos);
		}
	}

	@Override
	public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
		// Only the RED_MUSHROOM block changes; other instances ignore the tick.
		if (this == Blocks.RED_MUSHROOM) {
			world.setBlockState(pos, Blocks.BROWN_MUSHROOM.getDefaultState());
		}
	}

	@Override
	public int quantityDropped(Random random) {
		// Gives 4 or 5.
		return 4 + random.nextInt(2);
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
		randomSpread(world, pos);
		return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
	}

	private void randomSpread(World world, BlockPos pos) {
		spawnSpores(world, pos);

		if (this == Blocks.BROWN_MUSHROOM) {
			world.setBlockState(pos, Blocks.RED_MUSHROOM.getDefaultState());
		}
	}

	@Override
	public int getQuantityDroppedWithBonus(int fortune, Random random) {
		// Fortune adds 0 to fortune more, so fortune 2 gives 4 to 7 in total.
		return quantityDropped(random) + random.nextInt(fortune + 1);
	}

	// Spawns particles just outside each face that is not covered by a full cube
	private void spawnSpores(World world, BlockPos pos) {
		Random random = world.rand;
		// The gap between a particle and the face, one sixteenth of a block.
		double offset = 0.0625D;

		// Pass i handles one face, in the order up, down, south, north, east, west; the other five
		// checks don't apply on that pass.
		for (int i = 0; i < 6; ++i) {
			double x = pos.getX() + random.nextFloat();
			double y = pos.getY() + random.nextFloat();
			double z = pos.getZ() + random.nextFloat();

			// For the top face with a non-full block above, y becomes pos.y + 1.0625, which is
			// outside the block.
			if (i == 0 && !world.getBlockState(pos.up()).getBlock().isFullCube()) {
				y = pos.getY() + offset + 1.0D;
			}

			if (i == 1 && !world.getBlockState(pos.down()).getBlock().isFullCube()) {
				y = pos.getY() - offset;
			}

			if (i == 2 && !world.getBlockState(pos.south()).getBlock().isFullCube()) {
				z = pos.getZ() + offset + 1.0D;
			}

			if (i == 3 && !world.getBlockState(pos.north()).getBlock().isFullCube()) {
				z = pos.getZ() - offset;
			}

			if (i == 4 && !world.getBlockState(pos.east()).getBlock().isFullCube()) {
				x = pos.getX() + offset + 1.0D;
			}

			if (i == 5 && !world.getBlockState(pos.west()).getBlock().isFullCube()) {
				x = pos.getX() - offset;
			}

			// nextFloat stays below 1, so only a coordinate moved past a face gets through. A face
			// covered by a full cube therefore gets no particle on its pass.
			if (x < pos.getX() || x > pos.getX() + 1 || y < pos.getY() || y > pos.getY() + 1 || z < pos.getZ() || z > pos.getZ() + 1) {
				world.spawnParticle(ParticleType.REDSTONE, x, y, z, 0.0D, 0.0D, 0.0D);
			}
		}
	}
}
