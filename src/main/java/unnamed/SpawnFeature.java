package unnamed;

public class SpawnFeature extends Feature
{
}
