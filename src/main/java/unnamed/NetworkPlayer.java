/*
 * Server-side player that pushes its state to its own client through `connection`. The constructor
 * picks a spawn point, possibly offset at random, and raises it until the body is clear. Each
 * tick, `onUpdate` and `tickPlayer` compare health, food, experience and health-objective totals
 * with the last values sent, and send only what changed. They also flush queued entity removals
 * and up to ten ready chunks. Every path that opens a menu bumps `windowId`, sends an open packet,
 * builds the menu, stamps it with that id and adds this player as its listener. Most methods use
 * `connection` without a null check, so it must be set before they run.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Registered as a listener on each menu it opens, so changes in that menu come back through
 * `sendSlotContents`, `sendAllContents`, `sendContents` and `sendWindowProperty`.
 */
public class NetworkPlayer extends PlayerEntity implements IContainerListener {

	private final DataTracker advancements;
	public PlayerConnection connection;
	public final GameBase server;
	public final PlayerInteractor interactionManager;
	public double pendingFallDistance;
	private int windowId;
	public boolean suppressPackets;
	/**
	 * Starts at a value no real count has, so the first `tickPlayer` comparison with
	 * `totalExhaustion` differs and the experience packet is sent; several methods set it to -1
	 * for the same reason.
	 */
	private int lastSelectedSlot = -99999999;
	/**
	 * Far below any real health, so the first tick always sends health and food; `resetLastHealth`
	 * restores it to force a resend.
	 */
	private float lastSentHealth = -1.0E8F;
	/**
	 * last food level known to player
	 */
	private int lastFoodLevel = -99999999;
	/**
	 * Whether the saturation level was 0.0F when last sent
	 */
	private boolean lastSaturationWasZero = true;
	/**
	 * Smallest positive float, so the first tick updates the health objectives unless health plus
	 * absorption is exactly that value.
	 */
	private float lastTotalHealth = Float.MIN_VALUE;
	public double accumulatedDamage;
	private ChatVisibility chatVisibility;
	/**
	 * Counted down once per `onUpdate`; while above zero, `attackEntityFrom` rejects all damage
	 * except the cases it lets through.
	 */
	private int invulnerabilityTicks = 60;
	public boolean hasLeftBed;
	/**
	 * Ids of removed non-player entities, sent as one packet on the next `onUpdate`; `copyFrom`
	 * carries them over to a replacement instance.
	 */
	private final List<Integer> pendingDespawnIds = Lists.<Integer>newLinkedList();
	private long lastActiveTime = System.currentTimeMillis();
	private Entity cameraEntity = null;
	/**
	 * Chunks waiting to be sent; `onUpdate` removes entries once they are sent or found null, and
	 * leaves chunks not yet loaded or tickable for later ticks.
	 */
	public final List<ChunkCoordIntPair> pendingChunks = Lists.<ChunkCoordIntPair>newLinkedList();
	public int pendingCount;
	/** Where the chunk map last registered this player (x and z); it re-registers after a move of 8 blocks. */
	public double managedPosX;
	public double managedPosZ;

	public NetworkPlayer(GameBase server, ServerWorld worldserver, GameProfile gameprofile,
			PlayerInteractor iteminworldmanager) {
		super(worldserver, gameprofile);
		iteminworldmanager.player = this;
		this.interactionManager = iteminworldmanager;
		BlockPos chunkcoordinates = worldserver.getSpawnPosition();
		// The random spawn offset applies only in worlds with sky whose kind is not creative;
		// otherwise the world spawn position is used unchanged.
		if (!worldserver.provider.hasNoSky() && worldserver.getWorldInfo().getKind() != GameMode.CREATIVE) {
			// Example: a section size of 16 gives j = 10 and offsets in -10..9; if the border distance from the
			// spawn is 3, j drops to 3 and offsets fall in -3..2.
			int j = Math.max(5, server.getSectionSize() - 6);
			int k = MathHelper.floor(worldserver.getWorldBorder().getClosestDistance(chunkcoordinates.getX(),
					chunkcoordinates.getZ()));
			if (k < j) {
				j = k;
			}
			// A distance of 1 or less forces j = 1, so j is always at least 1 and nextInt(j * 2)
			// always gets a positive bound.
			if (k <= 1) {
				j = 1;
			}
			// `nextInt(j * 2) - j` yields -j through j-1 on each axis, and the top solid or liquid
			// block at that column becomes the spawn.
			chunkcoordinates = worldserver
					.getTopSolidOrLiquidBlock(chunkcoordinates
							.addXYZ(this.random.nextInt(j * 2) - j, 0, this.random.nextInt(j * 2) - j));
		}
		this.server = server;
		this.advancements = server.getPlayerList().createDataTracker(this);
		this.fallDistance = 0.0F;
		this.setLocation(chunkcoordinates, 0.0F, 0.0F);
		// Lifts the player one block at a time until the bounding box collides with nothing or y
		// reaches 255.
		while (!worldserver.getCollisionBoxes(this, this.getEntityBoundingBox()).isEmpty() && posY < 255.0D) {
			this.setPosition(posX, posY + 1.0D, posZ);
		}
	}

	public void openInventory(Menu container) {
		this.sendAllContents(container, container.getWindowType());
	}

