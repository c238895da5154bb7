/*
 * Extends ShapedRecipe with a fixed 3x3 layout, then adds a map-data check in matches and its own
 * assemble. matches first defers to the shaped check, then finds the first Items.filledMap in the
 * grid and loads its MapData through the World. assemble copies that stack at count 1 and sets a
 * boolean in its tag under the key from r.q, creating the tag when it is absent.
 */
package unnamed;

public class FireworkStarFadeRecipe extends ShapedRecipe {

    public FireworkStarFadeRecipe() {
        // 3x3 shape: Items.filledMap with damage 0x7FFF in the centre and eight Items.paper around it. The
        // actual result is built in assemble.
        super(0x03, 0x03, new ItemStack[] { new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.paper),
            new ItemStack(Items.paper), new ItemStack(Items.filledMap, 0, 0x7FFF), new ItemStack(Items.paper), new ItemStack(Items.paper),
            new ItemStack(Items.paper), new ItemStack(Items.paper) }, new ItemStack(Items.map, 0, 0));
    }

    @Override
    public boolean matches(CraftingContainer inventorycrafting, World world) {
        if (!super.matches(inventorycrafting, world)) {
            return false;
        } else {
            ItemStack oldfwRocket = null;
            // The loop condition also tests oldfwRocket, so the scan stops at the first
            // Items.filledMap.
            for (int idx = 0; idx < inventorycrafting.getSizeInventory() && oldfwRocket == null; idx++) {
                ItemStack slotStack = inventorycrafting.getStackInSlot(idx);
                if (slotStack != null && slotStack.getItem() == Items.filledMap) {
                    oldfwRocket = slotStack;
                }
            }

            if (oldfwRocket == null) {
                return false;
            } else {
                MapData mapdata = Items.filledMap.createMapData(oldfwRocket, world);
                // Matches only while createMapData returns data whose scale is 0 to 3.
                return mapdata != null && mapdata.scale < 0x04;
            }
        }
    }

    @Override
    public ItemStack assemble(CraftingContainer inventorycrafting) {
        ItemStack oldfwRocket = null;
        for (int idx = 0; idx < inventorycrafting.getSizeInventory() && oldfwRocket == null; idx++) {
            ItemStack slotStack = inventorycrafting.getStackInSlot(idx);
            if (slotStack != null && slotStack.getItem() == Items.filledMap) {
                oldfwRocket = slotStack;
            }
        }

        // Precondition: the grid has passed matches, so a filled map was found above.
        ItemStack fwRocket = oldfwRocket.copy();
        // The copy keeps the source's damage and tag; only the count is reset to one.
        fwRocket.count = 1;
        // An untagged map gets a new CompoundTag so that putBoolean has somewhere to write.
        if (fwRocket.getTag() == null) {
            fwRocket.setTag(new CompoundTag());
        }

        fwRocket.getTag().putBoolean(r.q[~0x750e & 0x2376], true);
        return fwRocket;
    }

}
