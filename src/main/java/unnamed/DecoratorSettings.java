package unnamed;

public class DecoratorSettings extends AbstractFeature
{
}
