/*
 * Keeps a window's slots in inventorySlots and, in step with them, the stacks last sent to
 * listeners in inventoryItemStacks. addSlot is the only place both lists grow, so index n means
 * the same slot in each. detectAndSendChanges compares the two lists and sends copies. slotClick
 * carries out every kind of click and keeps a drag alive across several calls in dragEvent,
 * dragMode and dragSlots. transferStack, moveAcross and mergeItemStack give subclasses the
 * shift-click steps.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * The slots a player works with while a screen is open, over one or more inventories. Clicks are
 * carried out here on both sides; the server's copy tells its listeners of every slot that
 * changed since the last pass. A slot's extraCount is its index in this menu.
 */
public abstract class Menu {

    /** The last stacks sent to the listeners, one per slot. */
    public List<ItemStack> inventoryItemStacks = Lists.newArrayList();
    public List<InventorySlot> inventorySlots = Lists.newArrayList();
    public int windowId;
    /**
     * Numbered by nextActionNumber; being a short, it wraps from 32767 to -32768.
     */
    private short transactionId;
    /** While dragging a stack over slots: 0 spreads it evenly, 1 puts one in each, 2 fills in creative. */
    private int dragMode = -1;
    /** 0 before a drag, 1 while slots are being added, 2 at its end. */
    private int dragEvent;
    private final Set<InventorySlot> dragSlots = Sets.newHashSet();
    protected List<IContainerListener> listeners = Lists.newArrayList();
    /** Players whose clicks were refused; their clicks are ignored until the client catches up. */
    private final Set<PlayerEntity> refusedPlayers = Sets.newHashSet();

    protected InventorySlot addSlot(InventorySlot slot) {
        // Taken from the size before adding, so it equals the index the slot receives.
        slot.extraCount = this.inventorySlots.size();
        this.inventorySlots.add(slot);
        // The null placeholder makes the next pass send every slot that holds a stack.
        this.inventoryItemStacks.add(null);
        return slot;
    }

    /**
     * Adds the player's three inventory rows (slots 9 to 35) with their top left corner at x, y,
     * and the hotbar (slots 0 to 8) 58 below.
     */
    protected void addPlayerSlots(IContainerInventory playerInventory, int x, int y) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Inventory index column + row * 9 + 9 runs from 9 to 35. Slots are 18 pixels
                // apart, and the hotbar's 58 is three rows' 54 plus a gap of 4.
                this.addSlot(new InventorySlot(playerInventory, column + row * 9 + 9, x + column * 18, y + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlot(new InventorySlot(playerInventory, column, x + column * 18, y + 58));
        }
    }

    public void addListener(IContainerListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

        // The full list brings a new or re-added listener up to date at once; the pass after it
        // sends any slot whose recorded stack is stale to every listener.
        listener.sendAllContents(this, this.getWindowType());
        this.detectAndSendChanges();
    }

    public void removeListener(IContainerListener listener) {
        this.listeners.remove(listener);
    }

    public List<ItemStack> getWindowType() {
        List<ItemStack> stacks = Lists.newArrayList();

        for (int index = 0; index < this.inventorySlots.size(); ++index) {
            // One entry per slot, in slot order, to match the indices listeners use.
            stacks.add(this.inventorySlots.get(index).getItem());
        }

        return stacks;
    }

    /** Sends each slot whose stack changed since the last pass to every listener. */
    public void detectAndSendChanges() {
        for (int index = 0; index < this.inventorySlots.size(); ++index) {
            ItemStack current = this.inventorySlots.get(index).getItem();
            ItemStack sent = this.inventoryItemStacks.get(index);

            if (!ItemStack.matches(sent, current)) {
                // A copy is recorded so that later changes to the live stack still show up as a
                // difference on the next pass; every listener receives this same copy.
                sent = current == null ? null : current.copy();
                this.inventoryItemStacks.set(index, sent);

                for (int listener = 0; listener < this.listeners.size(); ++listener) {
                    this.listeners.get(listener).sendSlotContents(this, index, sent);
                }
            }
        }
    }

