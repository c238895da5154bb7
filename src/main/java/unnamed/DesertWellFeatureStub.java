package unnamed;

public class DesertWellFeatureStub extends MapGenBase
{
}
