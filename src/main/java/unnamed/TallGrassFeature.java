package unnamed;

public class TallGrassFeature extends Feature
{
}