	@Override
	public void copyFrom(PlayerEntity entityhuman, boolean flag) {
		super.copyFrom(entityhuman, flag);
		// Sets the sentinels to -1 so the next tick resends experience, health and food to the
		// client of the new instance.
		this.lastSelectedSlot = -1;
		this.lastSentHealth = -1.0F;
		this.lastFoodLevel = -1;
		// The cast requires the copied player to be a `NetworkPlayer`; any other `PlayerEntity`
		// throws `ClassCastException` after `super.copyFrom` has already run.
		this.pendingDespawnIds.addAll(((NetworkPlayer) entityhuman).pendingDespawnIds);
	}

	@Override
	public void sendSlotContents(Menu containerSimple, int slot, ItemStack itemstack) {
		// Changes to a furnace output slot are never sent from here, and no slot update is sent
		// while `suppressPackets` is set.
		if (containerSimple.getSlot(slot) instanceof FurnaceOutputSlot) {
			return;
		} else {
			if (!this.suppressPackets)
				this.connection.sendPacket(new SetSlot(containerSimple.windowId, slot, itemstack));
		}
	}

	@Override
	public void sendMessage(TextComponent ichatbasecomponent) {
		this.connection.sendPacket(new TaggedRef(ichatbasecomponent));
	}

	public ServerWorld getServerWorld() {
		return (ServerWorld) this.world;
	}

	@Override
	public boolean isSpectator() {
		return this.interactionManager.getGameType() == GameMode.SPECTATOR;
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbttagcompound) {
		super.writeEntityToNBT(nbttagcompound);
		// Saves the game mode id; `readEntityFromNBT` reads the same key back.
		nbttagcompound.putInt(Strings.strings[0x1aca & 0x44c4], this.interactionManager.getGameType().getId());
	}

	public TextComponent getDefaultDeathMessage() {
		return null;
	}

	@Override
	protected void finishUsingActiveItem() {
		this.connection.sendPacket(new EntityStatus(this, (byte) 9));
		super.finishUsingActiveItem();
	}

	public void setClientSettings(NamedValue packet204clientinfo) {
		this.chatVisibility = packet204clientinfo.getChatVisibility();
		// Data watcher index 10 takes the model parts narrowed to a byte, keeping only the low 8
		// bits.
		this.getDataWatcher().updateObject(10, (byte) packet204clientinfo.getModelParts());
	}

	@Override
	public void onJoinWorld() {
		super.onJoinWorld();
		this.connection.sendPacket(new ResultPacket(this.getCombatTracker(), ResultKind.JOIN));
	}

	public long getLastActiveTime() {
		return this.lastActiveTime;
	}

	@Override
	public BlockPos getBlockPosition() {
		// The y coordinate is taken half a block above the feet before `BlockPos` rounds it down.
		return new BlockPos(this.posX, this.posY + 0.5D, this.posZ);
	}

	@Override
	public boolean canSeePlayer(NetworkPlayer entityplayer) {
		// A spectator target is visible only while this player's camera is itself; a spectating
		// viewer sees no non-spectator target; otherwise the parent decides.
		return entityplayer.isSpectator() ? this.getCameraEntity() == this
				: (this.isSpectator() ? false : super.canSeePlayer(entityplayer));
	}

	@Override
	public void onStatChange(Stat statbase) {
		if (statbase != null) {
			// Sets the statistic to 0 and zeroes each scoreboard objective tied to it; updates
			// reach the client only if the tracker reports itself dirty afterwards.
			this.advancements.setCount(this, statbase, 0);
			Iterator<CounterDefinition> iterator = this.getScoreboard()
					.getObjectivesFor(statbase.getObjective()).iterator();
			while (iterator.hasNext()) {
				CounterDefinition scoreboardobjective = iterator.next();
				this.getScoreboard().getScore(this.getName(), scoreboardobjective).setScore(0);
			}
			if (this.advancements.isDirty()) {
				this.advancements.sendUpdates(this);
			}
		}
	}

	@Override
	protected void onEffectAdded(EffectInstance mobeffect) {
		super.onEffectAdded(mobeffect);
		this.connection.sendPacket(new EntityEffect(this.getEntityId(), mobeffect));
	}

	public void resetLastHealth() {
		this.lastSentHealth = -1.0E8F;
	}

	public void setMovementInput(float sidemotion, float forwardmotion, boolean jumping, boolean isSneaking) {
		if (this.ridingEntity != null) {
			// Applied only while riding; a strafe or forward value outside -1..1 is ignored and
			// the previous value is kept.
			if (sidemotion >= -1.0F && sidemotion <= 1.0F) {
				this.moveStrafing = sidemotion;
			}

			if (forwardmotion >= -1.0F && forwardmotion <= 1.0F) {
				this.moveForward = forwardmotion;
			}

			this.isJumping = jumping;
			this.setSneaking(isSneaking);
		}
	}

	@Override
	public boolean canAttackPlayer(PlayerEntity entityHuman) {
		// Returns false whenever `isCameraAllowed` is false, which happens exactly when the server
		// is not dedicated.
		return !this.isCameraAllowed() ? false : super.canAttackPlayer(entityHuman);
	}

	private boolean isCameraAllowed() {
		return this.server.isDedicatedServer();
	}

	public String getSessionName() {
		// Keeps the text after the first occurrence of one marker and before the first occurrence
		// of a second. If the first marker is absent, `indexOf` gives -1 and the whole string is
		// kept. If the second is absent, `substring(0, -1)` throws
		// `StringIndexOutOfBoundsException`.
		String s = this.connection.networkManager.getRemoteAddress().toString();
		String sp = s.substring(s.indexOf(Lang.strings[0x14e & 0x50b6]) + 1);
		return sp.substring(0, sp.indexOf(Lang.strings[0x11da & 0x23fe]));
	}

