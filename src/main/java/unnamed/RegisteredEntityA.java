package unnamed;

public class RegisteredEntityA extends StructurePiece
{
}
