package unnamed;

public class ClayFeature extends Feature
{
}
