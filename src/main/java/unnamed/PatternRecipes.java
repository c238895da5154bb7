/*
 * Registers shaped armor recipes. `materials` holds a row of materials followed by four rows of
 * crafted items, with each column belonging to one material. `registerRecipes` pairs every
 * material column with every item row, using that row's layout from `pattern` with `'X'` bound to
 * the material. Adding a material therefore means adding one entry to every row of `materials`.
 */
package unnamed;

public class PatternRecipes {
    private final Item[][] materials;
    private final String[][] pattern = new String[][]{new String[] { StringTable3.strings[~0x588B & 0x1137], ClassNameTable.strings[0x36F & 0x57] }, new String[] { ClassNameTable.strings[~0x1198 & 0x14F], StringTable3.strings[~0x50C8 & 0x1B4], StringTable3.strings[~0x6E4A & 0xD34] }, new String[] { StringTable3.strings[0x13C & 0x174], ClassNameTable.strings[~0x51A8 & 0x41E7], ClassNameTable.strings[0x566F & 0x20C7] }, new String[] { ClassNameTable.strings[0x6147 & ~0x7B98], ClassNameTable.strings[0x14F & 0x4467] } };

    public void registerRecipes(RecipeRegistry recipeRegistry) {
        // Item row j+1 uses `pattern[j]`, so `pattern` needs one layout per item row; four item
        // rows times four columns register 16 recipes.
        for (int i = 0; i < this.materials[0].length; ++i) {
            Item item = this.materials[0][i];
            for (int j = 0; j < this.materials.length - 1; ++j) {
                Item item2 = this.materials[j + 1][i];
                recipeRegistry.addShapedRecipe(new ItemStack(item2), this.pattern[j], Character.valueOf('X'), item);
            }
        }
    }

    public PatternRecipes() {
        // First row holds the materials, each following row the items crafted from them
        this.materials = new Item[][] { new Item[] { Items.leather, Items.ironIngot, Items.diamond, Items.goldIngot }, new Item[] { Items.leatherHelmet, Items.ironHelmet, Items.diamondHelmet, Items.goldenHelmet }, new Item[] { Items.leatherChestplate, Items.ironChestplate, Items.diamondChestplate, Items.goldenChestplate }, new Item[] { Items.leatherLeggings, Items.ironLeggings, Items.diamondLeggings, Items.goldenLeggings }, new Item[] { Items.leatherBoots, Items.ironBoots, Items.diamondBoots, Items.goldenBoots } };
    }
}
