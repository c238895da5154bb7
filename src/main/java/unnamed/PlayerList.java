/*
 * Keeps the server's connected players in a list in join order and in a map by UUID, together with
 * operator, whitelist, player-ban and IP-ban lists and stats trackers that are loaded when first
 * asked for. A login runs through checkPlayerLogin, then createPlayer, which disconnects any
 * session holding the same UUID, then initializePlayer, which loads saved data, sends the opening
 * packets, announces the join and calls addPlayer. respawnPlayer and transferPlayerToDimension
 * move players between worlds and keep the list and the map in step, and removePlayer saves a
 * player and drops it. The broadcast helpers walk the list and filter by dimension, distance or
 * team. initWorlds must run before any player data is loaded or saved, because it sets the data
 * provider.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manages the server's player list.
 */
public abstract class PlayerList
{
	/** The server this list belongs to. */
	private final GameBase server;

	/**
	 * Stores a map of UUID to their corresponding NetworkPlayer objects
	 */
	private final Map<UUID, NetworkPlayer> playersByUuid = Maps.<UUID, NetworkPlayer>newHashMap();

	/**
	 * Contains the set of banned players
	 */
	private final BanList bannedPlayers = new BanList(BANNED_PLAYERS_FILE);

	/**
	 * Contains the set of banned IPs
	 */
	private final IpBanList bannedIps = new IpBanList(BANNED_IPS_FILE);

	/**
	 * File backing the operator list
	 */
	public static final File OPS_FILE = new File(Strings.strings[0x75a & 0xb5a]);

	/**
	 * File backing the whitelist
	 */
	public static final File WHITELIST_FILE = new File(Strings.strings[0x53db & 0x35b]);
	/**
	 * The bannedPlayers field above already reads this file; static fields are set when the class
	 * initializes, before any instance exists, so that forward reference sees the built File.
	 */
	public static final File BANNED_PLAYERS_FILE = new File(Strings.strings[0x359 & ~0x6ca7]);
	/**
	 * Backs the IP ban list, which the constructor disables, as it does the player ban list.
	 */
	public static final File BANNED_IPS_FILE = new File(Strings.strings[0x3db & 0xb59]);
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Formats ban expiry dates in the refusal messages that checkPlayerLogin builds.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(Strings.strings[0x13dc & 0x6f5c]);
	/**
	 * getPlayers returns this list object itself, not a copy. addPlayer, respawnPlayer and
	 * removePlayer keep it in step with playersByUuid.
	 */
	private final List<NetworkPlayer> players = Lists.<NetworkPlayer>newArrayList();
	/**
	 * getPlayerStats fills this map when a tracker is first asked for. savePlayerData saves the
	 * entry, and removePlayer drops it only when the removed instance is still the one mapped to
	 * its UUID.
	 */
	private final Map<UUID, DataTracker> playerStats;
	/**
	 * An entry here grants command use through canJoin and also lets a profile past the whitelist
	 * in isWhitelisted.
	 */
	private final OpList ops;
	/**
	 * isWhitelisted reads this list only while whitelistEnabled is true.
	 */
	private final WhiteList whitelist;

	/** Reads and writes the players' saved data. */
	private DataProvider playerDataManager;
	/** True if all players are allowed to use commands (cheats). */
	private boolean allowCheatsForAllPlayers;
	/**
	 * Starts at 0 until setViewDistance runs; getPlayerChunkRadius derives its chunk radius from
	 * this value.
	 */
	private int viewDistance;
	/**
	 * checkPlayerLogin compares the player count against this cap. The constructor sets it to 8,
	 * and it is protected, so subclasses can change it.
	 */
	protected int maxPlayers;
	/**
	 * Game mode that copyPlayerStateFrom gives a player with no earlier instance. While it is
	 * null, setGameTypeIfUnset falls back to the world's setting.
	 */
	private GameMode defaultSpawnHandler;
	/**
	 * Starts false, so isWhitelisted lets every profile in until setWhiteListEnabled(true) is
	 * called.
	 */
	private boolean whitelistEnabled;
	/** field storing the number of ticks since the last player list (ping/latency) send */
	private int ticksSinceSave;

	/**
	 * playerDataManager stays null here, so loadPlayerData and savePlayerData need initWorlds to
	 * have run first.
	 */
	public PlayerList(GameBase server)
	{
		this.playerStats = Maps.<UUID, DataTracker>newHashMap();
		this.ops = new OpList(OPS_FILE);
		this.whitelist = new WhiteList(WHITELIST_FILE);
		this.server = server;
		this.bannedPlayers.setEnabled(false);
		this.bannedIps.setEnabled(false);
		this.maxPlayers = 8;
	}

	/**
	 * Reads only the first element of the array, which must not be empty. Its save handler
	 * supplies the player data provider, and its border gets a listener that relays each border
	 * change to every listed player.
	 */
	public void initWorlds(ServerWorld[] serverWorldIn)
	{
		this.playerDataManager = serverWorldIn[0].getSaveHandler().getDataProvider();
		serverWorldIn[0].getWorldBorder().addListener(new PlayerListBorderListener(this));
	}

