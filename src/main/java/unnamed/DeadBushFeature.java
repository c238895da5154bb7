package unnamed;

public class DeadBushFeature extends Feature
{
}
