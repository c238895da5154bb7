/*
 * Keeps the client's view of a running game in step with the server: each visit method takes one
 * decoded packet and applies it to the world, the player, the screens or the scoreboard, and a few
 * reply through send. Almost every handler starts with ThreadGuard.check, so the work after it
 * runs on the game thread; the keep-alive, disconnect, compression and resource-pack handlers skip
 * it and run where the packet arrived. Handlers share the world field, which the join packet
 * creates and a dimension change replaces, so a join must come before any handler that touches it.
 * playerInfoMap is filled by player-list packets and read when a player is spawned, so a player's
 * ADD_PLAYER entry has to arrive before that player's spawn packet. doneLoadingTerrain links a
 * join or dimension change to the next position packet, which is the one that closes the loading
 * screen.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The client's side of a game once login is done: it keeps the client world in step with what the
 * server sends (chunks, blocks, entities, windows, scores, the player's own state) and sends what
 * the player does. Packets arrive on the network thread; each handler first moves itself onto the
 * game thread through ThreadGuard.
 */
public class PacketDispatcher implements ClientPacketVisitor
{
    /**
     * The connection to the server; the resource-pack callbacks answer through it.
     */
    final Connection connection;
    /**
     * The profile this session logged in with; it is only read back through getGameProfile.
     */
    private final GameProfile profile;

    /**
     * The screen to go back to when the connection ends.
     */
    private final GameScreen previousScreen;
    /**
     * The game client that every handler acts on. It is package-visible, so code outside this
     * class can reach it.
     */
    GameClient2 minecraft;
    /**
     * Null until the join packet and again after cleanup; handlers use it without a null check.
     */
    private World2 world;

    /**
     * False until the first position packet after joining or changing dimension; that packet
     * closes the loading screen.
     */
    private boolean doneLoadingTerrain;
    /**
     * Tab-list entries keyed by profile id. Player-list packets add, update and remove entries
     * here, and a player spawn reads its profile from here.
     */
    private final Map<UUID, PlayerInfo> playerInfoMap = Maps.newHashMap();
    /**
     * Used only to scatter particles when a particle packet asks for more than one.
     */
    private final Random random = new Random();

    /**
     * No world exists yet; the join packet creates it.
     */
    public PacketDispatcher(GameClient2 minecraft, GameScreen previousScreen, Connection connection, GameProfile profile)
    {
        this.minecraft = minecraft;
        this.previousScreen = previousScreen;
        this.connection = connection;
        this.profile = profile;
    }

    /**
     * Forgets the world when the client leaves it.
     */
    public void cleanup()
    {
        // From here on, a handler that uses the world needs a new join packet first.
        this.world = null;
    }

    public GameProfile getGameProfile()
    {
        return this.profile;
    }

    public Connection getNetworkManager()
    {
        return this.connection;
    }

    /**
     * Returns the same connection as getNetworkManager and getErrorHandler.
     */
    public Connection getAbilities()
    {
        return this.getNetworkManager();
    }

    public Connection getErrorHandler()
    {
        return this.getNetworkManager();
    }

    /**
     * The tab-list entry of the player with that id, or null.
     */
    public PlayerInfo getPlayerInfo(UUID id)
    {
        // Null when no ADD_PLAYER entry has come for this id, or after a REMOVE_PLAYER entry.
        return this.playerInfoMap.get(id);
    }

    public Collection<PlayerInfo> getPlayerInfoMap()
    {
        // A live view of the map's values, so it changes as player-list packets arrive.
        return this.playerInfoMap.values();
    }

    public void send(PacketListener packet)
    {
        // All three send methods end up here, and each packet goes out with no listener attached.
        this.connection.sendPacketNoListeners(packet);
    }

    public void sendPacket(PacketListener packet)
    {
        // Same as send.
        this.send(packet);
    }

    public void addToSendQueue(PacketListener packet)
    {
        // Same as send.
        this.send(packet);
    }

    /**
     * The connection is gone: leave the world and show why.
     */
    @Override
    public void handle(TextComponent reason)
    {
        // The world is dropped before the disconnect screen is built.
        this.minecraft.setWorld(null);
        // The disconnect screen takes previousScreen so it can go back to it.
        this.minecraft.setScreen(new DisconnectedScreen(this.previousScreen, StringTable.entries[383], reason));
    }

    @Override
    public void visit(ValueHolder packet)
    {
        // No ThreadGuard call here, so the connection is closed on whatever thread delivered the
        // packet, with the packet's value as the reason.
        this.connection.disconnect(packet.getValue());
    }

    /**
     * Keep-alive: answered with the same id.
     */
    @Override
    public void visit(IntValue packet)
    {
        // Sent back at once from the receiving thread, without going through ThreadGuard, carrying
        // the same value.
        this.send(new EntityIdPacket(packet.getValue()));
    }

    /**
     * Joining the game: a fresh controller and world, the player's id, mode and settings.
     */
    @Override
    public void visit(TypedRecord packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The new controller is made before the world, so the setGameMode call below sets the mode
        // on this controller.
        this.minecraft.playerController = new BlockBreaker(this.minecraft, this);
        // The world's settings come from the packet's game mode, hardcore flag and climate; the
        // dimension and difficulty are passed on as they arrive.
        this.world = new World2(this, new ConfigEntry(0L, packet.getGameMode(), false, packet.isHardcore(), packet.getClimate()), packet.getDimension(), packet.getDifficulty(), this.minecraft.profiler);
        this.minecraft.setWorld(this.world);
        // Saving the dimension lets a later respawn packet tell a change of dimension from a
        // respawn in the same one.
        this.minecraft.player.dimension = packet.getDimension();
        // doneLoadingTerrain starts out false, so this loading screen stays up until the first
        // position packet.
        this.minecraft.setScreen(new ProgressScreen2());
        // The player takes the server's entity id, so later entity packets that name that id find
        // the player.
        this.minecraft.player.setEntityId(packet.getId());
        this.minecraft.player.setReducedDebug(packet.isEnabled());
        this.minecraft.playerController.setGameMode(packet.getGameMode());
        this.minecraft.options.syncVisibleParts();
    }

    /**
     * Respawning, in the same or another dimension; another dimension gets a new world that keeps
     * the scoreboard.
     */
    @Override
    public void visit(TypedStack packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // A respawn in the same dimension skips this block and keeps the current world; it only
        // respawns the player and sets the game mode.
        if (packet.getId() != this.minecraft.player.dimension)
        {
            // Cleared so that the next position packet closes the loading screen opened below.
            this.doneLoadingTerrain = false;
            // Saved before the world is replaced and put on the new world, so objectives and teams
            // survive the dimension change.
            Scoreboard scoreboard = this.world.getScoreboard();
            // The respawn packet carries no hardcore flag, so the flag is read from the world that
            // is being left.
            this.world = new World2(this, new ConfigEntry(0L, packet.getGameMode(), false, this.minecraft.world.getWorldInfo().isHardcore(), packet.getClimate()), packet.getId(), packet.getDifficulty(), this.minecraft.profiler);
            this.world.scoreboard = scoreboard;
            this.minecraft.setWorld(this.world);
            this.minecraft.player.dimension = packet.getId();
            this.minecraft.setScreen(new ProgressScreen2());
        }

        // Runs for every respawn, whether or not the dimension changed.
        this.minecraft.respawnPlayer(packet.getId());
        this.minecraft.playerController.setGameMode(packet.getGameMode());
    }

