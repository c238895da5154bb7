package unnamed;

public abstract class AbstractFeature extends Feature
{
}
