package unnamed;

public class BiomeFlowerForest extends Biome2
{
}
