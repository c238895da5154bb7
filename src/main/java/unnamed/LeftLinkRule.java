/*
 * Pairs a node with an open, unused left neighbor. create marks both nodes used and builds a
 * TwoStoryRoomPiece; canApply is the check meant to pass first.
 */
package unnamed;

import java.util.Random;

class LeftLinkRule implements PieceRule
{
	@Override
	public StructurePiece2 create(final Direction2 dir, final LayoutNode node, final Random random)
	{
		node.used = true;
		node.neighbors[Direction2.LEFT.getIndex()].used = true;
		return new TwoStoryRoomPiece(dir, node, random);
	}


	@Override
	public boolean canApply(final LayoutNode node)
	{
		return node.openings[Direction2.LEFT.getIndex()] && !node.neighbors[Direction2.LEFT.getIndex()].used;
	}
}
