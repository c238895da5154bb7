package unnamed;

public class StrongholdGenerator extends MapGenBase
{
}
