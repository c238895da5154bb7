/*
 * A start object that places a single MonumentPiece near its chunk and records which chunks have
 * been post-processed. placeStart reseeds rand from the world seed and the chunk coordinates, so
 * the layout depends only on those values. It then adds the piece and recalculates the bounds.
 * placedChunks is saved and restored as a list of x/z compounds, and canGenerate refuses any chunk
 * already in it.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

public class ScatteredStart2 extends ComponentBase {

	private final Set<ChunkCoordIntPair> placedChunks = Sets.newHashSet();
	private boolean started;

	public boolean canGenerate(ChunkCoordIntPair pair) {
		// A chunk already post-processed by this start is never generated again.
		return !placedChunks.contains(pair) && super.canGenerate(pair);
	}

	private void placeStart(World world, Random rand, int chunkX, int chunkZ) {
		rand.setSeed(world.getSeed());
		// Mixes both chunk coordinates with two seeded longs and the world seed, so neighbouring
		// chunks get different streams.
		rand.setSeed((long)chunkX * rand.nextLong() ^ (long)chunkZ * rand.nextLong() ^ world.getSeed());

		// Centers the piece on the chunk: for chunk 2, 2 * 16 + 8 - 29 = 11.
		int head_x = chunkX * 16 + 8 - 29;
		int head_z = chunkZ * 16 + 8 - 29;
		Direction2 facing = Plane.HORIZONTAL.random(rand);

		children.add(new MonumentPiece(rand, head_x, head_z, facing));
		recalculateBox();
		// Only placeStart sets this, so a start loaded through the no-argument constructor stays
		// unstarted.
		started = true;
	}

	public void writeAdditional(CompoundTag compound) {
		super.writeAdditional(compound);
		ListTag list = new ListTag();

		for(ChunkCoordIntPair pair : placedChunks) {
			CompoundTag nbt = new CompoundTag();
			nbt.putInt(Lang.strings[0x28B & 0x4DAA], pair.chunkX);
			nbt.putInt(Lang.strings[~0x7160 & 0x40EE], pair.chunkZ);
			list.add(nbt);
		}
		compound.put(LocaleStrings.strings[~0x7c81 & 0x6172], list);
	}

	public ScatteredStart2(World world, Random rand, int chunkX, int chunkZ) {
		super(chunkX, chunkZ);
		placeStart(world, rand, chunkX, chunkZ);
	}

	public ScatteredStart2() {

	}

	public void readAdditional(CompoundTag compound) {
		super.readAdditional(compound);
		// 9 and 10 are the NBT type ids for a list and a compound; the chunk list is read only if
		// the entry is present as a list.
		if(compound.hasType(LocaleStrings.strings[~0x7689 & 0x572], 9)) {
			ListTag list = compound.getList(LocaleStrings.strings[0x2973 & ~0x7e01], 10);
			for(int i = 0; i < list.size(); ++i) {
				CompoundTag nbt = list.getCompound(i);
				placedChunks.add(new ChunkCoordIntPair(nbt.getInt(Lang.strings[~0x7505 & 0x8E]), nbt.getInt(Lang.strings[0x498E & 0x32BE])));
			}
		}
	}


	public void postProcess(ChunkCoordIntPair chunk) {
		super.postProcess(chunk);
		// The chunk is recorded after the base processing, so later canGenerate calls reject it.
		placedChunks.add(chunk);
	}

	public void postProcessChildren(World world, Random rand, BoundingBox bbox) {
		// An unstarted start drops any loaded children and rebuilds its piece before the base
		// class processes them.
		if (!started) {
			children.clear();
			placeStart(world, rand, getMaxDepth(), getMaxWidth());
		}
		super.postProcessChildren(world, rand, bbox);
	}
}
