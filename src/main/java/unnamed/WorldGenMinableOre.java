package unnamed;

public class WorldGenMinableOre extends Feature
{
}
