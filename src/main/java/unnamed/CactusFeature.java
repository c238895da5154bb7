package unnamed;

public class CactusFeature extends Feature
{
}
