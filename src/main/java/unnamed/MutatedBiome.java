package unnamed;

public class MutatedBiome extends Biome2
{
}
