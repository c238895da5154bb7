package unnamed;

public class BiomeProvider
{
}
