/*
 * An abstract structure piece with no behaviour of its own. Both constructors only hand their
 * arguments on to StructurePiece3.
 */
package unnamed;

/**
 * Base for the roads of a village. A village counts only its pieces that are not roads when it
 * decides whether it is big enough to stand.
 */
public abstract class ComponentMarker extends StructurePiece3
{
    public ComponentMarker()
    {
    }

    protected ComponentMarker(ComponentStartGen start, int depth)
    {
        super(start, depth);
    }
}
