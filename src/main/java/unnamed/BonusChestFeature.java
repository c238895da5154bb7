package unnamed;

public class BonusChestFeature extends Feature
{
}
