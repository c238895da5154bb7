package unnamed;

public class SugarCaneFeature extends Feature
{
}
