package unnamed;

public class BiomeMushroom extends Biome2
{
}
