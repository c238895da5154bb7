package unnamed;

public class MegaJungleFeature extends AbstractTreeFeature
{
}
