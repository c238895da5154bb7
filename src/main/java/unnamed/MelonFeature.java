package unnamed;

public class MelonFeature extends Feature
{
}
