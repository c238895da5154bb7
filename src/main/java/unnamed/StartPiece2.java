/*
 * Root piece of a structure: a spire tower, made with the tower's random-facing constructor under
 * piece id 0, that also holds a children list and extra fields and is what the spawn methods pass
 * to the registry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StartPiece2 extends TowerPiece3 {
	public LibraryPiece2 innerPiece;
	public List<StructurePiece> children = Lists.newArrayList();
	public PieceWeight2 extraPiece;

	@Override
	public BlockPos getOrigin() {
		return (this.innerPiece != null ? this.innerPiece.getOrigin() : super.getOrigin());
	}

	public StartPiece2(int id, Random random, int x, int z) {
		super(0, random, x, z);
	}

	public StartPiece2() {
	}
}
