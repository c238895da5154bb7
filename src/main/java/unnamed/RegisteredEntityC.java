package unnamed;

public class RegisteredEntityC extends StructurePiece
{
}
