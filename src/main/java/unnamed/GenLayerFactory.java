package unnamed;

public class GenLayerFactory extends Feature
{
}
