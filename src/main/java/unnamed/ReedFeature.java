package unnamed;

public class ReedFeature extends Feature
{
}
