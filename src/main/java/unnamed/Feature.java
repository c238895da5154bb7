package unnamed;

public abstract class Feature
{
}
