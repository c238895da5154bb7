package unnamed;

public class OceanMonumentStub extends MapGenBase
{
}
