/*
 * Tracks, on the server, one player's block breaking and item use under the current game mode.
 * startDestroyBlock either breaks a block at once or records destroyPos and startTick.
 * tickDestroyBlock, called each tick, advances the tick counter and reports crack progress. On
 * release, stopDestroyBlock (through abortDestroy) either breaks the block or starts a finishing
 * phase that tickDestroyBlock completes. Every break ends in destroyBlock, which checks the mode
 * and held item, removes the block through tryBreakBlock and harvests it. The constructor leaves
 * player unset, so it must be assigned before any of these calls.
 */
package unnamed;

public class PlayerInteractor {
    /**
     * Block being finished after release; read only while isFinishing is set.
     */
    private Vec3i currentTarget;
    public World world;
    /**
     * Counts tickDestroyBlock calls; progress is measured as the distance from startTick.
     */
    private int tick;
    private int startTick;
    private GameMode gameType;
    private boolean isDestroying;
    private Vec3i destroyPos;
    /**
     * Last crack stage sent, which is speed times elapsed ticks times 10, truncated; -1 means no
     * overlay. tickDestroyBlock compares against it so only changed stages are sent.
     */
    private int destroyProgress;
    public NetworkPlayer player;
    /**
     * abortDestroy sets this from startTick, so the finishing phase keeps counting from the
     * original click.
     */
    private int stopTick;
    private boolean isFinishing;

