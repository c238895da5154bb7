/*
 * An anvil menu that repairs, combines and renames items. The two input slots (menu indices 0 and
 * 1) live in an AnvilInputInventory whose changes call onCraftMatrixChanged. That runs
 * updateRepairOutput, which puts a result in the one-slot output (index 2) and sets maximumCost
 * and materialsUsed. AnvilOutputSlot reads those two fields when the result is taken, so they must
 * match the shown result. Indices 3 to 38 are the player's inventory, which shift-clicks move
 * stacks to or from, and the server drops leftover inputs at the player when the menu closes.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ContainerAnvil extends Menu {

    private final World world;
    private final Vec3i pos;
    /**
     * The price of the current result in foodLevel units; 0 means nothing can be taken. Listeners
     * receive it as window property 0.
     */
    public int maximumCost;
    private final IContainerInventory outputInventory;
    private final PlayerEntity player;
    final IContainerInventory inputInventory;
    /**
     * The name the player typed; blank means no rename.
     */
    private String itemName;
    /**
     * How many units of the second input the current repair consumes; AnvilOutputSlot reads it on
     * pickup.
     */
    int materialsUsed;

    /** The anvil's screen provider keeps a block position. */
    public ContainerAnvil(final PlayerInventory playerInventory, final World world, final BlockPos position, final PlayerEntity player) {
        this(playerInventory, world, new Vec3i(position), player);
    }

    /**
     * Slots must be added in this order because transferStackInSlot uses fixed indices: inputs 0
     * and 1, output 2, then player indices 9 to 35 as menu 3 to 29, then the hotbar (player 0 to
     * 8) as menu 30 to 38.
     */
    public ContainerAnvil(final PlayerInventory playerInventory, final World world, final Vec3i position, final PlayerEntity player) {
        this.outputInventory = new SingleSlotInventory();
        // The input store keeps this menu so that its changes reach onCraftMatrixChanged.
        this.inputInventory = new AnvilInputInventory(this, ArgStrings.strings[0x27a & 0x127d], true, 2);
        this.pos = position;
        this.world = world;
        this.player = player;
        this.addSlot(new InventorySlot(this.inputInventory, 0, 27, 47));
        this.addSlot(new InventorySlot(this.inputInventory, 1, 76, 47));
        this.addSlot(new AnvilOutputSlot(this, this.outputInventory, 2, 134, 47, world, position));
        for(int playerRow = 0; playerRow < 3; ++playerRow) {
            for(int playerCol = 0; playerCol < 9; ++playerCol) {
                // Example: row 1, column 2 is player index 20, drawn at x 44, y 102.
                this.addSlot(new InventorySlot(playerInventory, playerCol + playerRow * 9 + 9, 8 + playerCol * 18, 84 + playerRow * 18));
            }
        }
        for(int playerCol2 = 0; playerCol2 < 9; ++playerCol2) {
            this.addSlot(new InventorySlot(playerInventory, playerCol2, 8 + playerCol2 * 18, 142));
        }
    }

    @Override
    public boolean canInteractWith(final PlayerEntity player) {
        // The menu stays usable only while the block at pos is still an anvil and the player is
        // within squared distance 64 of its centre.
        return this.world.getBlockState(this.pos).getBlock() == Blocks.ANVIL && player.getDistanceSq(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void updateProgressBar(final int id, final int maximumCost) {
        // Only property 0 carries the cost; any other id is ignored.
        if(id == 0) {
            this.maximumCost = maximumCost;
        }
    }

    /**
     * Shift-click handling. The output merges into 3..39 from the end, the inputs merge into
     * 3..39, and player slots merge into the inputs 0..2. It returns null when nothing could move,
     * otherwise the copy taken before the move.
     */
    @Override
    public ItemStack transferStackInSlot(final PlayerEntity playerIn, final int index) {
        ItemStack itemStack2 = null;
        final InventorySlot slot = this.inventorySlots.get(index);
        if(slot != null && slot.hasItem()) {
            ItemStack itemStack3 = slot.getItem();
            itemStack2 = itemStack3.copy();
            if(index == 2) {
                if(!this.mergeItemStack(itemStack3, 3, 39, true)) {
                    return null;
                }
                // onCraft receives the moved stack and the copy from before the move.
                slot.onCraft(itemStack3, itemStack2);
            }
            else if(index == 0 || index == 1) {
                if(!this.mergeItemStack(itemStack3, 3, 39, false)) {
                    return null;
                }
            }
            else if(index >= 3 && index < 39 && !this.mergeItemStack(itemStack3, 0, 2, false)) {
                return null;
            }
            if(itemStack3.count == 0) {
                slot.putItem(null);
            }
            else {
                slot.setChanged();
            }
            // An unchanged count means the merge moved nothing.
            if(itemStack3.count == itemStack2.count) {
                return null;
            }
            // For the output slot this charges the cost and consumes the inputs.
            slot.onPickup(playerIn, itemStack3);
        }
        return itemStack2;
    }

    public ContainerAnvil(final PlayerInventory playerInventory, final World world, final PlayerEntity player) {
        this(playerInventory, world, Vec3i.ZERO2, player);
    }

    @Override
    public void onCraftMatrixChanged(final IContainerInventory container) {
        super.onCraftMatrixChanged(container);
        // Only input changes rebuild the output; a change to the output store does not.
        if(container == this.inputInventory) {
            this.updateRepairOutput();
        }
    }

    /**
     * Rebuilds the output and its cost. cost counts the cost of this operation and priorCost the
     * inputs' prior repair costs; maximumCost becomes priorCost+cost. The output is null when
     * nothing changes, or when the cost reaches 40 outside creative mode.
     */
    public void updateRepairOutput() {
        ItemStack itemstack = this.inputInventory.getStackInSlot(0);
        this.maximumCost = 1;
        int cost = 0;
        byte b0 = 0;
        // Set to 1 only when naming changes the item; it is used below to cap a rename-only price.
        byte renameCost = 0;
        if(itemstack == null) {
            this.outputInventory.setInventorySlotContents(0, null);
            this.maximumCost = 0;
        }
        else {
            // All changes go onto a copy, so the first input stays as it is until the result is
            // taken.
            ItemStack itemstack2 = itemstack.copy();
            ItemStack itemstack3 = this.inputInventory.getStackInSlot(1);
            // map starts with the first item's enchantments and collects the merged set written to
            // the result.
            Map map = EnchantmentHelper.getEnchantments(itemstack2);
            // b0 is always 0, so priorCost is just the sum of both inputs' repair costs.
            int priorCost = b0 + itemstack.getRepairCost() + ((itemstack3 == null) ? 0 : itemstack3.getRepairCost());
            // Reset so that a non-repair result consumes the whole second stack on pickup.
            this.materialsUsed = 0;
            if(itemstack3 != null) {
                // fromBook is true only for an enchanted book that stores at least one enchantment.
                final boolean fromBook = itemstack3.getItem() == Items.enchantedBook && Items.enchantedBook.getStoredEnchantments(itemstack3).tagCount() > 0;
                // This is the material repair path: the item is damageable and its item type
                // accepts the second input as a repair material.
                if(itemstack2.isDamageableItem() && itemstack2.getItem().canRepair(itemstack, itemstack3)) {
                    // each unit of material repairs up to a quarter of the maximum damage
                    int repairAmount = Math.min(itemstack2.getDamageValue(), itemstack2.getMaxDamage() / 4);
                    // With no damage, or a maximum damage below 4, nothing can be repaired, so
                    // there is no output and no cost.
                    if(repairAmount <= 0) {
                        this.outputInventory.setInventorySlotContents(0, null);
                        this.maximumCost = 0;
                        return;
                    }
                    int unitsUsed;
                    // Each material unit adds 1 to cost. Example: max damage 100 and damage 60. Steps
                    // of 25, 25 and then 10 bring damage to 0, using 3 units when at least 3 are
                    // present.
                    for(unitsUsed = 0; repairAmount > 0 && unitsUsed < itemstack3.count; repairAmount = Math.min(itemstack2.getDamageValue(), itemstack2.getMaxDamage() / 4), ++unitsUsed) {
                        final int newDamage = itemstack2.getDamageValue() - repairAmount;
                        itemstack2.setDamage(newDamage);
                        ++cost;
                    }
                    // AnvilOutputSlot subtracts this many units on pickup.
                    this.materialsUsed = unitsUsed;
                }
                else {
                    // Without an enchanted book, combining needs two of the same damageable item;
                    // otherwise the output is cleared and the cost is 0.
                    if(!fromBook && (itemstack2.getItem() != itemstack3.getItem() || !itemstack2.isDamageableItem())) {
                        this.outputInventory.setInventorySlotContents(0, null);
                        this.maximumCost = 0;
                        return;
                    }
                    if(itemstack2.isDamageableItem() && !fromBook) {
                        // combine the remaining durability of both items plus a 12% bonus
                        final int firstDurability = itemstack.getMaxDamage() - itemstack.getDamageValue();
                        final int secondDurability = itemstack3.getMaxDamage() - itemstack3.getDamageValue();
                        // Example: max damage 100, remaining durability 30 and 40. 40+12 = 52, and
                        // 30+52 = 82, so the new damage is 18. It is applied only if lower than
                        // the current damage, and then adds 2 to cost.
                        final int secondWithBonus = secondDurability + itemstack2.getMaxDamage() * 12 / 100;
                        int combinedDurability = firstDurability + secondWithBonus;
                        int newDamage = itemstack2.getMaxDamage() - combinedDurability;
                        // Clamp at 0 when the combined durability exceeds the maximum damage.
                        if(newDamage < 0) {
                            newDamage = 0;
                        }
                        if(newDamage < itemstack2.getDamage()) {
                            itemstack2.setDamage(newDamage);
                            cost += 2;
                        }
                    }
                    final Map secondEnchantments = EnchantmentHelper.getEnchantments(itemstack3);
                    // Merge each enchantment of the second input into map.
                    for(final int enchantmentId : (Set<Integer>) secondEnchantments.keySet()) {
                        final Enchantment enchantment = Enchantment.getById(enchantmentId);
                        // Ids that resolve to no enchantment are skipped.
                        if(enchantment != null) {
                            final int currentLevel = map.containsKey(enchantmentId)?((int) map.get(enchantmentId)):0;
                            int i3 = (int) secondEnchantments.get(enchantmentId);
                            int combinedLevel;
                            // Equal levels go up by one, and different levels keep the higher.
                            // Example: 2 and 2 give 3, while 1 and 3 give 3.
                            if(currentLevel == i3) {
                                combinedLevel = ++i3;
                            }
                            else {
                                combinedLevel = Math.max(i3, currentLevel);
                            }
                            i3 = combinedLevel;
                            // The enchantment must suit the first item, unless the player is in
                            // creative mode or the first item is an enchanted book.
                            boolean canApply = enchantment.canEnchantItem(itemstack);
                            if(this.player.abilities.isCreativeMode || itemstack.getItem() == Items.enchantedBook) {
                                canApply = true;
                            }
                            // Each conflicting enchantment already on the first item blocks this
                            // one and adds 1 to cost, even though the enchantment is then not
                            // applied.
                            for(final int existingId : (Set<Integer>) map.keySet()) {
                                if(existingId != enchantmentId && !enchantment.isCompatible(Enchantment.getById(existingId))) {
                                    canApply = false;
                                    ++cost;
                                }
                            }
                            if(canApply) {
                                // Cap at the enchantment's maximum level. Example: 5 and 5 give 6,
                                // which is lowered to 5 if the maximum is 5.
                                if(i3 > enchantment.getMaxLevel()) {
                                    i3 = enchantment.getMaxLevel();
                                }
                                map.put(enchantmentId, i3);
                                int costPerLevel = 0;
                                // Lower weights cost more per level: weight 1 costs 8, 2 costs 4,
                                // 5 costs 2 and 10 costs 1; any other weight costs 0.
                                switch(enchantment.getWeight()) {
                                    case 1: {
                                        costPerLevel = 8;
                                        break;
                                    }
                                    case 2: {
                                        costPerLevel = 4;
                                        break;
                                    }
                                    case 5: {
                                        costPerLevel = 2;
                                        break;
                                    }
                                    case 10: {
                                        costPerLevel = 1;
                                        break;
                                    }
                                }
                                if(fromBook) {
                                    // A book halves the per-level price but never below 1.
                                    // Example: weight 2 at level 3 costs 4*3 = 12 from an item and
                                    // 2*3 = 6 from a book.
                                    costPerLevel = Math.max(1, costPerLevel / 2);
                                }
                                cost += costPerLevel * i3;
                            }
                        }
                    }
                }
            }
            // A blank name costs 1 only when itemstack.isBroken() holds, and then the copy's tag
            // is cleared if empty.
            if(StringUtils.isBlank(this.itemName)) {
                if(itemstack.isBroken()) {
                    final int n = renameCost = 1;
                    cost += n;
                    itemstack2.clearTagIfEmpty();
                }
            }
            else if(!this.itemName.equals(itemstack.getName())) {
                // A non-blank name that differs from the current one costs 1 and is set on the
                // copy.
                final int n = renameCost = 1;
                cost += n;
                itemstack2.setDisplayName(this.itemName);
            }
            this.maximumCost = priorCost + cost;
            // No cost means nothing changed, so there is no result, though maximumCost still holds
            // priorCost.
            if(cost <= 0) {
                itemstack2 = null;
            }
            // A rename-only job is capped at 39 so that the next check does not remove it.
            // Example: priorCost 45 plus a rename of 1 gives 46, lowered to 39.
            if(renameCost == cost && renameCost > 0 && this.maximumCost >= 40) {
                this.maximumCost = 39;
            }
            if(this.maximumCost >= 40 && !this.player.abilities.isCreativeMode) {
                itemstack2 = null;
            }
            if(itemstack2 != null) {
                // The result's repair cost becomes twice the higher of its own and the second
                // input's, plus 1. Example: 3 and 7 give 15.
                int repairCost = itemstack2.getRepairCost();
                if(itemstack3 != null && repairCost < itemstack3.getRepairCost()) {
                    repairCost = itemstack3.getRepairCost();
                }
                repairCost = repairCost * 2 + 1;
                itemstack2.setRepairCost(repairCost);
                // Merged enchantments are written only onto a result that remains.
                EnchantmentHelper.setEnchantments(map, itemstack2);
            }
            this.outputInventory.setInventorySlotContents(0, itemstack2);
            // Sends the new output slot and cost to listeners.
            this.broadcastChanges();
        }
    }

    @Override
    public void addListener(final IContainerListener listener) {
        super.addListener(listener);
        // A new listener gets the current cost at once as property 0.
        listener.sendWindowProperty(this, 0, this.maximumCost);
    }

    /**
     * Stores the typed name and renames any result already shown. It then rebuilds the output so
     * that the cost and the result reflect the new name.
     */
    public void setItemName(final String itemName) {
        this.itemName = itemName;
        if(this.getSlot(2).hasItem()) {
            final ItemStack itemstack = this.getSlot(2).getItem();
            if(StringUtils.isBlank(itemName)) {
                itemstack.clearTagIfEmpty();
            }
            else {
                itemstack.setDisplayName(this.itemName);
            }
        }
        this.updateRepairOutput();
    }

    @Override
    public void onContainerClosed(final PlayerEntity playerIn) {
        super.onContainerClosed(playerIn);
        // Only the server side returns leftover inputs, by dropping them at the player.
        if(!this.world.isRemote) {
            for(int i = 0; i < this.inputInventory.getSizeInventory(); ++i) {
                final ItemStack itemstack = this.inputInventory.removeStackFromSlot(i);
                if(itemstack != null) {
                    playerIn.dropItemStack(itemstack, false);
                }
            }
        }
    }
}
