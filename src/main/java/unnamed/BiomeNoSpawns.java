package unnamed;

public class BiomeNoSpawns extends Biome2
{
}
