/*
 * Maps chunk coordinates to ChunkHolders for one ServerWorld and keeps each tracked player
 * registered with every holder in a square of side 2·viewDistance+1 chunks around it. addEntity,
 * updateEntityPosition, removeEntity and setViewDistance add the player to holders or remove it as
 * its position or the distance changes. getChunkHolder creates missing holders on demand and
 * stores each in both chunkMap and chunkHolders. tick sends the block changes of the holders in
 * chunksToUpdate, or of every holder every 8000 ticks together with an inhabited-time update.
 * updateChunkTracking reorders a player's pending chunks.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkManager {
	/**
	 * Radius in chunks, clamped to 3..32; it is 0 until the constructor calls setViewDistance.
	 */
	private int viewDistance;
	/**
	 * Every live holder in creation order, mirrored by chunkMap; a holder removes itself from both
	 * when its last watcher leaves.
	 */
	final List<ChunkHolder> chunkHolders;
	static final Logger LOGGER = LogManager.getLogger();
	final ServerWorld world;
	/**
	 * Holders with unsent block changes; ChunkHolder.blockChanged adds to it and tick clears it.
	 */
	final List<ChunkHolder> chunksToUpdate;
	private long lastUpdateTime;
	final LongHashMap chunkMap;
	private final List<NetworkPlayer> trackedEntities;
	/**
	 * Unit steps +x, +z, -x and -z, taken in turn to walk the spiral.
	 */
	private final int[][] directions;

	public ChunkManager(final ServerWorld world) {
		this.trackedEntities = Lists.newArrayList();
		this.directions = new int[][] { { 1, 0 }, { 0, 1 }, { -1, 0 }, { 0, -1 } };
		this.chunkMap = new LongHashMap();
		this.chunksToUpdate = Lists.newArrayList();
		this.chunkHolders = Lists.newArrayList();
		this.world = world;
		// No players are tracked yet, so this call only stores the clamped distance.
		this.setViewDistance(world.getServer().getPlayerList().getViewDistance());
	}

	public boolean hasChunk(final int chunkX, final int chunkZ) {
		// True only when a holder already exists; never creates one.
		return this.chunkMap.get(chunkX + 2147483647L | chunkZ + 2147483647L << 32) != null;
	}

	public void tick() {
		final long time = this.world.getTotalTime();
		// When more than 8000 ticks have passed since the last full pass, every holder broadcasts
		// and credits inhabited time; otherwise only the holders with changes broadcast.
		if (time - this.lastUpdateTime > 8000L) {
			this.lastUpdateTime = time;
			for (int i = 0; i < this.chunkHolders.size(); ++i) {
				final ChunkHolder holder = this.chunkHolders.get(i);
				holder.broadcastChanges();
				holder.updateChunk();
			}
		} else {
			for (int i = 0; i < this.chunksToUpdate.size(); ++i) {
				final ChunkHolder holder = this.chunksToUpdate.get(i);
				holder.broadcastChanges();
			}
		}
		// Both branches have just broadcast every queued holder, which reset its log, so the list
		// can be emptied.
		this.chunksToUpdate.clear();
		// With no players and a provider whose canRespawnHere returns false, every chunk is queued
		// for unload on each tick.
		if (this.trackedEntities.isEmpty() && !world.provider.canRespawnHere()) {
			this.world.chunkCache.queueUnloadAll();
		}
	}

	// Reorders the player's pending chunks in a spiral going outward from the player's chunk.
	public void updateChunkTracking(final NetworkPlayer player) {
		// The old set is copied before clearing so that membership tests still see it; only
		// positions that were already pending are re-added, and positions outside the walked
		// square are dropped.
		final List<ChunkCoordIntPair> pending = (List<ChunkCoordIntPair>) Lists
				.newArrayList((Iterable) player.pendingChunks);
		int step = 0;
		final int distance = this.viewDistance;
		final int chunkX = (int) player.posX >> 4;
		final int chunkZ = (int) player.posZ >> 4;
		int offsetX = 0;
		int offsetZ = 0;
		// The walk calls getChunkHolder with create set to true, so a holder (and a chunk load) is
		// made for every cell it visits.
		final ChunkCoordIntPair center = this.getChunkHolder(chunkX, chunkZ, true).pos;
		player.pendingChunks.clear();
		if (pending.contains(center)) {
			player.pendingChunks.add(center);
		}
		// Legs grow 1,1,2,2,… up to 2d,2d; with d = 1 the cells visited are (1,0), (1,1), (0,1),
		// (-1,1), (-1,0), (-1,-1), (0,-1).
		for (int ring = 1; ring <= distance * 2; ++ring) {
			for (int side = 0; side < 2; ++side) {
				final int[] direction = this.directions[step++ % 4];
				for (int j = 0; j < ring; ++j) {
					offsetX += direction[0];
					offsetZ += direction[1];
					final ChunkCoordIntPair pos = this.getChunkHolder(chunkX + offsetX, chunkZ + offsetZ, true).pos;
					if (pending.contains(pos)) {
						player.pendingChunks.add(pos);
					}
				}
			}
		}
		// After 4d legs, step is a multiple of 4, so the closing leg of 2d steps runs along +x;
		// with d = 1 it adds (1,-1), completing the 3x3 square.
		step %= 4;
		for (int j = 0; j < distance * 2; ++j) {
			offsetX += this.directions[step][0];
			offsetZ += this.directions[step][1];
			final ChunkCoordIntPair pos = this.getChunkHolder(chunkX + offsetX, chunkZ + offsetZ, true).pos;
			if (pending.contains(pos)) {
				player.pendingChunks.add(pos);
			}
		}
	}

	public void removeEntity(final NetworkPlayer player) {
		// Uses the managed position because that is where the player's holders were registered.
		final int chunkX = (int) player.managedPosX >> 4;
		final int chunkZ = (int) player.managedPosZ >> 4;
		for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
			for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
				final ChunkHolder holder = this.getChunkHolder(x, z, false);
				if (holder != null) {
					holder.removeEntity(player);
				}
			}
		}
		this.trackedEntities.remove(player);
	}

	public void setViewDistance(final int distance) {
		// For example, 40 becomes 32 and 1 becomes 3.
		final int clamped = MathHelper.clamp(distance, 3, 32);
		if (clamped != this.viewDistance) {
			final int delta = clamped - this.viewDistance;
			// Iterates over a copy of the player list; a larger distance adds the player to every
			// holder in the new square, and a smaller one removes the player from holders in the
			// old square that lie outside the new one.
			for (final NetworkPlayer player : Lists.newArrayList(this.trackedEntities)) {
				final int chunkX = (int) player.posX >> 4;
				final int chunkZ = (int) player.posZ >> 4;
				if (delta > 0) {
					for (int x = chunkX - clamped; x <= chunkX + clamped; ++x) {
						for (int z = chunkZ - clamped; z <= chunkZ + clamped; ++z) {
							final ChunkHolder holder = this.getChunkHolder(x, z, true);
							if (!holder.trackingEntities.contains(player)) {
								holder.addEntity(player);
							}
						}
					}
				} else {
					for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
						for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
							if (!this.isWithinDistance(x, z, chunkX, chunkZ, clamped)) {
								this.getChunkHolder(x, z, true).removeEntity(player);
							}
						}
					}
				}
			}
			this.viewDistance = clamped;
		}
	}

	private ChunkHolder getChunkHolder(final int x, final int z, final boolean create) {
		// Both chunk coordinates packed into one map key.
		final long key = x + 2147483647L | z + 2147483647L << 32;
		// For example, chunk (0, 0) gives key 0x7FFFFFFF7FFFFFFF, and x = -1 gives low bits
		// 0x7FFFFFFE.
		ChunkHolder holder = (ChunkHolder) this.chunkMap.get(key);
		// With create set to false, a missing holder yields null; a new holder is registered in
		// both the map and the list.
		if (holder == null && create) {
			holder = new ChunkHolder(this, x, z);
			this.chunkMap.put(key, holder);
			this.chunkHolders.add(holder);
		}
		return holder;
	}

	public ServerWorld getWorld() {
		return this.world;
	}

	public void updateEntityPosition(final NetworkPlayer player) {
		final int chunkX = (int) player.posX >> 4;
		final int chunkZ = (int) player.posZ >> 4;
		final double dx = player.managedPosX - player.posX;
		final double dz = player.managedPosZ - player.posZ;
		final double distanceSq = dx * dx + dz * dz;
		// Movements of less than 8 blocks (squared distance 64) from the last managed position are
		// ignored; the negated test also returns on NaN.
		if (!(distanceSq >= 64.0)) {
			return;
		}
		final int managedX = (int) player.managedPosX >> 4;
		final int managedZ = (int) player.managedPosZ >> 4;
		final int distance = this.viewDistance;
		final int deltaX = chunkX - managedX;
		final int deltaZ = chunkZ - managedZ;
		// Staying in the same chunk leaves the managed position unchanged, so the 8-block check
		// keeps measuring from the older point.
		if (deltaX == 0 && deltaZ == 0) {
			return;
		}
		// Each cell of the new square is added if it lies outside the old square, and its mirror
		// cell shifted back by the delta is removed if it lies outside the new square; for
		// example, with d = 3 and a move of +1 in x, column chunkX+3 is added and column chunkX-4
		// is removed.
		for (int x = chunkX - distance; x <= chunkX + distance; ++x) {
			for (int z = chunkZ - distance; z <= chunkZ + distance; ++z) {
				if (!this.isWithinDistance(x, z, managedX, managedZ, distance)) {
					this.getChunkHolder(x, z, true).addEntity(player);
				}
				if (!this.isWithinDistance(x - deltaX, z - deltaZ, chunkX, chunkZ, distance)) {
					final ChunkHolder holder = this.getChunkHolder(x - deltaX, z - deltaZ, false);
					if (holder != null) {
						holder.removeEntity(player);
					}
				}
			}
		}
		this.updateChunkTracking(player);
		// The managed position moves only after holders have been re-registered.
		player.managedPosX = player.posX;
		player.managedPosZ = player.posZ;
	}

	public void addEntity(final NetworkPlayer player) {
		final int chunkX = (int) player.posX >> 4;
		final int chunkZ = (int) player.posZ >> 4;
		// The managed position is recorded before registration so that later moves and
		// removeEntity use the same center.
		player.managedPosX = player.posX;
		player.managedPosZ = player.posZ;
		for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
			for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
				this.getChunkHolder(x, z, true).addEntity(player);
			}
		}
		this.trackedEntities.add(player);
		this.updateChunkTracking(player);
	}

	public static int getChunkCoordinate(final int chunks) {
		// For example, 10 chunks gives 144.
		return chunks * 16 - 16;
	}

	public void blockChanged(final Vec3i pos) {
		// Only existing holders record changes, so edits in chunks nobody watches are not logged;
		// for example, block x = -1 maps to chunk -1 and local x 15.
		final ChunkHolder holder = this.getChunkHolder(pos.getX() >> 4, pos.getZ() >> 4, false);
		if (holder != null) {
			holder.blockChanged(pos.getX() & 0xF, pos.getY(), pos.getZ() & 0xF);
		}
	}

	public boolean isTrackedInChunk(final NetworkPlayer player, final int chunkX, final int chunkZ) {
		final ChunkHolder holder = this.getChunkHolder(chunkX, chunkZ, false);
		// A player counts as watching only once the chunk is no longer in its pending set.
		return holder != null && holder.trackingEntities.contains(player) && !player.pendingChunks.contains(holder.pos);
	}

	private boolean isWithinDistance(final int x, final int z, final int centerX, final int centerZ,
			final int distance) {
		final int offsetX = x - centerX;
		final int offsetZ = z - centerZ;
		// An inclusive square test; with distance 3, offsets from -3 to 3 on both axes pass.
		return offsetX >= -distance && offsetX <= distance && offsetZ >= -distance && offsetZ <= distance;
	}

	public void trackEntity(final NetworkPlayer player) {
		this.addEntity(player);
	}

	public void untrackEntity(final NetworkPlayer player) {
		this.removeEntity(player);
	}

	/** Re-registers a moved player with the chunks around its new position. */
	public void untrackPlayer(final NetworkPlayer player) {
		this.updateEntityPosition(player);
	}

	public void setChunkCoordinate(final int distance) {
		this.setViewDistance(distance);
	}

	public void markBlockForUpdate(final BlockPos pos) {
		// A Vec3i is passed through unchanged; any other BlockPos is copied into a new Vec3i.
		this.blockChanged(pos instanceof Vec3i ? (Vec3i) pos : new Vec3i(pos));
	}

	public boolean isPlayerWatchingChunk(final NetworkPlayer player, final int chunkX, final int chunkZ) {
		return this.isTrackedInChunk(player, chunkX, chunkZ);
	}
}
