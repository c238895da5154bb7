package unnamed;

public abstract class Layer
{
}
