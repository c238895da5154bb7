/*
 * Two steps per candidate node: canApply tests it, and create builds the StructurePiece2 facing
 * the given direction, using the supplied Random for variation.
 */
package unnamed;

import java.util.Random;

/**
 * A way of fitting a monument room over one or more free cells of its layout: whether it fits at
 * a cell, and the room it makes there, marking the cells it covers as used.
 */
interface PieceRule
{
    boolean canApply(LayoutNode node);

    StructurePiece2 create(Direction2 dir, LayoutNode node, Random random);
}
