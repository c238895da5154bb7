package unnamed;

public class MegaPineTreeFeature extends AbstractTreeFeature
{
}
