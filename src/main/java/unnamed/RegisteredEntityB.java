package unnamed;

public class RegisteredEntityB extends StructurePiece
{
}
