package unnamed;

public class DarkOakTreeFeature extends AbstractFeature
{
}
