/*
 * Client-side controller that keeps the player's game mode and the state of digging one block, and
 * turns clicks into packets sent through the PacketDispatcher plus matching local changes. Digging
 * runs in three steps: startBreakingBlock records the target, the held stack and zeroed counters;
 * attackBlock adds the block's destroy speed to breakTicks on each call until it reaches 1 and
 * then breaks the block; resetBlockBreaking aborts. Nearly every action first calls syncSlot, so
 * the server hears of a changed hotbar slot before the action's own packet. Many public methods
 * only forward to another one under a second name.
 */
package unnamed;

public class BlockBreaker {
    /**
     * Fraction of the current block dug so far; the block breaks once it reaches 1.0.
     */
    private float breakTicks;
    /**
     * Counts attackBlock calls on the current block; the step sound plays whenever it is a
     * multiple of 4.
     */
    private float breakProgress;
    private final PacketDispatcher packetSender;
    private boolean isBreaking;
    private final GameClient2 client;
    /**
     * Starts at (-1, -1, -1) so it holds a position before any digging; breakBlock later sets its
     * Y to -1.
     */
    private BlockPos breakingPos = new BlockPos(-1, -1, -1);
    /**
     * Last hotbar slot sent to the server; it starts at 0, so selecting slot 0 sends nothing until
     * another slot has been sent.
     */
    private int lastSlot;
    /**
     * Held main-hand stack when digging began; isSameBreakingTarget compares the current stack
     * against it.
     */
    private ItemStack breakingStack;
    /**
     * Number of attackBlock calls still to skip; set to 5 after a creative dig or a finished
     * block.
     */
    private int cooldown;
    public GameMode gameMode = GameMode.SURVIVAL;

    public boolean isCreativeMode() {
        return gameMode.isCreative();
    }

    /** ClientPlayer's name for isCreativeMode. */
    public boolean isCreative() {
        return this.isCreativeMode();
    }

    public boolean isMiningActive() {
        // Always false while the blockHit option is on, whatever isBreaking holds.
        return !this.client.gameOptions.config.options.blockHit.isEnabled() && this.isBreaking;
    }

    public float getBlockReachDistance() {
        return this.gameMode.isCreative() ? 5.0F : 4.5F;
    }

    public float getReachDistance() {
        return this.getBlockReachDistance();
    }

    public boolean isSpectator() {
        return this.gameMode == GameMode.SPECTATOR;
    }

    public boolean useItem(PlayerEntity player, World world, ItemStack stack) {
        // Spectators get false before syncSlot or any packet runs.
        if (this.gameMode == GameMode.SPECTATOR) {
            return false;
        } else {
            this.syncSlot();
            this.packetSender.send(new BlockPlacementPacket(player.inventory.getSelected()));
            // The count before use tells the unchanged case apart: the same object with the same
            // count means nothing happened. Example: a stack of 3 that comes back as the same
            // object with count 2 is written back and true is returned.
            int i = stack.count;
            ItemStack itemStack = stack.finishUsingItem(world, player);
            if (itemStack == stack && itemStack.count == i) {
                return false;
            } else {
                player.inventory.mainSlots[player.inventory.selectedSlot] = itemStack;
                // A result with count 0 empties the selected slot instead of leaving an empty
                // stack in it.
                if (itemStack.count == 0) {
                    player.inventory.mainSlots[player.inventory.selectedSlot] = null;
                }

                return true;
            }
        }
    }

