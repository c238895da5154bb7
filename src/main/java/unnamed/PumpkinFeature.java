package unnamed;

public class PumpkinFeature extends Feature
{
}
