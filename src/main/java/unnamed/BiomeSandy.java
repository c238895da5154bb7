/*
 * Implements a biome with three surface modes held in ruinType: 0 by default, 1 when built with
 * the wasting flag, and 2 when built as a mutation through initFromParent. generateTerrain reads
 * that mode and the noise value to pick the top and filler blocks before delegating to
 * buildTerrainBlocks. decorate adds scattered emerald ore and mineral patches after the parent
 * decoration.
 */
package unnamed;

import java.util.Random;

public class BiomeSandy extends Biome2
{
	private int ruinType;
	private final int baseHeight;
	private final int seaLevel;
	private final int lavaLevel;
	/** Mineral WorldGenerator for the underground ore. */
	private final Feature mineralFeature = new WorldGenMinableOre(Blocks.monsterEgg.getDefaultState().withProperty(CrystalBlock.VARIANT, CrystalVariant.STONE), 9);
	private final SpruceTreeFeature flowerFeature = new SpruceTreeFeature(false);

	@Override
	protected Biome2 createMutation(int id)
	{
		// The mutation is built without the wasting flag, then copies colour, name, height and
		// climate from this biome and sets ruinType to 2.
		return (new BiomeSandy(id, false)).initFromParent(this);
	}

	private BiomeSandy initFromParent(Biome2 parent)
	{
		this.ruinType = 2;
		this.setColorAndFoliage(parent.color, true);
		this.setName(parent.name + Lang.strings[0x5073 & ~0x519a]);
		this.setHeight(new BiomeHeight(parent.depth, parent.scale));
		this.setTemperatureAndDownfall(parent.temperature, parent.downfall);
		return this;
	}

	protected BiomeSandy(int id, boolean wasting)
	{
		super(id);
		this.seaLevel = 0;
		this.baseHeight = 1;
		this.lavaLevel = 2;
		this.ruinType = 0;

		if (wasting)
		{
			this.surfaceBuilder.treeCount = 3;
			this.ruinType = 1;
		}
	}

	/**
	 * Plants specific Biome decorations.
	 */
	@Override
	public void decorate(World worldIn, Random rand, BlockPos pos)
	{
		super.decorate(worldIn, rand, pos);
		// There are 3 to 8 attempts, each turning a random block at y 4..31 into emerald ore, but
		// only when that block is stone.
		int i = 3 + rand.nextInt(6);
		int j;
		int k;
		int l;

		for (j = 0; j < i; ++j)
		{
			k = rand.nextInt(16);
			l = rand.nextInt(28) + 4;
			int i1 = rand.nextInt(16);
			BlockPos blockpos = pos.addXYZ(k, l, i1);

			if (worldIn.getBlockState(blockpos).getBlock() == Blocks.stone)
			{
				worldIn.setBlockState(blockpos, Blocks.emeraldOre.getDefaultState(), 2);
			}
		}

		// Seven mineralFeature placements are made per call, at y 0..63.
		for (j = 0; j < 7; ++j)
		{
			k = rand.nextInt(16);
			l = rand.nextInt(64);
			int j1 = rand.nextInt(16);
			this.mineralFeature.generate(worldIn, rand, pos.addXYZ(k, l, j1));
		}
	}

	@Override
	public AbstractFeature getRandomFeatureGen(Random rand)
	{
		// Two calls in three return the spruce feature; the rest defer to the parent.
		return rand.nextInt(3) > 0 ? this.flowerFeature : super.getRandomFeatureGen(rand);
	}

	/**
	 * Generate a block column or island from a primer.
	 */
	@Override
	public void generateTerrain(World world, Random rand, ChunkBlockStore primer, int x, int z, double noise)
	{
		// The top and filler fields persist between columns, so they are reset to grass and dirt
		// on every call before any branch changes them.
		this.topBlock = Blocks.grass.getDefaultState();
		this.fillerBlock = Blocks.dirt.getDefaultState();

		// The branch order matters. For ruinType 2, noise below -1 or above 2 gives gravel, while
		// noise in (1, 2] still reaches the stone branch; for example, 1.5 gives stone and 2.5
		// gives gravel. ruinType 1 always keeps grass and dirt.
		if ((noise < -1.0D || noise > 2.0D) && this.ruinType == 2)
		{
			this.topBlock = Blocks.gravel.getDefaultState();
			this.fillerBlock = Blocks.gravel.getDefaultState();
			this.buildTerrainBlocks(world, rand, primer, x, z, noise);
		}
		else if (noise > 1.0D && this.ruinType != 1)
		{
			this.topBlock = Blocks.stone.getDefaultState();
			this.fillerBlock = Blocks.stone.getDefaultState();
			this.buildTerrainBlocks(world, rand, primer, x, z, noise);
		}
		else
		{
			this.buildTerrainBlocks(world, rand, primer, x, z, noise);
		}
	}
}
