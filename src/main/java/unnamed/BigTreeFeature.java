package unnamed;

public class BigTreeFeature extends AbstractFeature
{
}
