package unnamed;

public class SpringFeature extends Feature
{
}
