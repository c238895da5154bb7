package unnamed;

public class SurfaceBlockFeature extends Feature
{
}
