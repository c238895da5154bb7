package unnamed;

public class MineshaftFeature extends StructureFeature
{
}
