package unnamed;

public class SpruceTreeFeature extends AbstractFeature
{
}
