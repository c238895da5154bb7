package unnamed;

public class GravelNoise
{
}
