/*
 * A sponge that is either dry or wet. From onBlockBreak and from neighbour changes, a dry sponge
 * clears water around it through absorbWater and becomes wet if anything was removed. Wet sponges
 * spawn drip particles on random display ticks, and metadata, creative variants and harvest level
 * all follow the wet flag.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

public class SpongeBlock extends Block {

	public static final BooleanProperty wetProperty =
		BooleanProperty.of(Captions.strings[0x23ee & 0x37f]);

	protected SpongeBlock() {
		super(Material2.YELLOW);
		this.setDefaultState(this.stateContainer.getDefaultState().with(wetProperty, Boolean.FALSE));
		this.setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

	public void onBlockBreak(World world, BlockPos blockPos, BlockState blockState2) {
		this.checkAndAbsorb(world, blockPos, blockState2);
	}

	protected void checkAndAbsorb(World world, BlockPos blockPos, BlockState blockState) {
		if (!blockState.get(wetProperty) && this.absorbWater(world, blockPos)) {
			// Only a dry sponge that removed at least one water block becomes wet.
			world.setBlockState(blockPos, blockState.with(wetProperty, Boolean.TRUE), 2);
			world.playEvent(2001, blockPos, Block.getIdFromBlock(Blocks.water));
		}
	}

	// Breadth-first removal of nearby water, at most 6 steps away; stops once more than 64 blocks were absorbed.
	private boolean absorbWater(World world, BlockPos blockPos) {
		// Each queue item pairs a position with its step count from the sponge, which starts at 0.
		Queue queue = Lists.newLinkedList();
		ArrayList arrayList = Lists.newArrayList();
		queue.add(new Pair2<>(blockPos, 0));
		int absorbed = 0;

		while (!queue.isEmpty()) {
			Pair2 pair2 = (Pair2) queue.poll();
			BlockPos current = (BlockPos) pair2.getFirst();
			int distance = (Integer) pair2.getSecond();

			for (Direction2 direction : Direction2.values()) {
				BlockPos neighbor = current.offsetOne(direction);
				if (world.getBlockStateAt(neighbor).getBlock().getMaterial() == Material2.WATER) {
					// Each water block is set to air as soon as it is found, so it cannot be found
					// and counted again.
					world.setBlockState(neighbor, Blocks.air.getDefaultState(), 2);
					arrayList.add(neighbor);
					++absorbed;
					if (distance < 6) {
						queue.add(new Pair2<>(neighbor, distance + 1));
					}
				}
			}

			// The count is checked only after all six neighbours of a node, so it can pass 64 by
			// up to six; e.g. 64 before a node with six water neighbours ends at 70.
			if (absorbed > 64) {
				break;
			}
		}

		for (Object o : arrayList) {
			// A second pass sets every removed position to air once more through setBlock.
			world.setBlock((BlockPos) o, Blocks.air);
		}

		return absorbed > 0;
	}

	public void randomDisplayTick(World world, BlockPos blockPos, BlockState blockState, Random rand) {
		if (blockState.get(wetProperty)) {
			Direction2 direction = Direction2.random(rand);
			// Upward directions are skipped and the chosen neighbour must not be solid, so drips
			// only show on open side or bottom faces.
			if (direction != Direction2.UP && !World.isSolidAt(world, blockPos.offsetOne(direction))) {
				double x = (double) blockPos.getX();
				double y = (double) blockPos.getY();
				double z = (double) blockPos.getZ();

				if (direction == Direction2.DOWN) {
					y -= 0.05D;
					x += rand.nextDouble();
					z += rand.nextDouble();
				} else {
					y += rand.nextDouble() * 0.8D;
					if (direction.getAxis() == Axis.X) {
						z += rand.nextDouble();
						// The particle sits on the chosen face: east adds 1.0 to x and west only
						// 0.05, and south and north do the same on z.
						if (direction == Direction2.EAST) {
							x += 1.0D;
						} else {
							x += 0.05D;
						}
					} else {
						x += rand.nextDouble();
						if (direction == Direction2.SOUTH) {
							z += 1.0D;
						} else {
							z += 0.05D;
						}
					}
				}

				world.spawnParticle(ParticleType.DRIP_WATER, x, y, z, 0.0D, 0.0D, 0.0D);
			}
		}

	}

	public int getMetaFromState(BlockState state) {
		return state.get(wetProperty) ? 1 : 0;
	}

	public BlockState getStateFromMeta(int meta) {
		// Only the low bit counts: odd meta is wet, even meta is dry.
		return this.getDefaultState().with(wetProperty, (meta & 1) == 1);
	}

	public void getSubBlocks(Item item, ItemType creativeTab, List<ItemStack> list) {
		list.add(new ItemStack(item, 1, 0));
		list.add(new ItemStack(item, 1, 1));
	}

	protected StateContainer createStateContainer() {
		return new StateContainer(this, wetProperty);
	}

	public String getLocalizedName() {
		// Appends a suffix from the string table to the unlocalized name before translating.
		return TextUtil.translate(this.getUnlocalizedName() + Captions.strings[0x176f & ~0x1c02]);
	}

	public void onNeighborBlockChange(World world, BlockPos blockPos, BlockState blockState, Block
	neighborBlock) {
		// Absorption runs before the parent's neighbour handling.
		this.checkAndAbsorb(world, blockPos, blockState);
		super.onNeighborBlockChange(world, blockPos, blockState, neighborBlock);
	}

	public int getHarvestLevel(BlockState state) {
		return state.get(wetProperty) ? 1 : 0;
	}

}
