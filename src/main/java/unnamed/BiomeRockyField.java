package unnamed;

public class BiomeRockyField extends Biome2
{
}