    /**
     * The player's position and look; flagged parts are relative to where the player is. The
     * position is confirmed back, and the first one after loading closes the loading screen.
     */
    @Override
    public void visit(ExplosionPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        ClientPlayer player = this.minecraft.player;
        // Holds the axes that are given relative to the player's current position and look.
        Set<Direction> relative = packet.getAffectedBlocks();
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        float yaw = packet.getYaw();
        float pitch = packet.getPitch();

        // Example: with X relative, a packet x of 2.0 and posX of 10.5 give 12.5, and motionX is
        // kept. With X absolute, x stays 2.0 and motionX is zeroed.
        if (relative.contains(Direction.X))
        {
            x += player.posX;
        }
        else
        {
            player.motionX = 0.0D;
        }

        if (relative.contains(Direction.Y))
        {
            y += player.posY;
        }
        else
        {
            player.motionY = 0.0D;
        }

        if (relative.contains(Direction.Z))
        {
            z += player.posZ;
        }
        else
        {
            player.motionZ = 0.0D;
        }

        // Rotations only add when flagged and never reset motion.
        if (relative.contains(Direction.X_ROT))
        {
            pitch += player.rotationPitch;
        }

        if (relative.contains(Direction.Y_ROT))
        {
            yaw += player.rotationYaw;
        }

        // The position is applied first, so the confirmation reports the position after the move.
        player.setPositionAndRotation(x, y, z, yaw, pitch);
        // The confirmation uses the bounding box's bottom as y and is sent with false as its last
        // flag.
        this.send(new PlayerPositionRotationPacket(player.posX, player.getBoundingBox().minY, player.posZ, player.rotationYaw, player.rotationPitch, false));

        if (!this.doneLoadingTerrain)
        {
            // The previous position is made equal to the new one, so position and previous
            // position match after the jump.
            player.prevPosX = player.posX;
            player.prevPosY = player.posY;
            player.prevPosZ = player.posZ;
            this.doneLoadingTerrain = true;
            // Setting the screen to null closes the loading screen opened by join or respawn.
            this.minecraft.setScreen(null);
        }
    }

    @Override
    public void visit(ChunkData packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        int chunkX = packet.getChunkX();
        int chunkZ = packet.getChunkZ();

        // A ground-up packet carries a whole column, so the chunk is loaded or unloaded here
        // before anything is read.
        if (packet.isGroundUp())
        {
            // A whole column with no sections is the server letting the column go.
            if (packet.getSectionMask() == 0)
            {
                this.world.setChunkLoaded(chunkX, chunkZ, false);
                return;
            }

            // Marked loaded before readChunk runs, so the chunk lookup there finds it.
            this.world.setChunkLoaded(chunkX, chunkZ, true);
        }

        // A packet that is not ground-up only updates the sections in its mask, in a chunk that is
        // already loaded.
        this.readChunk(chunkX, chunkZ, packet.getData(), packet.getSectionMask(), packet.isGroundUp());
    }

    @Override
    public void visit(ChunkBundle2 packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Every column in the bundle is treated as ground-up; getId and getVersion give the chunk
        // x and z passed to readChunk.
        for (int i = 0; i < packet.size(); ++i)
        {
            this.world.setChunkLoaded(packet.getId(i), packet.getVersion(i), true);
            this.readChunk(packet.getId(i), packet.getVersion(i), packet.getData(i), packet.getMask(i), true);
        }
    }

    private void readChunk(int chunkX, int chunkZ, byte[] data, int sectionMask, boolean groundUp)
    {
        // Chunk coordinates become block coordinates: chunkX 3 gives x 48, so the area marked runs
        // from 48 to 63.
        int x = chunkX << 4;
        int z = chunkZ << 4;
        // The column's full area, up to height 256, is marked before and after the read, around
        // the new data.
        this.world.markBlocksDirty2(x, 0, z, x + 15, 256, z + 15);
        // The raw bytes are read into the chunk; the mask and ground-up flag tell it which
        // sections are present.
        this.world.getChunkFromChunkCoords(chunkX, chunkZ).readChunkData(data, sectionMask, groundUp);
        this.world.markBlocksDirty(x, 0, z, x + 15, 256, z + 15);
    }

    @Override
    public void visit(HolderRef packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The block's state is set directly from the packet's position and state.
        this.world.setBlockState2(packet.getPos(), packet.getState());
    }

    @Override
    public void visit(ChunkBundle packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Each entry is applied in the order the packet lists it.
        for (ChunkEntry entry : packet.getEntries())
        {
            this.world.setBlockState2(entry.getPos(), entry.getState());
        }
    }

    /**
     * A block event (a note, a piston, a chest lid) for the block to play.
     */
    @Override
    public void visit(ItemSlot packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The packet carries the event id first (light) and its parameter second (metadata), as
        // ServerWorld sends them.
        this.world.addBlockEvent(packet.getPos(), packet.getBlock(), packet.getLight(), packet.getMetadata());
    }

    @Override
    public void visit(ItemStackPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The packet's three values go to sendBlockBreakProgress in the same order.
        this.world.sendBlockBreakProgress(packet.getSlot(), packet.getStack(), packet.getAmount());
    }

    /**
     * A sound or particle event at a block; a global one is heard everywhere.
     */
    @Override
    public void visit(BlockEvent packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // A broadcast event uses playBroadcastSound; any other goes through playAuxSFX at the
        // position.
        if (packet.isBroadcast())
        {
            this.world.playBroadcastSound(packet.getType(), packet.getPos(), packet.getData());
        }
        else
        {
            this.world.playAuxSFX(packet.getType(), packet.getPos(), packet.getData());
        }
    }

    @Override
    public void visit(NamedBounds packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // Played at the packet's origin with the given name, weight and fraction; the last
        // argument is false.
        this.world.playSound(packet.getOriginX(), packet.getOriginY(), packet.getOriginZ(), packet.getName(), packet.getWeight(), packet.getFraction(), false);
    }

    /**
     * Particles: one moving at the given speed when the count is 0, else that many scattered by
     * the offsets.
     */
    @Override
    public void visit(EffectSettings packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // getMode is the count. getSpeed, getDistance and getRange give the position, and
        // getDecay, getDamping and getTailLength give the offsets or the motion.
        if (packet.getMode() == 0)
        {
            // With a count of 0, one particle is spawned and its motion is scale times each
            // offset: scale 0.5 and decay 2 give motionX 1.0.
            double speed = packet.getScale();
            this.world.spawnParticle(packet.getKind(), packet.isEnabled(), packet.getSpeed(), packet.getDistance(), packet.getRange(), speed * packet.getDecay(), speed * packet.getDamping(), speed * packet.getTailLength(), packet.getValues());
        }
        else
        {
            // Example: count 3 with decay 0.5 spawns three particles, each moved along x by a
            // standard Gaussian times 0.5 and given random motion scaled by getScale.
            for (int i = 0; i < packet.getMode(); ++i)
            {
                double x = packet.getSpeed() + this.random.nextGaussian() * packet.getDecay();
                double y = packet.getDistance() + this.random.nextGaussian() * packet.getDamping();
                double z = packet.getRange() + this.random.nextGaussian() * packet.getTailLength();
                double motionX = this.random.nextGaussian() * packet.getScale();
                double motionY = this.random.nextGaussian() * packet.getScale();
                double motionZ = this.random.nextGaussian() * packet.getScale();
                this.world.spawnParticle(packet.getKind(), packet.isEnabled(), x, y, z, motionX, motionY, motionZ, packet.getValues());
            }
        }
    }

