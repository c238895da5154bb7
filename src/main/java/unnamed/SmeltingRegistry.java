/*
 * Singleton smelting table built once in a static initializer. The constructor fills `recipes`
 * (input stack to output stack) and `experienceByOutput` (output stack to experience). Both
 * lookups scan the entries one by one with `matchesItem`, comparing item and damage rather than
 * using hashed lookup. The first match in the map's iteration order is returned.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class SmeltingRegistry {
    private static final SmeltingRegistry INSTANCE;
    private final Map<ItemStack, Float> experienceByOutput;
    private final Map<ItemStack, ItemStack> recipes;

    public Map<ItemStack, ItemStack> getRecipes() {
        return this.recipes;
    }

    public void addRecipeForItem(Item item, ItemStack itemStack, float experience) {
        // Inputs added by item or by block get damage 32767, so every damage value of that item
        // smelts.
        this.addRecipe(new ItemStack(item, 1, 32767), itemStack, experience);
    }

    public static SmeltingRegistry getInstance() {
        return INSTANCE;
    }

    public ItemStack getSmeltingResult(ItemStack itemStack) {
        // Returns the stored output stack itself, or null when no input entry matches.
        for (Map.Entry entry : this.recipes.entrySet()) {
            if (!this.matchesItem(itemStack, (ItemStack) entry.getKey())) continue;
            return (ItemStack) entry.getValue();
        }
        return null;
    }

    private SmeltingRegistry() {
        this.recipes = Maps.newHashMap();
        this.experienceByOutput = Maps.newHashMap();
        this.addRecipeForBlock(ObjectRegistry.ironOre, new ItemStack(Items.ironIngot), 0.7f);
        this.addRecipeForBlock(ObjectRegistry.goldOre, new ItemStack(Items.goldIngot), 1.0f);
        this.addRecipeForBlock(ObjectRegistry.diamondOre, new ItemStack(Items.diamond), 1.0f);
        this.addRecipeForBlock(ObjectRegistry.sand, new ItemStack(ObjectRegistry.glass), 0.1f);
        this.addRecipeForItem(Items.porkchop, new ItemStack(Items.cookedPorkchop), 0.35f);
        this.addRecipeForItem(Items.rawBeef, new ItemStack(Items.cookedBeef), 0.35f);
        this.addRecipeForItem(Items.rawChicken, new ItemStack(Items.cookedChicken), 0.35f);
        this.addRecipeForItem(Items.rabbit, new ItemStack(Items.cookedRabbit), 0.35f);
        this.addRecipeForItem(Items.mutton, new ItemStack(Items.cookedMutton), 0.35f);
        this.addRecipeForBlock(ObjectRegistry.cobblestone, new ItemStack(ObjectRegistry.stone), 0.1f);
        // Here the input has a fixed damage, so only the `VariantBlock4.firstVariantMeta`
        // stonebrick smelts, into the `thirdVariantMeta` variant.
        this.addRecipe(new ItemStack(ObjectRegistry.stonebrick, 1, VariantBlock4.firstVariantMeta), new ItemStack(ObjectRegistry.stonebrick, 1, VariantBlock4.thirdVariantMeta), 0.1f);
        this.addRecipeForItem(Items.clayBall, new ItemStack(Items.brick), 0.3f);
        this.addRecipeForBlock(ObjectRegistry.clay, new ItemStack(ObjectRegistry.hardenedClay), 0.35f);
        this.addRecipeForBlock(ObjectRegistry.cactus, new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage()), 0.2f);
        this.addRecipeForBlock(ObjectRegistry.log, new ItemStack(Items.coal, 1, 1), 0.15f);
        this.addRecipeForBlock(ObjectRegistry.log2, new ItemStack(Items.coal, 1, 1), 0.15f);
        this.addRecipeForBlock(ObjectRegistry.emeraldOre, new ItemStack(Items.emerald), 1.0f);
        this.addRecipeForItem(Items.potato, new ItemStack(Items.bakedPotato), 0.35f);
        this.addRecipeForBlock(ObjectRegistry.netherrack, new ItemStack(Items.netherbrick), 0.1f);
        this.addRecipe(new ItemStack(ObjectRegistry.sponge, 1, 1), new ItemStack(ObjectRegistry.sponge, 1, 0), 0.15f);
        // Only fish types whose `canCook` is true get a recipe, and the cooked output keeps the
        // same metadata.
        for (FishType fishType : FishType.values()) {
            if (!fishType.canCook()) continue;
            this.addRecipe(new ItemStack(Items.fish, 1, fishType.getMetadata()), new ItemStack(Items.cookedFish, 1, fishType.getMetadata()), 0.35f);
        }
        this.addRecipeForBlock(ObjectRegistry.coalOre, new ItemStack(Items.coal), 0.1f);
        this.addRecipeForBlock(ObjectRegistry.redstoneOre, new ItemStack(Items.redstone), 0.7f);
        this.addRecipeForBlock(ObjectRegistry.lapisOre, new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), 0.2f);
        this.addRecipeForBlock(ObjectRegistry.quartzOre, new ItemStack(Items.quartz), 0.2f);
    }

    public void addRecipe(ItemStack itemStack, ItemStack itemStack2, float experience) {
        this.recipes.put(itemStack, itemStack2);
        // Experience is keyed by the output stack object, and `getExperience` later finds it by
        // item and damage.
        this.experienceByOutput.put(itemStack2, Float.valueOf(experience));
    }

    public float getExperience(ItemStack itemStack) {
        // The argument is a smelted result. Example: a cooked beef stack matches the entry stored
        // for cooked beef and gives 0.35; an unknown output gives 0.
        for (Map.Entry<ItemStack, Float> entry : this.experienceByOutput.entrySet()) {
            if (!this.matchesItem(itemStack, entry.getKey())) continue;
            return entry.getValue().floatValue();
        }
        return 0.0f;
    }

    public void addRecipeForBlock(Block baseBlock, ItemStack itemStack, float experience) {
        // A block is turned into its item through `Item.getByKey` and then registered like an item
        // input.
        this.addRecipeForItem(Item.getByKey(baseBlock), itemStack, experience);
    }

    // A damage value of 32767 in the stored stack matches any damage value
    private boolean matchesItem(ItemStack itemStack, ItemStack itemStack2) {
        return itemStack2.getItem() == itemStack.getItem() && (itemStack2.getDamage() == 32767 || itemStack2.getDamage() == itemStack.getDamage());
    }

    static {
        INSTANCE = new SmeltingRegistry();
    }
}
