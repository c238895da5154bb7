package unnamed;

public class SingleBlockFeature extends Feature
{
}