    public void startDestroyBlock(Vec3i pos, Direction2 face) {
        if (this.isCreative()) {
            // Creative breaks at once unless the world's left-click handling returns true.
            if (!this.world.onLeftClick(null, pos, face)) {
                this.destroyBlock(pos);
            }
        } else {
            Block block;
            block = this.world.getBlockState(pos).getBlock();
            // In limited modes a spectator cannot break blocks, and a non-creative player needs a
            // held stack whose canDestroy accepts the block.
            if (this.gameType.isAdventure()) {
                if (this.gameType == GameMode.SPECTATOR) {
                    return;
                }
                if (!this.player.isCreativeMode()) {
                    ItemStack stack;
                    stack = this.player.getActiveItemStack();
                    if (stack == null) {
                        return;
                    }
                    if (!stack.canDestroy(block)) {
                        return;
                    }
                }
            }
            this.world.onLeftClick(null, pos, face);
            this.startTick = this.tick;
            float manipulationTime = 1f;
            if (block.getMaterial() != Material2.AIR) {
                block.onBlockClicked(this.world, pos, this.player);
                manipulationTime = block.getDestroySpeed(this.player, this.player.world, pos);
            }
            // A solid block whose per-tick speed is 1 or more breaks on the click; anything else,
            // air included, starts tracked breaking.
            if (block.getMaterial() != Material2.AIR && manipulationTime >= 1f) {
                this.destroyBlock(pos);
            } else {
                this.isDestroying = true;
                this.destroyPos = pos;
                // For example, a speed of 0.25 sends stage 2 first.
                int r = (int) (manipulationTime * 10f);
                this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, r);
                this.destroyProgress = r;
            }
        }
    }

    public void tickDestroyBlock() {
        ++this.tick;
        if (this.isFinishing) {
            // Ticks since the original click, because stopTick equals startTick.
            int i = this.tick - this.stopTick;
            Block block = this.world.getBlockState(this.currentTarget).getBlock();
            // If the block has gone, finishing ends without a break.
            if (block.getMaterial() == Material2.AIR) {
                this.isFinishing = false;
            } else {
                // For example, a speed of 0.125 with i = 7 gives 1.0, stage 10, and the block
                // breaks.
                float blockManipulationTime = block.getDestroySpeed(this.player, this.player.world, this.currentTarget) * (float) (i + 1);
                int r = (int) (blockManipulationTime * 10f);
                if (r != this.destroyProgress) {
                    this.world.sendBlockBreakProgress(this.player.getEntityId(), this.currentTarget, r);
                    this.destroyProgress = r;
                }
                if (blockManipulationTime >= 1f) {
                    this.isFinishing = false;
                    this.destroyBlock(this.currentTarget);
                }
            }
        } else if (this.isDestroying) {
            Block block = this.world.getBlockState(this.destroyPos).getBlock();
            // Once the block has gone, the overlay is cleared and tracking stops.
            if (block.getMaterial() == Material2.AIR) {
                this.world.sendBlockBreakProgress(this.player.getEntityId(), this.destroyPos, -1);
                this.destroyProgress = -1;
                this.isDestroying = false;
            } else {
                // This branch only reports progress; the block is broken by abortDestroy or by the
                // finishing branch.
                int i = this.tick - this.startTick;
                float blockManipulationTime = block.getDestroySpeed(this.player, this.player.world, this.currentTarget) * (float) (i + 1);
                int r = (int) (blockManipulationTime * 10f);
                if (r != this.destroyProgress) {
                    this.world.sendBlockBreakProgress(this.player.getEntityId(), this.destroyPos, r);
                    this.destroyProgress = r;
                }
            }
        }
    }

    public void resetDestroyProgress() {
        this.isDestroying = false;
        // Leaves destroyProgress and isFinishing unchanged.
        this.world.sendBlockBreakProgress(this.player.getEntityId(), this.destroyPos, -1);
    }

    public boolean interactWithBlock(PlayerEntity entityPlayer, World world, ItemStack stack, Vec3i pos, Direction2 side, float hitX, float hitY, float hitZ) {
        // A spectator only opens containers. A ChestTileEntity on a WireBlock uses the block's
        // inventory. It never activates blocks or uses items.
        if (this.gameType == GameMode.SPECTATOR) {
            BlockEntityBase entity = world.getBlockEntity(pos);
            if (entity instanceof Inventory) {
                Block block = world.getBlockState(pos).getBlock();
                Inventory inv = (Inventory) entity;
                if (inv instanceof ChestTileEntity && block instanceof WireBlock) {
                    inv = ((WireBlock) block).getInventory(world, pos);
                }
                if (inv != null) {
                    entityPlayer.onDismount((IContainerInventory) inv);
                    return true;
                }
            } else if (entity instanceof IContainerInventory) {
                entityPlayer.onDismount((IContainerInventory) entity);
                return true;
            }
            return false;
        }
        // Block activation is tried first unless the player sneaks with a main-hand item; a true
        // result ends the call without using the stack.
        if (!entityPlayer.isSneaking() || entityPlayer.getHeldItemMainhand() == null) {
            BlockState state = world.getBlockState(pos);
            if (state.getBlock().onBlockActivated(world, pos, state, entityPlayer, side, hitX, hitY, hitZ)) {
                return true;
            }
        }
        if (stack == null) {
            return false;
        }
        // Creative use restores damage and count afterwards, so the stack is not consumed.
        if (this.isCreative()) {
            int j = stack.getDamage();
            int i = stack.count;
            boolean flag = stack.onItemUse(entityPlayer, world, pos, side, hitX, hitY, hitZ);
            stack.setDamage(j);
            stack.count = i;
            return flag;
        }
        return stack.onItemUse(entityPlayer, world, pos, side, hitX, hitY, hitZ);
    }

    public void setWorld(ServerWorld world) {
        this.world = world;
    }

    public GameMode getGameType() {
        return this.gameType;
    }

    public boolean isInteractionLimited() {
        return this.gameType.isAdventure();
    }

    public void setGameType(GameMode type) {
        this.gameType = type;
        // Abilities are applied before onDisconnect runs and before the mode change is sent to all
        // players.
        type.applyAbilities(this.player.abilities);
        this.player.onDisconnect();
        this.player.server.getPlayerList().sendPacketToAll(new PlayerListPacket(PlayerListAction.UPDATE_GAME_MODE, this.player));
    }

    public PlayerInteractor(final World world) {
        this.gameType = GameMode.NOT_SET;
        this.destroyPos = Vec3i.ZERO2;
        this.currentTarget = Vec3i.ZERO2;
        // Starts with no crack stage recorded.
        this.destroyProgress = -1;
        this.world = world;
    }

    public void setGameTypeIfUnset(GameMode type) {
        // An existing mode is kept; setGameType runs either way, so abilities and the broadcast
        // are refreshed.
        if (this.gameType == GameMode.NOT_SET) {
            this.gameType = type;
        }
        this.setGameType(this.gameType);
    }

    public boolean isCreative() {
        return this.gameType.isCreative();
    }

    public boolean destroyBlock(Vec3i pos) {
        // A creative player holding a sword in the main hand never breaks blocks.
        if (this.gameType.isCreative() && this.player.getHeldItemMainhand() != null && this.player.getHeldItemMainhand().getItem() instanceof SwordItem) {
            return false;
        }
        BlockState blockState = this.world.getBlockState(pos);
        BlockEntityBase entity = this.world.getBlockEntity(pos);
        if (this.gameType.isAdventure()) {
            if (this.gameType == GameMode.SPECTATOR) {
                return false;
            }
            if (!this.player.isCreativeMode()) {
                ItemStack stack;
                stack = this.player.getActiveItemStack();
                if (stack == null) {
                    return false;
                }
                if (!stack.canDestroy(blockState.getBlock())) {
                    return false;
                }
            }
        }
        // Event 2001 is played with the state id read before removal, because tryBreakBlock clears
        // the block.
        this.world.playEvent(this.player, 2001, pos, Block.getStateId(blockState));
        // Whether the block was actually removed; this is also the return value.
        boolean canHarvest = this.tryBreakBlock(pos);
        if (this.isCreative()) {
            // Creative sends the player a HolderRef for the position in place of tool wear and
            // drops.
            this.player.connection.sendPacket(new HolderRef(this.world, pos));
        } else {
            ItemStack stack2;
            stack2 = this.player.getActiveItemStack();
            // Checked before onBlockDestroyed, which can use up the tool and empty the hand.
            boolean canHarvest2 = this.player.canHarvestBlock(blockState.getBlock());
            if (stack2 != null) {
                stack2.onBlockDestroyed(this.world, blockState.getBlock(), pos, this.player);
                if (stack2.count == 0) {
                    this.player.clearHeldItem();
                }
            }
            // Drops need both a successful removal and a block the player can harvest.
            if (canHarvest && canHarvest2) {
                blockState.getBlock().harvestBlock(this.world, this.player, pos, blockState, entity);
            }
        }
        return canHarvest;
    }

    public void abortDestroy(Vec3i pos) {
        // A release on a block other than destroyPos is ignored.
        if (pos.equals(this.destroyPos)) {
            int i = this.tick - this.startTick;
            Block block = this.world.getBlockState(pos).getBlock();
            if (block.getMaterial() != Material2.AIR) {
                float hardness = block.getDestroySpeed(this.player, this.player.world, pos) * (float) (i + 1);
                // For example, a speed of 0.125 released at i = 5 gives 0.75 and breaks now; at i
                // = 4 it gives 0.625, so the finishing phase takes over and tickDestroyBlock
                // breaks the block at i = 7.
                if (hardness >= 0.7f) {
                    this.isDestroying = false;
                    this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, -1);
                    this.destroyBlock(pos);
                } else if (!this.isFinishing) {
                    this.isDestroying = false;
                    this.isFinishing = true;
                    this.currentTarget = pos;
                    this.stopTick = this.startTick;
                }
            }
        }
    }

    private boolean tryBreakBlock(Vec3i pos) {
        BlockState blockState = this.world.getBlockState(pos);
        // The state is read before removal, so this callback sees the old block.
        blockState.getBlock().onEntityCollided(this.world, pos, blockState, this.player);
        boolean flag = this.world.removeBlock(pos);
        // onBlockBroken runs only when removal succeeded.
        if (flag) {
            blockState.getBlock().onBlockBroken(this.world, pos, blockState);
        }
        return flag;
    }

    public boolean useItem(PlayerEntity entityPlayer, World world, ItemStack stack) {
        if (this.gameType == GameMode.SPECTATOR) {
            return false;
        }
        // Count and damage are recorded before use, so they can be compared and, in creative,
        // restored.
        int i = stack.count;
        int j = stack.getDamage();
        ItemStack itemStack = stack.finishUsingItem(world, entityPlayer);
        // The same stack with unchanged count and damage and no use duration means nothing
        // happened: false, and the slot is left alone.
        if (itemStack == stack && (itemStack == null || (itemStack.count == i && itemStack.getMaxUseDuration() <= 0 && itemStack.getDamage() == j))) {
            return false;
        }
        // The result replaces the held stack in the selected slot.
        entityPlayer.inventory.mainSlots[entityPlayer.inventory.selectedSlot] = itemStack;
        if (this.isCreative()) {
            itemStack.count = i;
            if (itemStack.isDamageableItem()) {
                itemStack.setDamage(j);
            }
        }
        // An emptied stack leaves the slot null.
        if (itemStack.count == 0) {
            entityPlayer.inventory.mainSlots[entityPlayer.inventory.selectedSlot] = null;
        }
        if (!entityPlayer.isUsingItem()) {
            ((NetworkPlayer) entityPlayer).openInventory(entityPlayer.defaultState);
        }
        return true;
    }

    /*
     * The names other classes call these members by.
     */

    public GameMode getGameMode() {
        return this.getGameType();
    }

    public boolean isCreativeMode() {
        return this.isCreative();
    }

    /** True in survival and adventure: the modes that take damage and count as targets. */
    public boolean isSurvival() {
        return this.gameType.isSurvivalOrAdventure();
    }

    /** Only a creative player is told what its trigger did. */
    public boolean shouldSendFeedback() {
        return this.isCreative();
    }

    /** The player let go of the block it was breaking. */
    public void stopDestroyBlock(Vec3i pos) {
        this.abortDestroy(pos);
    }

    /** The player gave up breaking: the crack overlay goes. */
    public void abortDestroyBlock() {
        this.resetDestroyProgress();
    }

    /**
     * Forwards with the narrower player and world types.
     */
    public boolean tryUseItem(NetworkPlayer player, ServerWorld world, ItemStack stack) {
        return this.useItem(player, world, stack);
    }

    public boolean useItemOnBlock(NetworkPlayer player, ServerWorld world, ItemStack stack, Vec3i pos, Direction2 side, float hitX, float hitY, float hitZ) {
        return this.interactWithBlock(player, world, stack, pos, side, hitX, hitY, hitZ);
    }
}
