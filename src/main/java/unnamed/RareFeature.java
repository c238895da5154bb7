package unnamed;

public class RareFeature extends Feature
{
}
