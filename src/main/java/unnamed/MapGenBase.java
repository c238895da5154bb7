package unnamed;

public class MapGenBase
{
}
