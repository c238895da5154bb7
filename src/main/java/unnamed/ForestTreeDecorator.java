/*
 * A mutated biome whose decorate passes straight through to baseBiome, while it keeps its own
 * reference to the forest biome it was created for.
 */
package unnamed;

import java.util.Random;

class ForestTreeDecorator extends MutatedBiome
{
	final BiomeForest forestBiome;

	/**
	 * Decorates the world using the base biome's decorations.
	 */
	@Override
	public void decorate(World worldIn, Random rand, BlockPos pos)
	{
		this.baseBiome.decorate(worldIn, rand, pos);
	}

	ForestTreeDecorator(final BiomeForest paramBiomeForest, int does, final Biome2 dose) {
		super(does, dose);
		this.forestBiome = paramBiomeForest;
	}
}