    public void detectChanges() {
        this.detectAndSendChanges();
    }

    public void broadcastChanges() {
        this.detectAndSendChanges();
    }

    public void sendUpdate() {
        this.detectAndSendChanges();
    }

    /** A button of the screen was pressed (an enchantment chosen); true when it did something. */
    public boolean confirmTransaction(PlayerEntity player, int id) {
        return false;
    }

    public InventorySlot getSlotFromInventory(IContainerInventory inventory, int index) {
        for (int slot = 0; slot < this.inventorySlots.size(); ++slot) {
            InventorySlot candidate = this.inventorySlots.get(slot);

            // A linear search, so the first slot showing that inventory index wins; null means the
            // menu shows none.
            if (candidate.isSameSlot(inventory, index)) {
                return candidate;
            }
        }

        return null;
    }

    /** The written book's name for getSlotFromInventory. */
    public InventorySlot getSlot(IContainerInventory inventory, int index) {
        return this.getSlotFromInventory(inventory, index);
    }

    public InventorySlot getSlot(int index) {
        // The index must lie from 0 to the slot count minus 1, or List.get throws.
        return this.inventorySlots.get(index);
    }

    /** Shift-click: moves the slot's stack elsewhere; returns what was there, or null when nothing moved. */
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        InventorySlot slot = this.inventorySlots.get(index);
        return null;
    }

    /**
     * Shift-click as the menus carry it out: move sends the slot's stack where the menu wants it
     * (merging it, so its count drops) and answers false when it could go nowhere; the slot is then
     * emptied or marked changed. With pickup, a move that took nothing answers null and the slot is
     * told of the pickup. Returns a copy of the stack as it was, or null.
     */
    protected ItemStack transferStack(PlayerEntity player, int index, boolean pickup, StackMove move) {
        ItemStack original = null;
        InventorySlot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            // The copy is taken before move runs, since move shrinks the live stack in place.
            original = stack.copy();

            if (!move.move(slot, stack, original)) {
                return null;
            }

            // For example, a slot of 40 whose move merges 30 elsewhere keeps 10 and is marked
            // changed, and a copy of 40 is returned. If all 40 moved, the slot is emptied.
            if (stack.count == 0) {
                slot.putItem(null);
            } else {
                slot.setChanged();
            }

            if (pickup) {
                // An unchanged count means nothing moved, so the pickup hook does not run.
                if (stack.count == original.count) {
                    return null;
                }

                slot.onPickup(player, stack);
            }
        }

        return original;
    }

    /**
     * The shift-click between a container's first size slots and the player's slots after them:
     * from the container to the player's from the end, from the player's into the container.
     */
    protected boolean moveAcross(ItemStack stack, int index, int size) {
        // For a 27-slot chest, slot 5 merges into slots 27 to the end, starting from the end, and
        // slot 30 merges into slots 0 to 26, starting from the start.
        return index < size ? this.mergeItemStack(stack, size, this.inventorySlots.size(), true) : this.mergeItemStack(stack, 0, size, false);
    }

    /** Where one menu's shift-click sends a slot's stack; false when it can go nowhere. */
    protected interface StackMove {
        boolean move(InventorySlot slot, ItemStack stack, ItemStack original);
    }

    /**
     * Carries out a click. Modes: 0 pick up or put down (button 0 all, 1 half or one), 1 shift-click,
     * 2 swap with hotbar slot button, 3 copy a full stack in creative, 4 throw (button 1 the whole
     * stack), 5 drag over slots, 6 double-click to gather. Slot -999 is outside the window.
     */
    public ItemStack slotClick(int slotId, int button, int mode, PlayerEntity player) {
        ItemStack result = null;
        PlayerInventory inventory = player.inventory;

        if (mode == 5) {
            int previousEvent = this.dragEvent;
            // A drag arrives as event 0 once, event 1 for each slot, then event 2.
            this.dragEvent = getDragEvent(button);

            // Any step other than repeating the previous event or going from 1 to 2 cancels the
            // drag, and so does an empty cursor.
            if ((previousEvent != 1 || this.dragEvent != 2) && previousEvent != this.dragEvent) {
                this.resetDrag();
            } else if (inventory.getCursor() == null) {
                this.resetDrag();
            } else if (this.dragEvent == 0) {
                // Starting also moves dragEvent to 1, so the slot events that follow are accepted.
                this.dragMode = extractDragMode(button);

                if (isValidDragMode(this.dragMode, player)) {
                    this.dragEvent = 1;
                    this.dragSlots.clear();
                } else {
                    this.resetDrag();
                }
            } else if (this.dragEvent == 1) {
                InventorySlot slot = this.inventorySlots.get(slotId);

                // A slot joins only while the cursor holds more items than slots already chosen,
                // so every chosen slot can receive at least one.
                if (slot != null && canAddItemToSlot(slot, inventory.getCursor(), true) && slot.mayPlace(inventory.getCursor())
                        && inventory.getCursor().count > this.dragSlots.size() && this.canDragIntoSlot(slot)) {
                    this.dragSlots.add(slot);
                }
            } else if (this.dragEvent == 2) {
                if (!this.dragSlots.isEmpty()) {
                    ItemStack cursor = inventory.getCursor().copy();
                    // remaining starts at the held count and drops by what each slot gains.
                    int remaining = inventory.getCursor().count;

                    for (InventorySlot slot : this.dragSlots) {
                        if (slot != null && canAddItemToSlot(slot, inventory.getCursor(), true) && slot.mayPlace(inventory.getCursor())
                                && inventory.getCursor().count >= this.dragSlots.size() && this.canDragIntoSlot(slot)) {
                            ItemStack placed = cursor.copy();
                            int already = slot.hasItem() ? slot.getItem().count : 0;
                            // In mode 0 with 64 held over three slots, one of which holds 50, each
                            // gets 64 / 3 = 21 on top of its own. The third's 71 is cut to 64, so
                            // it gains 14, and the cursor keeps 64 - 21 - 21 - 14 = 8.
                            computeStackSize(this.dragSlots, this.dragMode, placed, already);

                            if (placed.count > placed.getMaxStackSize()) {
                                placed.count = placed.getMaxStackSize();
                            }

                            if (placed.count > slot.getItemStackLimit(placed)) {
                                placed.count = slot.getItemStackLimit(placed);
                            }

                            remaining -= placed.count - already;
                            slot.putItem(placed);
                        }
                    }

                    cursor.count = remaining;

                    if (cursor.count <= 0) {
                        cursor = null;
                    }

                    // An emptied cursor is set to null rather than to a stack of 0.
                    inventory.setCursor(cursor);
                }

                this.resetDrag();
            } else {
                this.resetDrag();
            }
        } else if (this.dragEvent != 0) {
            // Any other click made during a drag only cancels the drag.
            this.resetDrag();
        } else if ((mode == 0 || mode == 1) && (button == 0 || button == 1)) {
            // Outside the window, button 0 drops the whole held stack and button 1 drops a single
            // item.
            if (slotId == -999) {
                if (inventory.getCursor() != null) {
                    if (button == 0) {
                        player.dropItemStack(inventory.getCursor(), true);
                        inventory.setCursor(null);
                    }

                    if (button == 1) {
                        player.dropItemStack(inventory.getCursor().split(1), true);

                        if (inventory.getCursor().count == 0) {
                            inventory.setCursor(null);
                        }
                    }
                }
            } else if (mode == 1) {
                if (slotId < 0) {
                    return null;
                }

                InventorySlot slot = this.inventorySlots.get(slotId);

                if (slot != null && slot.canTakeItem(player)) {
                    ItemStack moved = this.transferStackInSlot(player, slotId);

                    if (moved != null) {
                        Item item = moved.getItem();
                        // The result is a copy of the first move only. The repeats rely on
                        // transferStackInSlot answering null once nothing moves, which ends the
                        // recursion.
                        result = moved.copy();

                        // Keeps moving while the same kind of stack is left in the slot.
                        if (slot.getItem() != null && slot.getItem().getItem() == item) {
                            this.slotClick(slotId, button, mode, player);
                        }
                    }
                }
            } else {
                if (slotId < 0) {
                    return null;
                }

                InventorySlot slot = this.inventorySlots.get(slotId);

                if (slot != null) {
                    ItemStack inSlot = slot.getItem();
                    ItemStack cursor = inventory.getCursor();

                    if (inSlot != null) {
                        result = inSlot.copy();
                    }

                    if (inSlot == null) {
                        if (cursor != null && slot.mayPlace(cursor)) {
                            // Into an empty slot goes everything held (button 0) or one item
                            // (button 1), but no more than the slot's limit.
                            int count = button == 0 ? cursor.count : 1;

                            if (count > slot.getItemStackLimit(cursor)) {
                                count = slot.getItemStackLimit(cursor);
                            }

                            if (cursor.count >= count) {
                                slot.putItem(cursor.split(count));
                            }

                            if (cursor.count == 0) {
                                inventory.setCursor(null);
                            }
                        }
                    } else if (slot.canTakeItem(player)) {
                        if (cursor == null) {
                            // Button 1 takes half, rounded up: from 5, three go to the cursor and
                            // two stay.
                            int count = button == 0 ? inSlot.count : (inSlot.count + 1) / 2;
                            ItemStack taken = slot.takeItem(count);
                            inventory.setCursor(taken);

                            if (inSlot.count == 0) {
                                slot.putItem(null);
                            }

                            slot.onPickup(player, inventory.getCursor());
                        } else if (slot.mayPlace(cursor)) {
                            if (inSlot.getItem() == cursor.getItem() && inSlot.getDamage() == cursor.getDamage() && ItemStack.tagsEqual(inSlot, cursor)) {
                                int count = button == 0 ? cursor.count : 1;

                                // For a slot holding 60 of a 64 limit and a cursor of 10 with
                                // button 0, the count is cut to 4 and the cursor keeps 6.
                                if (count > slot.getItemStackLimit(cursor) - inSlot.count) {
                                    count = slot.getItemStackLimit(cursor) - inSlot.count;
                                }

                                if (count > cursor.getMaxStackSize() - inSlot.count) {
                                    count = cursor.getMaxStackSize() - inSlot.count;
                                }

                                cursor.split(count);

                                if (cursor.count == 0) {
                                    inventory.setCursor(null);
                                }

                                inSlot.count += count;
                            } else if (cursor.count <= slot.getItemStackLimit(cursor)) {
                                slot.putItem(cursor);
                                inventory.setCursor(inSlot);
                            }
                        } else if (inSlot.getItem() == cursor.getItem() && cursor.getMaxStackSize() > 1
                                && (!inSlot.hasSubtypes() || inSlot.getDamage() == cursor.getDamage()) && ItemStack.tagsEqual(inSlot, cursor)) {
                            // A slot that takes nothing (a crafting result) adds its stack to the cursor.
                            int count = inSlot.count;

                            // The slot's stack is taken only when all of it fits onto the held
                            // stack, never in part.
                            if (count > 0 && count + cursor.count <= cursor.getMaxStackSize()) {
                                cursor.count += count;
                                inSlot = slot.takeItem(count);

                                if (inSlot.count == 0) {
                                    slot.putItem(null);
                                }

                                slot.onPickup(player, inventory.getCursor());
                            }
                        }
                    }

                    // Runs for every click on an existing slot, whether or not anything changed.
                    slot.setChanged();
                }
            }
        } else if (mode == 2 && button >= 0 && button < 9) {
            // Here button is the hotbar index, 0 to 8.
            InventorySlot slot = this.inventorySlots.get(slotId);

            if (slot.canTakeItem(player)) {
                ItemStack hotbar = inventory.getStackInSlot(button);
                // The hotbar stack may go straight into the clicked slot only when that slot is in
                // the player's own inventory and accepts it. Otherwise an empty slot elsewhere in
                // the inventory must be found for it first.
                boolean fits = hotbar == null || slot.container == inventory && slot.mayPlace(hotbar);
                int free = -1;

                if (!fits) {
                    free = inventory.findEmptySlot();
                    fits = free > -1;
                }

                if (slot.hasItem() && fits) {
                    ItemStack inSlot = slot.getItem();
                    inventory.setInventorySlotContents(button, inSlot.copy());

                    // When the hotbar stack cannot go into the slot, it is inserted elsewhere in
                    // the player's inventory and the slot is emptied; otherwise the two stacks
                    // change places.
                    if ((slot.container != inventory || !slot.mayPlace(hotbar)) && hotbar != null) {
                        if (free > -1) {
                            inventory.insertItem(hotbar);
                            slot.takeItem(inSlot.count);
                            slot.putItem(null);
                            slot.onPickup(player, inSlot);
                        }
                    } else {
                        slot.takeItem(inSlot.count);
                        slot.putItem(hotbar);
                        slot.onPickup(player, inSlot);
                    }
                } else if (!slot.hasItem() && hotbar != null && slot.mayPlace(hotbar)) {
                    // An empty slot simply takes the hotbar stack.
                    inventory.setInventorySlotContents(button, null);
                    slot.putItem(hotbar);
                }
            }
        } else if (mode == 3 && player.isCreativeMode() && inventory.getCursor() == null && slotId >= 0) {
            InventorySlot slot = this.inventorySlots.get(slotId);

            if (slot != null && slot.hasItem()) {
                ItemStack copy = slot.getItem().copy();
                // The copy is always a full stack, whatever the slot holds, and the slot keeps its
                // own stack.
                copy.count = copy.getMaxStackSize();
                inventory.setCursor(copy);
            }
        } else if (mode == 4 && inventory.getCursor() == null && slotId >= 0) {
            InventorySlot slot = this.inventorySlots.get(slotId);

            if (slot != null && slot.hasItem() && slot.canTakeItem(player)) {
                // Button 0 throws one item and any other button the whole stack; this only happens
                // with nothing held.
                ItemStack thrown = slot.takeItem(button == 0 ? 1 : slot.getItem().count);
                slot.onPickup(player, thrown);
                player.dropItemStack(thrown, true);
            }
        } else if (mode == 6 && slotId >= 0) {
            InventorySlot slot = this.inventorySlots.get(slotId);
            ItemStack cursor = inventory.getCursor();

            // Gathering happens only while something is held and the double-clicked slot is empty
            // or cannot be taken from.
            if (cursor != null && (slot == null || !slot.hasItem() || !slot.canTakeItem(player))) {
                // Button 0 scans from the first slot forward, any other button from the last slot
                // backward, and the scan stops once the held stack is full.
                int start = button == 0 ? 0 : this.inventorySlots.size() - 1;
                int step = button == 0 ? 1 : -1;

                // First pass takes from slots with part stacks, the second from full ones too.
                for (int pass = 0; pass < 2; ++pass) {
                    for (int index = start; index >= 0 && index < this.inventorySlots.size() && cursor.count < cursor.getMaxStackSize(); index += step) {
                        InventorySlot source = this.inventorySlots.get(index);

                        if (source.hasItem() && canAddItemToSlot(source, cursor, true) && source.canTakeItem(player)
                                && this.canMergeSlot(cursor, source) && (pass != 0 || source.getItem().count != source.getItem().getMaxStackSize())) {
                            int count = Math.min(cursor.getMaxStackSize() - cursor.count, source.getItem().count);
                            ItemStack taken = source.takeItem(count);
                            cursor.count += count;

                            if (taken.count <= 0) {
                                source.putItem(null);
                            }

                            source.onPickup(player, taken);
                        }
                    }
                }
            }

            // Changes are sent at once for this mode, unlike the others.
            this.detectAndSendChanges();
        }

        return result;
    }

    public ItemStack clickSlot(int slotId, int button, int mode, PlayerEntity player) {
        return this.slotClick(slotId, button, mode, player);
    }

    /** Whether a double-click may gather from this slot into the held stack. */
    public boolean canMergeSlot(ItemStack stack, InventorySlot slot) {
        return true;
    }

    /** Gives the held stack back to the player (or drops it) when the screen closes. */
    public void onContainerClosed(PlayerEntity player) {
        PlayerInventory inventory = player.inventory;

        if (inventory.getCursor() != null) {
            // This runs so that nothing is left on the cursor once the window shuts.
            player.dropItemStack(inventory.getCursor(), false);
            inventory.setCursor(null);
        }
    }

    public void onCraftMatrixChanged(IContainerInventory inventory) {
        this.detectAndSendChanges();
    }

    public void setSlot(int index, ItemStack stack) {
        this.getSlot(index).putItem(stack);
    }

    public void putStacksInSlots(ItemStack[] stacks) {
        for (int index = 0; index < stacks.length; ++index) {
            // Slot i receives stacks[i]; an array longer than the slot list throws.
            this.getSlot(index).putItem(stacks[index]);
        }
    }

    /** A property of the window changed (furnace progress, anvil cost). */
    public void updateProgressBar(int id, int value) {
    }

    public short nextActionNumber(PlayerInventory inventory) {
        // Incremented before returning, so the first number handed out is 1.
        ++this.transactionId;
        return this.transactionId;
    }

    /** False for a player whose last click the server refused. */
    public boolean stillValid(PlayerEntity player) {
        // A player is removed from this set again by confirmTransaction with true.
        return !this.refusedPlayers.contains(player);
    }

    public void confirmTransaction(PlayerEntity player, boolean accepted) {
        if (accepted) {
            this.refusedPlayers.remove(player);
        } else {
            this.refusedPlayers.add(player);
        }
    }

    public abstract boolean canInteractWith(PlayerEntity player);

    /**
     * Moves as much of the stack as fits into slots start to end (end left out), first onto equal
     * stacks, then into empty slots; from the end backwards when reverse is set. True when any moved.
     */
    protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int index = reverse ? end - 1 : start;

        // Only stackable stacks try the first pass onto equal stacks; an unstackable one goes
        // straight to the empty-slot pass.
        if (stack.isStackable()) {
            while (stack.count > 0 && (reverse ? index >= start : index < end)) {
                InventorySlot slot = this.inventorySlots.get(index);
                ItemStack inSlot = slot.getItem();

                // Damage is compared only for items with subtypes, but tags must always match.
                if (inSlot != null && inSlot.getItem() == stack.getItem() && (!stack.hasSubtypes() || stack.getDamage() == inSlot.getDamage())
                        && ItemStack.tagsEqual(stack, inSlot)) {
                    int total = inSlot.count + stack.count;

                    if (total <= stack.getMaxStackSize()) {
                        stack.count = 0;
                        inSlot.count = total;
                        slot.setChanged();
                        moved = true;
                    } else if (inSlot.count < stack.getMaxStackSize()) {
                        // For 30 moving onto a slot of 50 with a maximum of 64, the total of 80 is
                        // too many. So the slot is filled to 64 and the moving stack keeps 30 - 14
                        // = 16.
                        stack.count -= stack.getMaxStackSize() - inSlot.count;
                        inSlot.count = stack.getMaxStackSize();
                        slot.setChanged();
                        moved = true;
                    }
                }

                index += reverse ? -1 : 1;
            }
        }

        if (stack.count > 0) {
            index = reverse ? end - 1 : start;

            while (reverse ? index >= start : index < end) {
                InventorySlot slot = this.inventorySlots.get(index);

                if (slot.getItem() == null) {
                    // The whole remainder goes into the first empty slot found, and the search
                    // stops there.
                    slot.putItem(stack.copy());
                    slot.setChanged();
                    stack.count = 0;
                    moved = true;
                    break;
                }

                index += reverse ? -1 : 1;
            }
        }

        return moved;
    }

    /** The drag mode packed into a drag click's button: bits 2 and 3. */
    public static int extractDragMode(int button) {
        return button >> 2 & 3;
    }

    /** The drag event packed into a drag click's button: bits 0 and 1. */
    public static int getDragEvent(int button) {
        return button & 3;
    }

    public static int getDragButton(int event, int mode) {
        // The inverse of the two extractors: event 1 with mode 1 gives 1 | 4 = 5.
        return event & 3 | (mode & 3) << 2;
    }

    public static boolean isValidDragMode(int mode, PlayerEntity player) {
        // Mode 2 is allowed only for creative players; any other mode cancels the drag at its
        // start.
        return mode == 0 || mode == 1 || mode == 2 && player.isCreativeMode();
    }

    protected void resetDrag() {
        this.dragEvent = 0;
        this.dragSlots.clear();
    }

    /** True when the slot is empty or holds the same stack with room for more (or any room when sizes don't matter). */
    public static boolean canAddItemToSlot(InventorySlot slot, ItemStack stack, boolean sizeMatters) {
        boolean empty = slot == null || !slot.hasItem();

        if (slot != null && slot.hasItem() && stack != null && stack.isSameItemSameDamage(slot.getItem()) && ItemStack.tagsEqual(slot.getItem(), stack)) {
            // With sizeMatters true, only the slot's own count is checked against the maximum;
            // with false, the stack's count is added. A slot of 40 and a stack of 30 with a
            // maximum of 64 pass with true and fail with false (70). A null or empty slot is
            // always true; a different item or different tags give false.
            empty |= slot.getItem().count + (sizeMatters ? 0 : stack.count) <= stack.getMaxStackSize();
        }

        return empty;
    }

    /** Sets the stack's size to what one of the dragged-over slots gets, on top of what it holds. */
    public static void computeStackSize(Set<InventorySlot> slots, int mode, ItemStack stack, int already) {
        switch (mode) {
            case 0:
                // Integer division, so 10 spread over 3 slots gives 3 each; any mode above 2
                // leaves the count as it was before adding what the slot holds.
                stack.count = stack.count / slots.size();
                break;

            case 1:
                stack.count = 1;
                break;

            case 2:
                stack.count = stack.getMaxStackSize();
                break;
        }

        stack.count += already;
    }

    /** Whether a dragged stack may be spread into this slot. */
    public boolean canDragIntoSlot(InventorySlot slot) {
        return true;
    }

    public static int getComparatorLevel(BlockEntityBase blockEntity) {
        // Block entities that are not containers give 0.
        return blockEntity instanceof IContainerInventory ? calcRedstoneFromInventory((IContainerInventory) blockEntity) : 0;
    }

    public static int getComparatorSignal(Inventory inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    public static int calculateSignal(Inventory inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    /** 0 for an empty inventory, else 1 to 15 by how full its slots are. */
    public static int calcRedstoneFromInventory(IContainerInventory inventory) {
        if (inventory == null) {
            return 0;
        }

        int filled = 0;
        float fullness = 0.0F;

        for (int index = 0; index < inventory.getSizeInventory(); ++index) {
            ItemStack stack = inventory.getStackInSlot(index);

            if (stack != null) {
                // Each stack counts as its fraction of the lower of the inventory's and the item's
                // stack limit. The sum is then averaged over all slots, empty ones included.
                fullness += (float) stack.count / (float) Math.min(inventory.getInventoryStackLimit(), stack.getMaxStackSize());
                ++filled;
            }
        }

        fullness /= (float) inventory.getSizeInventory();
        // The average is scaled to 0..14 and rounded down, plus 1 if any slot holds something. One
        // full stack in 27 slots gives floor(14 / 27) + 1 = 1, and every slot full gives 15.
        return (int) Math.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
    }
}
