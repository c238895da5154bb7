/*
 * A food item with two variants that the stack's damage value tells apart. Eating always adds the
 * health boost effect on the server. The variant above 0 adds three fixed effects instead of the
 * parent's chance-based effect, and getSubItems lists both variants.
 */
package unnamed;

import java.util.List;

public class GoldenAppleItem extends FoodItem
{
    public GoldenAppleItem(int amount, float saturation, boolean isWolfFood)
    {
        super(amount, saturation, isWolfFood);
        // Marks the damage value as a variant number, which the checks below then read.
        this.setHasSubtypes(true);
    }

    public boolean isSingleStack(ItemStack stack)
    {
        // Any damage above 0 marks the stronger variant: it gets the glint, epic rarity and the
        // extra effects.
        return stack.getDamage() > 0;
    }

    /**
     * Return the rarity of the stack
     */
    public Rarity getRarity(ItemStack stack)
    {
        return stack.getDamage() == 0 ? Rarity.COMMON : Rarity.EPIC;
    }

    protected void applyEffect(ItemStack stack, World world, PlayerEntity player)
    {
        if (!world.isRemote)
        {
            // Every variant gives absorption for 2400 ticks, on the server only.
            player.addPotionEffect(new EffectInstance(StatusEffect2.healthBoost.id, 2400, 0));
        }

        if (stack.getDamage() > 0)
        {
            // The isRemote test keeps the client from adding these effects itself.
            if (!world.isRemote)
            {
                // For damage above 0, regeneration uses amplifier 4 for 600 ticks. Resistance and
                // fire resistance last 6000 ticks each.
                player.addPotionEffect(new EffectInstance(StatusEffect2.regeneration.id, 600, 4));
                player.addPotionEffect(new EffectInstance(StatusEffect2.resistance.id, 6000, 0));
                player.addPotionEffect(new EffectInstance(StatusEffect2.fireResistance.id, 6000, 0));
            }
        }
        else
        {
            // Damage 0 falls back to the chance-based effect set with setEffect.
            super.applyEffect(stack, world, player);
        }
    }

    /**
     * returns a list of items with the same ID, but different meta
     */
    public void getSubItems(Item itemIn, ItemType tab, List <ItemStack > subItems)
    {
        // Lists both variants, damage 0 and damage 1.
        subItems.add(new ItemStack(itemIn, 1, 0));
        // Damage 1 stands for the stronger variant, though any value above 0 would act the same.
        subItems.add(new ItemStack(itemIn, 1, 1));
    }
}
