/*
 * Claims a node, its right and left neighbors and the right neighbor's left neighbor, and builds a
 * CornerRoom from them. canApply checks that each of those three links is open and leads to an
 * unused node. create then marks all four nodes used, so later rules skip them.
 */
package unnamed;

import java.util.Random;

class RightLinkRule implements PieceRule
{
    @Override
    public boolean canApply(final LayoutNode node)
    {
	if (node.openings[Direction2.RIGHT.getIndex()] && !node.neighbors[Direction2.RIGHT.getIndex()].used)
	{
	    if (node.openings[Direction2.LEFT.getIndex()] && !node.neighbors[Direction2.LEFT.getIndex()].used)
	    {
		LayoutNode next = node.neighbors[Direction2.RIGHT.getIndex()];
		// The right-hand node must also link left to an unused node for the rule to apply.
		return next.openings[Direction2.LEFT.getIndex()] && !next.neighbors[Direction2.LEFT.getIndex()].used;
	    }
	}

	return false;
    }


    @Override
    public StructurePiece2 create(final Direction2 dir, final LayoutNode node, final Random random)
    {
	node.used = true;
	node.neighbors[Direction2.RIGHT.getIndex()].used = true;
	node.neighbors[Direction2.LEFT.getIndex()].used = true;
	node.neighbors[Direction2.RIGHT.getIndex()].neighbors[Direction2.LEFT.getIndex()].used = true;
	return new CornerRoom(dir, node, random);
    }

}
