package unnamed;

public class VillageGenerator extends StructureFeature
{
}
