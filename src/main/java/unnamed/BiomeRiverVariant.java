package unnamed;

public class BiomeRiverVariant extends Biome2
{
}