	@Override
	public void sendContents(Menu container, IContainerInventory iinventory) {
		// Sends one property packet per field index, each carrying `getSlotStackLimit(i)` as its
		// value.
		for (int i = 0; i < iinventory.getFieldCount(); ++i) {
			this.connection.sendPacket(new PositionHint(container.windowId, i, iinventory.getSlotStackLimit(i)));
		}
	}

	@Override
	public void addStatAmount(Stat statbase, int amount) {
		if (statbase != null) {
			this.advancements.addCount(this, statbase, amount);
			Iterator<CounterDefinition> iterator = this.getScoreboard()
					.getObjectivesFor(statbase.getObjective()).iterator();
			while (iterator.hasNext()) {
				CounterDefinition scoreboardobjective = iterator.next();
				this.getScoreboard().getScore(this.getName(), scoreboardobjective).incrementScore(amount);
			}
			if (this.advancements.isDirty()) {
				this.advancements.sendUpdates(this);
			}
		}
	}

	@Override
	public void onDeath(DamageSource damagesource) {
		// The death message is sent only when this game rule is on. With no team, or team
		// visibility ALWAYS, it goes to everyone. OWN_TEAM and OTHER_TEAMS take their own routes,
		// and any other visibility sends nothing.
		boolean flag = this.world.getGameRules().getBoolean(Exceptions.strings[0x4bc9 & ~0x7d9c]);
		if (flag) {
			Element scoreboardteambase = this.getTeam();
			if (scoreboardteambase != null && scoreboardteambase.getNameTagVisibility() != Category.ALWAYS) {
				if (scoreboardteambase.getNameTagVisibility() == Category.OWN_TEAM) {
					this.server.getPlayerList().sendDeathMessage(this, this.getCombatTracker().getDeathMessage());
				} else if (scoreboardteambase.getNameTagVisibility() == Category.OTHER_TEAMS) {
					this.server.getPlayerList().broadcastDeathMessage(this, this.getCombatTracker().getDeathMessage());
				}
			} else {
				this.server.getPlayerList().broadcastMessage(this.getCombatTracker().getDeathMessage());
			}
		}
		// The inventory is dropped unless this second game rule is on.
		if (!this.world.getGameRules().getBoolean(Exceptions.strings[0xa3c & 0x63c])) {
			this.inventory.dropAll();
		}
		Collection collection = this.world.getScoreboard().getObjectivesFor(Criteria.DEATHS);
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			CounterDefinition scoreboardobjective = (CounterDefinition) iterator.next();
			this.getScoreboard().getScore(this.getName(), scoreboardobjective).refresh();
		}
		LivingEntity entityliving = this.getLastAttacker();
		if (entityliving != null) {
			// The attacker's stat is added only if its registry id maps to an entry; damage credit
			// goes to the attacker either way.
			SpawnEggInfo entitytype = EntityRegistry.idToEntry.get(EntityRegistry.getIdOf(entityliving));
			if (entitytype != null)
				this.addStat(entitytype.eggBackIcon);
			entityliving.applyDamageCredit(this, this.lastDamage);
		}
		this.addStat(StatList.ironStat);
		this.onStatChange(StatList.musicStat);
		this.getCombatTracker().resetIfIdle();
	}

	@Override
	public void sendWindowProperty(Menu container, int i, int j) {
		this.connection.sendPacket(new PositionHint(container.windowId, i, j));
	}

	@Override
	public void sendAllContents(Menu container, List<ItemStack> list) {
		this.connection.sendPacket(new SetWindowItems(container.windowId, list));
		this.connection.sendPacket(new SetSlot(-1, -1, this.inventory.getCursor()));
	}

	@Override
	public void onDisconnect() {
		if (this.connection != null) {
			this.connection.sendPacket(new PlayerAbilitiesPacket(this.abilities));
			this.sendRespawn();
		}
	}

	public void tickPlayer() {
		try {
			// Runs the parent's tick first, then sends the client whatever changed during it.
			super.onUpdate();
			for (int i = 0; i < this.inventory.getSizeInventory(); ++i) {
				ItemStack itemstack = this.inventory.getStackInSlot(i);
				// Only items reporting `isFoil` are asked for a per-tick packet, which is sent
				// when the result is non-null.
				if (itemstack != null && itemstack.getItem().isFoil()) {
					PacketListener packet = ((ItemBase) itemstack.getItem()).getUpdatePacket(itemstack, this.world,
							this);
					if (packet != null) {
						this.connection.sendPacket(packet);
					}
				}
			}
			// Saturation is tracked only as zero or non-zero. A drop from 5.0 to 3.0 sends nothing
			// on its own, but a drop from 1.0 to 0.0 sends the packet.
			if (this.getHealth() != this.lastSentHealth || this.lastFoodLevel != this.foodStats.getFoodLevel()
					|| this.foodStats.getSaturationLevel() == 0.0F != this.lastSaturationWasZero) {
				this.connection.sendPacket(new FloatTriple(this.getHealth(),
						this.foodStats.getFoodLevel(), this.foodStats.getSaturationLevel()));
				this.lastSentHealth = this.getHealth();
				this.lastFoodLevel = this.foodStats.getFoodLevel();
				this.lastSaturationWasZero = this.foodStats.getSaturationLevel() == 0.0F;
			}
			// Health-criterion objectives are refreshed only when health plus absorption differs
			// from the last total.
			if (this.getHealth() + this.getAbsorptionAmount() != this.lastTotalHealth) {
				this.lastTotalHealth = this.getHealth() + this.getAbsorptionAmount();
				Iterator<CounterDefinition> iterator = this.getScoreboard()
						.getObjectivesFor(Criteria.HEALTH).iterator();
				while (iterator.hasNext()) {
					CounterDefinition scoreboardobjective = iterator.next();
					this.getScoreboard().getScore(this.getName(), scoreboardobjective)
							.update(Arrays.asList(new PlayerEntity[] { this }));
				}
			}
			// Compares `totalExhaustion` with `lastSelectedSlot`; `addFoodLevel`,
			// `removeFoodLevel`, `copyFrom` and `travelToDimension` set it to -1 to force this
			// packet.
			if (this.totalExhaustion != this.lastSelectedSlot) {
				this.lastSelectedSlot = this.totalExhaustion;
				this.connection.sendPacket(new ExperienceUpdate(this.foodExhaustionLevel,
						this.totalExhaustion, this.foodLevel));
			}
			// `%` and `*` bind left to right, so this is `(ticksExisted % 20) * 5`, which is zero
			// only when `ticksExisted` is a multiple of 20: tick 40 checks, tick 45 does not.
			if (this.ticksExisted % 20 * 5 == 0 && !this.getAdvancements().isUnlocked(Achievements.exploreAllBiomes)) {
				this.checkBiomeAchievement();
			}
		} catch (Throwable throwable) {
			// Any throwable is wrapped with player details in a crash report and rethrown as
			// `ReportedException`.
			CrashReport crashreport = CrashReport.fromThrowable(throwable, Strings.strings[0x20d3 & 0xbe1]);
			this.addCrashDetails(crashreport.addSection(Strings.strings[0x40e3 & ~0x6531]));
			throw new ReportedException(crashreport);
		}
	}

	public void onLanding(double deltaY, boolean isOnGround) {
		int i = MathHelper.floor(this.posX);
		// Probes 0.2 below the feet; when that is air, the block below it is used if it is a
		// fence, wall or fence gate.
		int j = MathHelper.floor(this.posY - 0.20000000298023224D);
		int k = MathHelper.floor(this.posZ);
		BlockPos blockposition = new BlockPos(i, j, k);
		Block block = this.world.getBlockState(blockposition).getBlock();
		BlockPos adjacent;
		if (block.getMaterial() == Material2.AIR) {
			adjacent = blockposition.down();
			Block block1 = this.world.getBlockState(adjacent).getBlock();
			if (block1 instanceof Fence || block1 instanceof WallBlock
					|| block1 instanceof FenceGate) {
				blockposition = adjacent;
				block = this.world.getBlockState(adjacent).getBlock();
			}
		}
		// Calls the parent's four-argument form directly, because this class overrides it with an
		// empty body.
		super.onLanding(deltaY, isOnGround, block, blockposition);
	}

	public DataTracker getAdvancements() {
		return this.advancements;
	}

	@Override
	public void attackTargetEntityWithItem(Entity entity) {
		if (this.interactionManager.getGameType() == GameMode.SPECTATOR) {
			this.setCameraEntity(entity);
		} else {
			super.attackTargetEntityWithItem(entity);
		}
	}

	@Override
	public void travelToDimension(int i) {
		// Leaving dimension 1 for 1 removes the player from the world, sets `hasLeftBed` and sends
		// status 4, without changing dimension.
		if (this.dimension == 1 && i == 1) {
			this.addStat(Achievements.theEnd2);
			this.world.removeEntity(this);
			this.hasLeftBed = true;
			this.connection.sendPacket(new StatusEffect(4, 0.0F));
		} else {
			if (this.dimension == 0 && i == 1) {
				this.addStat(Achievements.theEnd);
				// Going from 0 to 1, the player is moved to the target level's spawn coordinate
				// before the dimension change, if that level has one.
				BlockPos chunkcoordinates = this.server.getLevel(i).getSpawnCoordinate();
				if (chunkcoordinates != null) {
					this.connection.teleportTo(chunkcoordinates.getX(),
							chunkcoordinates.getY(), chunkcoordinates.getZ(), 0.0F,
							0.0F);
				}
				i = 1;
			} else {
				this.addStat(Achievements.portal);
			}
			this.server.getPlayerList().changeDimension(this, i);
			// After the dimension change, the sentinels are set to -1 so experience, health and
			// food are resent in the new world.
			this.lastSelectedSlot = -1;
			this.lastSentHealth = -1.0F;
			this.lastFoodLevel = -1;
		}
	}

	protected void checkBiomeAchievement() {
		String biomeName = world.getBiome(
				new BlockPos(MathHelper.floor(posX), 0, MathHelper.floor(posZ))).name;
		// The explored biome names are stored as the achievement's own data and created empty on
		// first use.
		JsonStringSet exploredBiomes = (JsonStringSet) this.getAdvancements()
				.getData((Stat) Achievements.exploreAllBiomes);
		if (exploredBiomes == null)
			exploredBiomes = this.getAdvancements().setValue(Achievements.exploreAllBiomes,
					new JsonStringSet());

		exploredBiomes.add(biomeName);
		// The size test skips the scan while fewer names are stored than spawn biomes exist. The
		// scan then removes every spawn biome whose name was explored. With spawn biomes {a, b, c}
		// and names {a, b, c, d}, all are removed and the achievement is granted; names {a, b, d,
		// e} leave c, so it is not.
		if (this.getAdvancements().isAvailable(Achievements.exploreAllBiomes)
				&& exploredBiomes.size() >= Biome2.spawnBiomes.size()) {
			Set set = Sets.newHashSet(Biome2.spawnBiomes);
			Iterator iterator = exploredBiomes.iterator();
			while (iterator.hasNext()) {
				String s1 = (String) iterator.next();
				Iterator iterator1 = set.iterator();
				while (iterator1.hasNext()) {
					if (((Biome2) iterator1.next()).name
							.equals(s1)) {
						iterator1.remove();
					}
				}
				if (set.isEmpty()) {
					break;
				}
			}
			if (set.isEmpty()) {
				this.addStat(Achievements.exploreAllBiomes);
			}
		}
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbttagcompound) {
		super.readEntityFromNBT(nbttagcompound);
		// Acts only when the saved tag holds the key with type 99. When PvP is enabled, the
		// server's game type replaces the saved one.
		if (nbttagcompound.hasType(Strings.strings[~0x7f09 & 0x72c1], 99)) {
			if (GameBase.getInstance().isPvpEnabled()) {
				this.interactionManager.setGameType(GameBase.getInstance().getGameType());
			} else {
				this.interactionManager
						.setGameType(GameMode.byId(nbttagcompound.getInt(Strings.strings[0x48d0 & 0x11e0])));
			}
		}
	}

	@Override
	public void onUpdate() {
		// Advances block breaking, counts down both invulnerability timers, and checks the open
		// menu before sending queued data.
		this.interactionManager.tickDestroyBlock();
		--this.invulnerabilityTicks;
		if (this.hurtResistantTime > 0) {
			--this.hurtResistantTime;
		}
		this.currentState.detectChanges();
		// A menu the player can no longer use is closed on the client and replaced by the default
		// menu.
		if (!this.world.isRemote && !this.currentState.canInteractWith(this)) {
			this.resetCurrentState();
			this.currentState = this.defaultState;
		}
		while (!this.pendingDespawnIds.isEmpty()) {
			// `i` is the full list size, so one packet carries every queued id and the outer loop
			// ends after one pass.
			int i = Math.min(pendingDespawnIds.size(), Integer.MAX_VALUE);
			int[] aint = new int[i];
			Iterator iterator = pendingDespawnIds.iterator();
			int j = 0;
			while (iterator.hasNext() && j < i) {
				aint[j++] = ((Integer) iterator.next()).intValue();
				iterator.remove();
			}
			this.connection.sendPacket(new IntListPacket(aint));
		}
		if (!this.pendingChunks.isEmpty()) {
			List<Chunk> list = Lists.<Chunk>newArrayList();
			Iterator<ChunkCoordIntPair> iterator1 = this.pendingChunks.iterator();
			List<BlockEntityBase> list1 = Lists.<BlockEntityBase>newArrayList();
			// Stops once 10 chunks are collected. Null entries are dropped; unloaded or
			// non-tickable chunks are skipped but stay queued.
			while (iterator1.hasNext() && list.size() < 10) {
				ChunkCoordIntPair chunkcoordintpair = iterator1.next();
				if (chunkcoordintpair != null) {
					if (this.world
							.isAreaLoaded(new BlockPos(chunkcoordintpair.chunkX << 4, 0,
									chunkcoordintpair.chunkZ << 4))) {
						Chunk chunk = this.world.getChunk(chunkcoordintpair.chunkX,
								chunkcoordintpair.chunkZ);
						if (chunk.canTick()) {
							list.add(chunk);
							// Collects block entities in the chunk's 16 by 16 column, from height
							// 0 to 256, so their update packets follow the chunk data.
							list1.addAll(((ServerWorld) this.world)
									.getTileEntitiesInBounds(chunkcoordintpair.chunkX * 16, 0,
											chunkcoordintpair.chunkZ * 16,
											chunkcoordintpair.chunkX * 16 + 16, 256,
											chunkcoordintpair.chunkZ * 16 + 16));
							iterator1.remove();
						}
					}
				} else {
					iterator1.remove();
				}
			}
			if (!list.isEmpty()) {
				// A single chunk goes in a `ChunkData` packet and several go in one
				// `ChunkBundle2`. Block entity updates and tracking packets follow for each sent
				// chunk.
				if (list.size() == 1) {
					this.connection.sendPacket(new ChunkData(list.get(0), true, '\uffff'));
				} else {
					this.connection.sendPacket(new ChunkBundle2(list));
				}
				for (BlockEntityBase tileentity : list1) {
					this.sendChunkUpdate(tileentity);
				}
				Iterator<Chunk> iterator2 = list.iterator();
				while (iterator2.hasNext()) {
					Chunk chunk1 = iterator2.next();
					this.getServerWorld().getBlockEventHandler().sendToTracking(this, chunk1);
				}
			}
		}
		Entity entity = this.getCameraEntity();
		// A dead camera target reverts to the player. Otherwise the player is moved onto the
		// target and the player list is told of the move. Becoming a passenger also ends the
		// camera link.
		if (entity != this) {
			if (!entity.isEntityAlive()) {
				this.setCameraEntity(this);
			} else {
				this.setLocationAndAngles(entity.posX, entity.posY, entity.posZ, entity.rotationYaw,
						entity.rotationPitch);
				this.server.getPlayerList().onPlayerMove(this);
				if (this.isPassenger()) {
					this.setCameraEntity(this);
				}
			}
		}
	}

	@Override
	public void onCriticalHit(Entity entity) {
		this.getServerWorld().getBlockEventHandler().sendToTracking(this, new WindowSlotPacket(entity, 5));
	}

	@Override
	public void removeFoodLevel(int i) {
		super.removeFoodLevel(i);
		this.lastSelectedSlot = -1;
	}

	@Override
	public void addFoodLevel(int i) {
		super.addFoodLevel(i);
		this.lastSelectedSlot = -1;
	}

	private void sendChunkUpdate(BlockEntityBase tileentity) {
		if (tileentity != null) {
			PacketListener packet = tileentity.getUpdatePacket();
			if (packet != null) {
				this.connection.sendPacket(packet);
			}
		}
	}

	@Override
	public void onCrafting(EntityFactoryProvider container) {
		// Same opening order as `onDismount`: new window id, open packet, then a menu stamped with
		// that id that reports to this player.
		this.incrementWindowId();
		this.connection.sendPacket(new SignLine(this.windowId, container.getEntityName(),
				container.getDisplayName()));
		this.currentState = container.createMenu(this.inventory, this);
		this.currentState.windowId = this.windowId;
		this.currentState.addListener(this);
	}

	@Override
	public void sendPositionUpdate(double x, double y, double z) {
		this.connection.teleportTo(x, y, z, this.rotationYaw, this.rotationPitch);
	}

	/**
	 * Empty, so any call to the four-argument form on this object does nothing; only the
	 * two-argument form reaches the parent's landing logic.
	 */
	@Override
	protected void onLanding(double deltaY, boolean isOnGround, Block block, BlockPos blockposition) {
	}

	public void resetInteraction() {
		this.currentState.onContainerClosed(this);
		this.currentState = this.defaultState;
	}

	@Override
	public SleepResult trySleep(BlockPos blockposition) {
		SleepResult enumbedresult = super.trySleep(blockposition);
		// On success, the bed packet goes to trackers, the position is resynced, and the same
		// packet is sent to the player.
		if (enumbedresult == SleepResult.OK) {
			EntityLinkPacket packetplayinbed = new EntityLinkPacket(this, blockposition);
			this.getServerWorld().getBlockEventHandler().addToTracking(this,
					packetplayinbed);
			this.connection.teleportTo(this.posX, this.posY, this.posZ, this.rotationYaw,
					this.rotationPitch);
			this.connection.sendPacket(packetplayinbed);
		}
		return enumbedresult;
	}

	public void sendTitleMessage(String s, String s1) {
		this.connection.sendPacket(new UrlPacket(s, s1));
	}

	public void updateLastActiveTime() {
		this.lastActiveTime = GameBase.currentTimeMillisValue();
	}

	@Override
	public boolean hasPermission(int i, String s) {
		// One command is allowed for everyone unless the server is integrated, and four more are
		// always allowed. Anything else needs operator status and a level at least `i`: an op
		// entry of level 2 fails `i` = 3, while with no entry a server op level of 4 passes.
		if (Lang.strings[~0x7442 & 0x2b1].equals(s) && !this.server.isIntegratedServer()) {
			return true;
		} else if (!Strings.strings[0x44e7 & 0x1c7].equals(s) && !Strings.strings[0x4dc & ~0x4e15].equals(s)
				&& !Lang.strings[0x4577 & 0xbff].equals(s)
				&& !Lang.strings[0x237c & 0x567a].equals(s)) {
			if (!this.server.getPlayerList().isOperator(this.getGameProfile())) {
				return false;
			} else {
				OpEntry playerlistentry = (OpEntry) this.server.getPlayerList().getOpsList()
						.get(this.getGameProfile());
				return playerlistentry != null ? playerlistentry.getLevel() >= i
						: this.server.getOpPermissionLevel() >= i;
			}
		} else {
			return true;
		}
	}

	@Override
	public void onDismount(IContainerInventory iinventory) {
		// Any open non-default menu is closed first. A locked container opened without a matching
		// item by a non-spectator gets a message and a `NamedBounds` packet at the player's
		// position, and no menu opens.
		if (this.currentState != this.defaultState) {
			this.resetCurrentState();
		}
		if (iinventory instanceof Inventory) {
			Inventory entityminecartcontainer = (Inventory) iinventory;
			if (entityminecartcontainer.isLocked() && !this.isHoldingMatching(entityminecartcontainer.getLockCode()) && !this.isSpectator()) {
				this.connection.sendPacket(new TaggedRef(
						new TranslatableComponent(Strings.strings[0x20c3 & ~0x3908],
								iinventory.getDisplayName()),
						(byte) 2));
				this.connection.sendPacket(new NamedBounds(LocaleStrings.strings[0x478a & 0x39a], posX, posY, posZ, 1.0f, 1.0f));

				return;
			}
		}
		this.incrementWindowId();
		// Containers able to build their own menu get it; any other inventory gets a generic
		// `InventoryMenu`.
		if (iinventory instanceof EntityFactoryProvider) {
			this.connection.sendPacket(new SignLine(this.windowId,
					((EntityFactoryProvider) iinventory).getEntityName(),
					iinventory.getDisplayName(), iinventory.getSizeInventory()));
			this.currentState = ((EntityFactoryProvider) iinventory).createMenu(this.inventory,
					this);
		} else {
			this.connection.sendPacket(new SignLine(this.windowId,
					Exceptions.strings[0x636d & 0x7ed], iinventory.getDisplayName(),
					iinventory.getSizeInventory()));
			this.currentState = new InventoryMenu(this.inventory, iinventory, this);
		}
		this.currentState.windowId = this.windowId;
		this.currentState.addListener(this);
	}

	@Override
	public void onOpenInventory(SignBlockEntity tileentitysign) {
		tileentitysign.setEditingPlayer(this);
		this.connection.sendPacket(new PositionPacket(tileentitysign.getPos()));
	}

	public ChatVisibility getChatVisibility() {
		return this.chatVisibility;
	}

	@Override
	public void onOpenContainer(GeneticCreature iinventory, IContainerInventory iinventory1) {
		// Closes any open menu, then opens one tied to the creature's entity id.
		if (this.currentState != this.defaultState) {
			this.resetCurrentState();
		}
		this.incrementWindowId();
		this.connection
				.sendPacket(new SignLine(this.windowId, Captions.strings[0x70ba & ~0x7f45],
						iinventory1.getDisplayName(), iinventory1.getSizeInventory(),
						iinventory.getEntityId()));
		this.currentState = new CreatureMenu(this.inventory, iinventory1, iinventory,
				this);
		this.currentState.windowId = this.windowId;
		this.currentState.addListener(this);
	}

	@Override
	protected void onEffectRemoved(EffectInstance mobeffect) {
		super.onEffectRemoved(mobeffect);
		this.connection.sendPacket(new EntityEquipment(this.getEntityId(), mobeffect));
	}

	@Override
	public void onStopRiding() {
		super.onStopRiding();
		this.connection.sendPacket(new ResultPacket(this.getCombatTracker(), ResultKind.LEAVE));
	}

	@Override
	public void resetCurrentState() {
		// The close packet uses the current menu's id and must go out before `resetInteraction`
		// replaces the menu with the default one.
		this.connection.sendPacket(new Handshake2(this.currentState.windowId));
		this.resetInteraction();
	}

	@Override
	public void onEquip(EntityController iinventory) {
		this.incrementWindowId();
		this.currentState = new TradeMenu(this.inventory, iinventory, this.world);
		this.currentState.windowId = this.windowId;
		this.currentState.addListener(this);
		// The cast holds because `currentState` was just set to a `TradeMenu`.
		IContainerInventory iinventory1 = ((TradeMenu) this.currentState).getInventory();
		TextComponent ichatbasecomponent = iinventory.getDisplayName();
		this.connection.sendPacket(new SignLine(this.windowId, Strings.strings[0x8cc & 0x24c6],
				ichatbasecomponent, iinventory1.getSizeInventory()));
		TradeList merchantrecipelist = iinventory.getHandler(this);
		if (merchantrecipelist != null) {
			// The payload starts with the window id as an int, followed by the serialized recipe
			// list, and is sent only when the handler returns a list.
			PacketBuffer packetdataserializer = new PacketBuffer(Unpooled.buffer());
			packetdataserializer.writeInt(this.windowId);
			merchantrecipelist.writeToBuffer(packetdataserializer);
			this.connection
					.sendPacket(new BinaryPayload(Strings.strings[0xd7 & 0xfe5], packetdataserializer));
		}
	}

	@Override
	public void setCamera(Entity entity1) {
		// The previous riding entity is read before the parent changes it; the attach packet and
		// position resync are sent only if it changed.
		Entity entity2 = this.ridingEntity;
		super.setCamera(entity1);
		if (entity1 != entity2) {
			this.connection.sendPacket(new EntityAttach(0, this, this.ridingEntity));
			this.connection.teleportTo(this.posX, this.posY, this.posZ, this.rotationYaw,
					this.rotationPitch);
		}
	}

	@Override
	public boolean attackEntityFrom(DamageSource damagesource, float amount) {
		if (this.isEntityInvulnerable(damagesource)) {
			return false;
		} else {
			// When all three conditions hold, this damage ignores the spawn invulnerability
			// window. So does `absoluteMagic`. All other damage is rejected while
			// `invulnerabilityTicks` is above zero, which lasts 60 ticks from creation.
			boolean flag = this.server.isIntegratedServer()
					&& this.isCameraAllowed()
					&& Captions.strings[0xa67 & 0x167].equals(damagesource.damageType);
			if (!flag && this.invulnerabilityTicks > 0
					&& damagesource != DamageSource.absoluteMagic) {
				return false;
			} else {
				if (damagesource instanceof EntityDamageSource) {
					Entity entity = damagesource.getSourceEntity();
					// Damage from a player, or from a fishing hook whose angler is a player, is
					// rejected when `canAttackPlayer` returns false.
					if (entity instanceof PlayerEntity
							&& !this.canAttackPlayer((PlayerEntity) entity)) {
						return false;
					}

					if (entity instanceof FishingHook) {
						FishingHook entityfishinghook = (FishingHook) entity;
						if (entityfishinghook.angler instanceof PlayerEntity
								&& !this.canAttackPlayer(
										(PlayerEntity) entityfishinghook.angler)) {
							return false;
						}
					}
				}
				return super.attackEntityFrom(damagesource, amount);
			}
		}
	}

	public void queueEntityDestroy(Entity entity) {
		// Player removals are sent at once; other entities are batched in `pendingDespawnIds`
		// until the next `onUpdate`.
		if (entity instanceof PlayerEntity) {
			this.connection.sendPacket(new IntListPacket(entity.getEntityId()));
		} else {
			this.pendingDespawnIds.add(entity.getEntityId());
		}
	}

	@Override
	public void onReceiveRecipe(GameMode enumgamemode) {
		this.interactionManager.setGameType(enumgamemode);
		this.connection.sendPacket(new StatusEffect(3, enumgamemode.getId()));
		// Spectator mode clears the camera through `setCamera(null)`; other modes point the camera
		// back at the player. Abilities and respawn state are then resent through `onDisconnect`.
		if (enumgamemode == GameMode.SPECTATOR) {
			this.setCamera((Entity) null);
		} else {
			this.setCameraEntity(this);
		}

		this.onDisconnect();
		this.markEffectsDirty();
	}

	@Override
	public void onMount(Entity entity, int i) {
		super.onMount(entity, i);
		this.currentState.detectChanges();
	}

	public Entity getCameraEntity() {
		// A null field means the player is its own camera.
		return this.cameraEntity == null ? this : this.cameraEntity;
	}

	public void setCameraEntity(Entity entity) {
		Entity entity1 = this.getCameraEntity();
		// A null argument is stored as the player. A camera packet and a position update are sent
		// only when the camera actually changes.
		this.cameraEntity = entity == null ? this : entity;
		if (entity1 != this.cameraEntity) {
			this.connection.sendPacket(new IndexRef(this.cameraEntity));
			this.sendPositionUpdate(this.cameraEntity.posX, this.cameraEntity.posY,
					this.cameraEntity.posZ);
		}
	}

	@Override
	public void wakeUpPlayer(boolean flag, boolean flag1, boolean flag2) {
		// The packet to trackers is sent only if the player was asleep; the position resync
		// afterwards runs only when a connection exists.
		if (this.isSleeping()) {
			this.getServerWorld().getBlockEventHandler().sendToTracking(this,
					new WindowSlotPacket(this, 2));
		}
		super.wakeUpPlayer(flag, flag1, flag2);
		if (this.connection != null) {
			this.connection.teleportTo(this.posX, this.posY, this.posZ, this.rotationYaw,
					this.rotationPitch);
		}
	}

	@Override
	public void onEnchantEntity(Entity entity) {
		this.getServerWorld().getBlockEventHandler().sendToTracking(this, new WindowSlotPacket(entity, 4));
	}

	public void reattachListener() {
		this.currentState.addListener(this);
	}

	public void updateHeldItem() {
		if (!this.suppressPackets) {
			this.connection.sendPacket(new SetSlot(-1, -1, this.inventory.getCursor()));
		}
	}

	@Override
	protected void sendRespawn() {
		// Spectators have effect metadata reset and become invisible instead of taking the parent
		// path; tracking is refreshed in either case.
		if (this.isSpectator()) {
			this.resetEffectMetadata();
			this.setInvisible(true);
		} else {
			super.sendRespawn();
		}
		this.getServerWorld().getBlockEventHandler().updateTrackedPlayer(this);
	}

	public void mountEntityAndWakeUp() {
		// Makes any rider call `setCamera(this)`, then wakes the player if sleeping.
		if (this.rider != null) {
			this.rider.setCamera(this);
		}
		if (this.sleeping) {
			this.wakeUpPlayer(true, false, false);
		}
	}

	@Override
	protected void onEffectUpdated(EffectInstance mobeffect, boolean flag) {
		super.onEffectUpdated(mobeffect, flag);
		this.connection.sendPacket(new EntityEffect(this.getEntityId(), mobeffect));
	}

	@Override
	public void onUseItem(ItemStack itemstack) {
		if (itemstack.getItem() == Items.writtenBook) {
			this.connection.sendPacket(new BinaryPayload(
					Strings.strings[0x10c7 & ~0x3b09],
					new PacketBuffer(Unpooled.buffer())));
		}
	}

	// Keeps the window id in the range 1..100
	private void incrementWindowId() {
		// 0 gives 1, 99 gives 100, and 100 wraps to 1, so 0 is never used as an id.
		this.windowId = this.windowId % 100 + 1;
	}

	@Override
	public void setActiveItem(ItemStack itemstack, int i) {
		super.setActiveItem(itemstack, i);
		// Only items whose use action is EAT send packet 3 to trackers; null stacks and items are
		// skipped.
		if (itemstack != null && itemstack.getItem() != null
				&& itemstack.getItem().getItemUseAction(itemstack) == UseAction.EAT) {
			this.getServerWorld().getBlockEventHandler().sendToTracking(this, new WindowSlotPacket(this, 3));
		}
	}

	@Override
	public void onChatMessage(TextComponent ichatbasecomponent) {
		this.connection.sendPacket(new TaggedRef(ichatbasecomponent));
	}

	/*
	 * The names the player list calls these members by.
	 */

	/** Listens to the open menu again, as after joining or respawning. */
	public void tickInteraction() {
		this.reattachListener();
	}

	/** Sends the whole contents of the menu. */
	public void setGameMode(Menu container) {
		this.openInventory(container);
	}

	/** Takes over the command result targets of the instance this one replaces on respawn. */
	public void copySpawnFrom(NetworkPlayer old) {
		// Copies the old instance's scores into this one.
		this.getScores().copyFrom(old.getScores());
	}


	/** Sets the statistic back to nothing, as the advancement command takes it away. */
	public void takeStat(Stat stat) {
		this.onStatChange(stat);
	}


	/**
	 * Same as `openInventory`: sends the menu's full item list and then the cursor stack.
	 */
	public void sendContainer(Menu container) {
		this.openInventory(container);
	}
}
