/*
 * Builds and keeps a list of villages from wooden doors found around queued positions, and reads
 * and writes that list through the Task hooks. Each tick advances a counter, ticks every village,
 * drops villages that have no doors, scans around at most one queued position, and then assigns
 * the doors found to the nearest village within range or to a new village. onStart reads the
 * counter and the villages from a CompoundTag, and onTick writes them back. finish() is called
 * when a village is added or removed, and every 400 ticks.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class VillageCollection extends Task {
	private World world;
	/**
	 * Doors found during scanning that are not yet in a village; mergeNewDoors empties it on every
	 * tick.
	 */
	private final List<VillageDoorInfo> newDoors;
	/**
	 * Tick counter, also used to stamp door activity.
	 */
	private int tick;
	private final List<Village> villages;
	/**
	 * Queue of scan centres, taken from the front, capped and kept free of duplicates by
	 * addVillageCenter.
	 */
	private final List<BlockPos> pendingPositions;

	/**
	 * Derives the Task name from the world's save folder and calls finish() straight away.
	 */
	public VillageCollection(World world) {
		super(fileNameFor(world.provider));
		this.pendingPositions = Lists.newArrayList();
		this.newDoors = Lists.newArrayList();
		this.villages = Lists.newArrayList();
		this.world = world;
		finish();
	}

	public static String fileNameFor(WorldProvider provider) {
		return ClassNameTable.strings[0x79C & 0x13CE] + provider.getSaveFolder();
	}

	private void scanNextPosition() {
		if (!this.pendingPositions.isEmpty()) {
			scanAroundPosition(this.pendingPositions.remove(0));
		}
	}

	public List<Village> getVillages() {
		return this.villages;
	}

	private void tryAddDoor(BlockPos pos) {
		Direction2 facing = DoorBlock.getFacingAt((WorldView) this.world, pos);
		// side is the opposite direction (two quarter turns). The door is recorded facing
		// whichever way has fewer solid blocks within five; equal counts are ambiguous and the
		// door is skipped. Example: three solid blocks toward facing and one toward side records
		// side.
		Direction2 side = facing.rotateY().rotateY();
		int count = countNeighbours(pos, facing, 5);
		// The limit of count + 1 lets the count stop as soon as it is known to exceed the first.
		int sideCount = countNeighbours(pos, side, count + 1);
		if (count != sideCount) {
			this.newDoors.add(new VillageDoorInfo(pos, count < sideCount ? facing : side, this.tick));
		}
	}

	private int countNeighbours(BlockPos pos, Direction2 dir, int limit) {
		int count = 0;
		// Always checks distances 1 to 5 and returns early once limit solid blocks are found.
		for (int dist = 1; dist <= 5; dist++) {
			if (this.world.isSolidBlock(pos.offsetBy(dir, dist))) {
				count++;
				if (count >= limit) {
					return count;
				}
			}
		}
		return count;
	}

	private boolean containsCandidate(BlockPos pos) {
		for (BlockPos candidate : this.pendingPositions) {
			if (candidate.equals(pos)) {
				return true;
			}
		}
		return false;
	}

	public void addVillageCenter(BlockPos pos) {
		// The check is size > 64, so a position is still accepted when 64 are queued, allowing up
		// to 65. Positions already queued are ignored.
		if ((this.pendingPositions.size() > 64) || (containsCandidate(pos))) {
			return;
		}
		this.pendingPositions.add(pos);
	}

	private VillageDoorInfo findDoorInfo(BlockPos pos) {
		for (VillageDoorInfo info : this.newDoors) {
			// Matches on x and z with y off by at most one, so a block just above or below a
			// recorded door finds that entry.
			if ((info.getDoorPosition().getX() == pos.getX()) && (info.getDoorPosition().getZ() == pos.getZ())
					&& (Math.abs(info.getDoorPosition().getY() - pos.getY()) <= 1)) {
				return info;
			}
		}
		for (Village village : this.villages) {
			VillageDoorInfo info = village.getDoorAt(pos);
			if (info != null) {
				return info;
			}
		}
		return null;
	}

	public Village getNearestVillage(BlockPos pos, int range) {
		// Starts at the largest float value so that any village in range can beat it.
		double distSq = 3.4028234663852886E38;
		Village newVillage = null;
		for (Village village : this.villages) {
			double curDistSq = village.getCenter().squaredDistanceTo(pos);
			if (curDistSq < distSq) {
				float radius = range + village.getRadius();
				// A village counts only within range plus its own radius. Example: a centre 40
				// away with radius 10 and range 32 gives 42² = 1764, which is at least 1600, so it
				// is accepted.
				if (curDistSq <= radius * radius) {
					newVillage = village;
					distSq = curDistSq;
				}
			}
		}
		return newVillage;
	}

	private boolean isDoor(BlockPos pos) {
		Block block = this.world.getBlockStateAt(pos).getBlock();
		// Only door blocks made of wood count.
		return (block instanceof DoorBlock) && (block.getMaterial() == Material2.WOOD);
	}

	@Override
	public void onStart(CompoundTag data) {
		this.tick = data.getInt(Captions.strings[~0x685E & 0x1E5]);
		ListTag list = data.getList(ClassNameTable.strings[~0x3050 & 0x3CB], 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag villageData = list.getCompound(i);
			Village village = new Village();
			village.readFromNbt(villageData);
			this.villages.add(village);
		}
	}

	/**
	 * Leaves world unset, so setWorld must provide it before tick scans positions or creates
	 * villages.
	 */
	public VillageCollection(String name) {
		super(name);
		this.pendingPositions = Lists.newArrayList();
		this.newDoors = Lists.newArrayList();
		this.villages = Lists.newArrayList();
	}

	public void tick() {
		// Empty villages are removed before scanning, and doors found by this tick's scan are
		// merged in the same tick.
		this.tick += 1;
		for (Village village : this.villages) {
			village.tick(this.tick);
		}
		removeDeadVillages();
		scanNextPosition();
		mergeNewDoors();
		if (this.tick % 400 == 0) {
			finish();
		}
	}

	public void setWorld(World world) {
		this.world = world;
		for (Village village : this.villages) {
			village.setWorld(world);
		}
	}

	private void mergeNewDoors() {
		// A new village joins villages at once, so later doors in this same loop can attach to it
		// through getNearestVillage.
		for (int i = 0; i < this.newDoors.size(); i++) {
			VillageDoorInfo doorInfo = this.newDoors.get(i);
			Village village = getNearestVillage(doorInfo.getDoorPosition(), 32);
			if (village == null) {
				village = new Village(this.world);
				this.villages.add(village);
				finish();
			}
			village.addDoor(doorInfo);
		}
		this.newDoors.clear();
	}

	@Override
	public void onTick(CompoundTag data) {
		// Writes the same counter and village list that onStart reads back.
		data.putInt(Captions.strings[0x1A3 & 0x29A5], this.tick);
		ListTag list = new ListTag();
		for (Village village : this.villages) {
			CompoundTag villageData = new CompoundTag();
			village.writeToNbt(villageData);
			list.add(villageData);
		}
		data.put(ClassNameTable.strings[0x439B & 0xB8B], list);
	}

	private void removeDeadVillages() {
		// Removing through the iterator lets villages be dropped in the middle of the loop.
		Iterator iter = this.villages.iterator();
		while (iter.hasNext()) {
			Village village = (Village) iter.next();
			if (village.hasNoDoors()) {
				iter.remove();
				finish();
			}
		}
	}

	private void scanAroundPosition(BlockPos center) {
		int xRange = 16;
		int yRange = 4;
		int zRange = 16;
		// Covers a 32×8×32 box: x and z from -16 to 15, y from -4 to 3. Known doors have their
		// activity refreshed, and unknown ones go through tryAddDoor.
		for (int dx = -xRange; dx < xRange; dx++) {
			for (int dy = -yRange; dy < yRange; dy++) {
				for (int dz = -zRange; dz < zRange; dz++) {
					BlockPos checkPos = center.addXYZ(dx, dy, dz);
					if (isDoor(checkPos)) {
						VillageDoorInfo doorInfo = findDoorInfo(checkPos);
						if (doorInfo == null) {
							tryAddDoor(checkPos);
						} else {
							doorInfo.setLastActivity(this.tick);
						}
					}
				}
			}
		}
	}
}
