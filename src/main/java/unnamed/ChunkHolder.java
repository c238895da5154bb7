/*
 * Tracks one chunk column for a ChunkManager: the players watching it, a capped log of changed
 * block positions, and a bitmask of changed 16-block-high sections. blockChanged records each edit
 * and queues the holder in the manager's chunksToUpdate list. broadcastChanges later sends the
 * changes to watchers as a single-block packet, a multi-block bundle or a section-masked
 * ChunkData, then clears the log. addEntity and removeEntity keep the watcher list up to date.
 * When the last watcher leaves, the holder unregisters itself from the manager and drops the chunk
 * from the cache. updateInhabitedTime credits the time elapsed since lastChangeTime to the chunk.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class ChunkHolder {
	final List<NetworkPlayer> trackingEntities;
	/**
	 * World total time at which inhabited time was last credited; addEntity resets it when the
	 * first watcher joins.
	 */
	private long lastChangeTime;
	/**
	 * Number of entries used in changedBlocks, capped at 64; a value of 64 makes broadcastChanges
	 * resend whole sections.
	 */
	private int changedBlockCount;
	private final short[] changedBlocks;
	/**
	 * Bit n is set when section n, blocks 16n to 16n+15 high, has changed since the last
	 * broadcast.
	 */
	private int changedSections;
	final ChunkCoordIntPair pos;
	final ChunkManager manager;

	/**
	 * Players that still have this position in pendingChunks are skipped, so only players already
	 * counted as having the chunk receive the packet.
	 */
	public void sendToTrackers(final PacketListener packet) {
		for (int i = 0; i < this.trackingEntities.size(); ++i) {
			final NetworkPlayer player = this.trackingEntities.get(i);
			if (!player.pendingChunks.contains(this.pos)) {
				player.connection.sendPacket(packet);
			}
		}
	}

	public void updateChunk() {
		this.updateInhabitedTime(this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ));
	}

	public void blockChanged(final int x, final int y, final int z) {
		// Only the first change since the last broadcast queues the holder, so it appears in
		// chunksToUpdate once.
		if (this.changedBlockCount == 0) {
			this.manager.chunksToUpdate.add(this);
		}
		// For example, y = 70 gives section 4, so bit 4 is set.
		this.changedSections |= 1 << (y >> 4);
		// Past 64 positions, new positions are no longer stored but the section mask keeps
		// growing; the count stays at 64, which selects the whole-section resend.
		if (this.changedBlockCount < 64) {
			// Local x in the top 4 bits, local z in the next 4, y in the low byte.
			final short packed = (short) (x << 12 | z << 8 | y);
			// The same block edited twice is stored once.
			for (int i = 0; i < this.changedBlockCount; ++i) {
				if (this.changedBlocks[i] == packed) {
					return;
				}
			}
			this.changedBlocks[this.changedBlockCount++] = packed;
		}
	}

	private void sendBlockEntity(final BlockEntityBase blockEntity) {
		if (blockEntity != null) {
			final PacketListener packet = blockEntity.getUpdatePacket();
			if (packet != null) {
				this.sendToTrackers(packet);
			}
		}
	}

	/**
	 * Does nothing unless the player is a watcher; a populated chunk is sent to the player as
	 * ChunkData with true and a zero mask before the player is removed.
	 */
	public void removeEntity(final NetworkPlayer player) {
		if (this.trackingEntities.contains(player)) {
			final Chunk chunk = this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ);
			if (chunk.isPopulated()) {
				player.connection.sendPacket(new ChunkData(chunk, true, 0));
			}
			this.trackingEntities.remove(player);
			player.pendingChunks.remove(this.pos);
			if (this.trackingEntities.isEmpty()) {
				// Same packing as ChunkManager.getChunkHolder: each coordinate is offset by
				// Integer.MAX_VALUE, x goes in the low 32 bits and z is shifted into the high 32
				// bits.
				final long key = this.pos.chunkX + 2147483647L | this.pos.chunkZ + 2147483647L << 32;
				// Inhabited time is credited before the holder is discarded.
				this.updateInhabitedTime(chunk);
				this.manager.chunkMap.remove(key);
				this.manager.chunkHolders.remove(this);
				// Only holders with unsent changes are in chunksToUpdate.
				if (this.changedBlockCount > 0) {
					this.manager.chunksToUpdate.remove(this);
				}
				this.manager.getWorld().chunkCache.dropChunk(this.pos.chunkX, this.pos.chunkZ);
			}
		}
	}

	private void updateInhabitedTime(final Chunk chunk) {
		// Adds the ticks elapsed since lastChangeTime; for example, a total time of 1500 with a
		// last change at 1000 adds 500.
		chunk.setInhabitedTime(chunk.getInhabitedTime() + this.manager.world.getTotalTime() - this.lastChangeTime);
		this.lastChangeTime = this.manager.world.getTotalTime();
	}

	public ChunkHolder(final ChunkManager manager, final int chunkX, final int chunkZ) {
		this.trackingEntities = Lists.newArrayList();
		this.changedBlocks = new short[64];
		this.manager = manager;
		this.pos = new ChunkCoordIntPair(chunkX, chunkZ);
		// Creating a holder asks the world's chunk cache to load the chunk.
		manager.getWorld().chunkCache.loadChunk(chunkX, chunkZ);
	}

	public void broadcastChanges() {
		if (this.changedBlockCount != 0) {
			if (this.changedBlockCount == 1) {
				// Unpacks the local coordinates and adds the chunk origin; for example, packed
				// 0x3A40 in chunk (2, 5) gives x = 3 + 32 = 35, y = 64, z = 10 + 80 = 90.
				final int x = (this.changedBlocks[0] >> 12 & 0xF) + this.pos.chunkX * 16;
				final int y = this.changedBlocks[0] & 0xFF;
				final int z = (this.changedBlocks[0] >> 8 & 0xF) + this.pos.chunkZ * 16;
				final Vec3i blockPos = new Vec3i(x, y, z);
				this.sendToTrackers(new HolderRef(this.manager.world, blockPos));
				// Block entity data follows only when the block's isTransparent returns true.
				if (this.manager.world.getBlockState(blockPos).getBlock().isTransparent()) {
					this.sendBlockEntity(this.manager.world.getBlockEntity(blockPos));
				}
			} else if (this.changedBlockCount == 64) {
				final int x = this.pos.chunkX * 16;
				final int z = this.pos.chunkZ * 16;
				this.sendToTrackers(new ChunkData(this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ), false,
						this.changedSections));
				for (int section = 0; section < 16; ++section) {
					if ((this.changedSections & 1 << section) != 0x0) {
						// Each set bit selects a 16x16x16 cube, from y = 16·section, to search for
						// block entities.
						final int y = section << 4;
						final List<BlockEntityBase> blockEntities = this.manager.world
								.getBlockEntitiesIn(x, y, z, x + 16, y + 16, z + 16);
						for (int i = 0; i < blockEntities.size(); ++i) {
							this.sendBlockEntity(blockEntities.get(i));
						}
					}
				}
			} else {
				// Between 2 and 63 changes, the packed positions go out in one bundle.
				this.sendToTrackers(new ChunkBundle(this.changedBlockCount, this.changedBlocks,
						this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ)));
				for (int i = 0; i < this.changedBlockCount; ++i) {
					final int x = (this.changedBlocks[i] >> 12 & 0xF) + this.pos.chunkX * 16;
					final int y = this.changedBlocks[i] & 0xFF;
					final int z = (this.changedBlocks[i] >> 8 & 0xF) + this.pos.chunkZ * 16;
					final Vec3i blockPos = new Vec3i(x, y, z);
					if (this.manager.world.getBlockState(blockPos).getBlock().isTransparent()) {
						this.sendBlockEntity(this.manager.world.getBlockEntity(blockPos));
					}
				}
			}
			// Clearing here lets the next blockChanged queue the holder again.
			this.changedBlockCount = 0;
			this.changedSections = 0;
		}
	}

	public void addEntity(final NetworkPlayer player) {
		if (this.trackingEntities.contains(player)) {
			// A player already watching is only logged, never added twice.
			ChunkManager.LOGGER.debug(StringTable2.strings[0xe7 & 0x10a5],
					new Object[] { player, this.pos.chunkX, this.pos.chunkZ });
		} else {
			if (this.trackingEntities.isEmpty()) {
				// The first watcher restarts the inhabited-time clock so that unwatched time is
				// not credited.
				this.lastChangeTime = this.manager.world.getTotalTime();
			}
			this.trackingEntities.add(player);
			// The position stays pending for the player, so sendToTrackers skips this player until
			// the position is removed from pendingChunks.
			player.pendingChunks.add(this.pos);
		}
	}
}
