package unnamed;

public class BiomeOcean extends Biome2
{
}
