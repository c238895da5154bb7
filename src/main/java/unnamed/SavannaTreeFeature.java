package unnamed;

public class SavannaTreeFeature extends AbstractFeature
{
}
