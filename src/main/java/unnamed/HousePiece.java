package unnamed;

public class HousePiece extends StructurePiece
{
}
