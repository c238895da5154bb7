package unnamed;

public class ShrubFeature extends TreeFeature
{
}
