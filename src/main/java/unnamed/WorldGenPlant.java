package unnamed;

public class WorldGenPlant extends Feature
{
}
