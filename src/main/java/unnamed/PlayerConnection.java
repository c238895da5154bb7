/*
 * Handles every packet a connected player's client sends to the server and turns each into a
 * change on the NetworkPlayer, its open Menu, the world or the player list, replying through
 * sendPacket. Nearly every visit method first calls ThreadGuard.check with the packet, this
 * listener and the player's world. tick runs once per server tick: it sends keep-alive ids, decays
 * the chat and drop counters and disconnects idle players. Movement links visit(PlayerMovePacket)
 * to teleport. teleport stores the expected position in lastX/Y/Z and clears justTeleported, and
 * moves are applied again only after the client reports a position within 0.5 blocks of it. The
 * constructor registers this object as the connection's listener and as player.connection, which
 * the handlers use to send their replies.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.util.concurrent.Futures;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlayerConnection implements ServerPacketVisitor, Tickable
{
  private static final Logger LOGGER = LogManager.getLogger();
  /**
   * The connection this listener is registered on. It is set once in the constructor and carries
   * every outgoing packet, either directly or through sendPacket.
   */
  public final Connection networkManager;
  private final GameBase server;
  /**
   * Not final: respawnPlayer in visit(WrappedRef) returns a player object that replaces this one,
   * so later handlers act on the respawned player.
   */
  public NetworkPlayer player;
  /**
   * Incremented once per tick(). It is the clock that the keep-alive interval and the 20-tick
   * teleport resend are measured against.
   */
  private int tickCount;
  /**
   * Millisecond time from currentTimeMillis at which the last keep-alive was sent.
   * visit(EntityIdPacket) subtracts it to get latency.
   */
  private long lastPingTime;
  /**
   * Together with lastY and lastZ, this is the position the server expects the client to be at. It
   * is set by teleport and by accepted moves, and it is the target of every rollback.
   */
  private double lastX;
  private double lastY;
  private double lastZ;
  /**
   * Cleared by teleport and by STOP_SLEEPING. It is set again only when a move packet lands within
   * 0.5 blocks of lastX/Y/Z. While it is false, moves are not applied and block use is refused.
   */
  private boolean justTeleported = true;
  /**
   * Tick of the last move handled while justTeleported was true. Once tickCount is more than 20
   * past it, unacknowledged moves resend the teleport.
   */
  private int lastActionTick;
  /**
   * Id of the last keep-alive, which is the millisecond time cast to int. Only a reply carrying
   * this exact id is used for latency.
   */
  private int keepAliveId;
  /**
   * tickCount value at which the last keep-alive went out. The int tickCount widens to long when
   * compared against it.
   */
  private long lastKeepAliveTick;
  /**
   * Each chat message adds 20 and each tick subtracts 1. Non-operators are disconnected once it
   * exceeds 200. For example, eleven messages in a single tick give 220 and a disconnect, while
   * one message every 20 ticks keeps the value level.
   */
  private int chatSpamTicks;
  /**
   * Rate limit for creative-mode drops. Each drop adds 20 and is allowed only while the value is
   * below 200, so a burst from 0 allows ten drops (0, 20, ..., 180) before the eleventh is
   * refused. Each tick subtracts 1.
   */
  private int dropCooldown;
  /**
   * Maps a window id to the action number of a click that the server rejected.
   * visit(ConfirmTransactionPacket) compares the client's reply against this entry.
   */
  private final IntHashMap<Short> pendingTransactions = new IntHashMap<>();
  /**
   * Count of moves that ended with no blocks within the ground-check box below the player. Any
   * move with ground below resets it to 0, and passing 80 disconnects the player.
   */
  private int floatingTicks;
  /**
   * Set by every move packet and cleared at the start of each tick().
   */
  private boolean movedThisTick;

  @Override
  public void visit(NamedValue packet)
  {
    // Checked first, like the other handlers. The client's settings are then handed whole to the
    // player.
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    this.player.setClientSettings(packet);
  }

  /**
   * Derived from System.nanoTime, so it is monotonic milliseconds and not wall-clock time; only
   * differences between two readings mean anything. For example, 5,000,000,000 ns becomes 5000.
   */
  private long currentTimeMillis()
  {
    return System.nanoTime() / 1000000L;
  }

  @Override
  public void visit(ChatPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // A player whose chat visibility is HIDDEN may not send chat. They get a red translated notice
    // instead, and the spam counter is not touched.
    if (this.player.getChatVisibility() == ChatVisibility.HIDDEN)
    {
      TranslatableComponent component = new TranslatableComponent(MessageStrings.strings[765]);
      component.getStyle().setColor(ChatColor.RED);
      this.sendPacket(new TaggedRef(component));
    }
    else
    {
      this.player.updateLastActiveTime();
      // normalizeSpace trims the message and collapses runs of whitespace into single spaces, so
      // the character check and the prefix test see the cleaned text.
      String message = StringUtils.normalizeSpace(packet.getMessage());

      // A single disallowed character disconnects the player at once, before the message is run or
      // broadcast and before the spam counter grows.
      for (int index = 0; index < message.length(); ++index)
      {
        if (!TextUtil.isAllowedChar(message.charAt(index)))
        {
          this.disconnect(MessageStrings.strings[766]);
          return;
        }
      }

      // Messages that begin with the prefix string go to the command runner. All others are
      // broadcast as a translated message that includes the sender's component.
      if (message.startsWith(TextStrings.strings[62 & -14330]))
      {
        this.handleCommand(message);
      }
      else
      {
        TranslatableComponent chatMessage = new TranslatableComponent(MessageStrings.strings[767], this.player.getSpawnPacket(), message);
        this.server.getPlayerList().broadcastMessage(chatMessage, false);
      }

      // Each message adds to the spam counter, which decays by one per tick
      this.chatSpamTicks += 20;
      // Commands and broadcasts both count toward the limit. Operators pass the check no matter
      // how high the counter gets.
      if (this.chatSpamTicks > 200 && !this.server.getPlayerList().isOperator(this.player.getGameProfile()))
      {
        this.disconnect(MessageStrings.strings[768]);
      }
    }
  }

  /**
   * The whole normalized message, prefix included, is passed to the server completer's runCommand
   * on behalf of this player.
   */
  private void handleCommand(String text)
  {
    this.server.getCompleter().runCommand(this.player, text);
  }

  /**
   * Runs when the connection closes with a reason. It logs, resets the server's profile timer,
   * broadcasts a yellow leave message, calls mountEntityAndWakeUp and removes the player from the
   * list. If the leaving player is the server host, the server is also told to stop running.
   */
  @Override
  public void handle(TextComponent reason)
  {
    LOGGER.info(this.player.getName() + NetworkStrings.strings[349] + reason);
    this.server.resetLastProfileTime();
    TranslatableComponent leaveMessage = new TranslatableComponent(MessageStrings.strings[759], this.player.getSpawnPacket());
    leaveMessage.getStyle().setColor(ChatColor.YELLOW);
    this.server.getPlayerList().broadcastMessage(leaveMessage);
    this.player.mountEntityAndWakeUp();
    this.server.getPlayerList().removePlayer(this.player);
    if (this.server.hasServerHost() && this.player.getName().equals(this.server.getServerHost()))
    {
      LOGGER.info(MessageStrings.strings[760]);
      this.server.stopRunning();
    }
  }

  @Override
  public void visit(BufferedPayload packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    ItemStack received;
    ItemStack held;
    // First channel: the client sends an edited book. The payload is wrapped in a PacketBuffer,
    // and the finally block releases it on every path, including the early returns and the caught
    // exceptions.
    if (ChannelStrings.strings[704 & 3791].equals(packet.getChannel()))
    {
      PacketBuffer bookBuffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));

      try
      {
        received = bookBuffer.readItemStack();
        // No stack in the payload means there is nothing to apply.
        if (received == null)
        {
          return;
        }

        // An invalid tag is turned into an IOException. The catch below logs it, so the held item
        // stays unchanged.
        if (!WritableBookItem.validBookTagContents(received.getTag()))
        {
          throw new IOException(MessageStrings.strings[777]);
        }

        // Only the list under the pages key is copied, and only when both the received and held
        // items are writable books. All other tags on the received stack are ignored.
        held = this.player.inventory.getSelected();
        if (held != null)
        {
          if (received.getItem() == Items.writableBook && received.getItem() == held.getItem())
          {
            held.putTag(TagStrings.strings[618], received.getTag().getList(TagStrings.strings[618], 8));
          }

          return;
        }
      }
      catch (Exception e)
      {
        LOGGER.error(MessageStrings.strings[778], e);
        return;
      }
      finally
      {
        bookBuffer.release();
      }
    }
    else if (ChannelStrings.strings[705].equals(packet.getChannel()))
    {
      // Second channel: signing a book. It uses the same wrap, validate and release pattern as the
      // first channel.
      PacketBuffer signBuffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));

      try
      {
        received = signBuffer.readItemStack();
        if (received == null)
        {
          return;
        }

        if (!WrittenBookItem.isValidBook(received.getTag()))
        {
          throw new IOException(MessageStrings.strings[23337 & 1883]);
        }

        held = this.player.inventory.getSelected();
        if (held == null)
        {
          return;
        }

        // The held item must be a writable book and the received item a written book. The author
        // is set from the player's own name, not from the payload. The title and pages are copied
        // over, and then the held item becomes a written book.
        if (received.getItem() == Items.writtenBook && held.getItem() == Items.writableBook)
        {
          held.putTag(TagStrings.strings[614], new StringTag(this.player.getName()));
          held.putTag(TagStrings.strings[613], new StringTag(received.getTag().getString(TagStrings.strings[613])));
          held.putTag(TagStrings.strings[618], received.getTag().getList(TagStrings.strings[618], 8));
          held.setItem(Items.writtenBook);
          return;
        }
      }
      catch (Exception e)
      {
        LOGGER.error(MessageStrings.strings[6091 & 25359], e);
        return;
      }
      finally
      {
        signBuffer.release();
      }
    }
    else
    {
      AbstractEntity logic;
      // The payload is a single int, applied as the page index only when the open menu is a
      // TradeMenu. A read failure is logged and ignored.
      if (PayloadStrings.strings[563].equals(packet.getChannel()))
      {
        try
        {
          int progress = packet.getData().readInt();
          Menu menu = this.player.currentState;
          if (menu instanceof TradeMenu)
          {
            ((TradeMenu) menu).setPageIndex(progress);
          }
        }
        catch (Exception e)
        {
          LOGGER.error(MessageStrings.strings[780], e);
        }
      }
      else
      {
        if (NetworkStrings.strings[406].equals(packet.getChannel()))
        {
          // Integrated servers answer with a message and apply nothing. On a dedicated server the
          // edit needs permission level 2 and creative mode, or the player gets a refusal message
          // instead.
          if (!this.server.isDedicatedServer())
          {
            this.player.sendMessage(new TranslatableComponent(MessageStrings.strings[781]));
          }
          else if (this.player.hasPermission(2, TextStrings.strings[16]) && this.player.abilities.isCreativeMode)
          {
            PacketBuffer data = packet.getData();

            try
            {
              // 0 addresses a block by position, 1 an entity by id
              byte sourceType = data.readByte();
              // logic stays null if the position holds no TileEntityWithData, the id names no
              // RideableEntity, or the source byte is any other value. The command is still read
              // in that case, but nothing is applied and no confirmation is sent.
              logic = null;
              String command;
              if (sourceType == 0)
              {
                BlockEntityBase blockEntity = this.player.world.getTileEntity(new Vec3i(data.readInt(), data.readInt(), data.readInt()));
                if (blockEntity instanceof TileEntityWithData)
                {
                  logic = ((TileEntityWithData) blockEntity).getDataManager();
                }
              }
              else if (sourceType == 1)
              {
                Entity entity = this.player.world.getEntityById(data.readInt());
                if (entity instanceof RideableEntity)
                {
                  logic = ((RideableEntity) entity).getController();
                }
              }

              // The maximum length passed is the number of bytes still unread. The string is read
              // first and the notify flag after it.
              command = data.readString(data.readableBytes());
              boolean notifyEnabled = data.readBoolean();
              if (logic != null)
              {
                logic.setLastCommand(command);
                logic.setNotifyEnabled(notifyEnabled);
                // Turning notification off also clears any pending message before flush pushes the
                // change out. The player then gets a confirmation that contains the command.
                if (!notifyEnabled)
                {
                  logic.setPendingMessage(null);
                }

                logic.flush();
                this.player.sendMessage(new TranslatableComponent(MessageStrings.strings[782], command));
              }
            }
            catch (Exception e)
            {
              LOGGER.error(MessageStrings.strings[783], e);
            }
            finally
            {
              data.release();
            }
          }
          else
          {
            this.player.sendMessage(new TranslatableComponent(MessageStrings.strings[784]));
          }
        }
        else if (ChannelStrings.strings[927].equals(packet.getChannel()))
        {
          // Acts only while a BeaconContainer is open. One item is taken from slot 0 before
          // inventory fields 1 and 2 are set from the two ints, so an empty slot 0 means the
          // packet changes nothing.
          if (this.player.currentState instanceof BeaconContainer)
          {
            try
            {
              PacketBuffer data = packet.getData();
              int firstField = data.readInt();
              int secondField = data.readInt();
              BeaconContainer beacon = (BeaconContainer) this.player.currentState;
              InventorySlot slot = beacon.getSlot(0);
              if (slot.hasItem())
              {
                slot.takeItem(1);
                IContainerInventory inventory = beacon.getInventory();
                inventory.setField(1, firstField);
                inventory.setField(2, secondField);
                inventory.removeFromWorld();
              }
            }
            catch (Exception e)
            {
              LOGGER.error(MessageStrings.strings[785], e);
            }
          }
        }
        else if (ContainerStrings.strings[377].equals(packet.getChannel()) && this.player.currentState instanceof ContainerAnvil)
        {
          ContainerAnvil anvil = (ContainerAnvil) this.player.currentState;
          // A name is read up to 32767 characters and normalized, then applied only if it is 30
          // characters or fewer; longer names are dropped without notice. A missing or empty
          // payload sets the name to a fixed string instead.
          if (packet.getData() != null && packet.getData().readableBytes() >= 1)
          {
            String itemName = TextUtil.normalize(packet.getData().readString(32767));
            if (itemName.length() <= 30)
            {
              anvil.setItemName(itemName);
            }
          }
          else
          {
            anvil.setItemName(TextStrings.strings[16]);
          }
        }
      }
    }
  }

  /**
   * Accepted and ignored. No thread check runs and nothing changes.
   */
  @Override
  public void visit(NameRef packet)
  {
  }

  public Connection getNetworkManager()
  {
    return this.networkManager;
  }

  @Override
  public void visit(CloseWindowPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // Closing any window resets the player's current interaction.
    this.player.resetInteraction();
  }

  @Override
  public void visit(WrappedRef packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    this.player.updateLastActiveTime();
    switch (packet.getPayload())
    {
      case PERFORM_RESPAWN:
        // When hasLeftBed is set, the player respawns with true as the last argument. The returned
        // player object replaces this.player.
        if (this.player.hasLeftBed)
        {
          this.player = this.server.getPlayerList().respawnPlayer(this.player, 0, true);
        }
        else if (this.player.getServerWorld().getLevelInfo().isHardcore())
        {
          if (this.server.hasServerHost() && this.player.getName().equals(this.server.getServerHost()))
          {
            this.player.connection.disconnect(MessageStrings.strings[773]);
            this.server.shutdown();
          }
          else
          {
            BanEntry2 banEntry = new BanEntry2(this.player.getGameProfile(), null, MessageStrings.strings[774], null, MessageStrings.strings[775]);
            this.server.getPlayerList().getBanList().add(banEntry);
            this.player.connection.disconnect(MessageStrings.strings[773]);
          }
        }
        else
        {
          // A respawn request from a player who still has health is ignored, so respawnPlayer runs
          // only for players at zero or below.
          if (this.player.getHealth() > 0.0F)
          {
            return;
          }

          this.player = this.server.getPlayerList().respawnPlayer(this.player, 0, false);
        }
        break;
      case REQUEST_ADVANCEMENTS:
        this.player.getAdvancements().sendTo(this.player);
        break;
      case AWARD_STAT:
        this.player.addStat(Achievements.openInventory);
        break;
      default:
        break;
    }
  }

  @Override
  public void visit(ConfirmTransactionPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // The pending entry was stored by visit(ClickWindowPacket). It is looked up by the current
    // window id and must match both the reply's action number and its window id before
    // confirmTransaction(player, true) runs.
    Short pending = this.pendingTransactions.find(this.player.currentState.windowId);
    if (pending != null && packet.getActionNumber() == pending.shortValue() && this.player.currentState.windowId == packet.getWindowId() && !this.player.currentState.stillValid(this.player) && !this.player.isSpectator())
    {
      this.player.currentState.confirmTransaction(this.player, true);
    }
  }

  @Override
  public void visit(AbilitiesPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // The fly speed, walk speed, invulnerable and flying values from the client are passed
    // straight to setMovementInput.
    this.player.setMovementInput(packet.getFlySpeed(), packet.getWalkSpeed(), packet.getInvulnerable(), packet.getFlying());
  }

  public PlayerConnection(GameBase server, Connection networkManager, NetworkPlayer player)
  {
    this.server = server;
    this.networkManager = networkManager;
    // Registering here and setting player.connection below link the two both ways. Handlers reply
    // through player.connection, so both links must exist before packets are dispatched.
    networkManager.setPacketListener(this);
    this.player = player;
    player.connection = this;
  }

  @Override
  public void visit(TextMessage packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // Every suggestion from tabComplete, for the given text and position, is copied into one array
    // and sent in a single StringListPacket. An empty result still sends an empty array.
    List completions = Lists.newArrayList();

    for (String completion : this.server.tabComplete(this.player, packet.getMessage(), packet.getPos()))
    {
      completions.add(completion);
    }

    this.player.connection.sendPacket(new StringListPacket((String[]) completions.toArray(new String[completions.size()])));
  }

  public void disconnect(String reason)
  {
    LeafNode message = new LeafNode(reason);
    // The reason packet goes out with a SendCompleteListener attached. Auto-read is then turned
    // off so that no further client packets are read.
    this.networkManager.sendPacket(new ValueHolder(message), new SendCompleteListener(this, message));
    this.networkManager.disableAutoRead();
    // The ReleaseTask is submitted to the server and this call blocks until it finishes.
    // getUnchecked rethrows a failure of the task as an unchecked exception.
    Futures.getUnchecked(this.server.submit(new ReleaseTask(this)));
  }

  @Override
  public void visit(ClickWindowPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    this.player.updateLastActiveTime();
    // Clicks on a window other than the current one, or on a window that is no longer valid, are
    // dropped silently.
    if (this.player.currentState.windowId == packet.getWindowId() && this.player.currentState.stillValid(this.player))
    {
      if (this.player.isSpectator())
      {
        // Spectators cannot change slots. Their click only triggers a resend of every slot so the
        // client drops its prediction.
        List items = Lists.newArrayList();

        for (int index = 0; index < this.player.currentState.inventorySlots.size(); ++index)
        {
          items.add(this.player.currentState.inventorySlots.get(index).getItem());
        }

        this.player.sendAllContents(this.player.currentState, items);
      }
      else
      {
        ItemStack result = this.player.currentState.slotClick(packet.getSlot(), packet.getButton(), packet.getMode(), this.player);
        // If the client's predicted item equals the server's result, the click is accepted with
        // Toggle true. suppressPackets is set around the resync and cleared again straight after.
        if (ItemStack.matches(packet.getItem(), result))
        {
          this.player.connection.sendPacket(new Toggle(packet.getWindowId(), packet.getActionNumber(), true));
          this.player.suppressPackets = true;
          this.player.currentState.detectAndSendChanges();
          this.player.updateHeldItem();
          this.player.suppressPackets = false;
        }
        else
        {
          // On a mismatch the action number is stored for the client's later reply, the click is
          // refused with Toggle false, and every slot is resent so the client can resync.
          this.pendingTransactions.insert(this.player.currentState.windowId, packet.getActionNumber());
          this.player.connection.sendPacket(new Toggle(packet.getWindowId(), packet.getActionNumber(), false));
          this.player.currentState.confirmTransaction(this.player, false);
          List items = Lists.newArrayList();

          for (int index = 0; index < this.player.currentState.inventorySlots.size(); ++index)
          {
            items.add(this.player.currentState.inventorySlots.get(index).getItem());
          }

          this.player.sendAllContents(this.player.currentState, items);
        }
      }
    }
  }

  @Override
  public void visit(PlayerMovePacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // Any NaN or infinite coordinate or angle disconnects the player before the packet touches any
    // state.
    if (this.isInvalidMove(packet))
    {
      this.disconnect(MessageStrings.strings[751]);
    }
    else
    {
      ServerWorld level = this.server.getLevel(this.player.dimension);
      this.movedThisTick = true;
      // While hasLeftBed is set, move packets are ignored entirely.
      if (!this.player.hasLeftBed)
      {
        double startX = this.player.posX;
        double startY = this.player.posY;
        double startZ = this.player.posZ;
        double movedDistanceSq = 0.0D;
        // Deltas are measured from the expected position, not from the player's current position.
        double deltaX = packet.getX() - this.lastX;
        double deltaY = packet.getY() - this.lastY;
        double deltaZ = packet.getZ() - this.lastZ;
        if (packet.getHasPos())
        {
          movedDistanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
          // A position within 0.5 blocks of the expected one (squared distance below 0.25) counts
          // as the client acknowledging the teleport. For example, an offset of (0.2, 0.2, 0.2)
          // gives 0.12 and is accepted, while (0.3, 0.3, 0.3) gives 0.27 and is not.
          if (!this.justTeleported && movedDistanceSq < 0.25D)
          {
            this.justTeleported = true;
          }
        }

        if (this.justTeleported)
        {
          this.lastActionTick = this.tickCount;
          // While riding, the vehicle moves itself first. The packet supplies only rotation and
          // onGround, and the player is placed at the position taken after the vehicle's tick.
          if (this.player.ridingEntity != null)
          {
            float yaw = this.player.rotationYaw;
            float pitch = this.player.rotationPitch;
            this.player.ridingEntity.tickMovement();
            double x = this.player.posX;
            double y = this.player.posY;
            double z = this.player.posZ;
            if (packet.getHasRot())
            {
              yaw = packet.getYaw();
              pitch = packet.getPitch();
            }

            this.player.onGround = packet.getOnGround();
            this.player.tickPlayer();
            this.player.setPositionAndRotation(x, y, z, yaw, pitch);
            if (this.player.ridingEntity != null)
            {
              this.player.ridingEntity.tickMovement();
            }

            this.server.getPlayerList().updateTrackedPlayer(this.player);
            if (this.player.ridingEntity != null)
            {
              // A reported position more than 2 blocks from the expected one (squared distance
              // above 4) resends the vehicle and teleports the player back to the server position.
              if (movedDistanceSq > 4.0D)
              {
                Entity vehicle = this.player.ridingEntity;
                this.player.connection.sendPacket(new EntitySpawn(vehicle));
                this.teleportTo(this.player.posX, this.player.posY, this.player.posZ, this.player.rotationYaw, this.player.rotationPitch);
              }

              this.player.ridingEntity.velocityChanged = true;
            }

            // teleportTo above clears justTeleported, and in that case the expected position it
            // stored is kept instead of being overwritten here.
            if (this.justTeleported)
            {
              this.lastX = this.player.posX;
              this.lastY = this.player.posY;
              this.lastZ = this.player.posZ;
            }

            level.updateEntity(this.player);
            return;
          }

          // A sleeping player is held at the expected position, and only the rotation is kept.
          if (this.player.isSleeping())
          {
            this.player.tickPlayer();
            this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
            level.updateEntity(this.player);
            return;
          }

          // prevPosY is kept so onLanding can receive the vertical change made by this packet.
          double prevPosY = this.player.posY;
          // The expected position resets to where the server has the player. Every rollback below
          // returns the player there.
          this.lastX = this.player.posX;
          this.lastY = this.player.posY;
          this.lastZ = this.player.posZ;
          double targetX = this.player.posX;
          double targetY = this.player.posY;
          double targetZ = this.player.posZ;
          float yaw = this.player.rotationYaw;
          float pitch = this.player.rotationPitch;
          // A position with Y exactly -999 is treated as carrying no position, so only rotation
          // applies.
          if (packet.getHasPos() && packet.getY() == -999.0D)
          {
            packet.setHasPos(false);
          }

          if (packet.getHasPos())
          {
            targetX = packet.getX();
            targetY = packet.getY();
            targetZ = packet.getZ();
            // An X or Z beyond 3.0E7 in magnitude disconnects the player. Y is not bounded here.
            if (Math.abs(packet.getX()) > 3.0E7D || Math.abs(packet.getZ()) > 3.0E7D)
            {
              this.disconnect(MessageStrings.strings[752]);
              return;
            }
          }

          if (packet.getHasRot())
          {
            yaw = packet.getYaw();
            pitch = packet.getPitch();
          }

          this.player.tickPlayer();
          this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, yaw, pitch);
          // If justTeleported was cleared during the calls above, processing stops so this move is
          // not applied over that teleport.
          if (!this.justTeleported)
          {
            return;
          }

          double moveX = targetX - this.player.posX;
          double moveY = targetY - this.player.posY;
          double moveZ = targetZ - this.player.posZ;
          double motionSq = this.player.motionX * this.player.motionX + this.player.motionY * this.player.motionY + this.player.motionZ * this.player.motionZ;
          double moveSq = moveX * moveX + moveY * moveY + moveZ * moveZ;
          // The requested move is compared against the player's current motion. For example, a
          // move of (8, 0, 8) gives 128, and with zero motion 128 - 0 > 100, so the player is
          // logged and sent back. The server host is exempt.
          if (moveSq - motionSq > 100.0D && (!this.server.hasServerHost() || !this.server.getServerHost().equals(this.player.getName())))
          {
            LOGGER.warn(this.player.getName() + MessageStrings.strings[753 & 1017] + moveX + TextStrings.strings[364] + moveY + TextStrings.strings[364] + moveZ + TextStrings.strings[7] + moveX + TextStrings.strings[210] + moveY + TextStrings.strings[759 & 10458] + moveZ + TextStrings.strings[71]);
            this.teleportTo(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
            return;
          }

          // Boxes shrunk by 0.0625 ensure that merely touching a block face does not count as
          // colliding.
          float margin = 0.0625F;
          boolean wasFree = level.getCollidingBoxes(this.player, this.player.getBoundingBox().shrink(margin, margin, margin)).isEmpty();
          // Leaving the ground while moving upward is treated as a jump before the move runs.
          if (this.player.onGround && !packet.getOnGround() && moveY > 0.0D)
          {
            this.player.jump();
          }

          // move applies collision. The error values below measure how far the collided result
          // ended up from where the client claimed to be.
          this.player.move(moveX, moveY, moveZ);
          this.player.onGround = packet.getOnGround();
          double errorX = targetX - this.player.posX;
          double errorY = targetY - this.player.posY;
          if (errorY > -0.5D || errorY < 0.5D)
          {
            errorY = 0.0D;
          }

          double errorZ = targetZ - this.player.posZ;
          double errorSq = errorX * errorX + errorY * errorY + errorZ * errorZ;
          boolean movedWrongly = false;
          // A leftover of more than 0.25 blocks (squared error above 0.0625) is flagged unless the
          // player is sleeping or in creative. For example, an X error of 0.3 gives 0.09, which is
          // flagged.
          if (errorSq > 0.0625D && !this.player.isSleeping() && !this.player.interactionManager.isCreativeMode())
          {
            movedWrongly = true;
            LOGGER.warn(this.player.getName() + MessageStrings.strings[754]);
          }

          // The client's target position is taken even when flagged. Movement stats count the full
          // displacement from the position held when the packet arrived.
          this.player.setPositionAndRotation(targetX, targetY, targetZ, yaw, pitch);
          this.player.addMovementStat(this.player.posX - startX, this.player.posY - startY, this.player.posZ - startZ);
          if (!this.player.noClip)
          {
            boolean isFree = level.getCollidingBoxes(this.player, this.player.getBoundingBox().shrink(margin, margin, margin)).isEmpty();
            // A player who was free before the move is sent back if the move was flagged or if
            // they now overlap blocks. noClip players skip this check.
            if (wasFree && (movedWrongly || !isFree) && !this.player.isSleeping())
            {
              this.teleportTo(this.lastX, this.lastY, this.lastZ, yaw, pitch);
              return;
            }
          }

          // Counts ticks spent hovering with no blocks below the player
          AxisAlignedBox groundCheckBox = this.player.getBoundingBox().shrink(-margin, -margin, -margin).stretch(0.0D, -0.55D, 0.0D);
          // The counter runs only when isSnooping is false, flying is not allowed and the
          // stretched box finds no blocks. Any move with blocks below resets it.
          if (!this.server.isSnooping() && !this.player.abilities.allowFlying && !level.hasBlocksIn(groundCheckBox))
          {
            if (errorY >= -0.03125D)
            {
              ++this.floatingTicks;
              if (this.floatingTicks > 80)
              {
                LOGGER.warn(this.player.getName() + MessageStrings.strings[755]);
                this.disconnect(MessageStrings.strings[756]);
                return;
              }
            }
          }
          else
          {
            this.floatingTicks = 0;
          }

          this.player.onGround = packet.getOnGround();
          this.server.getPlayerList().updateTrackedPlayer(this.player);
          this.player.onLanding(this.player.posY - prevPosY, packet.getOnGround());
        }
        else if (this.tickCount - this.lastActionTick > 20)
        {
          this.teleportTo(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
        }
      }
    }
  }

  @Override
  public void visit(EntityActionPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    this.player.updateLastActiveTime();
    switch (packet.getAction())
    {
      case START_SNEAKING:
        this.player.setSneaking(true);
        break;
      case STOP_SNEAKING:
        this.player.setSneaking(false);
        break;
      case START_SPRINTING:
        this.player.setSprinting(true);
        break;
      case STOP_SPRINTING:
        this.player.setSprinting(false);
        break;
      case STOP_SLEEPING:
        // Waking clears justTeleported, so moves are held back until the client reports a position
        // near the expected one.
        this.player.wakeUpPlayer(false, true, true);
        this.justTeleported = false;
        break;
      case RIDING_LEAP:
        // The packet's data becomes the leap power only when the player is riding a
        // GeneticCreature.
        if (this.player.ridingEntity instanceof GeneticCreature)
        {
          ((GeneticCreature) this.player.ridingEntity).setLeapPower(packet.getData());
        }
        break;
      case OPEN_INVENTORY:
        if (this.player.ridingEntity instanceof GeneticCreature)
        {
          ((GeneticCreature) this.player.ridingEntity).openInventory(this.player);
        }
        break;
      default:
        // Any action without a case here throws instead of being ignored.
        throw new IllegalArgumentException(MessageStrings.strings[769]);
    }
  }

  @Override
  public void visit(SetSlotPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // Only creative-mode players may set slots directly. For others the packet does nothing.
    if (this.player.interactionManager.isCreativeMode())
    {
      // A negative slot means the stack should be dropped into the world instead of placed in a
      // slot.
      boolean dropping = packet.getSlot() < 0;
      ItemStack stack = packet.getItem();
      // When the stack carries a compound under this key with all three coordinate entries, that
      // compound is replaced with fresh data written from the block entity at those coordinates,
      // minus the coordinate entries.
      if (stack != null && stack.hasTag() && stack.getTag().hasType(TagStrings.strings[783], 10))
      {
        CompoundTag blockTag = stack.getTag().getCompound(TagStrings.strings[783]);
        if (blockTag.containsKey(TextStrings.strings[139]) && blockTag.containsKey(TextStrings.strings[141]) && blockTag.containsKey(TextStrings.strings[143]))
        {
          Vec3i pos = new Vec3i(blockTag.getInt(TextStrings.strings[139]), blockTag.getInt(TextStrings.strings[141]), blockTag.getInt(TextStrings.strings[143]));
          BlockEntityBase blockEntity = this.player.world.getTileEntity(pos);
          if (blockEntity != null)
          {
            CompoundTag tileTag = new CompoundTag();
            blockEntity.writeToNbt(tileTag);
            tileTag.remove(TextStrings.strings[139]);
            tileTag.remove(TextStrings.strings[141]);
            tileTag.remove(TextStrings.strings[143]);
            stack.putTag(TagStrings.strings[783], tileTag);
          }
        }
      }

      // Accepted slots run from 1 up to 35 plus the hotbar size; with a hotbar of 9, that is 1 to
      // 44. A null stack passes both item checks, so it clears the slot. A count must be between 1
      // and 64 and damage must not be negative.
      boolean validSlot = packet.getSlot() >= 1 && packet.getSlot() < 36 + PlayerInventory.getHotbarSize();
      boolean validItem = stack == null || stack.getItem() != null;
      boolean validCount = stack == null || stack.getDamage() >= 0 && stack.count <= 64 && stack.count > 0;
      if (validSlot && validItem && validCount)
      {
        this.player.defaultState.setSlot(packet.getSlot(), stack);
        this.player.defaultState.confirmTransaction(this.player, true);
      }
      else if (dropping && validItem && validCount && this.dropCooldown < 200)
      {
        this.dropCooldown += 20;
        DroppedItem droppedItem = this.player.dropItemStack(stack, true);
        if (droppedItem != null)
        {
          droppedItem.resetAge();
        }
      }
    }
  }

  @Override
  public void visit(FlagsFloat packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // The client's flag takes effect only when flying is allowed; otherwise flying is forced off.
    this.player.abilities.isFlying = packet.isFlagE() && this.player.abilities.allowFlying;
  }

  @Override
  public void visit(EmptyPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    this.player.updateLastActiveTime();
    // The only effect is an arm swing and an activity update.
    this.player.swingArm();
  }

  @Override
  public void visit(ObjectSpawnPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    Entity target = packet.getEntity(this.server.getLevel(this.player.dimension));
    this.player.updateLastActiveTime();
    if (target != null)
    {
      boolean visible = this.player.canSee(target);
      // Reach is 6 blocks (36 squared) to an entity the player can see and 3 blocks (9 squared) to
      // one they cannot. A target out of range is ignored.
      double maxDistanceSq = 36.0D;
      if (!visible)
      {
        maxDistanceSq = 9.0D;
      }

      if (this.player.distanceSq(target) < maxDistanceSq)
      {
        if (packet.getType() == PositionType.INTERACT)
        {
          // INTERACT calls attackTargetEntity, and INTERACT_AT passes the packet's position to the
          // target.
          this.player.attackTargetEntity(target);
        }
        else if (packet.getType() == PositionType.INTERACT_AT)
        {
          target.interactAt(this.player, packet.getPosition());
        }
        else if (packet.getType() == PositionType.ATTACK)
        {
          // Attacking a dropped item, an experience orb, a fishing hook or oneself disconnects the
          // player and logs a warning naming them.
          if (target instanceof DroppedItem || target instanceof ExperienceOrb || target instanceof FishingHook || target == this.player)
          {
            this.disconnect(MessageStrings.strings[770]);
            this.server.logWarning(MessageStrings.strings[771] + this.player.getName() + MessageStrings.strings[772]);
            return;
          }

          this.player.attackTargetEntityWithItem(target);
        }
      }
    }
  }

  @Override
  public void visit(UuidRef packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // Only spectators may jump to an entity. Levels are searched in order, skipping null ones, and
    // the first match wins.
    if (this.player.isSpectator())
    {
      Entity target = null;
      ServerWorld[] levels = this.server.levels;
      int count = levels.length;

      for (int index = 0; index < count; ++index)
      {
        ServerWorld level = levels[index];
        if (level != null)
        {
          target = packet.getEntity(level);
          if (target != null)
          {
            break;
          }
        }
      }

      if (target != null)
      {
        // The camera is reset to the player before the move, so the spectator stops viewing
        // through another entity.
        this.player.setCameraEntity(this.player);
        this.player.setCamera((Entity) null);
        // A target in another world takes the full dimension change: the old world is announced to
        // the client, the player is removed from it, spawned into the new world, and the player
        // list, world info and abilities are updated. The same world needs only setPosition.
        if (target.world != this.player.world)
        {
          ServerWorld oldLevel = this.player.getServerWorld();
          ServerWorld newLevel = (ServerWorld) target.world;
          this.player.dimension = target.dimension;
          this.sendPacket(new TypedStack(this.player.dimension, oldLevel.getMode(), oldLevel.getLevelInfo().getTerrainType(), this.player.interactionManager.getGameType()));
          oldLevel.removePlayer(this.player);
          this.player.isDead = false;
          this.player.setLocationAndAngles(target.posX, target.posY, target.posZ, target.rotationYaw, target.rotationPitch);
          if (!this.player.isDead && this.player.getHealth() > 0.0F)
          {
            oldLevel.tickEntity(this.player, false);
            newLevel.spawnEntity(this.player);
            newLevel.tickEntity(this.player, false);
          }

          this.player.setWorld(newLevel);
          this.server.getPlayerList().transferPlayer(this.player, oldLevel);
          this.player.setPosition(target.posX, target.posY, target.posZ);
          this.player.interactionManager.setWorld(newLevel);
          this.server.getPlayerList().sendLevelInfo(this.player, newLevel);
          this.server.getPlayerList().updateAbilities(this.player);
        }
        else
        {
          this.player.setPosition(target.posX, target.posY, target.posZ);
        }
      }
    }
  }

  public void teleport(double x, double y, double z, float yaw, float pitch, Set<Direction> relativeFlags)
  {
    // Clearing justTeleported holds back move packets until the client confirms it reached the new
    // position.
    this.justTeleported = false;
    this.lastX = x;
    this.lastY = y;
    this.lastZ = z;
    // Each flagged axis is an offset from the current position. For example, with the Y flag, y =
    // 2 and posY = 64, lastY becomes 66. The rotation flags add to the current yaw or pitch in the
    // same way.
    if (relativeFlags.contains(Direction.X))
    {
      this.lastX += this.player.posX;
    }

    if (relativeFlags.contains(Direction.Y))
    {
      this.lastY += this.player.posY;
    }

    if (relativeFlags.contains(Direction.Z))
    {
      this.lastZ += this.player.posZ;
    }

    float newYaw = yaw;
    float newPitch = pitch;
    if (relativeFlags.contains(Direction.Y_ROT))
    {
      newYaw = yaw + this.player.rotationYaw;
    }

    if (relativeFlags.contains(Direction.X_ROT))
    {
      newPitch = pitch + this.player.rotationPitch;
    }

    this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, newYaw, newPitch);
    // The raw arguments and flags are sent, not the resolved values, so the client applies the
    // same relative offsets itself.
    this.player.connection.sendPacket(new ExplosionPacket(x, y, z, yaw, pitch, relativeFlags));
  }

  public void teleportTo(double x, double y, double z, float yaw, float pitch)
  {
    // An empty flag set makes every axis and angle absolute.
    this.teleport(x, y, z, yaw, pitch, Collections.emptySet());
  }

  @Override
  public void visit(HeldItemChangePacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // Only slots 0 to hotbar size minus 1 are accepted. Anything else is logged and the selection
    // stays as it was.
    if (packet.getSlot() >= 0 && packet.getSlot() < PlayerInventory.getHotbarSize())
    {
      this.player.inventory.selectedSlot = packet.getSlot();
      this.player.updateLastActiveTime();
    }
    else
    {
      LOGGER.warn(this.player.getName() + MessageStrings.strings[764]);
    }
  }

  public void sendPacket(PacketListener packet)
  {
    // Chat packets are filtered by the player's visibility setting. HIDDEN drops all of them, and
    // SYSTEM lets through only those where isSpecial is true.
    if (packet instanceof TaggedRef)
    {
      TaggedRef chatPacket = (TaggedRef) packet;
      ChatVisibility visibility = this.player.getChatVisibility();
      if (visibility == ChatVisibility.HIDDEN)
      {
        return;
      }

      if (visibility == ChatVisibility.SYSTEM && !chatPacket.isSpecial())
      {
        return;
      }
    }

    try
    {
      this.networkManager.sendPacketNoListeners(packet);
    }
    catch (Throwable e)
    {
      // Any failure while sending becomes a crash report with a section naming this listener and
      // the packet, thrown as ReportedException.
      CrashReport report = CrashReport.fromThrowable(e, MessageStrings.strings[761]);
      CrashCategory section = report.addSection(MessageStrings.strings[762]);
      section.addDetail(MessageStrings.strings[763], new ClassNameCallable(this, packet));
      throw new ReportedException(report);
    }
  }

  // Rejects coordinates and angles that are not finite numbers
  private boolean isInvalidMove(PlayerMovePacket packet)
  {
    return !Doubles.isFinite(packet.getX()) || !Doubles.isFinite(packet.getY()) || !Doubles.isFinite(packet.getZ()) || !Floats.isFinite(packet.getPitch()) || !Floats.isFinite(packet.getYaw());
  }

  @Override
  public void visit(BlockActionPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    // The world is looked up from the player's dimension through the server, not taken from the
    // player object.
    ServerWorld level = this.server.getLevel(this.player.dimension);
    Vec3i pos = packet.getPos();
    this.player.updateLastActiveTime();
    switch (packet.getAction())
    {
      case DROP_ITEM:
        if (!this.player.isSpectator())
        {
          // DROP_ITEM passes false and DROP_ALL_ITEMS passes true. Spectators cannot drop
          // anything.
          this.player.dropHeldItem(false);
        }
        return;
      case DROP_ALL_ITEMS:
        if (!this.player.isSpectator())
        {
          this.player.dropHeldItem(true);
        }
        return;
      case RELEASE_USE_ITEM:
        this.player.finishUsingItem();
        return;
      case START_DESTROY_BLOCK:
      case ABORT_DESTROY_BLOCK:
      case STOP_DESTROY_BLOCK:
        // Distance is measured from the block's centre to a point 1.5 above the player's feet. For
        // example, a player at (0, 64, 0) and a block at (3, 64, 3) give -3.5, 1.0 and -3.5, which
        // is 25.5, inside the limit of 36.
        double dx = this.player.posX - (pos.getX() + 0.5D);
        double dy = this.player.posY - (pos.getY() + 0.5D) + 1.5D;
        double dz = this.player.posZ - (pos.getZ() + 0.5D);
        double distanceSq = dx * dx + dy * dy + dz * dz;
        if (distanceSq > 36.0D)
        {
          return;
        }

        // Blocks at or above getViewDistance() are ignored.
        if (pos.getY() >= this.server.getViewDistance())
        {
          return;
        }

        if (packet.getAction() == ActionType.START_DESTROY_BLOCK)
        {
          // A start refused by protection or by the world border sends the real block back, so the
          // client undoes its predicted break.
          if (!this.server.isProtected(level, pos, this.player) && level.getWorldBorder().contains(pos))
          {
            this.player.interactionManager.startDestroyBlock(pos, packet.getFace());
          }
          else
          {
            this.player.connection.sendPacket(new HolderRef(level, pos));
          }
        }
        else
        {
          if (packet.getAction() == ActionType.STOP_DESTROY_BLOCK)
          {
            this.player.interactionManager.stopDestroyBlock(pos);
          }
          else if (packet.getAction() == ActionType.ABORT_DESTROY_BLOCK)
          {
            this.player.interactionManager.abortDestroyBlock();
          }

          // After a stop or abort, any block that is not air is resent so the client's view
          // matches the server.
          if (level.getBlockState(pos).getBlock().getMaterial() != Material2.AIR)
          {
            this.player.connection.sendPacket(new HolderRef(level, pos));
          }
        }

        return;
      default:
        throw new IllegalArgumentException(MessageStrings.strings[757]);
    }
  }

  @Override
  public void visit(EntityIdPacket packet)
  {
    // Replies with an old id are ignored. No thread check runs for this packet.
    if (packet.getEntityId() == this.keepAliveId)
    {
      int latency = (int) (this.currentTimeMillis() - this.lastPingTime);
      // Latency is smoothed with weights of three parts old to one part new, using integer
      // division. For example, 100 and a new sample of 200 give (300 + 200) / 4 = 125.
      this.player.pendingCount = (this.player.pendingCount * 3 + latency) / 4;
    }
  }

  @Override
  public void visit(QuadSlots packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    this.player.updateLastActiveTime();
    ServerWorld level = this.server.getLevel(this.player.dimension);
    Vec3i pos = packet.getPos();
    // Updates for unloaded blocks are dropped without a warning.
    if (level.isBlockLoaded(pos))
    {
      BlockEntityBase blockEntity = level.getTileEntity(pos);
      if (!(blockEntity instanceof SignBlockEntity))
      {
        return;
      }

      SignBlockEntity sign = (SignBlockEntity) blockEntity;
      // Only the player recorded as editing an editable sign may change it. Anyone else is logged
      // and ignored.
      if (!sign.isEditable() || sign.getEditingPlayer() != this.player)
      {
        this.server.logWarning(MessageStrings.strings[771] + this.player.getName() + MessageStrings.strings[776]);
        return;
      }

      TextComponent[] lines = packet.getComponents();

      // Extra lines from the client are ignored, and formatting codes are stripped from each line
      // that is kept.
      int lineCount = Math.min(lines.length, sign.lines.length);

      for (int index = 0; index < lineCount; ++index)
      {
        sign.lines[index] = new LeafNode(ChatColor.stripColors(lines[index].getUnformattedText()));
      }

      // removeFromWorld and notifyBlockUpdate run after the lines are changed, so the stored and
      // displayed text both reflect the edit.
      sign.removeFromWorld();
      level.notifyBlockUpdate(pos);
    }
  }

  @Override
  public void visit(PairBytes packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    this.player.updateLastActiveTime();
    // The second byte is passed to confirmTransaction only for the current, still valid window and
    // never for a spectator. Changes are then sent back.
    if (this.player.currentState.windowId == packet.getFirst() && this.player.currentState.stillValid(this.player) && !this.player.isSpectator())
    {
      this.player.currentState.confirmTransaction(this.player, packet.getSecond());
      this.player.currentState.detectAndSendChanges();
    }
  }

  @Override
  public void tick()
  {
    this.movedThisTick = false;
    ++this.tickCount;
    this.server.profiler.push(MessageStrings.strings[749]);
    // A keep-alive goes out once more than 40 ticks have passed, that is, on the 41st tick since
    // the last one. Its id is the current millisecond time truncated to int.
    if (this.tickCount - this.lastKeepAliveTick > 40L)
    {
      this.lastKeepAliveTick = this.tickCount;
      this.lastPingTime = this.currentTimeMillis();
      this.keepAliveId = (int) this.lastPingTime;
      this.sendPacket(new IntValue(this.keepAliveId));
    }

    this.server.profiler.pop();
    if (this.chatSpamTicks > 0)
    {
      --this.chatSpamTicks;
    }

    if (this.dropCooldown > 0)
    {
      --this.dropCooldown;
    }

    // The idle limit is getRunMode() minutes, and a limit of 0 disables it. For example, 5 gives
    // 300,000 ms. A player with no recorded activity time (0) is never kicked for idling.
    if (this.player.getLastActiveTime() > 0L && this.server.getRunMode() > 0 && GameBase.currentTimeMillisValue() - this.player.getLastActiveTime() > this.server.getRunMode() * 1000 * 60)
    {
      this.disconnect(MessageStrings.strings[750]);
    }
  }

  @Override
  public void visit(BlockPlacementPacket packet)
  {
    ThreadGuard.check(packet, this, this.player.getServerWorld());
    ServerWorld level = this.server.getLevel(this.player.dimension);
    ItemStack stack = this.player.inventory.getSelected();
    boolean sendBlockUpdates = false;
    Vec3i pos = packet.getPos();
    Direction2 face = Direction2.byIndex(packet.getFace());
    this.player.updateLastActiveTime();
    // Face 255 means the item is used without targeting a block
    if (packet.getFace() == 255)
    {
      if (stack == null)
      {
        return;
      }

      this.player.interactionManager.tryUseItem(this.player, level, stack);
    }
    else if (pos.getY() >= this.server.getViewDistance() - 1 && (face == Direction2.UP || pos.getY() >= this.server.getViewDistance()))
    {
      TranslatableComponent message = new TranslatableComponent(MessageStrings.strings[758], this.server.getViewDistance());
      message.getStyle().setColor(ChatColor.RED);
      this.player.connection.sendPacket(new TaggedRef(message));
      sendBlockUpdates = true;
    }
    else
    {
      // Item use on a block needs an acknowledged position, a block centre within 8 blocks (64
      // squared), no protection and a position inside the border. Both the block and its neighbour
      // on the clicked face are resent in every case.
      if (this.justTeleported && this.player.distanceSqToPos(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) < 64.0D && !this.server.isProtected(level, pos, this.player) && level.getWorldBorder().contains(pos))
      {
        this.player.interactionManager.useItemOnBlock(this.player, level, stack, pos, face, packet.getCursorX(), packet.getCursorY(), packet.getCursorZ());
      }

      sendBlockUpdates = true;
    }

    if (sendBlockUpdates)
    {
      this.player.connection.sendPacket(new HolderRef(level, pos));
      this.player.connection.sendPacket(new HolderRef(level, pos.offsetOne(face)));
    }

    // The selected stack is read again because using it may have changed it. A stack left with a
    // count of 0 is cleared from its slot.
    stack = this.player.inventory.getSelected();
    if (stack != null && stack.count == 0)
    {
      this.player.inventory.mainSlots[this.player.inventory.selectedSlot] = null;
      stack = null;
    }

    // For an empty hand or an item with no use duration, the slot gets a copy of its stack and
    // changes are sent quietly. A SetSlot follows only if the client's claimed item differs from
    // the server's.
    if (stack == null || stack.getMaxUseDuration() == 0)
    {
      this.player.suppressPackets = true;
      this.player.inventory.mainSlots[this.player.inventory.selectedSlot] = ItemStack.copyStack(this.player.inventory.mainSlots[this.player.inventory.selectedSlot]);
      InventorySlot slot = this.player.currentState.getSlotFromInventory(this.player.inventory, this.player.inventory.selectedSlot);
      this.player.currentState.detectAndSendChanges();
      this.player.suppressPackets = false;
      if (!ItemStack.matches(this.player.inventory.getSelected(), packet.getItem()))
      {
        this.sendPacket(new SetSlot(this.player.currentState.windowId, slot.extraCount, this.player.inventory.getSelected()));
      }
    }
  }
}
