package unnamed;

public class RavineFeature extends StructureFeature
{
}
