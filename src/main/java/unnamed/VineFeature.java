package unnamed;

public class VineFeature extends Feature
{
}
