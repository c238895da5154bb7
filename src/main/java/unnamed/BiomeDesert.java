/*
 * Sets up a biome variant whose constructor fixes decorator counts and spawn entries from the
 * sparse flag. The feature pickers build jungle-log and leaf trees, shrubs, melons and vines from
 * three block states made once at class load. The sparse flag is stored and later read by
 * getRandomFeatureGen to rule out the large tree feature. decorate runs the parent decoration
 * first, then adds one melon attempt and fifty vine attempts.
 */
package unnamed;

import java.util.Random;

public class BiomeDesert extends Biome2
{
	private static final BlockState sandState;
	private static final BlockState stoneState;
	private static final BlockState gravelState;
	private final boolean sparse;
	/**
	 * Constructor for BiomeDesert
	 */
	public BiomeDesert(int id, boolean sparseIn)
	{
		super(id);
		this.sparse = sparseIn;

		// The sparse flag gives a tree count of 2 instead of 50, and it also keeps out the animal
		// spawn entry added below.
		if (sparseIn)
		{
			this.surfaceBuilder.treeCount = 2;
		}
		else
		{
			this.surfaceBuilder.treeCount = 50;
		}

		this.surfaceBuilder.clayCount = 25;
		this.surfaceBuilder.waterCount = 4;

		if (!sparseIn)
		{
			this.creatureSpawns.add(new Mob(VariantAnimal.class, 2, 1, 1));
		}

		this.monsterSpawns.add(new Mob(Chicken2.class, 10, 4, 4));
	}

	@Override
	public Feature getMusic(Random random)
	{
		// One call in four (nextInt(4) == 0) returns a fern feature, and the rest return grass.
		return random.nextInt(4) == 0 ? new TallGrassFeature(PlantType.FERN) : new TallGrassFeature(PlantType.GRASS);
	}

	/**
	 * Plants specific Biome decorations.
	 */
	@Override
	public void decorate(World worldIn, Random rand, BlockPos pos)
	{
		super.decorate(worldIn, rand, pos);
		int i = rand.nextInt(16) + 8;
		int j = rand.nextInt(16) + 8;
		// The y is drawn below twice the top y at the chosen column; for example, a top y of 64
		// gives y in 0..127. Random.nextInt needs a positive bound, so this relies on a top y
		// above 0.
		int k = rand.nextInt(worldIn.getHeight(pos.addXYZ(i, 0, j)).getY() * 2);
		(new MelonFeature()).generate(worldIn, rand, pos.addXYZ(i, k, j));
		VineFeature worldgendeadbush = new VineFeature();

		// Fifty vine attempts all start at y 128, each at a random x and z offset of 8..23.
		for (int l = 0; l < 50; ++l)
		{
			int i1 = rand.nextInt(16) + 8;
			int j1 = rand.nextInt(16) + 8;
			worldgendeadbush.generate(worldIn, rand, pos.addXYZ(i1, 128, j1));
		}
	}

	@Override
	public AbstractFeature getRandomFeatureGen(Random rand)
	{
		// Rare features come back one time in ten. Half of the rest get a shrub. When not sparse,
		// one in three of what remains gets the mega jungle feature with arguments 10 and 20.
		// Everything else gets a tree whose second argument is 4 + nextInt(7), that is 4 to 10.
		return rand.nextInt(10) == 0 ? this.rareFeatures : (rand.nextInt(2) == 0 ? new ShrubFeature(sandState, gravelState) : (!this.sparse && rand.nextInt(3) == 0 ? new MegaJungleFeature(false, 10, 20, sandState, stoneState) : new TreeFeature(false, 4 + rand.nextInt(7), sandState, stoneState, true)));
	}

	/**
	 * The states are built once per class: a jungle log, and jungle and oak leaves with
	 * growthPending set to false.
	 */
	static
	{
		sandState = Blocks.log.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.JUNGLE);
		stoneState = Blocks.leaves.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.JUNGLE).withProperty(BlockMushroom.growthPending, Boolean.FALSE);
		gravelState = Blocks.leaves.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.OAK).withProperty(BlockMushroom.growthPending, Boolean.FALSE);
	}
}
