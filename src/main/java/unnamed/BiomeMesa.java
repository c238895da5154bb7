package unnamed;

public class BiomeMesa extends Biome2
{
}
