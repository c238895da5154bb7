/*
 * Claims a two-by-two block of layout nodes: the node, its front and left neighbors, and the front
 * neighbor's left neighbor. It builds a LargeRoomPiece from that block. canApply checks that all
 * three links are open and lead to unused nodes, and create then marks all four nodes used.
 */
package unnamed;

import java.util.Random;

class DoubleLinkRule implements PieceRule
{
	@Override
	public boolean canApply(final LayoutNode node)
	{
		if (node.openings[Direction2.FRONT.getIndex()] && !node.neighbors[Direction2.FRONT.getIndex()].used)
		{
			if (node.openings[Direction2.LEFT.getIndex()] && !node.neighbors[Direction2.LEFT.getIndex()].used)
			{
				LayoutNode next = node.neighbors[Direction2.FRONT.getIndex()];
				// Closes the square: the front node must also link left to an unused node.
				return next.openings[Direction2.LEFT.getIndex()] && !next.neighbors[Direction2.LEFT.getIndex()].used;
			}
		}

		return false;
	}


	@Override
	public StructurePiece2 create(final Direction2 dir, final LayoutNode node, final Random random)
	{
		node.used = true;
		node.neighbors[Direction2.FRONT.getIndex()].used = true;
		node.neighbors[Direction2.LEFT.getIndex()].used = true;
		node.neighbors[Direction2.FRONT.getIndex()].neighbors[Direction2.LEFT.getIndex()].used = true;
		return new LargeRoomPiece(dir, node, random);
	}

}
