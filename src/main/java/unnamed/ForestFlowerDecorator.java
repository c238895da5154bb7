/*
 * A mutated biome that keeps a reference to a forest biome and picks between BiomeForest's two
 * shared oak tree features with equal odds.
 */
package unnamed;

import java.util.Random;

class ForestFlowerDecorator extends MutatedBiome
{
	final BiomeForest forestBiome;

	@Override
	public AbstractFeature getRandomFeatureGen(Random rand)
	{
		return rand.nextBoolean() ? BiomeForest.denseGrass : BiomeForest.sparseGrass;
	}

	ForestFlowerDecorator(final BiomeForest paramBiomeForest, int does, final Biome2 dose) {
		super(does, dose);
		this.forestBiome = paramBiomeForest;
	}
}
