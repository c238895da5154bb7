/*
 * Comparator that orders `CraftingRecipe` objects for sorting. An `ItemMatcher` always goes after
 * a `ShapedRecipe`; otherwise the higher `getPriority` comes first.
 */
package unnamed;

import java.util.Comparator;

class RecipeSorter implements Comparator {
    final RecipeRegistry registry;

    public int compareByPriority(CraftingRecipe recipeIngredient, CraftingRecipe recipeIngredient2) {
        // Example: priorities 10 and 4 give -1, putting the priority 10 recipe first, and equal
        // priorities give 0.
        return recipeIngredient instanceof ItemMatcher && recipeIngredient2 instanceof ShapedRecipe ? 1 : recipeIngredient2 instanceof ItemMatcher && recipeIngredient instanceof ShapedRecipe ? -1 : recipeIngredient2.getPriority() < recipeIngredient.getPriority() ? -1 : recipeIngredient2.getPriority() > recipeIngredient.getPriority() ? 1 : 0;
    }

    @Override
    public int compare(Object object, Object object2) {
        return this.compareByPriority((CraftingRecipe) object, (CraftingRecipe) object2);
    }

    RecipeSorter(RecipeRegistry registry) {
        this.registry = registry;
    }
}
