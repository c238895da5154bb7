/*
 * Defines an edible item in two steps. A right click starts a 32-tick eating action when the
 * player may eat. Finishing that action takes one item, adds this food's nutrition and saturation
 * through the player's food stats, plays a sound, may apply a potion effect and counts a per-item
 * statistic. alwaysEdible and setEffect return the item so they can be chained after the
 * constructor. Until setEffect is called the effect id stays 0, so no effect is ever applied.
 */
package unnamed;

public class FoodItem extends Item
{
    /**
     * Stored in seconds; applyEffect turns it into ticks.
     */
    private int effectDurationSeconds;
    public final int maxUseDuration;
    private int effectAmplifier;
    private int effectId;

    /** The amount this food item heals the player. */
    private final int nutrition;

    /**
     * Compared against a random float in [0, 1) when the food is finished.
     */
    private float effectChance;

    /** Represents the amount of saturation given by this food item. */
    private final float saturationModifier;

    /**
     * Filled from the constructor's third argument and only read through isMeat().
     */
    private final boolean isMeat;

    /**
     * If this field is true, the food can be consumed even if the player don't need to eat.
     */
    private boolean alwaysEdible;

    /**
     * This is fixed at 32 ticks, the same value stored in maxUseDuration.
     */
    public int getMaxItemUseDuration(ItemStack stack)
    {
        return 32;
    }

    public UseAction getItemUseAction(ItemStack stack)
    {
        return UseAction.EAT;
    }

    public int getNutrition(ItemStack stack)
    {
        return this.nutrition;
    }

    /**
     * Uses a default saturation modifier of 0.6.
     */
    public FoodItem(int amount, boolean meat)
    {
        // Delegates so that every field is set in the three-argument constructor alone.
        this(amount, 0.6F, meat);
    }

    /**
     * Called whenever this item is equipped and the right mouse button is pressed. Args: itemStack, world, entityPlayer
     */
    public ItemStack finishUsingItem(ItemStack stack, World ignoredWorld, PlayerEntity player)
    {
        // Eating starts only when the player can eat now, or at any time if alwaysEdible is set.
        // Otherwise the stack is returned untouched.
        if (player.canEatNow(this.alwaysEdible))
        {
            player.setActiveItem(stack, this.getMaxItemUseDuration(stack));
        }

        return stack;
    }

    public FoodItem alwaysEdible()
    {
        this.alwaysEdible = true;
        return this;
    }

    public FoodItem(int amount, float saturation, boolean isWolfFood)
    {
        this.maxUseDuration = 32;
        this.nutrition = amount;
        this.isMeat = isWolfFood;
        this.saturationModifier = saturation;
        this.setCreativeTab(ItemType.FOOD);
    }

    /**
     * Returns this so it can be chained after the constructor. An id of 0 or less disables the
     * effect.
     */
    public FoodItem setEffect(int id, int duration, int amplifier, float chance)
    {
        this.effectId = id;
        this.effectDurationSeconds = duration;
        this.effectAmplifier = amplifier;
        this.effectChance = chance;
        return this;
    }

    public float getSaturationModifier(ItemStack stack)
    {
        return this.saturationModifier;
    }

    /**
     * Called when the player finishes using this Item (E.g. finishes eating.). Not called when the player stops using
     * the Item before the action is complete.
     */
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity player)
    {
        // One item is consumed before the food stats are added. The count may reach zero, and the
        // same stack is still returned.
        --stack.count;
        player.getFoodStats().addStats(this, stack);
        // Volume is 0.5. The pitch is 0.9 plus up to 0.1 of random, so it lies in [0.9, 1.0).
        world.playSoundAtEntity((Entity)player, StringTable.values[~0x67e1 & 0x1de], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
        // The effect is rolled after the stats are added and the pitch is drawn from the same
        // world random.
        this.applyEffect(stack, world, player);
        // Indexed by the item's numeric id, so generalStats must have an entry at that id or this
        // throws.
        player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
        return stack;
    }

    public boolean isMeat()
    {
        return this.isMeat;
    }

    protected void applyEffect(ItemStack stack, World world, PlayerEntity player)
    {
        // Runs only on the server and only when an effect id above 0 was set. It succeeds with
        // probability effectChance: 1.0 always applies and 0 never does.
        if (!world.isRemote && this.effectId > 0 && world.rand.nextFloat() < this.effectChance)
        {
            // Converts seconds to ticks at 20 per second, so 30 becomes 600.
            player.addPotionEffect(new EffectInstance(this.effectId, this.effectDurationSeconds * 20, this.effectAmplifier));
        }
    }
}