    /**
     * An explosion the server worked out: its blocks and particles here, and its push on the
     * player.
     */
    @Override
    public void visit(RegionData packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The explosion has no exploder; its block list comes from the packet's points.
        Explosion explosion = new Explosion(this.world, null, packet.getCenterX(), packet.getCenterY(), packet.getCenterZ(), packet.getRadius(), packet.getPoints());
        // The client does not work out the explosion itself; it only finishes it from the server's
        // data.
        explosion.finishExplosion(true);
        // The push is added to the player's motion rather than replacing it.
        this.minecraft.player.motionX += packet.getOffsetX();
        this.minecraft.player.motionY += packet.getOffsetY();
        this.minecraft.player.motionZ += packet.getOffsetZ();
    }

    /**
     * New data for a block entity; the action number says which kind it is for.
     */
    @Override
    public void visit(PositionedPayload packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Data for blocks in chunks that are not loaded is dropped.
        if (this.world.isBlockLoaded(packet.getPos()))
        {
            BlockEntityBase blockEntity = this.world.getTileEntity(packet.getPos());
            int action = packet.getLevel();

            // The payload is read only when the action number matches the block entity's class:
            // action 4 with a SkullBlockEntity is read, but action 4 with a BeaconBlockEntity is
            // ignored.
            if (action == 1 && blockEntity instanceof TriggerBlockEntity || action == 2 && blockEntity instanceof TileEntityWithData || action == 3 && blockEntity instanceof BeaconBlockEntity || action == 4 && blockEntity instanceof SkullBlockEntity || action == 5 && blockEntity instanceof EntityItemStack || action == 6 && blockEntity instanceof TintedStorageEntity)
            {
                blockEntity.readFromNbt(packet.getPayload());
            }
        }
    }

    @Override
    public void visit(QuadStyles packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Nothing happens when the block is not loaded or is not a sign.
        if (this.world.isBlockLoaded(packet.getPos()))
        {
            BlockEntityBase blockEntity = this.world.getTileEntity(packet.getPos());

            if (blockEntity instanceof SignBlockEntity)
            {
                SignBlockEntity sign = (SignBlockEntity) blockEntity;

                // A sign that is not editable keeps its text. Exactly four lines are copied, so
                // the packet's styles array must hold at least four.
                if (sign.isEditable())
                {
                    System.arraycopy(packet.getStyles(), 0, sign.lines, 0, 4);
                }
            }
        }
    }

    /**
     * Opens the sign editor for the sign at the position, or for a new sign there when the client
     * has none yet.
     */
    @Override
    public void visit(PositionPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        BlockEntityBase blockEntity = this.world.getTileEntity(packet.getPos());

        // The new sign is given the world and position but is not added to the world; it exists
        // only for the editor.
        if (!(blockEntity instanceof SignBlockEntity))
        {
            blockEntity = new SignBlockEntity();
            blockEntity.setWorld(this.world);
            blockEntity.setPos(new Vec3i(packet.getPos()));
        }

        // The sign, found or newly made, is handed to onPostDeath.
        this.minecraft.player.onPostDeath((SignBlockEntity) blockEntity);
    }

    @Override
    public void visit(ChunkPatch packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The map data is looked up by the packet's index in this world.
        MapData mapData = ItemFilledMap.getMapData(packet.getIndex(), this.world);
        // The packet writes its changes into the map data, and the map texture is refreshed from
        // it after.
        packet.apply(mapData);
        this.minecraft.gameRenderer.getMapItemRenderer().updateMapTexture(mapData);
    }

    @Override
    public void visit(LongPair packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The total time is always taken from the packet; only the time of day can be overridden
        // below.
        this.world.setTotalWorldTime(packet.getFirst());
        // While the Time Changer is on, the client world keeps the time its slider fixed (SliderSetting).
        SliderCategory timeChanger = SliderCategory.instance;
        // Example: when active with a slider value of 6000, the world time is set to -6000; when
        // inactive, the packet's second value is used.
        this.world.setWorldTime(timeChanger.getActive() ? -timeChanger.sliderSetting.getIntegerValue() : packet.getSecond());
    }

    @Override
    public void visit(OwnerRef packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The spawn point is set on both the player (with flag true) and the world.
        this.minecraft.player.setSpawnPoint(packet.getPos(), true);
        this.world.setSpawnPoint(packet.getPos());
    }

    @Override
    public void visit(StateUpdate packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The mode and the locked flag are written straight into the world info.
        this.world.getWorldInfo().setMode(packet.getState());
        this.world.getWorldInfo().setLocked(packet.isEnabled());
    }

    @Override
    public void visit(GeometryPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The packet applies its own change to the world border.
        packet.apply(this.world.getWorldBorder());
    }

    /**
     * A change of game state: 0 no bed to respawn at, 1 and 2 rain starts and stops, 3 game mode,
     * 4 the credits, 7 and 8 rain and thunder strength.
     */
    @Override
    public void visit(StatusEffect packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        int state = packet.getLevel();

        // A message is shown only for states that have a non-null name in StatusEffect.NAMES, and
        // the bounds check keeps a state like -1 or a state past the array from indexing out of
        // it.
        if (state >= 0 && state < StatusEffect.NAMES.length && StatusEffect.NAMES[state] != null)
        {
            this.minecraft.player.sendMessage(new TranslatableComponent(StatusEffect.NAMES[state]));
        }

        if (state == 1)
        {
            this.world.getWorldInfo().setRaining(true);
            // Rain starts at strength 0; later state-7 packets raise it.
            this.world.setRainStrength(0.0F);
        }
        else if (state == 2)
        {
            this.world.getWorldInfo().setRaining(false);
            // When rain stops, its strength starts from 1.
            this.world.setRainStrength(1.0F);
        }
        else if (state == 3)
        {
            // The float amount is cast to a game-mode id: 1.0F gives id 1.
            this.minecraft.playerController.setGameMode(GameMode.byId((int) packet.getAmount()));
        }
        else if (state == 4)
        {
            this.minecraft.setScreen(new CreditsScreen());
        }
        else if (state == 7)
        {
            this.world.setRainStrength(packet.getAmount());
        }
        else if (state == 8)
        {
            this.world.setThunderStrength(packet.getAmount());
        }
    }

    @Override
    public void visit(TaggedRef packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Tag 2 is the line above the hotbar; the rest go to the chat.
        if (packet.getTag() == 2)
        {
            // Passes false as the second argument to setOverlayMessageComponent.
            this.minecraft.inGameGui.setOverlayMessageComponent(packet.getComponent(), false);
        }
        else
        {
            this.minecraft.inGameGui.getChatGUI().printChatMessage(packet.getComponent());
        }
    }

    @Override
    public void visit(ConditionPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        ConditionKind kind = packet.getKind();

        if (kind == ConditionKind.TITLE)
        {
            // Title and subtitle each change only their own text; the -1 times are passed with
            // them.
            this.minecraft.inGameGui.setTitlesAndTimes(packet.getValue().getFormattedText(), null, -1, -1, -1);
        }
        else if (kind == ConditionKind.SUBTITLE)
        {
            this.minecraft.inGameGui.setTitlesAndTimes(null, packet.getValue().getFormattedText(), -1, -1, -1);
        }
        else if (kind == ConditionKind.TIMES)
        {
            // Only the three times change here; both texts stay null.
            this.minecraft.inGameGui.setTitlesAndTimes(null, null, packet.getFirst(), packet.getSecond(), packet.getThird());
        }
        else
        {
            // Any other kind clears the title; only RESET also resets the times.
            this.minecraft.inGameGui.setTitlesAndTimes(null, null, -1, -1, -1);

            if (kind == ConditionKind.RESET)
            {
                this.minecraft.inGameGui.resetTitleTimes();
            }
        }
    }

