package unnamed;

public class BiomeForestHills extends Biome2
{
}
