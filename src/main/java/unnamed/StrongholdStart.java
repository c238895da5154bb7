/*
 * Holds the generation bookkeeping for one start: lists of common and rare piece weights taken
 * from PieceRegistry2, the pieces placed so far, and the last template chosen. The lists refer to
 * the same PieceWeight objects as the registry arrays, so resetting placedCount here also resets
 * the counts those arrays hold.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class StrongholdStart extends BridgeCrossingPiece {

	public List<PieceWeight> commonTemplates, rareTemplates;
	public List<StructurePiece> pieces = Lists.newArrayList();
	public PieceWeight lastTemplate;

	/**
	 * Adds nothing beyond the base data; the template and piece lists are not saved.
	 */
	protected void writeAdditional(CompoundTag compound) {
		super.writeAdditional(compound);
	}

	public StrongholdStart(Random random, int chunkX, int chunkZ) {
		super(random, chunkX, chunkZ);
		commonTemplates = Lists.newArrayList();
		List<PieceWeight> piece = Arrays.asList(PieceRegistry2.commonPieces);

		for(PieceWeight piece2 : piece) {
			// Clears each weight's placed count so that limits from an earlier start do not carry
			// over.
			piece2.placedCount = 0;
			commonTemplates.add(piece2);
		}

		rareTemplates = Lists.newArrayList();
		piece = Arrays.asList(PieceRegistry2.rarePieces);
		for(PieceWeight c : piece) {
			c.placedCount = 0;
			rareTemplates.add(c);
		}

	}

	protected void readAdditional(CompoundTag compound) {
		super.readAdditional(compound);
	}


	public StrongholdStart() {

	}

}