    /**
     * The tab list's header and footer; an empty text shows none.
     */
    @Override
    public void visit(PairPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The check is on the formatted text, so a component whose formatted form is empty also
        // clears the header or footer.
        this.minecraft.inGameGui.getPlayerListOverlay().setHeader(packet.getFirst().getFormattedText().isEmpty() ? null : packet.getFirst());
        this.minecraft.inGameGui.getPlayerListOverlay().setFooter(packet.getSecond().getFormattedText().isEmpty() ? null : packet.getSecond());
    }

    /**
     * The server's compression threshold for the rest of the game.
     */
    @Override
    public void visit(CountPacket packet)
    {
        // The threshold is ignored on a local channel. This handler has no ThreadGuard call, so
        // the change is made on the receiving thread.
        if (!this.connection.isLocalChannel())
        {
            this.connection.setCompressionThreshold(packet.getCount());
        }
    }

    @Override
    public void visit(StringListPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Completions that arrive when the chat screen is not open are dropped.
        if (this.minecraft.currentScreen instanceof ChatScreen)
        {
            ((ChatScreen) this.minecraft.currentScreen).onAutocompleteResponse(packet.getNames());
        }
    }

    @Override
    public void visit(ScoreMap packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The achievement check below reads the tracker's state before this packet's counts are
        // applied.
        StatTracker stats = this.minecraft.player.getStatsTracker();

        for (Map.Entry<Stat, Integer> entry : packet.getCounts().entrySet())
        {
            Stat stat = entry.getKey();
            int value = entry.getValue();

            // An achievement newly reached is shown as it arrives.
            if (stat instanceof TextWidget && value > 0 && !stats.isUnlocked((TextWidget) stat))
            {
                this.minecraft.inGameHud.showAdvancement((TextWidget) stat);
            }

            // The count is set after the check, so isUnlocked sees the old state; setting it first
            // would stop the popup from ever showing.
            stats.setCount(this.minecraft.player, stat, value);
        }

        // An open LoadingTips screen is refreshed once, after all counts are applied.
        if (this.minecraft.currentScreen instanceof LoadingTips)
        {
            ((LoadingTips) this.minecraft.currentScreen).refresh();
        }
    }

    @Override
    public void visit(FloatTriple packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // In order: health, food level, saturation.
        this.minecraft.player.setHealth(packet.getFirst());
        this.minecraft.player.foodStats.setFoodLevel(packet.getMiddle());
        this.minecraft.player.foodStats.setSaturation(packet.getLast());
    }

    @Override
    public void visit(ExperienceUpdate packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The packet's progress, experience and level all go to setRenderState.
        this.minecraft.player.setRenderState(packet.getProgress(), packet.getExperience(), packet.getLevel());
    }

    @Override
    public void visit(PlayerAbilitiesPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The packet's flags and speeds replace the player's abilities field by field.
        Options abilities = this.minecraft.player.abilities;
        abilities.disableDamage = packet.isInvulnerable();
        abilities.isFlying = packet.isFlying();
        abilities.allowFlying = packet.isAllowFlying();
        abilities.isCreativeMode = packet.isCreative();
        abilities.setFlySpeed(packet.getFlySpeed());
        abilities.setWalkSpeed(packet.getWalkSpeed());
    }

    /**
     * The hotbar slot the server has selected.
     */
    @Override
    public void visit(ByteValuePacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Only values 0 to 8 are used; for example 9 or -1 leaves the selected slot as it was.
        if (packet.getValue() >= 0 && packet.getValue() < 9)
        {
            this.minecraft.player.inventory.selectedSlot = packet.getValue();
        }
    }

    /**
     * Which entity the view follows; an unknown id leaves it with the player.
     */
    @Override
    public void visit(IndexRef packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The packet resolves its own entity in this world; null leaves the view where it is.
        Entity entity = packet.resolve(this.world);

        if (entity != null)
        {
            this.minecraft.setRenderViewEntity(entity);
        }
    }

    /**
     * A resource pack offered by the server: one from the world's own folder is used at once, a
     * download follows the server entry's setting or asks the player.
     */
    @Override
    public void visit(UrlPacket packet)
    {
        // No ThreadGuard call here. The replies are sent at once, and the prompt path below goes
        // through submit.
        final String url = packet.getUrl();
        final String hash = packet.getTitle();

        // A URL with this prefix names a file in a folder under the client's run directory rather
        // than a download.
        if (url.startsWith(StringTable.strings[38]))
        {
            // Only the rest of the URL after the prefix is used as the path.
            String path = url.substring(StringTable.strings[38].length());
            File savesDir = new File(this.minecraft.runDirectory, Captions.TABLE[~0x7d66 & 0x2b99]);
            File file = new File(savesDir, path);

            // Both paths are made absolute and normalized before comparing, so a path such as
            // a/../../x that ends up outside the folder gets FAILED, as does one that is not a
            // regular file.
            if (file.toPath().toAbsolutePath().normalize().startsWith(savesDir.toPath().toAbsolutePath().normalize()) && file.isFile())
            {
                this.send(new NameRef(hash, PackStatus.ACCEPTED));
                // ACCEPTED is sent before the install starts; the callback gets the hash to report
                // the outcome.
                Futures.addCallback(this.minecraft.getModManager().installFrom(file), new ProfileLookupCallback2(this, hash));
            }
            else
            {
                this.send(new NameRef(hash, PackStatus.FAILED));
            }
        }
        else
        {
            ServerData server = this.minecraft.getSessionListener();

            // ENABLED on the server entry accepts the pack and starts the download without asking.
            if (server != null && server.getResourceStatus() == ResourceStatus.ENABLED)
            {
                this.send(new NameRef(hash, PackStatus.ACCEPTED));
                Futures.addCallback(this.minecraft.getModManager().download(url, hash), new ProfileRefreshCallback(this, hash));
            }
            else if (server != null && server.getResourceStatus() != ResourceStatus.UNKNOWN)
            {
                this.send(new NameRef(hash, PackStatus.DECLINED));
            }
            else
            {
                // With no server entry or an UNKNOWN status, a task carrying the hash and URL is
                // submitted to the client.
                this.minecraft.submit(new ProfileLoginTask(this, hash, url));
            }
        }
    }