    public boolean canHarvestInstantly() {
        return this.gameMode.isCreative();
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public boolean attackBlock(BlockPos blockPos, Direction2 direction) {
        // With blockHit on, holding use of an item makes the call report success while doing
        // nothing.
        if (this.client.gameOptions.config.options.blockHit.isEnabled() && this.client.player.isUsingItem()) {
            return true;
        } else {
            this.syncSlot();
            // Each skipped call uses up one cooldown tick, so after a cooldown of 5 the next five
            // calls return true without digging.
            if (this.cooldown > 0) {
                --this.cooldown;
                return true;
            } else if (this.gameMode.isCreative() && this.client.world.getWorldBorder().isInsideBorder(blockPos)) {
                this.cooldown = 5;
                this.packetSender.send(new BlockActionPacket(ActionType.START_DESTROY_BLOCK, blockPos, direction));
                attemptBlockAction(this.client, this, blockPos, direction);
                return true;
            } else if (this.isSameBreakingTarget(blockPos)) {
                Block block = this.client.world.getBlockState(blockPos).getBlock();
                // The target turned to air since digging began, so digging ends and false is
                // returned.
                if (block.getMaterial() == Material2.AIR) {
                    this.isBreaking = false;
                    return false;
                } else {
                    // Example: a destroy speed of 0.25 per call reaches breakTicks 1.0 on the
                    // fourth call.
                    this.breakTicks += block.getDestroySpeed(this.client.player, this.client.world, blockPos);
                    // The step sound is queued through addParticle as a ParticleFactory at the
                    // block's centre, with volume (v + 1) / 8 and half the pitch, on calls 0, 4, 8
                    // and so on.
                    if (this.breakProgress % 4.0F == 0.0F) {
                        this.client.getSoundHandler().addParticle(new ParticleFactory(new ResourceLocation(block.soundType.getStepSound()), (block.soundType.getVolume() + 1.0F) / 8.0F, block.soundType.getPitch() * 0.5F, (float)blockPos.getX() + 0.5F, (float)blockPos.getY() + 0.5F, (float)blockPos.getZ() + 0.5F));
                    }

                    ++this.breakProgress;
                    if (this.breakTicks >= 1.0F) {
                        this.isBreaking = false;
                        // STOP is sent before the local breakBlock, then both counters return to 0
                        // and a cooldown of 5 delays the next block.
                        this.packetSender.send(new BlockActionPacket(ActionType.STOP_DESTROY_BLOCK, blockPos, direction));
                        breakBlock(blockPos, direction);
                        this.breakTicks = 0.0F;
                        this.breakProgress = 0.0F;
                        this.cooldown = 5;
                    }

                    // The stage sent is breakTicks * 10 truncated, minus 1: 0.25 gives 1, 0.5
                    // gives 4, and after a finished break 0 gives -1. breakingPos equals blockPos
                    // here because isSameBreakingTarget matched.
                    this.client.world.sendBlockBreakProgress(this.client.player.getEntityId(), this.breakingPos, (int)(this.breakTicks * 10.0F) - 1);
                    return true;
                }
            } else {
                // A new position or a changed held stack starts digging over.
                return this.startBreakingBlock(blockPos, direction);
            }
        }
    }

    public void resetBlockBreaking() {
        // Does nothing when no digging is under way; otherwise it sends ABORT for breakingPos and
        // clears that position's progress with -1.
        if (this.isBreaking) {
            this.packetSender.send(new BlockActionPacket(ActionType.ABORT_DESTROY_BLOCK, this.breakingPos, Direction2.DOWN));
            this.isBreaking = false;
            this.breakTicks = 0.0F;
            this.client.world.sendBlockBreakProgress(this.client.player.getEntityId(), this.breakingPos, -1);
        }

    }

    public boolean breakBlock(BlockPos blockPos, Direction2 direction) {
        // In an adventure-like mode, a player not in creative may break only with an active stack
        // whose canDestroy accepts the block.
        if (this.gameMode.isAdventure()) {
            if (this.gameMode == GameMode.SPECTATOR) {
                return false;
            }

            if (!this.client.player.isCreativeMode()) {
                Block block = this.client.world.getBlockState(blockPos).getBlock();
                ItemStack stack = this.client.player.getActiveItemStack();
                if (stack == null) {
                    return false;
                }

                if (!stack.canDestroy(block)) {
                    return false;
                }
            }
        }

        // In creative, a sword in the main hand refuses to break anything.
        if (this.gameMode.isCreative() && this.client.player.getHeldItemMainhand() != null && this.client.player.getHeldItemMainhand().getItem() instanceof SwordItem) {
            return false;
        } else {
            World world = this.client.world;
            BlockState blockState = world.getBlockState(blockPos);
            Block block = blockState.getBlock();
            if (block.getMaterial() == Material2.AIR) {
                return false;
            } else {
                world.playEvent(2001, blockPos, Block.getStateId(blockState));
                // onBlockBroken runs only when the block was actually set to air, and that result
                // is what the method returns.
                boolean flag = world.setBlockToAir(blockPos);
                if (flag) {
                    block.onBlockBroken(world, blockPos, blockState);
                }

                // Moving breakingPos to Y = -1 stops the broken position from matching
                // isSameBreakingTarget afterwards, unless the position itself lies at Y = -1.
                this.breakingPos = new BlockPos(this.breakingPos.getX(), -1, this.breakingPos.getZ());
                // Outside creative the active stack takes wear through onBlockDestroyed, and a
                // stack used up to count 0 is cleared from the hand.
                if (!this.gameMode.isCreative()) {
                    ItemStack stack = this.client.player.getActiveItemStack();
                    if (stack != null) {
                        stack.onBlockDestroyed(world, block, blockPos, this.client.player);
                        if (stack.count == 0) {
                            this.client.player.clearHeldItem();
                        }
                    }
                }

                return flag;
            }
        }
    }

    public ClientPlayer createInteractionHandler(World world, StatTracker statTracker) {
        // The new ClientPlayer shares this controller's client and PacketDispatcher.
        return new ClientPlayer(this.client, world, this.packetSender, statTracker);
    }

    public boolean isSurvivalMode() {
        return !this.gameMode.isCreative();
    }

    public void toggleAbilities() {
        this.syncSlot();
        // A connected abilities channel is flushed; otherwise its closed handler runs.
        if (this.packetSender.getAbilities().isConnected()) {
            this.packetSender.getAbilities().flushChannel();
        } else {
            this.packetSender.getAbilities().handleChannelClosed();
        }

    }

    public boolean useItemOnBlock(ClientPlayer player, World2 world, ItemStack stack, BlockPos blockPos, Direction2 direction, Vec3 hitVec) {
        this.syncSlot();
        // Hit offsets are relative to the block's minimum corner: a hit at x 10.75 on a block at x
        // 10 gives hitX 0.75.
        float hitX = (float)(hitVec.xCoord - (double)blockPos.getX());
        float hitY = (float)(hitVec.yCoord - (double)blockPos.getY());
        float hitZ = (float)(hitVec.zCoord - (double)blockPos.getZ());
        boolean flag = false;
        // Outside the world border nothing is sent; only syncSlot has run.
        if (!this.client.world.getWorldBorder().isInsideBorder(blockPos)) {
            return false;
        } else {
            if (this.gameMode != GameMode.SPECTATOR) {
                BlockState blockState = world.getBlockState(blockPos);
                // The block gets the first chance to handle the click, except when the player is
                // sneaking with something in the main hand.
                if ((!player.isSneakingInput() || player.getHeldItemMainhand() == null) && blockState.getBlock().onBlockActivated(world, blockPos, blockState, player, direction, hitX, hitY, hitZ)) {
                    flag = true;
                }

                // A BlockItem item can veto the use. The veto returns false before any packet
                // is sent.
                if (!flag && stack != null && stack.getItem() instanceof BlockItem && !((BlockItem)stack.getItem()).canUseOnBlock(world, blockPos, direction, player, stack)) {
                    return false;
                }
            }

            // The placement packet goes out whether or not the block handled the click, and in
            // spectator mode too.
            this.packetSender.send(new BlockPlacementPacket(blockPos, direction.getIndex(), player.inventory.getSelected(), hitX, hitY, hitZ));
            // A click the block handled, or any spectator click, counts as success without using
            // the stack.
            if (!flag && this.gameMode != GameMode.SPECTATOR) {
                if (stack == null) {
                    return false;
                } else if (this.gameMode.isCreative()) {
                    // Creative use restores the stack's damage and count after onItemUse, so
                    // placing costs nothing: 16 blocks stay 16.
                    int i = stack.getDamage();
                    int i1 = stack.count;
                    boolean flag1 = stack.onItemUse(player, world, blockPos, direction, hitX, hitY, hitZ);
                    stack.setDamage(i);
                    stack.count = i1;
                    return flag1;
                } else {
                    return stack.onItemUse(player, world, blockPos, direction, hitX, hitY, hitZ);
                }
            } else {
                return true;
            }
        }
    }

    public void sendButtonClick(int id, int value) {
        this.packetSender.send(new PairBytes(id, value));
    }

    public boolean isSurvival() {
        return this.gameMode.isSurvivalLike();
    }

    private void syncSlot() {
        // HeldItemChangePacket is sent only when the selected slot differs from the last one sent,
        // so repeated calls cost no traffic.
        int i = this.client.player.inventory.selectedSlot;
        if (i != this.lastSlot) {
            this.lastSlot = i;
            this.packetSender.send(new HeldItemChangePacket(this.lastSlot));
        }

    }

    private boolean isSameBreakingTarget(BlockPos blockPos) {
        ItemStack stack = this.client.player.getHeldItemMainhand();
        // Two empty hands match; an empty hand against a held stack does not.
        boolean flag = this.breakingStack == null && stack == null;
        if (this.breakingStack != null && stack != null) {
            // Two stacks match when the item and tags agree and, for items that aren't damageable,
            // the damage agrees too, so a damageable tool wearing down mid-dig still matches.
            flag = stack.getItem() == this.breakingStack.getItem() && ItemStack.tagsEqual(stack, this.breakingStack) && (stack.isDamageableItem() || stack.getDamage() == this.breakingStack.getDamage());
        }

        return blockPos.equals(this.breakingPos) && flag;
    }

    public boolean isHoldingSpecialTool() {
        // True only while riding a GeneticCreature.
        return this.client.player.isRiding() && this.client.player.ridingEntity instanceof GeneticCreature;
    }

    public boolean interactEntity(PlayerEntity player, Entity entity) {
        this.syncSlot();
        // The INTERACT packet goes out even for spectators; only the local attackTargetEntity is
        // skipped.
        this.packetSender.send(new ObjectSpawnPacket(entity, PositionType.INTERACT));
        return this.gameMode != GameMode.SPECTATOR && player.attackTargetEntity(entity);
    }

    public boolean isSpectatorModeActive() {
        return this.gameMode == GameMode.SPECTATOR;
    }

    public boolean isSurvivalLike() {
        return this.gameMode.isSurvivalLike();
    }

    // The HUD draws hearts, food, armour and the experience bar only in a survival-like mode.
    public boolean hasHealthBar() {
        return this.isSurvivalLike();
    }

    public boolean hasExperienceBar() {
        return this.isSurvivalLike();
    }

    public void enchantItem(int windowId, int button) {
        this.sendButtonClick(windowId, button);
    }

    public void stopInteract(PlayerEntity player, Entity entity) {
        this.syncSlot();
        // The ATTACK packet goes first, then the local hit, which is skipped in spectator mode.
        this.packetSender.send(new ObjectSpawnPacket(entity, PositionType.ATTACK));
        if (this.gameMode != GameMode.SPECTATOR) {
            player.attackTargetEntityWithItem(entity);
        }

    }

    public BlockBreaker(GameClient2 client, PacketDispatcher packetSender) {
        this.client = client;
        this.packetSender = packetSender;
    }

    public void sendCreativeItem(ItemStack itemStack) {
        // Creative only; null stacks are ignored, and slot -1 is used.
        if (this.gameMode.isCreative() && itemStack != null) {
            this.packetSender.send(new SetSlotPacket(-1, itemStack));
        }

    }

    public void releaseUsingItem(PlayerEntity player) {
        this.syncSlot();
        this.packetSender.send(new BlockActionPacket(ActionType.RELEASE_USE_ITEM, BlockPos.ZERO2, Direction2.DOWN));
        player.finishUsingItem();
    }

    public ItemStack placeBlock(int id, int index, int action, int mode, PlayerEntity player) {
        // The action number is taken before clickSlot runs, and the packet carries it together
        // with the stack clickSlot returned, which is also the method's result.
        short s = player.currentState.nextActionNumber(player.inventory);
        ItemStack itemstack = player.currentState.clickSlot(index, action, mode, player);
        this.packetSender.send(new ClickWindowPacket(id, index, action, mode, itemstack, s));
        return itemstack;
    }

    public void setGameMode(GameMode level) {
        this.gameMode = level;
        // client.player must already exist, because the mode is applied to its abilities at once.
        this.gameMode.applyTo(this.client.player.abilities);
    }

    /** GameClient2's names: a left click starts digging (clickBlock), holding it goes on (onPlayerDamageBlock). */
    public boolean clickBlock(BlockPos blockPos, Direction2 direction) {
        return this.startBreakingBlock(blockPos, direction);
    }

    public boolean onPlayerDamageBlock(BlockPos blockPos, Direction2 direction) {
        return this.attackBlock(blockPos, direction);
    }

    /** A left click on an entity attacks it (the attack packet and attackTargetEntityWithItem). */
    public void attackEntity(PlayerEntity player, Entity entity) {
        this.stopInteract(player, entity);
    }

    /** A right click on an entity uses it (the interact packet). */
    public boolean interactWithEntitySendPacket(PlayerEntity player, Entity entity) {
        return this.interactEntity(player, entity);
    }

    /** A right click at a point of an entity (the interact-at packet with the hit point). */
    public boolean isPlayerRightClickingOnEntity(PlayerEntity player, Entity entity, HitResult hit) {
        return this.attackEntity(player, entity, hit);
    }

    public boolean getIsHittingBlock() {
        return this.isMiningActive();
    }

    /** A right click on a block with the held stack. */
    public boolean onPlayerRightClick(ClientPlayer player, World2 world, ItemStack stack, BlockPos blockPos, Direction2 direction, Vec3 hit) {
        return this.useItemOnBlock(player, world, stack, blockPos, direction, hit);
    }

    /** A right click with the held stack in the air. */
    public boolean sendUseItem(PlayerEntity player, World world, ItemStack stack) {
        return this.useItem(player, world, stack);
    }

    public boolean isInCreativeMode() {
        return this.isCreativeMode();
    }

    /** Turns the player round after a respawn or a dimension change. */
    public void flipPlayer(PlayerEntity player) {
        this.resetRotation(player);
    }

    /** A missed swing waits out the hit delay unless in creative. */
    public boolean isNotCreative() {
        return !this.isCreativeMode();
    }

    /** More of GameClient2's names for the controller's own methods. */
    public void resetBlockRemoving() {
        this.resetBlockBreaking();
    }

    public void updateController() {
        this.toggleAbilities();
    }

    public boolean isRidingHorse() {
        return this.isHoldingSpecialTool();
    }

    public void onStoppedUsingItem(PlayerEntity player) {
        this.releaseUsingItem(player);
    }

    public void setPlayerCapabilities(PlayerEntity player) {
        this.syncGameMode(player);
    }

    /** The creative pick block's name for sendItemSlot (GameClient2). */
    public void sendSlotPacket(ItemStack itemStack, int index) {
        this.sendItemSlot(itemStack, index);
    }

    /** The creative inventory listener's name for sendItemSlot. */
    public void setSlotStack(ItemStack itemStack, int index) {
        this.sendItemSlot(itemStack, index);
    }

    public void sendItemSlot(ItemStack itemStack, int index) {
        // Outside creative nothing is sent.
        if (this.gameMode.isCreative()) {
            this.packetSender.send(new SetSlotPacket(index, itemStack));
        }

    }

    public void resetRotation(PlayerEntity player) {
        // Sets the yaw to -180 whatever it was before.
        player.rotationYaw = -180.0F;
    }

    public static void attemptBlockAction(GameClient2 client, BlockBreaker breaker, BlockPos pos, Direction2 facing) {
        // The block is broken locally only when tryInteractBlock returns false.
        if (!client.world.tryInteractBlock(client.player, pos, facing)) {
            breaker.breakBlock(pos, facing);
        }

    }

    public boolean attackEntity(PlayerEntity player, Entity entity, HitResult rayHit) {
        this.syncSlot();
        // The hit point is made relative to the entity's position: a hit at x 5.3 on an entity at
        // posX 5.0 gives 0.3.
        Vec3 color2 = new Vec3(rayHit.hitVec.xCoord - entity.posX, rayHit.hitVec.yCoord - entity.posY, rayHit.hitVec.zCoord - entity.posZ);
        this.packetSender.send(new ObjectSpawnPacket(entity, color2));
        // The packet goes out even for spectators; only the local interact is skipped.
        return this.gameMode != GameMode.SPECTATOR && entity.interact(player, color2);
    }

    public void syncGameMode(PlayerEntity player) {
        this.gameMode.applyTo(player.abilities);
    }

    public boolean startBreakingBlock(BlockPos blockPos, Direction2 direction) {
        // The same adventure-mode rule as in breakBlock: a non-creative player needs an active
        // stack that can destroy the block.
        if (this.gameMode.isAdventure()) {
            if (this.gameMode == GameMode.SPECTATOR) {
                return false;
            }

            if (!this.client.player.isCreativeMode()) {
                Block block = this.client.world.getBlockState(blockPos).getBlock();
                ItemStack stack = this.client.player.getActiveItemStack();
                if (stack == null) {
                    return false;
                }

                if (!stack.canDestroy(block)) {
                    return false;
                }
            }
        }

        // Blocks outside the world border are refused before any packet is sent.
        if (!this.client.world.getWorldBorder().isInsideBorder(blockPos)) {
            return false;
        } else {
            // Creative breaks at once and sets the cooldown that attackBlock then counts down.
            if (this.gameMode.isCreative()) {
                this.packetSender.send(new BlockActionPacket(ActionType.START_DESTROY_BLOCK, blockPos, direction));
                attemptBlockAction(this.client, this, blockPos, direction);
                this.cooldown = 5;
            } else if (!this.isBreaking || !this.isSameBreakingTarget(blockPos)) {
                if (this.isBreaking) {
                    // Any dig under way is aborted at its old position before the new START is
                    // sent.
                    this.packetSender.send(new BlockActionPacket(ActionType.ABORT_DESTROY_BLOCK, this.breakingPos, direction));
                }

                this.packetSender.send(new BlockActionPacket(ActionType.START_DESTROY_BLOCK, blockPos, direction));
                Block block = this.client.world.getBlockState(blockPos).getBlock();
                boolean flag = block.getMaterial() != Material2.AIR;
                // onBlockClicked runs only for a non-air block, and only while breakTicks is 0.
                if (flag && this.breakTicks == 0.0F) {
                    block.onBlockClicked(this.client.world, blockPos, this.client.player);
                }

                // A destroy speed of 1 or more breaks the block in one click without entering the
                // digging state; air, or anything slower, becomes the new target, and an air
                // target is dropped on the next attackBlock call.
                if (flag && block.getDestroySpeed(this.client.player, this.client.world, blockPos) >= 1.0F) {
                    breakBlock(blockPos, direction);
                } else {
                    this.isBreaking = true;
                    this.breakingPos = blockPos;
                    this.breakingStack = this.client.player.getHeldItemMainhand();
                    this.breakTicks = 0.0F;
                    this.breakProgress = 0.0F;
                    // With breakTicks at 0 this sends stage (int)(0 * 10) - 1 = -1.
                    this.client.world.sendBlockBreakProgress(this.client.player.getEntityId(), this.breakingPos, (int)(this.breakTicks * 10.0F) - 1);
                }
            }

            return true;
        }
    }
}
