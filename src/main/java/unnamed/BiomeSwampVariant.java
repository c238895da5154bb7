package unnamed;

public class BiomeSwampVariant extends Biome2
{
}