    /**
     * Plugin channels the client knows: the merchant's trades, the server's brand, and opening the
     * written book in hand.
     */
    @Override
    public void visit(BinaryPayload packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        PacketBuffer buffer = packet.getBuffer();

        // BinaryPayload releases the buffer once this returns.
        if (Strings.strings[0xd7 & 0xfe5].equals(packet.getName()))
        {
            // The window id is read first, so the trade list is read from the bytes after it.
            int windowId = buffer.readInt();
            GameScreen screen = this.minecraft.currentScreen;

            // Trades are used only when the open RecipePageScreen belongs to the same window id
            // the player has open; otherwise the rest of the buffer is left unread.
            if (screen instanceof RecipePageScreen && windowId == this.minecraft.player.currentState.windowId)
            {
                ((RecipePageScreen) screen).getProvider().setHandler(TradeList.readFromBuffer(buffer));
            }
        }
        else if (Strings.strings[~0x7c14 & 0x34a].equals(packet.getName()))
        {
            // The brand string is read with a limit of 32767.
            this.minecraft.player.setClientBrand(buffer.readString(32767));
        }
        else if (Strings.strings[0x10c7 & ~0x3b09].equals(packet.getName()))
        {
            ItemStack stack = this.minecraft.player.getMainHandItem();

            // The book screen opens only when the main hand holds a written book; false is passed
            // to BookEditScreen.
            if (stack != null && stack.getItem() == Items.writtenBook)
            {
                this.minecraft.setScreen(new BookEditScreen(this.minecraft.player, stack, false));
            }
        }
    }

    /**
     * Objects: the type number picks the entity class the server tracks under it, and the data
     * number carries what that class needs (an owner, a potion, a block, a facing).
     */
    @Override
    public void visit(SpawnObject packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // Positions are fixed-point in 1/32 of a block: 3200 gives 100.0.
        double x = packet.getX() / 32.0D;
        double y = packet.getY() / 32.0D;
        double z = packet.getZ() / 32.0D;
        // Velocities are in 1/8000 units: 8000 gives 1.0.
        double velocityX = packet.getVelocityX() / 8000.0D;
        double velocityY = packet.getVelocityY() / 8000.0D;
        double velocityZ = packet.getVelocityZ() / 8000.0D;
        // An unlisted type leaves entity null, so nothing is spawned.
        Entity entity = null;

        switch (packet.getType())
        {
            case 1:
                entity = new Boat(this.world, x, y, z);
                break;

            case 2:
                entity = new DroppedItem(this.world, x, y, z);
                break;

            case 10:
                // The data number picks the minecart type.
                entity = MinecartBase.create(this.world, x, y, z, EnumMinecartType.getById(packet.getData()));
                break;

            case 50:
                entity = new PrimedBlockEntity(this.world, x, y, z, null);
                break;

            case 51:
                entity = new ShiftingBlockEntity(this.world, x, y, z);
                break;

            case 60:
                entity = new FishingHook(this.world, x, y, z);
                break;

            case 61:
                entity = new ThrownExperienceBottle(this.world, x, y, z);
                break;

            case 62:
                entity = new Snowball(this.world, x, y, z);
                break;

            case 63:
                entity = new ExplosiveProjectile(this.world, x, y, z, velocityX, velocityY, velocityZ);
                // Data is set to 0 once the constructor has taken the velocity, so the velocity
                // step at the end does not run for this entity.
                packet.setData(0);
                break;

            case 64:
                entity = new ThrownEgg(this.world, x, y, z, velocityX, velocityY, velocityZ);
                packet.setData(0);
                break;

            case 65:
                entity = new ThrownEffectProjectile(this.world, x, y, z);
                break;

            case 66:
                entity = new ThrownPotion2(this.world, x, y, z, velocityX, velocityY, velocityZ);
                packet.setData(0);
                break;

            case 70:
                // Only the low 16 bits of data are the block state id: data 0x10005 gives state 5.
                entity = new EntityFallingBlock(this.world, x, y, z, Block.getStateById(packet.getData() & 65535));
                packet.setData(0);
                break;

            case 71:
                // The block position is the floor of each coordinate, and data is the horizontal
                // facing index.
                entity = new CropBlock(this.world, new BlockPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)), Direction2.fromHorizontalIndex(packet.getData()));
                packet.setData(0);
                break;

            case 72:
                entity = new HomingEntity(this.world, x, y, z);
                break;

            case 73:
                entity = new ThrownPotion(this.world, x, y, z, packet.getData());
                packet.setData(0);
                break;

            case 75:
                entity = new ThrownXpBottle(this.world, x, y, z);
                break;

            case 76:
                entity = new FireworkRocketEntity(this.world, x, y, z, null);
                break;

