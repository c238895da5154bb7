/*
 * Checks a shaped recipe against a 3 by 3 crafting grid, recipe damage against the item in the
 * grid, and how the player inventory spreads picked-up items over its slots. Each test builds its
 * own containers through grid() and put(), so only the three items are shared between tests. The
 * recipe tests call matches with a null second argument and read assemble's count; the inventory
 * test follows the exact slot-by-slot counts that insertItem leaves behind.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Recipe matching on the crafting grid and stacking in the player's inventory. The registered
 * items can't be had (item registration stops on a hidden string), so the items are plain ones.
 */
class CraftingTest {
    private final Item plank = new Item();
    private final Item stick = new Item();
    /**
     * The pebble's cap of 16 lets small counts spill across several slots, while the plank keeps
     * the default cap, which the last assertions show to be 64.
     */
    private final Item pebble = new Item().setMaxStackSize(16);

    /**
     * The menu only has to exist for the container, so canInteractWith always answers true.
     */
    private static CraftingContainer grid() {
        Menu menu = new Menu() {
            public boolean canInteractWith(PlayerEntity player) {
                return true;
            }
        };
        return new CraftingContainer(menu, 3, 3);
    }

    /**
     * Slots are numbered row by row, x + y * 3, so cell (1, 2) is slot 7 and cell (2, 2) is slot
     * 8.
     */
    private static void put(CraftingContainer grid, int x, int y, ItemStack stack) {
        grid.setInventorySlotContents(x + y * 3, stack);
    }

    @Test
    void shapedRecipeMatchesAtAnyOffsetAndMirroredButNotWithStrays() {
        // The pattern is two cells wide and one high, plank then stick, and it yields 4 pebbles.
        ShapedRecipe recipe = new ShapedRecipe(2, 1, new ItemStack[] {new ItemStack(plank), new ItemStack(stick)}, new ItemStack(pebble, 4));
        CraftingContainer shifted = grid();
        put(shifted, 1, 2, new ItemStack(plank));
        put(shifted, 2, 2, new ItemStack(stick));
        assertTrue(recipe.matches(shifted, null));

        CraftingContainer mirrored = grid();
        put(mirrored, 0, 0, new ItemStack(stick));
        put(mirrored, 1, 0, new ItemStack(plank));
        assertTrue(recipe.matches(mirrored, null));

        // One stray pebble outside the pattern turns a layout that matched into one that does not.
        put(mirrored, 2, 2, new ItemStack(pebble));
        assertFalse(recipe.matches(mirrored, null));

        CraftingContainer apart = grid();
        // The two items sit diagonally in slots 0 and 4, so they are not in one row as the pattern
        // needs.
        put(apart, 0, 0, new ItemStack(plank));
        put(apart, 1, 1, new ItemStack(stick));
        assertFalse(recipe.matches(apart, null));
        assertEquals(4, recipe.assemble(shifted).count);
    }

    @Test
    void recipeDamageMustMatchUnlessItIsTheWildcard() {
        CraftingContainer grid = grid();
        // The grid item has damage 2, so a recipe asking for damage 1 must not match, while 32767
        // matches any damage.
        put(grid, 0, 0, new ItemStack(plank, 1, 2));
        assertFalse(new ShapedRecipe(1, 1, new ItemStack[] {new ItemStack(plank, 1, 1)}, new ItemStack(stick)).matches(grid, null));
        assertTrue(new ShapedRecipe(1, 1, new ItemStack[] {new ItemStack(plank, 1, 32767)}, new ItemStack(stick)).matches(grid, null));
    }

    @Test
    void pickedUpItemsTopUpPartStacksBeforeTakingEmptySlots() {
        // No player is needed for slot bookkeeping, so the owner is null.
        PlayerInventory inventory = new PlayerInventory(null);
        // 20 pebbles: 16 fill slot 0 and the other 4 start slot 1.
        assertTrue(inventory.insertItem(new ItemStack(pebble, 20)));
        assertEquals(16, inventory.getStackInSlot(0).count);
        assertEquals(4, inventory.getStackInSlot(1).count);
        ItemStack more = new ItemStack(pebble, 14);
        // 14 more: 12 top slot 1 up to 16 and 2 go to slot 2, and the passed stack is left with a
        // count of 0.
        assertTrue(inventory.insertItem(more));
        assertEquals(0, more.count);
        assertEquals(16, inventory.getStackInSlot(1).count);
        assertEquals(2, inventory.getStackInSlot(2).count);
        // No plank stack exists yet, so 100 planks take fresh slots: 64 in slot 3 and 36 in slot
        // 4.
        assertTrue(inventory.insertItem(new ItemStack(plank, 100)));
        assertEquals(64, inventory.getStackInSlot(3).count);
        assertEquals(36, inventory.getStackInSlot(4).count);
    }
}
