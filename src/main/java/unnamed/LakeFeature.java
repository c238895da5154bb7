package unnamed;

public class LakeFeature extends Feature
{
}
