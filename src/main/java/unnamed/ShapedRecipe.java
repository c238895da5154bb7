/*
 * Shaped crafting recipe for a 3x3 grid. matches tries every offset at which the width by height
 * pattern fits, each both plain and mirrored, and checks each one with matchesAt. assemble returns
 * the output and can copy a tag from the inputs. getRemainingItems leaves parent items in place of
 * consumed ingredients. Priority is the pattern's area.
 */
package unnamed;

public class ShapedRecipe implements CraftingRecipe {
    private final int width;
    private final int height;
    private final ItemStack[] inputs;
    private final ItemStack output;
    private boolean copyNbt;

    @Override
    public ItemStack[] getRemainingItems(CraftingContainer craftingContainer) {
        ItemStack[] remaining = new ItemStack[craftingContainer.getSizeInventory()];
        for (int i = 0; i < remaining.length; i++) {
            ItemStack stack = craftingContainer.getStackInSlot(i);
            // A slot whose item has a parent gets a new stack of that parent; every other slot
            // stays null.
            if (stack != null && stack.getItem().hasParent()) {
                remaining[i] = new ItemStack(stack.getItem().getParent());
            }
        }
        return remaining;
    }

    public ShapedRecipe(int width, int height, ItemStack[] inputs, ItemStack output) {
        this.width = width;
        this.height = height;
        this.inputs = inputs;
        this.output = output;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return output;
    }

    @Override
    public boolean matches(CraftingContainer craftingContainer, World world) {
        // For a 2-wide, 3-tall pattern this tries offsets (0,0) and (1,0), each plain and
        // mirrored.
        for (int i = 0; i <= 3 - width; i++) {
            for (int j = 0; j <= 3 - height; j++) {
                if (matchesAt(craftingContainer, i, j, true)) {
                    return true;
                }
                if (matchesAt(craftingContainer, i, j, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getPriority() {
        // The priority is the pattern area, for example 9 for a full 3x3 pattern.
        return width * height;
    }

    @Override
    public ItemStack assemble(CraftingContainer craftingContainer) {
        ItemStack stack = getRecipeOutput().copy();
        // Every tagged slot overwrites the result's tag, so the last tagged slot in index order
        // wins.
        if (copyNbt) {
            for (int i = 0; i < craftingContainer.getSizeInventory(); i++) {
                ItemStack slot = craftingContainer.getStackInSlot(i);
                if (slot != null && slot.hasTag()) {
                    stack.setTag((CompoundTag) slot.getTag().copy());
                }
            }
        }
        return stack;
    }

    // Checks the 3x3 grid against the pattern placed at (x, y), optionally mirrored horizontally.
    private boolean matchesAt(CraftingContainer craftingContainer, int x, int y, boolean mirrored) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Grid cells outside the placed pattern expect null, so a stray item anywhere in
                // the grid fails the match.
                int patternX = row - x;
                int patternY = col - y;
                ItemStack expected = null;
                if (patternX >= 0 && patternY >= 0 && patternX < width && patternY < height) {
                    if (mirrored) {
                        // Mirroring reverses the column. With width 3, patternX 0 reads inputs[2 +
                        // patternY*3].
                        expected = inputs[width - patternX - 1 + patternY * width];
                    } else {
                        expected = inputs[patternX + patternY * width];
                    }
                }
                ItemStack actual = craftingContainer.getStackAt(row, col);
                if (actual != null || expected != null) {
                    // Exactly one of the two stacks being null is a mismatch, which means both are
                    // non-null past this point.
                    if (actual == null && expected != null || actual != null && expected == null) {
                        return false;
                    }
                    if (expected.getItem() != actual.getItem()) {
                        return false;
                    }
                    // A pattern damage of 32767 accepts any damage value of the actual item.
                    if (expected.getDamage() != 32767 && expected.getDamage() != actual.getDamage()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