            case 77:
                entity = new ItemFrameEntity(this.world, new Vec3i(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)));
                packet.setData(0);
                break;

            case 78:
                entity = new ArmorStand(this.world, x, y, z);
                break;

            case 90:
                // The data is the angler's id; if it does not name a PlayerEntity, no hook is
                // made.
                Entity angler = this.world.getEntityById(packet.getData());

                if (angler instanceof PlayerEntity)
                {
                    entity = new FishingHook2(this.world, x, y, z, (PlayerEntity) angler);
                }

                packet.setData(0);
                break;
        }

        if (entity != null)
        {
            entity.serverPosX = packet.getX();
            entity.serverPosY = packet.getY();
            entity.serverPosZ = packet.getZ();
            // Angles are bytes where 256 is a full turn: 64 gives 90 degrees.
            entity.rotationPitch = packet.getPitch() * 360 / 256.0F;
            entity.rotationYaw = packet.getYaw() * 360 / 256.0F;
            entity.setEntityId(packet.getEntityId());
            // replaceEntity puts the new entity under the server's id.
            this.world.replaceEntity(packet.getEntityId(), entity);

            // Data still above 0 means it was not used above; for type 60 it is the shooter's id,
            // and the velocity is applied in either case.
            if (packet.getData() > 0)
            {
                // Type 60 was made as a FishingHook above, so the cast below holds.
                if (packet.getType() == 60)
                {
                    Entity shooter = this.world.getEntityById(packet.getData());

                    if (shooter instanceof LivingEntity)
                    {
                        ((FishingHook) entity).angler = shooter;
                    }
                }

                entity.setVelocity(velocityX, velocityY, velocityZ);
            }
        }
    }

    @Override
    public void visit(EntityPositionPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // Made at the fixed-point position divided by 32, with getTicks as its last constructor
        // argument.
        Entity orb = new ExperienceOrb(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, packet.getTicks());
        orb.serverPosX = packet.getX();
        orb.serverPosY = packet.getY();
        orb.serverPosZ = packet.getZ();
        orb.rotationYaw = 0.0F;
        orb.rotationPitch = 0.0F;
        orb.setEntityId(packet.getId());
        // Facing is zeroed and the orb is put under the packet's id.
        this.world.replaceEntity(packet.getId(), orb);
    }

    /**
     * Lightning, kept with the world's weather entities.
     */
    @Override
    public void visit(EntitySpawn2 packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Only special value 1 makes an entity; other values are ignored.
        if (packet.getSpecial() == 1)
        {
            Entity bolt = new TimedExplosionEntity(this.world, packet.getFixedX() / 32.0D, packet.getFixedY() / 32.0D, packet.getFixedZ() / 32.0D);
            bolt.serverPosX = packet.getFixedX();
            bolt.serverPosY = packet.getFixedY();
            bolt.serverPosZ = packet.getFixedZ();
            bolt.rotationYaw = 0.0F;
            bolt.rotationPitch = 0.0F;
            // The id comes from getTypeId, and the entity is added with addEntityToWorld rather
            // than replaceEntity.
            bolt.setEntityId(packet.getTypeId());
            this.world.addEntityToWorld(bolt);
        }
    }

    /**
     * A painting.
     */
    @Override
    public void visit(TitlePacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // Built from the packet's text, mode and title, and then put under the packet's id.
        BlockMinecart painting = new BlockMinecart(this.world, packet.getText(), packet.getMode(), packet.getTitle());
        this.world.replaceEntity(packet.getId(), painting);
    }

    @Override
    public void visit(PlayerSpawnPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        double x = packet.getPosX() / 32.0D;
        double y = packet.getPosY() / 32.0D;
        double z = packet.getPosZ() / 32.0D;
        float yaw = packet.getYaw() * 360 / 256.0F;
        float pitch = packet.getPitch() * 360 / 256.0F;
        // The profile comes from the tab list, so the ADD_PLAYER entry for this UUID must already
        // be in playerInfoMap.
        RemotePlayer other = new RemotePlayer(this.world, this.getPlayerInfo(packet.getUuid()).getGameProfile());
        other.prevPosX = other.lastTickPosX = other.serverPosX = packet.getPosX();
        other.prevPosY = other.lastTickPosY = other.serverPosY = packet.getPosY();
        other.prevPosZ = other.lastTickPosZ = other.serverPosZ = packet.getPosZ();
        int item = packet.getItemId();
        // Item id 0 leaves the selected slot empty; any other id puts in a single item with damage
        // 0.
        other.inventory.mainSlots[other.inventory.selectedSlot] = item == 0 ? null : new ItemStack(Item.getById(item), 1, 0);
        other.setPositionAndRotation(x, y, z, yaw, pitch);
        this.world.replaceEntity(packet.getEntityId(), other);
        List<WatchedEntry> entries = packet.getAttributes();

        // The watched-data list is optional.
        if (entries != null)
        {
            other.getDataWatcher().updateWatchedObjectsFromList(entries);
        }
    }

    @Override
    public void visit(EntitySnapshot packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // Only living entities are kept; any other result of the registry is dropped.
        Entity created = EntityRegistry.createById(packet.getType(), this.world);

        if (created instanceof LivingEntity)
        {
            LivingEntity mob = (LivingEntity) created;
            mob.serverPosX = packet.getX();
            mob.serverPosY = packet.getY();
            mob.serverPosZ = packet.getZ();
            // The head yaw comes from getRoll, using the same byte-to-degree scale.
            mob.setRotationYawHead(packet.getRoll() * 360 / 256.0F);
            mob.setEntityId(packet.getId());
            mob.setPositionAndRotation(packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
            mob.motionX = packet.getVelocityX() / 8000.0D;
            mob.motionY = packet.getVelocityY() / 8000.0D;
            mob.motionZ = packet.getVelocityZ() / 8000.0D;
            // The mob is put under the server's id before its watched data is applied.
            this.world.replaceEntity(packet.getId(), mob);
            List<WatchedEntry> entries = packet.getEntries();

            if (entries != null)
            {
                mob.getDataWatcher().updateWatchedObjectsFromList(entries);
            }
        }
    }

    @Override
    public void visit(IntListPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Each listed id is removed; an id that is not present is passed to removeEntityAt as
        // well.
        for (int id : packet.getValues())
        {
            this.world.removeEntityAt(id);
        }
    }

    /**
     * An item or orb picked up: the key is the picked entity, the value the one that took it.
     */
    @Override
    public void visit(WindowPropertyPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity item = this.world.getEntityById(packet.getKey());

        // Both entities must be known to the client; only the picked one is removed.
        if (item != null && this.world.getEntityById(packet.getValue()) != null)
        {
            this.world.removeEntityAt(packet.getKey());
        }
    }

    @Override
    public void visit(EntityVelocityPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getId());

        if (entity != null)
        {
            // Velocity uses the same 1/8000 scale as spawning: 4000 gives 0.5.
            entity.setVelocity(packet.getX() / 8000.0D, packet.getY() / 8000.0D, packet.getZ() / 8000.0D);
        }
    }

    /**
     * The entity's watched data (flags, names, health ...).
     */
    @Override
    public void visit(EntityPassengers packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getVehicleId());

        // A null list leaves the watched data unchanged.
        if (entity != null && packet.getPassengers() != null)
        {
            entity.getDataWatcher().updateWatchedObjectsFromList(packet.getPassengers());
        }
    }

    @Override
    public void visit(IndexedItem packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = packet.resolve(this.world);

        if (entity != null)
        {
            // The packet's item is set as the entity's custom tag.
            entity.setCustomTag(packet.getItem());
        }
    }

    /**
     * A move by whole positions: small moves close to where the client has the entity are not
     * redone, to keep it from jittering.
     */
    @Override
    public void visit(EntitySpawn packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getId());

        if (entity != null)
        {
            entity.serverPosX = packet.getX();
            entity.serverPosY = packet.getY();
            entity.serverPosZ = packet.getZ();
            double x = entity.serverPosX / 32.0D;
            // 1/64 of a block is added to y.
            double y = entity.serverPosY / 32.0D + 0.015625D;
            double z = entity.serverPosZ / 32.0D;
            float yaw = packet.getYaw() * 360 / 256.0F;
            float pitch = packet.getPitch() * 360 / 256.0F;

            // Example: server x 320 gives 10.0, and an entity at 10.02 is within 1/32, so if y and
            // z are also close the entity stays where it is and only the look changes.
            if (Math.abs(entity.posX - x) < 0.03125D && Math.abs(entity.posY - y) < 0.015625D && Math.abs(entity.posZ - z) < 0.03125D)
            {
                // Passes the current position with the new look, over 3 steps and with flag true.
                entity.setLerpTarget(entity.posX, entity.posY, entity.posZ, yaw, pitch, 3, true);
            }
            else
            {
                entity.setLerpTarget(x, y, z, yaw, pitch, 3, true);
            }

            entity.onGround = packet.isOnGround();
        }
    }

    /**
     * A move by steps of 1/32 of a block, with or without a new look.
     */
    @Override
    public void visit(EntityMove packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = packet.resolveEntity(this.world);

        if (entity != null)
        {
            // Deltas add to the fixed-point server position: a deltaX of 16 moves half a block.
            entity.serverPosX += packet.getDeltaX();
            entity.serverPosY += packet.getDeltaY();
            entity.serverPosZ += packet.getDeltaZ();
            // Without rotation the current yaw and pitch are kept.
            float yaw = packet.hasRotation() ? packet.getYaw() * 360 / 256.0F : entity.rotationYaw;
            float pitch = packet.hasRotation() ? packet.getPitch() * 360 / 256.0F : entity.rotationPitch;
            // Unlike the whole-position move, this passes false as the flag.
            entity.setLerpTarget(entity.serverPosX / 32.0D, entity.serverPosY / 32.0D, entity.serverPosZ / 32.0D, yaw, pitch, 3, false);
            entity.onGround = packet.isOnGround();
        }
    }

    @Override
    public void visit(EntityHeadLook packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = packet.resolveEntity(this.world);

        if (entity != null)
        {
            // Head yaw in degrees from a byte where 256 is a full turn.
            entity.setRotationYawHead(packet.getHeadYaw() * 360 / 256.0F);
        }
    }

    @Override
    public void visit(EntityStatus packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = packet.resolveEntity(this.world);

        if (entity != null)
        {
            // The status number is passed to the entity unchanged.
            entity.handleStatusUpdate(packet.getStatus());
        }
    }

    /**
     * Riding (type 0) or a lead (type 1); a lead with no holder is taken off.
     */
    @Override
    public void visit(EntityAttach packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getEntityId());
        Entity vehicle = this.world.getEntityById(packet.getVehicleId());

        // Type 0 passes the vehicle to mountEntity as it was found, null included.
        if (packet.getAttachType() == 0)
        {
            if (entity != null)
            {
                entity.mountEntity(vehicle);
            }
        }
        else if (packet.getAttachType() == 1 && entity instanceof AbstractMonster)
        {
            // A leash needs the entity to be an AbstractMonster; a missing holder clears the leash
            // with false flags.
            if (vehicle != null)
            {
                ((AbstractMonster) entity).setLeashHolder(vehicle, false);
            }
            else
            {
                ((AbstractMonster) entity).clearLeash(false, false);
            }
        }
    }

    /**
     * An animation: 0 arm swing, 1 hurt, 2 leaving bed, 4 and 5 critical hits.
     */
    @Override
    public void visit(WindowSlotPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // getWindowId is the entity id and getSlot is the animation number.
        Entity entity = this.world.getEntityById(packet.getWindowId());

        if (entity != null)
        {
            if (packet.getSlot() == 0)
            {
                ((LivingEntity) entity).swingItem();
            }
            else if (packet.getSlot() == 1)
            {
                entity.performHurtAnimation();
            }
            else if (packet.getSlot() == 2)
            {
                ((PlayerEntity) entity).wakeUpPlayer(false, false, false);
            }
            else if (packet.getSlot() == 4)
            {
                // Critical hits add a particle emitter on the entity through the level renderer.
                this.minecraft.levelRenderer.addEmitter(entity, ParticleType.CRIT);
            }
            else if (packet.getSlot() == 5)
            {
                this.minecraft.levelRenderer.addEmitter(entity, ParticleType.CRIT_MAGIC);
            }
        }
    }

    @Override
    public void visit(EntityLinkPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        PlayerEntity player = packet.resolveEntity(this.world);

        if (player != null)
        {
            // trySleep is given the packet's item.
            player.trySleep(packet.getItem());
        }
    }

    /**
     * Held item and armour of an entity.
     */
    @Override
    public void visit(HolderStack packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getWindowId());

        if (entity != null)
        {
            // The slot number and stack are passed to setCurrentItemOrArmor.
            entity.setCurrentItemOrArmor(packet.getSlot(), packet.getStack());
        }
    }

    @Override
    public void visit(EntityEffect packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getEntityId());

        if (entity instanceof LivingEntity)
        {
            // The effect is built from the packet's id, duration and amplifier with false and the
            // ambient flag, then marked permanent if the packet says it is infinite.
            EffectInstance effect = new EffectInstance(packet.getEffectId(), packet.getDuration(), packet.getAmplifier(), false, packet.isAmbient());
            effect.setPermanent(packet.isInfinite());
            ((LivingEntity) entity).addPotionEffect(effect);
        }
    }

    /**
     * An effect taken off; the slot is the effect's id.
     */
    @Override
    public void visit(EntityEquipment packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getEntityId());

        if (entity instanceof LivingEntity)
        {
            ((LivingEntity) entity).removeEffect(packet.getSlot());
        }
    }

    /**
     * Attribute values: each named attribute gets the base value and exactly the modifiers sent.
     */
    @Override
    public void visit(AttributeList packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Entity entity = this.world.getEntityById(packet.getEntityId());

        if (entity instanceof LivingEntity)
        {
            AttributeMap attributes = ((LivingEntity) entity).getAttributeMap();

            for (AttributeSnapshot snapshot : packet.getAttributes())
            {
                // Attributes are looked up by the name the server sent.
                AttributeInstance instance = attributes.getInstanceByName(snapshot.getKey());

                if (instance == null)
                {
                    // An attribute the client has no entry for is registered with default 0 and
                    // range MIN_NORMAL to MAX_VALUE, so its value is kept anyway.
                    instance = attributes.registerAttribute(new RangedAttribute(null, snapshot.getKey(), 0.0D, Double.MIN_NORMAL, Double.MAX_VALUE));
                }

                // The base value is replaced first, then the modifiers.
                instance.setBaseValue(snapshot.getBase());

                // Runs over a copy, so removing modifiers does not change the collection being
                // walked.
                for (AttributeModifier modifier : Lists.newArrayList(instance.getModifiers()))
                {
                    instance.removeModifier(modifier);
                }

                // After this only the modifiers in the snapshot remain.
                for (AttributeModifier modifier : snapshot.getModifiers())
                {
                    instance.applyModifier(modifier);
                }
            }
        }
    }

    /**
     * A window the server opened: a plain container, a horse's inventory, a merchant, or a block's
     * own screen; the window takes the server's id.
     */
    @Override
    public void visit(SignLine packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        ClientPlayer player = this.minecraft.player;

        // The window type string picks what opens; getStyle and getCount give the title and the
        // slot count.
        if (Exceptions.strings[0x636d & 0x7ed].equals(packet.getText()))
        {
            player.onDismount(new StackInventory(packet.getStyle(), packet.getCount()));
        }
        else if (Captions.strings[0x70ba & ~0x7f45].equals(packet.getText()))
        {
            // For this type, getExtra is the id of the entity whose inventory opens; if it is not
            // a GeneticCreature, nothing opens.
            Entity entity = this.world.getEntityById(packet.getExtra());

            if (entity instanceof GeneticCreature)
            {
                player.openContainer((GeneticCreature) entity, new StackInventory(packet.getStyle(), packet.getCount()));
            }
        }
        else if (Strings.strings[0x8cc & 0x24c6].equals(packet.getText()))
        {
            // This type opens a SimpleEntityController built from the player and the style.
            player.onEquip(new SimpleEntityController(player, packet.getStyle()));
        }
        else if (!packet.isPresent())
        {
            // Without isPresent the window is opened with 0 slots through onCrafting.
            player.onCrafting(new LocalWindow(packet.getText(), packet.getStyle(), 0));
        }
        else
        {
            player.onDismount(new LocalWindow(packet.getText(), packet.getStyle(), packet.getCount()));
        }

        // Set after opening, so the id lands on the state just opened and later slot packets with
        // this id match it.
        player.currentState.windowId = packet.getType();
    }

    @Override
    public void visit(Handshake2 packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        // The player is respawned with no arguments.
        this.minecraft.player.respawnPlayer();
    }

    /**
     * One slot: -1 is the stack on the cursor, -2 a slot of the player's inventory, else a slot of
     * the player's own window (0) or of the open one.
     */
    @Override
    public void visit(SetSlot packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        ClientPlayer player = this.minecraft.player;
        ItemStack stack = packet.getStack();

        // -1 replaces the stack on the cursor, and -2 writes into the inventory by index.
        if (packet.getWindowId() == -1)
        {
            player.inventory.setCursor(stack);
        }
        else if (packet.getWindowId() == -2)
        {
            player.inventory.setInventorySlotContents(packet.getIndex(), stack);
        }
        else if (packet.getWindowId() == 0 && packet.getIndex() >= 36 && packet.getIndex() < 45)
        {
            // A hotbar stack that grew pops, as a picked-up item does.
            ItemStack old = player.defaultState.getSlot(packet.getIndex()).getItem();

            // Example: the old count is 3 and the new one 5, so the stack pops; an equal count or
            // a null new stack does not pop.
            if (stack != null && (old == null || old.count < stack.count))
            {
                stack.popTime = 5;
            }

            player.defaultState.setSlot(packet.getIndex(), stack);
        }
        else if (packet.getWindowId() == player.currentState.windowId)
        {
            // Slots for any other window id are dropped.
            player.currentState.setSlot(packet.getIndex(), stack);
        }
    }

    @Override
    public void visit(SetWindowItems packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        ClientPlayer player = this.minecraft.player;

        if (packet.getWindowId() == 0)
        {
            // Window 0 is the player's own state and is always filled; any other window is filled
            // only if its id matches the open one.
            player.defaultState.putStacksInSlots(packet.getStacks());
        }
        else if (packet.getWindowId() == player.currentState.windowId)
        {
            player.currentState.putStacksInSlots(packet.getStacks());
        }
    }

    @Override
    public void visit(PositionHint packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        ClientPlayer player = this.minecraft.player;

        // Ignored when no window is open or the ids differ; getPosX and getPosY go to
        // updateProgressBar.
        if (player.currentState != null && player.currentState.windowId == packet.getType())
        {
            player.currentState.updateProgressBar(packet.getPosX(), packet.getPosY());
        }
    }

    /**
     * The server's answer to a click; a refused click is acknowledged so the server resends the
     * window.
     */
    @Override
    public void visit(Toggle packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        ClientPlayer player = this.minecraft.player;
        Menu menu = null;

        // Type 0 is the player's own state; any other type must match the open window.
        if (packet.getType() == 0)
        {
            menu = player.defaultState;
        }
        else if (packet.getType() == player.currentState.windowId)
        {
            menu = player.currentState;
        }

        // An accepted click, or one for an unknown window, sends nothing; the reply repeats the
        // type and value with true.
        if (menu != null && !packet.isEnabled())
        {
            this.send(new ConfirmTransactionPacket(packet.getType(), packet.getValue(), true));
        }
    }

    @Override
    public void visit(PlayerListPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        for (PlayerListEntry entry : packet.getEntries())
        {
            // Entries are keyed by the profile's UUID.
            UUID id = entry.getProfile().getId();

            if (packet.getAction() == PlayerListAction.REMOVE_PLAYER)
            {
                this.playerInfoMap.remove(id);
            }
            else if (packet.getAction() == PlayerListAction.ADD_PLAYER)
            {
                // Adding with an id that is already there replaces the old entry.
                this.playerInfoMap.put(id, new PlayerInfo(entry));
            }
            else
            {
                // The update actions change only entries that already exist; unknown ids are
                // skipped.
                PlayerInfo info = this.playerInfoMap.get(id);

                if (info != null)
                {
                    if (packet.getAction() == PlayerListAction.UPDATE_GAME_MODE)
                    {
                        // setSkinType receives the game mode.
                        info.setSkinType(entry.getGameMode());
                    }
                    else if (packet.getAction() == PlayerListAction.UPDATE_LATENCY)
                    {
                        info.setPing(entry.getPing());
                    }
                    else if (packet.getAction() == PlayerListAction.UPDATE_DISPLAY_NAME)
                    {
                        // setPublicKey receives the display name.
                        info.setPublicKey(entry.getDisplayName());
                    }
                }
            }
        }
    }

    /**
     * A scoreboard objective: 0 added, 1 removed, 2 changed.
     */
    @Override
    public void visit(TeamPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Scoreboard scoreboard = this.world.getScoreboard();

        if (packet.getAction() == 0)
        {
            // A new objective always uses the DUMMY criteria, with the packet's display value and
            // type.
            CounterDefinition objective = scoreboard.addObjective(packet.getName(), Criteria.DUMMY);
            objective.setDisplayName(packet.getValue());
            objective.setCategory(packet.getType());
        }
        else
        {
            // Remove and change act only on objectives the client has; others are ignored.
            CounterDefinition objective = scoreboard.getObjective(packet.getName());

            if (objective != null)
            {
                if (packet.getAction() == 1)
                {
                    scoreboard.removeObjective(objective);
                }
                else if (packet.getAction() == 2)
                {
                    objective.setDisplayName(packet.getValue());
                    objective.setCategory(packet.getType());
                }
            }
        }
    }

    @Override
    public void visit(ScoreEntry packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Scoreboard scoreboard = this.world.getScoreboard();
        CounterDefinition objective = scoreboard.getObjective(packet.getKey());

        // An update sets the score only when the objective exists; an unknown objective drops it.
        if (packet.getMode() == Mode.UPDATE)
        {
            if (objective != null)
            {
                scoreboard.getOrCreateScore(packet.getName(), objective).setValue(packet.getAmount());
            }
        }
        else if (packet.getKey() == null || packet.getKey().isEmpty())
        {
            scoreboard.removeScore(packet.getName(), null);
        }
        else if (objective != null)
        {
            // A named objective the client does not have leaves the score alone.
            scoreboard.removeScore(packet.getName(), objective);
        }
    }

    /**
     * Which objective a display slot shows; an empty name clears the slot.
     */
    @Override
    public void visit(LabelEntry packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Scoreboard scoreboard = this.world.getScoreboard();
        // An empty label passes null; any other label passes whatever getObjective returns for it.
        scoreboard.setObjectiveInDisplaySlot(packet.getIndex(), packet.getLabel().isEmpty() ? null : scoreboard.getObjective(packet.getLabel()));
    }

    /**
     * A team: 0 added, 1 removed, 2 changed, 3 players joined, 4 players left.
     */
    @Override
    public void visit(SessionRequest packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);
        Scoreboard scoreboard = this.world.getScoreboard();
        // Mode 0 creates the team; every other mode looks it up, and an unknown name stops the
        // handler.
        ScoreTeam team = packet.getMode() == 0 ? scoreboard.addTeam(packet.getToken()) : scoreboard.getTeam(packet.getToken());

        if (team == null)
        {
            return;
        }

        // Modes 0 and 2 both set the team's properties.
        if (packet.getMode() == 0 || packet.getMode() == 2)
        {
            team.setDisplayName(packet.getUsername());
            team.setPrefix(packet.getDomain());
            team.setSuffix(packet.getAddress());
            // The color index comes from getTimeout and the friendly flags from getLevel.
            team.setColor(ChatColor.byColorIndex(packet.getTimeout()));
            team.setFriendlyFlags(packet.getLevel());
            // An unknown name gives null, which leaves the current value in place.
            Category visibility = Category.byName(packet.getLanguage());

            // The packet carries the team's getDeathMessageVisibility(), which the name-tag renderer
            // reads; this setter is the one that fills it.
            if (visibility != null)
            {
                team.setDeathMessageVisibility(visibility);
            }
        }

        // The mode checks are separate ifs, so mode 0 both sets the properties and adds the listed
        // players.
        if (packet.getMode() == 0 || packet.getMode() == 3)
        {
            for (String name : packet.getEntries())
            {
                // Players are added by the team's name (the packet token), not through the team
                // object.
                scoreboard.addPlayerToTeam(name, packet.getToken());
            }
        }

        if (packet.getMode() == 4)
        {
            for (String name : packet.getEntries())
            {
                scoreboard.removeFromTeam(name, team);
            }
        }

        if (packet.getMode() == 1)
        {
            // The team is removed after the other steps, which do not run for mode 1.
            scoreboard.removeTeam(team);
        }
    }

    /**
     * A combat event; the player's own death opens the death screen.
     */
    @Override
    public void visit(ResultPacket packet)
    {
        ThreadGuard.check(packet, this, this.minecraft);

        // Only a TEXT result whose index is the player's own entity id opens the screen; every
        // other combat event is ignored.
        if (packet.kind == ResultKind.TEXT && packet.index == this.minecraft.player.getEntityId())
        {
            this.minecraft.setScreen(new ExitConfirmScreen());
        }
    }
}
