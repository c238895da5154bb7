/*
 * Slots 0 and 1 are the table's item and lapis, 2 to 37 the player's. On the server a change to
 * slot 0 seeds rand from enchantSeed, fills enchantLevels and enchantClues, and
 * detectAndSendChanges pushes them as window properties that updateProgressBar stores on the
 * client. confirmTransaction rebuilds the chosen offer's list from the same seed, applies it,
 * charges lapis and foodLevel, and draws a fresh seed from the player so the next offers differ.
 * The one rand is shared by every computation and is reseeded before each use.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * An enchanting table: the item and the lapis beside it above the player's inventory. Three
 * offers are worked out from the bookshelves around the table and the player's seed; each shows
 * its level cost and one enchantment it will give as a clue (id in the low byte, level above).
 */
public class FloaterMenu extends Menu {

    /**
     * Two by one: slot 0 holds the item, slot 1 the lapis.
     */
    private final CraftingContainer tableInventory = new CraftingContainer(this, 2, 1);
    private final World world;
    private final Vec3i pos;
    private final Random rand = new Random();
    /**
     * Taken from the player's getXpSeed at opening and after each enchant; offer i's list is drawn
     * from enchantSeed + i.
     */
    public int enchantSeed;
    /**
     * Cost per offer; 0 means the offer is unavailable.
     */
    public int[] enchantLevels = new int[3];
    /**
     * Encoded clue per offer, -1 when there is none.
     */
    public int[] enchantClues = new int[] {-1, -1, -1};

