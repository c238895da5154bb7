/*
 * Shapeless crafting recipe: it matches when each filled grid slot uses up a different listed
 * ingredient, in any position, and no ingredient is left. Crafting returns a copy of the output,
 * and emptied slots give back the item's parent item.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ItemMatcher implements CraftingRecipe {

   private final ItemStack output;

   private final List<ItemStack> ingredients;

   public ItemMatcher(ItemStack output, List<ItemStack> ingredients)
   {
      this.output = output;
      this.ingredients = ingredients;
   }

   @Override
   public ItemStack[] getRemainingItems(CraftingContainer container)
   {
      // Slots holding an item that has a parent get a new stack of that parent; all other entries
      // stay null.
      ItemStack[] remaining = new ItemStack[container.getSizeInventory()];

      for (int i = 0; i < remaining.length; i++)
      {
         ItemStack stack = container.getStackInSlot(i);

         if (stack != null && stack.getItem().hasParent())
            remaining[i] = new ItemStack(stack.getItem().getParent());
      }

      return remaining;
   }

   @Override
   public ItemStack getRecipeOutput()
   {
      return output;
   }

   @Override
   public ItemStack assemble(CraftingContainer container)
   {
      return output.copy();
   }

   @Override
   public int getPriority()
   {
      // A recipe with more ingredients gets a higher priority.
      return ingredients.size();
   }

   @Override
   public boolean matches(CraftingContainer container, World world)
   {
      // Works on a copy so removals do not change the recipe's own list.
      List<ItemStack> unmatched = Lists.newArrayList(ingredients);

      for (int i = 0; i < container.getHeight(); i++)
      {
         for (int x = 0; x < container.getWidth(); x++)
         {
            ItemStack stack = container.getStackAt(x, i);

            if (stack != null)
            {
               boolean found = false;

               for (ItemStack ingredient : unmatched)
               {
                  // a damage value of 32767 on the ingredient matches any damage
                  if (stack.getItem() == ingredient.getItem() && (ingredient.getDamage() == 32767 || stack.getDamage() == ingredient.getDamage()))
                  {
                     found = true;
                     // Removing one entry per slot lets a duplicate ingredient match only as many
                     // stacks as it is listed. Breaking right after the removal ends the loop over
                     // the list that was just changed. For example, with ingredients [A, A], a
                     // grid holding A, A and B fails on B, and a grid holding only A fails because
                     // one A is left.
                     unmatched.remove(ingredient);
                     break;
                  }
               }

               if (!found)
               {
                  return false;
               }
            }
         }
      }

      return unmatched.isEmpty();
   }
}
