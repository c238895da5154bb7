package unnamed;

public class BiomeBeachVariant extends Biome2
{
}
