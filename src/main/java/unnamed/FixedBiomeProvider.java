package unnamed;

public class FixedBiomeProvider extends BiomeProvider
{
}