	/**
	 * Called when a player successfully logs in. Reads player data from disk and inserts the player into the world.
	 */
	public void initializePlayer(Connection connection, NetworkPlayer player)
	{
		GameProfile profile = player.getGameProfile();
		ProfileCache profileCache = this.server.getDataStore();
		// The cached profile holds the name from before this login; with no cache entry, the
		// current name is used, so no rename is reported.
		GameProfile cachedProfile = profileCache.getProfileByUuid(profile.getId());
		String previousName = cachedProfile == null ? profile.getName() : cachedProfile.getName();
		// The profile is cached only after previousName has been read, so the lookup above still
		// sees the entry from before this login.
		profileCache.add(profile);
		// Runs before the world lookup on the next line, which picks the world from
		// player.dimension.
		CompoundTag playerData = this.loadPlayerData(player);
		player.setWorld(this.server.getLevel(player.dimension));
		player.interactionManager.setWorld((ServerWorld)player.world);
		// Fallback text for the log line, replaced by the remote address when the connection
		// reports one.
		String address = Strings.strings[~0x38b8 & 0x3bcf];

		if (connection.getRemoteAddress() != null)
		{
			address = connection.getRemoteAddress().toString();
		}

		LOGGER.info(player.getName() + Lang.strings[~0x7207 & 0x3d4] + address + Strings.strings[0xf5a & ~0x6c93] + player.getEntityId() + Strings.strings[0x4749 & ~0x6cb0] + player.posX + Lang.strings[0x30d2 & 0x4ed6] + player.posY + Lang.strings[0x33da & 0x4f3] + player.posZ + Lang.strings[0x4147 & 0xc67]);
		ServerWorld world = this.server.getLevel(player.dimension);
		WorldSettings settings = world.getWorldSettings();
		BlockPos spawn = world.getSpawnLocation();
		// With no old player, the game mode comes from setDefaultPlayerSpawn's value or, failing
		// that, from the world settings.
		this.copyPlayerStateFrom(player, (NetworkPlayer)null, world);
		PlayerConnection playerConnection = new PlayerConnection(this.server, connection, player);
		playerConnection.sendPacket(new TypedRecord(player.getEntityId(), player.interactionManager.getGameType(), settings.isFlagged(), world.dimensionHolder.getDimensionId(), world.getMode(), this.getMaxPlayers(), settings.getWorldType(),
				world.getGameRules().getBoolean(Exceptions.strings[~0x6d9b & 0x2b46])));
		// Writes the server brand string into a fresh unpooled Netty buffer and sends it as a
		// binary payload.
		playerConnection.sendPacket(new BinaryPayload(Strings.strings[~0x7c14 & 0x34a], (new PacketBuffer(Unpooled.buffer())).writeString(this.getServer().getServerBrand())));
		playerConnection.sendPacket(new StateUpdate(settings.getMode(), settings.isLocked()));
		playerConnection.sendPacket(new OwnerRef(spawn));
		playerConnection.sendPacket(new PlayerAbilitiesPacket(player.abilities));
		playerConnection.sendPacket(new ByteValuePacket(player.inventory.selectedSlot));
		player.getAdvancements().trackAll();
		player.getAdvancements().flushRemoved(player);
		this.sendScoreboardData((TrackingBoard)world.getScoreboard(), player);
		this.server.resetLastProfileTime();
		TranslatableComponent joinMessage;

		// The comparison ignores case, so a name that changed only in letter case, such as "abc"
		// to "ABC", gets the plain join message, not the rename message.
		if (!player.getName().equalsIgnoreCase(previousName))
		{
			joinMessage = new TranslatableComponent(Strings.strings[~0x7c84 & 0x43cf], new Object[] {player.getSpawnPacket(), previousName});
		}
		else
		{
			joinMessage = new TranslatableComponent(Strings.strings[0x23ec & 0x74c], new Object[] {player.getSpawnPacket()});
		}

		joinMessage.getStyle().setColor(ChatColor.YELLOW);
		// The join message goes out before addPlayer, so the joining player is not in the list yet
		// and is not sent its own announcement.
		this.sendToAll(joinMessage);
		this.addPlayer(player);
		// Comes after addPlayer, which has already put the player in its world and loaded the
		// chunk under it.
		playerConnection.teleportTo(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
		this.sendWorldInfo(player, world);

		// Skipped when getUsername returns an empty string.
		if (this.server.getUsername().length() > 0)
		{
			player.sendTitleMessage(this.server.getUsername(), this.server.getAccessToken());
		}

		// Sends one packet for each effect the player already has, so the client knows about all
		// of them.
		for (EffectInstance effect : player.getActiveEffects())
		{
			playerConnection.sendPacket(new EntityEffect(player.getEntityId(), effect));
		}

		player.tickInteraction();

		// An entity is rebuilt only when data was loaded and hasType reports type 10 under the
		// key; a missing or differently typed entry skips the block.
		if (playerData != null && playerData.hasType(Lang.strings[~0x7d00 & 0x38cf], 10))
		{
			Entity savedEntity = EntityRegistry.loadEntity(playerData.getCompound(Lang.strings[0x20cf & 0x6df]), world);

			if (savedEntity != null)
			{
				// forceSpawn is set just around addEntity and cleared right after, so it affects
				// only this one addition. If loadEntity returns null, the camera stays on the
				// player.
				savedEntity.forceSpawn = true;
				world.addEntity(savedEntity);
				player.setCamera(savedEntity);
				savedEntity.forceSpawn = false;
			}
		}
	}

	/**
	 * Sets the player's game type from the old player or the default, then initializes it from the world's settings.
	 */
	private void copyPlayerStateFrom(NetworkPlayer player, NetworkPlayer oldPlayer, World world)
	{
		// The game type comes first from the old instance on respawn, then from the configured
		// default; setGameTypeIfUnset below runs in every case with the world's value.
		if (oldPlayer != null)
		{
			player.interactionManager.setGameType(oldPlayer.interactionManager.getGameType());
		}
		else if (this.defaultSpawnHandler != null)
		{
			player.interactionManager.setGameType(this.defaultSpawnHandler);
		}

		player.interactionManager.setGameTypeIfUnset(world.getWorldSettings().getKind());
	}

	/**
	 * called during player login. reads the player information from disk.
	 */
	public CompoundTag loadPlayerData(NetworkPlayer player)
	{
		// Host data lives in the first world's settings tag. It is used only when the player's
		// name equals the server host exactly, with case counting, unlike canJoin's check, and the
		// tag exists; otherwise the data provider supplies the data.
		CompoundTag hostData = this.server.levels[0].getWorldSettings().getSourceTag();
		CompoundTag data;

		if (player.getName().equals(this.server.getServerHost()) && hostData != null)
		{
			player.readFromNBT(hostData);
			data = hostData;
			LOGGER.debug(Strings.strings[0x434d & 0x36d]);
		}
		else
		{
			data = this.playerDataManager.getPlayerNbt(player);
		}

		return data;
	}

	/**
	 * Moves the player into the given dimension and resends its world state.
	 */
	public void transferPlayerToDimension(NetworkPlayer player, int dimension)
	{
		// The old dimension and world are captured before player.dimension is overwritten, because
		// transferEntity and updateWorldOf need them.
		int oldDimension = player.dimension;
		ServerWorld oldWorld = this.server.getLevel(player.dimension);
		player.dimension = dimension;
		ServerWorld newWorld = this.server.getLevel(player.dimension);
		// player.world still refers to the old world here, because transferEntity sets the new
		// world only in its last step, so mode and world type come from the old world.
		player.connection.sendPacket(new TypedStack(player.dimension, player.world.getMode(), player.world.getWorldSettings().getWorldType(), player.interactionManager.getGameType()));
		oldWorld.removeEntity(player);
		// Cleared after removeEntity and before transferEntity, which places the entity only when
		// isValid returns true.
		player.isDead = false;
		this.transferEntity(player, oldDimension, oldWorld, newWorld);
		// Must follow transferEntity, since that is where the player's world is set before
		// tracking starts in the current world.
		this.updateWorldOf(player, oldWorld);
		player.connection.teleportTo(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
		player.interactionManager.setWorld(newWorld);
		this.sendWorldInfo(player, newWorld);
		this.refreshPlayerState(player);

		// Effects are sent again, one packet each, after the world info and state refresh.
		for (EffectInstance effect : player.getActiveEffects())
		{
			player.connection.sendPacket(new EntityEffect(player.getEntityId(), effect));
		}
	}

	/**
	 * Transfers an entity from a world to another world.
	 */
	public void transferEntity(Entity entity, int oldDimension, ServerWorld oldWorld, ServerWorld newWorld)
	{
		// The branch is chosen by entity.dimension, which the caller has already set to the
		// destination. For -1, X and Z are divided by 8, for 0 they are multiplied by 8, and for
		// anything else the entity moves to a fixed point. For example, X 800 going to -1 becomes
		// 100, then is clamped to the new border's minX+16 to maxX-16, so a border of ±50 gives
		// 34.
		double x = entity.posX;
		double z = entity.posZ;
		double scale = 8.0D;
		float yaw = entity.rotationYaw;
		oldWorld.profiler.push(Strings.strings[0x43d5 & 0x235f]);
		double clampedX;
		double clampedZ;

		if (entity.dimension == -1)
		{
			x = MathHelper.clampDouble(x / scale, newWorld.getWorldBorder().getMinX() + 16.0D, newWorld.getWorldBorder().getMaxX() - 16.0D);
			z = MathHelper.clampDouble(z / scale, newWorld.getWorldBorder().getMinZ() + 16.0D, newWorld.getWorldBorder().getMaxZ() - 16.0D);
			entity.setLocationAndAngles(x, entity.posY, z, entity.rotationYaw, entity.rotationPitch);

			if (entity.isValid())
			{
				oldWorld.spawnEntity(entity, false);
			}
		}
		else if (entity.dimension == 0)
		{
			x = MathHelper.clampDouble(x * scale, newWorld.getWorldBorder().getMinX() + 16.0D, newWorld.getWorldBorder().getMaxX() - 16.0D);
			z = MathHelper.clampDouble(z * scale, newWorld.getWorldBorder().getMinZ() + 16.0D, newWorld.getWorldBorder().getMaxZ() - 16.0D);
			entity.setLocationAndAngles(x, entity.posY, z, entity.rotationYaw, entity.rotationPitch);

			if (entity.isValid())
			{
				oldWorld.spawnEntity(entity, false);
			}
		}
		else
		{
			BlockPos target = null;

			// Leaving dimension 1 targets the new world's spawn location; any other source uses
			// getSpawnCoordinate. In both cases yaw is set to 90 and pitch to 0.
			if (oldDimension == 1)
			{
				target = newWorld.getSpawnLocation();
			}
			else
			{
				target = newWorld.getSpawnCoordinate();
			}

			x = (double)target.getX();
			// posY is written directly, then passed back through setLocationAndAngles with the new
			// X and Z.
			entity.posY = (double)target.getY();
			z = (double)target.getZ();
			entity.setLocationAndAngles(x, entity.posY, z, 90.0F, 0.0F);

			if (entity.isValid())
			{
				oldWorld.spawnEntity(entity, false);
			}
		}

		oldWorld.profiler.pop();

		// When the source is dimension 1, this block is skipped, so the entity is not added to
		// newWorld here and only setWorld below runs.
		if (oldDimension != 1)
		{
			oldWorld.profiler.push(Strings.strings[0x3d7 & 0x3776]);
			// Casts to int, which truncates toward zero, then clamps to ±29999872. For example,
			// 40000000.7 becomes 29999872 and -12.9 becomes -12.
			clampedX = (double)MathHelper.clampInt((int)x, -29999872, 29999872);
			clampedZ = (double)MathHelper.clampInt((int)z, -29999872, 29999872);

			if (entity.isValid())
			{
				entity.setLocationAndAngles(clampedX, entity.posY, clampedZ, entity.rotationYaw, entity.rotationPitch);
				// teleportEntity gets the yaw saved at the start, before any branch changed the
				// rotation.
				newWorld.getMobSpawner().teleportEntity(entity, yaw);
				newWorld.addEntity(entity);
				newWorld.spawnEntity(entity, false);
			}

			oldWorld.profiler.pop();
		}

		// Runs on every path, even when isValid was false and the entity was never added.
		entity.setWorld(newWorld);
	}

	public void tick()
	{
		// The counter is incremented before the test, so it must reach 601 before latency goes
		// out. That means the 601st call after a reset sends a packet for every player, then the
		// counter returns to 0.
		if (++this.ticksSinceSave > 600)
		{
			this.sendPacketToAll(new PlayerListPacket(PlayerListAction.UPDATE_LATENCY, this.players));
			this.ticksSinceSave = 0;
		}
	}

	public GameBase getServer()
	{
		return this.server;
	}

	public void sendToAll(TextComponent message)
	{
		this.broadcastPacket(message, true);
	}

	public void broadcastPacket(TextComponent message, boolean systemMessage)
	{
		// The server itself gets the message first; then one packet, with type byte 1 for a system
		// message and 0 otherwise, goes to every listed player.
		this.server.sendMessage(message);
		byte type = (byte)(systemMessage ? 1 : 0);
		this.sendPacketToAll(new TaggedRef(message, type));
	}

	/**
	 * Sends the message to the other members of the given player's team.
	 */
	public void sendToTeamMembers(PlayerEntity sender, TextComponent message)
	{
		// Each tag of the team is looked up as a player name through getPlayerByName, ignoring
		// case. Names with no online player are skipped, and so is the sender. A sender with no
		// team sends nothing.
		Element team = sender.getTeam();

		if (team != null)
		{
			for (String name : team.getTags())
			{
				NetworkPlayer member = this.getPlayerByName(name);

				if (member != null && member != sender)
				{
					member.sendMessage(message);
				}
			}
		}
	}

	/**
	 * Send all players not in the same team as the {@link PlayerEntity} the given {@link TextComponent}
	 */
	public void sendPacketExceptTeam(PlayerEntity sender, TextComponent message)
	{
		Element team = sender.getTeam();

		// With no team, everyone gets the message, the sender included. With a team, only players
		// whose team is a different object get it, so the sender and its teammates are left out.
		if (team == null)
		{
			this.sendToAll(message);
		}
		else
		{
			for (int i = 0; i < this.players.size(); ++i)
			{
				NetworkPlayer player = this.players.get(i);

				if (player.getTeam() != team)
				{
					player.sendMessage(message);
				}
			}
		}
	}

	/**
	 * Returns a string listing the names of the players, optionally with their UUIDs
	 */
	public String getPlayerListString(boolean includeUuids)
	{
		// Works on a copy of the list. The separator goes before every name except the first, so
		// one player gives just that name; with includeUuids each name is followed by its UUID
		// between the two Lang strings.
		String s = Lang.strings[0x1c10 & 0x30];
		List<NetworkPlayer> list = Lists.<NetworkPlayer>newArrayList(this.players);

		for (int i = 0; i < list.size(); ++i)
		{
			if (i > 0)
			{
				s = s + Lang.strings[~0x7d2d & 0x70f2];
			}

			s = s + list.get(i).getName();

			if (includeUuids)
			{
				s = s + Lang.strings[0x84f & 0x137] + list.get(i).getUniqueId().toString() + Lang.strings[0x1247 & ~0x7a38];
			}
		}

		return s;
	}

	/**
	 * Returns an array of the usernames of all the connected players.
	 */
	public String[] getPlayerNames()
	{
		String[] strings = new String[this.players.size()];

		for (int i = 0; i < this.players.size(); ++i)
		{
			strings[i] = this.players.get(i).getName();
		}

		return strings;
	}

	/**
	 * Returns an array of the GameProfiles of all the connected players
	 */
	public GameProfile[] getAllProfiles()
	{
		GameProfile[] profiles = new GameProfile[this.players.size()];

		for (int i = 0; i < this.players.size(); ++i)
		{
			profiles[i] = this.players.get(i).getGameProfile();
		}

		return profiles;
	}

	/**
	 * Gets the BanList instance.
	 */
	public BanList getBannedPlayers()
	{
		return this.bannedPlayers;
	}

	/**
	 * Gets the IP BanList instance.
	 */
	public IpBanList getBannedIps()
	{
		return this.bannedIps;
	}

	/**
	 * Adds a player to the whitelist
	 */
	public void addToWhitelist(GameProfile profile)
	{
		this.whitelist.add(new WhiteListEntry(profile));
	}

	/**
	 * Removes a player from the whitelist
	 */
	public void removeFromWhitelist(GameProfile profile)
	{
		this.whitelist.remove(profile);
	}

	public WhiteList getWhitelist()
	{
		return this.whitelist;
	}

	/**
	 * returns the array of Usernames for whitelisted users.
	 */
	public String[] getWhitelistedNames()
	{
		return this.whitelist.getNames();
	}

	public OpList getOpList()
	{
		return this.ops;
	}

	/**
	 * returns the list of user-names currently oped
	 */
	public String[] getOpNames()
	{
		return this.ops.getNames();
	}

	public void flushSaves()
	{
	}

	/**
	 * Disconnects all players.
	 */
	public void kickAll()
	{
		for (int i = 0; i < this.players.size(); ++i)
		{
			// Every listed player is sent the same disconnect text.
			this.players.get(i).connection.disconnect(Strings.strings[0x4357 & ~0x7c80]);
		}
	}

	/**
	 * Sends the packet to all players in the dimension within the radius of the given point.
	 */
	public void sendToNearby(double x, double y, double z, double radius, int dimension, PacketListener packet)
	{
		this.sendToNearbyExcept((PlayerEntity)null, x, y, z, radius, dimension, packet);
	}

	/**
	 * Compares squared distances, and the test is strict. With radius 4, a player offset by 3,0,4
	 * gives 25 < 16, which fails; an offset of 2,2,2 gives 12 < 16, so that player is sent the
	 * packet. A null except leaves nobody out.
	 */
	public void sendToNearbyExcept(PlayerEntity except, double x, double y, double z, double radius, int dimension, PacketListener packet)
	{
		for (int i = 0; i < this.players.size(); ++i)
		{
			NetworkPlayer player = this.players.get(i);

			if (player != except && player.dimension == dimension)
			{
				double dx = x - player.posX;
				double dy = y - player.posY;
				double dz = z - player.posZ;

				if (dx * dx + dy * dy + dz * dz < radius * radius)
				{
					player.connection.sendPacket(packet);
				}
			}
		}
	}

	public void removePlayer(NetworkPlayer player)
	{
		player.addStat(StatList.useStat);
		// The player is saved before anything is removed from the world or the list.
		this.savePlayerData(player);
		ServerWorld world = player.getServerWorld();

		if (player.ridingEntity != null)
		{
			// The entity being ridden is removed from the world along with the player.
			world.removeEntity(player.ridingEntity);
			LOGGER.debug(Strings.strings[~0x50b1 & 0x36e]);
		}

		world.despawn(player);
		world.getEntityTracker().untrackEntity(player);
		this.players.remove(player);
		UUID uuid = player.getUniqueId();
		NetworkPlayer current = this.playersByUuid.get(uuid);

		// Compares identity, so removing an old instance after a newer one has taken its UUID
		// leaves the newer entry and its stats in place.
		if (current == player)
		{
			this.playersByUuid.remove(uuid);
			this.playerStats.remove(uuid);
		}

		// Sent after the list removal, so only the remaining players receive it.
		this.sendPacketToAll(new PlayerListPacket(PlayerListAction.REMOVE_PLAYER, player));
	}

	/**
	 * checks ban-lists, then white-lists, then space for the server. Returns null on success, or an error message
	 */
	public String checkPlayerLogin(SocketAddress address, GameProfile profile)
	{
		// Checks run in this order: player ban, whitelist, IP ban, capacity; the first check that
		// fails decides the message. A ban message gets the formatted expiry appended only when
		// the entry has one.
		String s;

		if (this.bannedPlayers.contains(profile))
		{
			BanEntry2 entry = (BanEntry2)this.bannedPlayers.get(profile);
			s = Strings.strings[~0x7880 & 0x734f] + entry.getReason();

			if (entry.getExpiration() != null)
			{
				s = s + Strings.strings[0x7f0 & ~0x2cab] + DATE_FORMAT.format(entry.getExpiration());
			}

			return s;
		}
		else if (!this.isWhitelisted(profile))
		{
			return Strings.strings[0x773 & ~0x4cae];
		}
		else if (this.bannedIps.isBanned(address))
		{
			ProfileBanEntry ipEntry = this.bannedIps.getEntry(address);
			s = Strings.strings[0xb5a & 0x7353] + ipEntry.getReason();

			if (ipEntry.getExpiration() != null)
			{
				s = s + Strings.strings[0x1b54 & 0x235a] + DATE_FORMAT.format(ipEntry.getExpiration());
			}

			return s;
		}
		else
		{
			// Refuses once the count reaches the cap: 8 listed with a cap of 8 is refused.
			// canBypassPlayerLimit returns false in this class.
			return this.players.size() >= this.maxPlayers && !this.canBypassPlayerLimit(profile) ? Strings.strings[0x353 & 0x47d3] : null;
		}
	}

	public NetworkPlayer createPlayer(GameProfile gameprofile)
	{
		// Listed players are matched on the UUID from getUUIDFromProfile, while the map lookup
		// below uses the profile's own id. Every match from either lookup is collected once and
		// then disconnected.
		UUID uuid = PlayerEntity.getUUIDFromProfile(gameprofile);
		List<NetworkPlayer> list = Lists.<NetworkPlayer>newArrayList();

		for (int i = 0; i < this.players.size(); ++i)
		{
			NetworkPlayer player = this.players.get(i);

			if (player.getUniqueId().equals(uuid))
			{
				list.add(player);
			}
		}

		NetworkPlayer known = this.playersByUuid.get(gameprofile.getId());

		if (known != null && !list.contains(known))
		{
			list.add(known);
		}

		for (NetworkPlayer duplicate : list)
		{
			duplicate.connection.disconnect(Strings.strings[0x1355 & ~0x5ca3]);
		}

		// The new player starts in world 0; initializePlayer later sets its world from the loaded
		// dimension.
		PlayerInteractor interactor = new PlayerInteractor(this.server.getLevel(0));
		return new NetworkPlayer(this.server, this.server.getLevel(0), gameprofile, interactor);
	}

	/**
	 * Replaces the player with a new instance copied from it and places it in the given dimension.
	 */
	public NetworkPlayer respawnPlayer(NetworkPlayer player, int dimension, boolean conqueredEnd)
	{
		player.getServerWorld().getBlockEventHandler().onPlayerRemoved(player);
		player.getServerWorld().getBlockEventHandler().onPlayerAdded(player);
		// The old instance leaves the tracker, the list and its world before the new instance is
		// built. playersByUuid keeps pointing at the old instance until the put near the end
		// replaces it.
		player.getServerWorld().getEntityTracker().untrackEntity(player);
		this.players.remove(player);
		this.server.getLevel(player.dimension).removeEntity(player);
		// The bed spawn and its forced flag are read from the old instance before anything else
		// changes.
		BlockPos spawnPos = player.getSpawnPosition();
		boolean spawnForced = player.isBedSpawnForced();
		// The old instance's dimension is changed, so each getLevel(player.dimension) after this
		// returns the destination world.
		player.dimension = dimension;
		PlayerInteractor interactor = new PlayerInteractor(this.server.getLevel(player.dimension));
		NetworkPlayer newPlayer = new NetworkPlayer(this.server, this.server.getLevel(player.dimension), player.getGameProfile(), interactor);
		// The new instance takes over the connection, the copied state, the entity id and the
		// spawn, so the client keeps the same entity id.
		newPlayer.connection = player.connection;
		newPlayer.copyFrom(player, conqueredEnd);
		newPlayer.setEntityId(player.getEntityId());
		newPlayer.copySpawnFrom(player);
		ServerWorld world = this.server.getLevel(player.dimension);
		this.copyPlayerStateFrom(newPlayer, player, world);

		// A saved spawn is checked with findBedSpawn in the destination world. On success the
		// player stands at the block centre, so a bed at 10,64,-3 gives 10.5, 64.1, -2.5. On
		// failure a StatusEffect with 0 and 0.0 is sent.
		if (spawnPos != null)
		{
			BlockPos bedPos = PlayerEntity.findBedSpawn(this.server.getLevel(player.dimension), spawnPos, spawnForced);

			if (bedPos != null)
			{
				newPlayer.setLocationAndAngles((double)((float)bedPos.getX() + 0.5F), (double)((float)bedPos.getY() + 0.1F), (double)((float)bedPos.getZ() + 0.5F), 0.0F, 0.0F);
				newPlayer.setSpawnPoint(spawnPos, spawnForced);
			}
			else
			{
				newPlayer.connection.sendPacket(new StatusEffect(0, 0.0F));
			}
		}

		// The int cast truncates before >> 4 divides by 16, rounding down. For example, X 37 gives
		// chunk 2, and X -20.5 becomes -20, which gives chunk -2.
		world.chunkCache.loadChunk((int)newPlayer.posX >> 4, (int)newPlayer.posZ >> 4);

		// Moves the player up one block at a time until nothing collides or posY reaches 256, and
		// stops there even if boxes still collide.
		while (!world.getCollidingBoxes(newPlayer, newPlayer.getBoundingBox()).isEmpty() && newPlayer.posY < 256.0D)
		{
			newPlayer.setPosition(newPlayer.posX, newPlayer.posY + 1.0D, newPlayer.posZ);
		}

		newPlayer.connection.sendPacket(new TypedStack(newPlayer.dimension, newPlayer.world.getMode(), newPlayer.world.getWorldSettings().getWorldType(), newPlayer.interactionManager.getGameType()));
		BlockPos worldSpawn = world.getSpawnLocation();
		newPlayer.connection.teleportTo(newPlayer.posX, newPlayer.posY, newPlayer.posZ, newPlayer.rotationYaw, newPlayer.rotationPitch);
		newPlayer.connection.sendPacket(new OwnerRef(worldSpawn));
		newPlayer.connection.sendPacket(new ExperienceUpdate(newPlayer.foodExhaustionLevel, newPlayer.totalExhaustion, newPlayer.foodLevel));
		this.sendWorldInfo(newPlayer, world);
		world.getEntityTracker().trackEntity(newPlayer);
		world.addEntity(newPlayer);
		// The player is added to the list and the map only after the client packets; the map put
		// replaces the old instance, which removePlayer's identity check depends on.
		this.players.add(newPlayer);
		this.playersByUuid.put(newPlayer.getUniqueId(), newPlayer);
		newPlayer.tickInteraction();
		newPlayer.setHealth(newPlayer.getHealth());
		return newPlayer;
	}

	/**
	 * Adds the player to the list and its world, and exchanges list entries with the other players.
	 */
	public void addPlayer(NetworkPlayer player)
	{
		// The newcomer is listed before the broadcast, so it receives its own ADD packet. The loop
		// below then sends it an ADD for every listed player, itself again among them.
		this.players.add(player);
		this.playersByUuid.put(player.getUniqueId(), player);
		this.sendPacketToAll(new PlayerListPacket(PlayerListAction.ADD_PLAYER, player));
		this.server.getLevel(player.dimension).addEntity(player);
		// A null old world means nothing is untracked; only tracking and chunk loading in the
		// current world happen.
		this.updateWorldOf(player, (ServerWorld)null);

		for (int i = 0; i < this.players.size(); ++i)
		{
			NetworkPlayer other = this.players.get(i);
			player.connection.sendPacket(new PlayerListPacket(PlayerListAction.ADD_PLAYER, other));
		}
	}

	/**
	 * Stops tracking the player in the old world, starts tracking it in its current world and loads its chunk.
	 */
	public void updateWorldOf(NetworkPlayer player, ServerWorld oldWorld)
	{
		ServerWorld world = player.getServerWorld();

		if (oldWorld != null)
		{
			oldWorld.getEntityTracker().untrackEntity(player);
		}

		world.getEntityTracker().trackEntity(player);
		// Chunk coordinates are found as in respawnPlayer: the int cast truncates, then >> 4
		// divides by 16.
		world.chunkCache.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
	}

	public int getPlayerChunkRadius()
	{
		return ChunkManager.getChunkCoordinate(this.getViewDistance());
	}

	public void sendWorldInfo(NetworkPlayer player, ServerWorld world)
	{
		// Border data always comes from the first world, whatever world is passed; time and rain
		// come from the given world.
		WorldBorder border = this.server.levels[0].getWorldBorder();
		player.connection.sendPacket(new GeometryPacket(border, GeometryKind.INITIALIZE));
		player.connection.sendPacket(new LongPair(world.getTimestamp(), world.getWorldAge(), world.getGameRules().getBoolean(StringTable.strings[0x4c2 & 0x852])));

		// While it rains, three StatusEffect packets are sent: kind 1, then the rain and thunder
		// strengths.
		if (world.isRaining())
		{
			player.connection.sendPacket(new StatusEffect(1, 0.0F));
			player.connection.sendPacket(new StatusEffect(7, world.getRainStrength(1.0F)));
			player.connection.sendPacket(new StatusEffect(8, world.getThunderStrength(1.0F)));
		}
	}

	public void refreshPlayerState(NetworkPlayer player)
	{
		// Applies the default state again, resets the stored last health and resends the selected
		// hotbar slot.
		player.setGameMode(player.defaultState);
		player.resetLastHealth();
		player.connection.sendPacket(new ByteValuePacket(player.inventory.selectedSlot));
	}

	/**
	 * Returns true if the profile is an operator, the matching host with the world flag set, or if all players are allowed.
	 */
	public boolean canJoin(GameProfile profile)
	{
		// && binds tighter than ||, so this reads: an operator, or (the server has a host and the
		// first world's flag is on and the host name matches ignoring case), or the allow-all
		// flag.
		return this.ops.contains(profile) || this.server.hasServerHost() && this.server.levels[0].getWorldSettings().isEnabled() && this.server.getServerHost().equalsIgnoreCase(profile.getName()) || this.allowCheatsForAllPlayers;
	}

	public boolean canBypassPlayerLimit(GameProfile profile)
	{
		return false;
	}

	public NetworkPlayer getPlayerByName(String username)
	{
		for (NetworkPlayer player : this.players)
		{
			// Returns the first player in join order whose name matches ignoring case, or null
			// when none does.
			if (player.getName().equalsIgnoreCase(username))
			{
				return player;
			}
		}

		return null;
	}

	/**
	 * Sends a packet to all players in the specified Dimension
	 */
	public void sendPacketToDimension(PacketListener packet, int dimension)
	{
		for (int i = 0; i < this.players.size(); ++i)
		{
			NetworkPlayer player = this.players.get(i);

			if (player.dimension == dimension)
			{
				player.connection.sendPacket(packet);
			}
		}
	}

	/**
	 * Sends the given Packet to all players in this PlayerList.
	 */
	public void sendPacketToAll(PacketListener packet)
	{
		for (int i = 0; i < this.players.size(); ++i)
		{
			this.players.get(i).connection.sendPacket(packet);
		}
	}

	/**
	 * Save all the occupants{@literal '} info on Disk.
	 */
	public void saveAllPlayers()
	{
		for (int i = 0; i < this.players.size(); ++i)
		{
			this.savePlayerData(this.players.get(i));
		}
	}

	public void removeOperator(GameProfile profile)
	{
		this.ops.remove(profile);
	}

	/**
	 * Adds the profile to the operator list with the server's operator permission level
	 */
	public void addOperator(GameProfile profile)
	{
		// The third OpEntry argument is whether isOp already reports the profile, evaluated before
		// the add.
		this.ops.add(new OpEntry(profile, this.server.getOpPermissionLevel(), this.ops.isOp(profile)));
	}

	/**
	 * Writes the player's data and saves its stats, if loaded.
	 */
	protected void savePlayerData(NetworkPlayer player)
	{
		// Needs initWorlds to have set the provider. Stats are saved only if getPlayerStats has
		// already loaded a tracker for this UUID.
		this.playerDataManager.onPlayerLeave(player);
		DataTracker stats = this.playerStats.get(player.getUniqueId());

		if (stats != null)
		{
			stats.save();
		}
	}

	/**
	 * notifies all scoreboard objectives to the given player
	 */
	protected void sendScoreboardData(TrackingBoard board, NetworkPlayer player)
	{
		// Sends teams first with mode 0, then objectives for display slots 0 to 18. The set keeps
		// an objective shown in several slots from being sent more than once.
		Set<CounterDefinition> set = Sets.<CounterDefinition>newHashSet();

		for (ScoreTeam team : board.getTeams())
		{
			player.connection.sendPacket(new SessionRequest(team, 0));
		}

		for (int i = 0; i < 19; ++i)
		{
			CounterDefinition objective = board.getObjectiveInDisplaySlot(i);

			if (objective != null && !set.contains(objective))
			{
				for (PacketListener packet : board.fullPieceUpdates(objective))
				{
					player.connection.sendPacket(packet);
				}

				set.add(objective);
			}
		}
	}

	/**
	 * Sets the game type given to players that have none from an earlier instance.
	 */
	public void setDefaultPlayerSpawn(GameMode gameMode)
	{
		this.defaultSpawnHandler = gameMode;
	}

	public CompoundTag getDefaultPlayerData()
	{
		return null;
	}

	/**
	 * Returns the keys of the stored player data.
	 */
	public String[] getWorldNames()
	{
		// Reads the provider of the first world in server.levels directly, not playerDataManager.
		return this.server.levels[0].getSaveHandler().getDataProvider().getDataKeys();
	}

	public int getMaxPlayers()
	{
		return this.maxPlayers;
	}

	public int getCurrentPlayerCount()
	{
		return this.players.size();
	}

	/**
	 * Stores the value, then passes it to the entity tracker of each non-null world. A null levels
	 * array is allowed, so the value can be set before any worlds exist.
	 */
	public void setViewDistance(int distance)
	{
		this.viewDistance = distance;

		if (this.server.levels != null)
		{
			for (ServerWorld world : this.server.levels)
			{
				if (world != null)
				{
					world.getEntityTracker().setChunkCoordinate(distance);
				}
			}
		}
	}

	public List<NetworkPlayer> getPlayers()
	{
		return this.players;
	}

	public NetworkPlayer getPlayerByUuid(UUID playerUUID)
	{
		return this.playersByUuid.get(playerUUID);
	}

	/**
	 * Whether or not the player can join the server.
	 */
	public boolean isWhitelisted(GameProfile profile)
	{
		// An operator passes even when not on the whitelist.
		return !this.whitelistEnabled || this.ops.contains(profile) || this.whitelist.contains(profile);
	}

	/**
	 * Stops the player's world from tracking it as a player.
	 */
	public void removeFromWorld(NetworkPlayer player)
	{
		player.getServerWorld().getEntityTracker().untrackPlayer(player);
	}

	public void setWhiteListEnabled(boolean enabled)
	{
		this.whitelistEnabled = enabled;
	}

	public void setAllowAllJoins(boolean enabled)
	{
		this.allowCheatsForAllPlayers = enabled;
	}

	/**
	 * Returns the players whose session name equals the given string.
	 */
	public List<NetworkPlayer> getPlayersInGroup(String permission)
	{
		List<NetworkPlayer> list = Lists.<NetworkPlayer>newArrayList();

		for (NetworkPlayer player : this.players)
		{
			// Uses equals, so the match is exact and case-sensitive.
			if (player.getSessionName().equals(permission))
			{
				list.add(player);
			}
		}

		return list;
	}

	public int getViewDistance()
	{
		return this.viewDistance;
	}

	/**
	 * Returns the stats tracker of the player, loading it on first use. A file stored under the
	 * player's name is renamed to the UUID-based name.
	 */
	public DataTracker getPlayerStats(PlayerEntity source)
	{
		// Trackers are cached by UUID. On a miss, the method looks in world 0's stats folder for
		// the UUID-named file; if it is absent and a file named after the player exists, that file
		// is renamed to the UUID name. A new tracker is then loaded from the UUID path and cached,
		// even when no file existed.
		UUID uuid = source.getUniqueId();
		DataTracker stats = uuid == null ? null : this.playerStats.get(uuid);

		if (stats == null)
		{
			File statsDir = new File(this.server.getLevel(0).getSaveHandler().getWorldDirectory(), Strings.strings[~0x7c80 & 0x331f]);
			File statsFile = new File(statsDir, uuid.toString() + Lang.strings[~0x7934 & 0x33cf]);

			if (!statsFile.exists())
			{
				File legacyFile = new File(statsDir, source.getName() + Lang.strings[0x2cb & ~0x5924]);

				if (legacyFile.exists() && legacyFile.isFile())
				{
					legacyFile.renameTo(statsFile);
				}
			}

			stats = new DataTracker(this.server, statsFile);
			stats.load();
			this.playerStats.put(uuid, stats);
		}

		return stats;
	}

	/*
	 * The names other classes call these members by.
	 */

	public void initializeConnection(Connection connection, NetworkPlayer player)
	{
		// Delegates to initializePlayer; this and the following members add no behaviour and call
		// the method named in their body.
		this.initializePlayer(connection, player);
	}

	public String checkLogin(SocketAddress address, GameProfile profile)
	{
		return this.checkPlayerLogin(address, profile);
	}

	public int getPlayerCount()
	{
		return this.getCurrentPlayerCount();
	}

	public List<NetworkPlayer> getPlayerList()
	{
		return this.getPlayers();
	}

	public NetworkPlayer findPlayer(String username)
	{
		return this.getPlayerByName(username);
	}

	public NetworkPlayer findPlayerByName(String username)
	{
		return this.getPlayerByName(username);
	}

	public String[] getPlayerNameList()
	{
		return this.getPlayerNames();
	}

	public String getPlayerListText(boolean includeUuids)
	{
		return this.getPlayerListString(includeUuids);
	}

	/** The players connected from the given address. */
	public List<NetworkPlayer> getPlayersByAddress(String address)
	{
		return this.getPlayersInGroup(address);
	}

	/** The names of every player with saved data on this server. */
	public String[] getSeenPlayerNames()
	{
		return this.getWorldNames();
	}

	public void broadcastMessage(TextComponent message)
	{
		this.sendToAll(message);
	}

	public void broadcastMessage(TextComponent message, boolean systemMessage)
	{
		this.broadcastPacket(message, systemMessage);
	}

	public void sendDeathMessage(NetworkPlayer player, TextComponent message)
	{
		// Reaches only the sender's online teammates, never the sender.
		this.sendToTeamMembers(player, message);
	}

	public void broadcastDeathMessage(NetworkPlayer player, TextComponent message)
	{
		// Reaches everyone outside the sender's team, or everyone when the sender has no team.
		this.sendPacketExceptTeam(player, message);
	}

	public void broadcast(PacketListener packet)
	{
		this.sendPacketToAll(packet);
	}

	public void notifySpawnPoint(PacketListener packet)
	{
		this.sendPacketToAll(packet);
	}

	public void sendTimeUpdate(PacketListener packet, int dimension)
	{
		this.sendPacketToDimension(packet, dimension);
	}

	public void changeDimension(NetworkPlayer player, int dimension)
	{
		this.transferPlayerToDimension(player, dimension);
	}

	/** Moves the player's chunk registration along after it moved. */
	public void updateTrackedPlayer(NetworkPlayer player)
	{
		// Calls removeFromWorld, which only calls untrackPlayer on the player's world tracker.
		this.removeFromWorld(player);
	}

	public void onPlayerMove(NetworkPlayer player)
	{
		this.removeFromWorld(player);
	}

	public void transferPlayer(NetworkPlayer player, ServerWorld oldWorld)
	{
		this.updateWorldOf(player, oldWorld);
	}

	public void sendLevelInfo(NetworkPlayer player, ServerWorld world)
	{
		this.sendWorldInfo(player, world);
	}

	public void updateAbilities(NetworkPlayer player)
	{
		this.refreshPlayerState(player);
	}

	public DataTracker createDataTracker(NetworkPlayer player)
	{
		return this.getPlayerStats(player);
	}

	/** Whether the profile may use commands: an operator, the host where the world allows it, or anyone when all may. */
	public boolean isOperator(GameProfile profile)
	{
		return this.canJoin(profile);
	}

	public boolean isOp(GameProfile profile)
	{
		// Same test as canJoin.
		return this.canJoin(profile);
	}

	public void addOp(GameProfile profile)
	{
		this.addOperator(profile);
	}

	public void removeOp(GameProfile profile)
	{
		this.removeOperator(profile);
	}

	public OpList getOpsList()
	{
		return this.getOpList();
	}

	public BanList getBanList()
	{
		return this.getBannedPlayers();
	}

	public BanList getProfileBanList()
	{
		// Returns the same BanList object as getBanList.
		return this.getBannedPlayers();
	}

	public IpBanList getIpBanList()
	{
		return this.getBannedIps();
	}

	public WhiteList getWhitelistStore()
	{
		return this.getWhitelist();
	}

	public void setWhitelistEnabled(boolean enabled)
	{
		this.setWhiteListEnabled(enabled);
	}

	/** Reads the whitelist again from its file. */
	public void reloadWhitelist()
	{
		this.whitelist.load();
	}

	public ProfileCache getUserCache()
	{
		// This is the same ProfileCache that initializePlayer updates on each login.
		return this.server.getDataStore();
	}


	public void sendToAll(PacketListener packet)
	{
		this.sendPacketToAll(packet);
	}

	/** Shows the message to everyone as a system message. */
	public void broadcastPacket(TextComponent message)
	{
		this.broadcastPacket(message, true);
	}

	public void savePlayerData()
	{
		// Saves every listed player, unlike the protected overload, which takes one player.
		this.saveAllPlayers();
	}


	public void sendToDimension(PacketListener packet, int dimension)
	{
		this.sendPacketToDimension(packet, dimension);
	}

	/** The saved data of the player hosting the world, if the list keeps it. */
	public CompoundTag getHostPlayerData()
	{
		// Returns null in this class, because getDefaultPlayerData does.
		return this.getDefaultPlayerData();
	}

	/** No spawn area is kept from building here: GameBase.isSpawnProtected protects nothing. */
	public int getSpawnProtection()
	{
		return 0;
	}


	/** Sends the packet to the players of the dimension within the radius, leaving out the one who caused it. */
	public void sendToNearby(PlayerEntity except, double x, double y, double z, double radius, int dimension, PacketListener packet)
	{
		this.sendToNearbyExcept(except, x, y, z, radius, dimension, packet);
	}
}
