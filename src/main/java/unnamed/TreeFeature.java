package unnamed;

public class TreeFeature extends AbstractFeature
{
}
