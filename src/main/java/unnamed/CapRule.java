package unnamed;

import java.util.Random;

/**
 * Pairs a node with its RIGHT neighbour for an EndRoom.
 */
class CapRule implements PieceRule
{
	@Override
	public StructurePiece2 create(final Direction2 dir, final LayoutNode node, final Random random)
	{
		LayoutNode candidate = node;

		// Fall back to the node behind when the right side is closed or already used
		if (!node.openings[Direction2.RIGHT.getIndex()] || node.neighbors[Direction2.RIGHT.getIndex()].used)
			candidate = node.neighbors[Direction2.BACK.getIndex()];
		// When the fallback was taken, the BACK node and its RIGHT neighbour are marked without
		// checking that node's own opening.
		candidate.used = true;
		candidate.neighbors[Direction2.RIGHT.getIndex()].used = true;
		return new EndRoom(dir, candidate, random);
	}


	@Override
	public boolean canApply(final LayoutNode node)
	{
		// Checks only the RIGHT side of node. create covers the other case by moving back one
		// node.
		return node.openings[Direction2.RIGHT.getIndex()] && !node.neighbors[Direction2.RIGHT.getIndex()].used;
	}

}
