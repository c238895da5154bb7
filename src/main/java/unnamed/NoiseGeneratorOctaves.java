package unnamed;

public class NoiseGeneratorOctaves
{
}
