package unnamed;

import java.util.Random;

/**
 * Claims this node and its FRONT neighbour for one SmallRoomPiece.
 */
class StraightLinkRule implements PieceRule
{
	@Override
	public StructurePiece2 create(final Direction2 dir, final LayoutNode node, final Random random)
	{
		// Marking both nodes used makes every rule's canApply pass over them afterwards.
		node.used = true;
		node.neighbors[Direction2.FRONT.getIndex()].used = true;
		return new SmallRoomPiece(dir, node, random);
	}


	@Override
	public boolean canApply(final LayoutNode node)
	{
		// && short-circuits, so the neighbour is read only when the FRONT opening is set.
		return node.openings[Direction2.FRONT.getIndex()] && !node.neighbors[Direction2.FRONT.getIndex()].used;
	}

}