    public FloaterMenu(PlayerInventory playerInventory, World world, Vec3i pos) {
        this.world = world;
        this.pos = pos;
        this.enchantSeed = playerInventory.owner.getXpSeed();
        this.addSlot(new InventorySlot(this.tableInventory, 0, 15, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return true;
            }

            @Override
            public int getSlotStackLimit() {
                return 1;
            }
        });
        this.addSlot(new InventorySlot(this.tableInventory, 1, 35, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isLapis(stack);
            }
        });

        // Player slots follow the two table slots, starting at index 2.
        this.addPlayerSlots(playerInventory, 8, 84);
    }

    /**
     * The client's copy of the table. The server counts the shelves and checks the reach, so the
     * table's place is not known here; the player's own place stands in for it.
     */
    public FloaterMenu(PlayerInventory playerInventory, World world) {
        this(playerInventory, world, new Vec3i(playerInventory.owner));
    }

    private static boolean isLapis(ItemStack stack) {
        return stack != null && stack.getItem() == Items.dye && stack.getDamage() == 4;
    }

    /** Properties 0 to 2 are the costs, 3 the seed's upper bits, 4 to 6 the clues. */
    private void sendProperties(IContainerListener listener) {
        for (int index = 0; index < 3; ++index) {
            listener.sendWindowProperty(this, index, this.enchantLevels[index]);
            listener.sendWindowProperty(this, index + 4, this.enchantClues[index]);
        }

        // -16 clears the low four bits, so the client receives only part of the seed: 0x1234 is
        // sent as 0x1230.
        listener.sendWindowProperty(this, 3, this.enchantSeed & -16);
    }

    @Override
    public void addListener(IContainerListener listener) {
        super.addListener(listener);
        this.sendProperties(listener);
    }

    @Override
    public void detectAndSendChanges() {
        // Every property is resent to every listener on each call, whether or not it changed.
        super.detectAndSendChanges();

        for (int index = 0; index < this.listeners.size(); ++index) {
            this.sendProperties(this.listeners.get(index));
        }
    }

    @Override
    public void updateProgressBar(int id, int value) {
        if (id >= 0 && id <= 2) {
            this.enchantLevels[id] = value;
        } else if (id == 3) {
            this.enchantSeed = value;
        } else if (id >= 4 && id <= 6) {
            this.enchantClues[id - 4] = value;
        } else {
            super.updateProgressBar(id, value);
        }
    }

    /** Works out the three offers when the item changes; the server counts the bookshelves. */
    @Override
    public void onCraftMatrixChanged(IContainerInventory inventory) {
        if (inventory == this.tableInventory) {
            ItemStack stack = inventory.getStackInSlot(0);

            if (stack != null && stack.isEnchanted()) {
                // A client holding such an item keeps whatever the server last sent.
                if (!this.world.isRemote) {
                    int shelves = this.countBookshelves();
                    // Costs for all three offers come from one run of rand, so they stay fixed for
                    // a given seed and shelf count.
                    this.rand.setSeed((long) this.enchantSeed);

                    for (int index = 0; index < 3; ++index) {
                        this.enchantLevels[index] = EnchantmentHelper.getEnchantmentCost(this.rand, index, shelves, stack);
                        this.enchantClues[index] = -1;

                        // An offer must cost at least its number plus one: at index 2 a cost of 2
                        // is below 3 and zeroes the offer.
                        if (this.enchantLevels[index] < index + 1) {
                            this.enchantLevels[index] = 0;
                        }
                    }

                    for (int index = 0; index < 3; ++index) {
                        if (this.enchantLevels[index] > 0) {
                            // buildEnchantmentList reseeds rand with enchantSeed + index, so the
                            // clue pick that follows continues that offer's own sequence.
                            List<EnchantmentInstance> list = this.buildEnchantmentList(stack, index, this.enchantLevels[index]);

                            if (list != null && !list.isEmpty()) {
                                EnchantmentInstance clue = list.get(this.rand.nextInt(list.size()));
                                // The enchantment id sits in the low 8 bits and the level above
                                // it: id 16 at level 3 gives 16 | 768 = 784.
                                this.enchantClues[index] = clue.enchantment.id | clue.level << 8;
                            }
                        }
                    }

                    this.detectAndSendChanges();
                }
            } else {
                // An empty slot, or an item that is not enchanted, clears all offers on whichever
                // side runs this.
                for (int index = 0; index < 3; ++index) {
                    this.enchantLevels[index] = 0;
                    this.enchantClues[index] = -1;
                }
            }
        }
    }

    /** Bookshelves two blocks out around the table, one or two high, with air between them and it. */
    private int countBookshelves() {
        // Scans the eight directions around the table; a direction counts only when both blocks
        // next to the table, at table height and one above, are air.
        int shelves = 0;

        for (int dz = -1; dz <= 1; ++dz) {
            for (int dx = -1; dx <= 1; ++dx) {
                if ((dz != 0 || dx != 0) && this.world.isAirBlock(this.pos.addXYZ(dx, 0, dz)) && this.world.isAirBlock(this.pos.addXYZ(dx, 1, dz))) {
                    // Straight directions check the block two out; diagonals also check the two
                    // cells beside that corner, so each of the 16 outer-ring cells is looked at
                    // once per layer and the count tops out at 32.
                    if (this.world.getBlockState(this.pos.addXYZ(dx * 2, 0, dz * 2)).getBlock() == Blocks.bookshelf) {
                        ++shelves;
                    }

                    if (this.world.getBlockState(this.pos.addXYZ(dx * 2, 1, dz * 2)).getBlock() == Blocks.bookshelf) {
                        ++shelves;
                    }

                    if (dx != 0 && dz != 0) {
                        if (this.world.getBlockState(this.pos.addXYZ(dx * 2, 0, dz)).getBlock() == Blocks.bookshelf) {
                            ++shelves;
                        }

                        if (this.world.getBlockState(this.pos.addXYZ(dx * 2, 1, dz)).getBlock() == Blocks.bookshelf) {
                            ++shelves;
                        }

                        if (this.world.getBlockState(this.pos.addXYZ(dx, 0, dz * 2)).getBlock() == Blocks.bookshelf) {
                            ++shelves;
                        }

                        if (this.world.getBlockState(this.pos.addXYZ(dx, 1, dz * 2)).getBlock() == Blocks.bookshelf) {
                            ++shelves;
                        }
                    }
                }
            }
        }

        return shelves;
    }

    /** The enchantments offer id gives, the same on both sides for the same seed; a book gets one fewer. */
    private List<EnchantmentInstance> buildEnchantmentList(ItemStack stack, int id, int level) {
        // Reseeding makes the list for a given seed and offer repeatable: seed 100 and offer 2
        // always draw from seed 102.
        this.rand.setSeed((long) (this.enchantSeed + id));
        List<EnchantmentInstance> list = EnchantmentHelper.selectEnchantments(this.rand, stack, level);

        if (stack.getItem() == Items.book && list != null && list.size() > 1) {
            list.remove(this.rand.nextInt(list.size()));
        }

        return list;
    }

    /** The lapis in the table, which pays for the offers. */
    public int getBookshelfCount() {
        ItemStack lapis = this.tableInventory.getStackInSlot(1);
        return lapis == null ? 0 : lapis.count;
    }

    public boolean enchant(PlayerEntity player, int id) {
        return this.confirmTransaction(player, id);
    }

    /** Takes offer id: it costs id + 1 lapis and as many levels; true when the item was enchanted. */
    @Override
    public boolean confirmTransaction(PlayerEntity player, int id) {
        ItemStack stack = this.tableInventory.getStackInSlot(0);
        ItemStack lapis = this.tableInventory.getStackInSlot(1);
        // id must be 0 to 2, since it indexes enchantLevels directly; offer 0 costs one lapis,
        // offer 2 three.
        int cost = id + 1;

        // Creative players skip the lapis check here and the foodLevel check below.
        if ((lapis == null || lapis.count < cost) && !player.isCreativeMode()) {
            return false;
        } else if (this.enchantLevels[id] > 0 && stack != null
                && (player.foodLevel >= cost && player.foodLevel >= this.enchantLevels[id] || player.isCreativeMode())) {
            // The client only reports success; the server alone rebuilds the list and changes the
            // item, lapis and foodLevel.
            if (!this.world.isRemote) {
                List<EnchantmentInstance> list = this.buildEnchantmentList(stack, id, this.enchantLevels[id]);
                boolean book = stack.getItem() == Items.book;

                // A null list leaves everything untouched, and true is still returned.
                if (list != null) {
                    player.removeFoodLevel(cost);

                    if (book) {
                        // The book becomes an enchanted book before the loop, so its enchantments
                        // are stored rather than added.
                        stack.setItem(Items.enchantedBook);
                    }

                    for (int index = 0; index < list.size(); ++index) {
                        EnchantmentInstance enchantment = list.get(index);

                        if (book) {
                            Items.enchantedBook.storeEnchantment(stack, enchantment);
                        } else {
                            stack.addEnchantment(enchantment.enchantment, enchantment.level);
                        }
                    }

                    if (!player.isCreativeMode()) {
                        // Outside creative the lapis check above passed, so lapis is non-null here
                        // and holds at least cost; an emptied stack clears the slot.
                        lapis.count -= cost;

                        if (lapis.count <= 0) {
                            this.tableInventory.setInventorySlotContents(1, null);
                        }
                    }

                    this.tableInventory.removeFromWorld();
                    // A new seed from the player, followed by a recompute, replaces the offers
                    // just used.
                    this.enchantSeed = player.getXpSeed();
                    this.onCraftMatrixChanged(this.tableInventory);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);

        if (!this.world.isRemote) {
            // Only the server empties the table's slots and drops their stacks to the player.
            for (int index = 0; index < this.tableInventory.getSizeInventory(); ++index) {
                ItemStack stack = this.tableInventory.removeStackFromSlot(index);

                if (stack != null) {
                    player.dropItemStack(stack, false);
                }
            }
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        // 64 is 8 squared, so the player must stand within 8 blocks of the block's centre, and the
        // block must still be an enchanting table.
        return this.world.getBlockState(this.pos).getBlock() == Blocks.enchantingTable
                && player.getDistanceSq((double) this.pos.getX() + 0.5D, (double) this.pos.getY() + 0.5D, (double) this.pos.getZ() + 0.5D) <= 64.0D;
    }

    /** Both table slots go to the player; from the player lapis goes to its slot, anything else onto the table. */
    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        return this.transferStack(player, index, true, (slot, stack, original) -> {
            // Table slots move into player slots 2 to 37; 38 is an exclusive end.
            if (index == 0 || index == 1) {
                return this.mergeItemStack(stack, 2, 38, true);
            } else if (isLapis(stack)) {
                return this.mergeItemStack(stack, 1, 2, true);
            } else if (this.inventorySlots.get(0).hasItem() || !this.inventorySlots.get(0).mayPlace(stack)) {
                return false;
            }

            // A tagged single item moves whole; otherwise one item is split off as a fresh stack
            // of the same item and damage, without any tag, and the rest stays, so a stack of 5
            // leaves 4.
            if (stack.hasTag() && stack.count == 1) {
                this.inventorySlots.get(0).putItem(stack.copy());
                stack.count = 0;
            } else if (stack.count >= 1) {
                this.inventorySlots.get(0).putItem(new ItemStack(stack.getItem(), 1, stack.getDamage()));
                --stack.count;
            }

            return true;
        });
    }
}
