/*
 * Tracks a player's hunger: food level, saturation, built-up exhaustion and one timer shared by
 * healing and starving. Eating adds nutrition with food capped at 20, and actions add exhaustion.
 * onPlayerUpdate, run once per player update, turns 4 units of exhaustion into a loss of
 * saturation or food, then heals, starves or resets the timer. writeNBT and readNBT store food,
 * timer, saturation and exhaustion; prevFoodLevel is not stored.
 */
package unnamed;

public class FoodStats {
    private int foodLevel;
    private float exhaustion;
    private int prevFoodLevel;
    private int healTimer;
    private float saturationLevel;

    public void setSaturation(final float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public void writeNBT(final CompoundTag tag) {
        tag.putInt(Strings.strings[~0x7de9 & 0x1a1f], this.foodLevel);
        tag.putInt(Strings.strings[0x1217 & 0x4a17], this.healTimer);
        tag.putFloat(Strings.strings[0x258 & 0x299], this.saturationLevel);
        tag.putFloat(Strings.strings[0xa39 & 0x329b], this.exhaustion);
    }

    public void readNBT(final CompoundTag tag) {
        // All four values are read only when this key is present with the given type; otherwise
        // the current values stay.
        if (tag.hasType(Strings.strings[0x3216 & ~0x3d61], 99)) {
            this.foodLevel = tag.getInt(Strings.strings[~0x7c89 & 0x29e]);
            this.healTimer = tag.getInt(Strings.strings[0x257 & 0x2ab7]);
            this.saturationLevel = tag.getFloat(Strings.strings[0x33b & 0x618]);
            this.exhaustion = tag.getFloat(Strings.strings[0x137d & 0x299]);
        }
    }

    public void addExhaustion(final float amount) {
        // Caps built-up exhaustion at 40; 38 plus 5 gives 40, not 43.
        this.exhaustion = Math.min(this.exhaustion + amount, 40.0f);
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public void addNutrition(final int food, final float saturationModifier) {
        // Food is capped at 20, so 18 plus 4 gives 20; this must run before the saturation line,
        // which uses the updated level as its cap.
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        // Example: food=4 and saturationModifier=0.6 add 4.8 saturation, but never more than the new food level.
        this.saturationLevel = Math.min(this.saturationLevel + food * saturationModifier * 2.0f, this.foodLevel);
    }

    /** The same as addNutrition (the cake's name for it). */
    public void addStats(final int food, final float saturationModifier) {
        this.addNutrition(food, saturationModifier);
    }

    /** Eating a food item: its nutrition and saturation for the stack. */
    public void addStats(final FoodItem food, final ItemStack stack) {
        this.addNutrition(food.getNutrition(stack), food.getSaturationModifier(stack));
    }

    public void setFoodLevel(final int i) {
        this.foodLevel = i;
    }

    public boolean needsFood() {
        return this.foodLevel < 20;
    }

    /**
     * Starts full: 20 food, 5 saturation, no exhaustion and a timer of zero.
     */
    public FoodStats() {
        super();
        this.foodLevel = 20;
        this.saturationLevel = 5.0f;
        this.prevFoodLevel = 20;
    }

    public float getSaturationLevel() {
        return this.saturationLevel;
    }

    public void eat(final FoodItem food, final ItemStack stack) {
        this.addNutrition(food.getNutrition(stack), food.getSaturationModifier(stack));
    }

    public void onPlayerUpdate(PlayerEntity player) {
        final Difficulty difficulty = player.world.getDifficulty();
        // Keeps the level from before this update's change, so callers can compare the two.
        this.prevFoodLevel = this.foodLevel;
        // Only one 4-unit step is taken per call, so 9.5 becomes 5.5 now and 1.5 on the next call.
        // Saturation is used up first; food drops only once saturation is 0, and never on
        // peaceful.
        if (this.exhaustion > 4.0f) {
            this.exhaustion -= 4.0f;
            if (this.saturationLevel > 0.0f) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0f, 0.0f);
            }
            else if (difficulty != Difficulty.PEACEFUL) {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        // Healing needs the game rule on, food of at least 18 and some missing health; every 80
        // qualifying calls heal 1 and add 3 exhaustion, which later costs saturation or food.
        if (player.world.getGameRules().getBoolean(Exceptions.strings[0x5a7f & 0x27bf]) && this.foodLevel >= 18 && player.isPartiallyDamaged()) {
            this.healTimer++;
            if (this.healTimer >= 80) {
                player.heal(1.0f);
                this.addExhaustion(3.0f);
                this.healTimer = 0;
            }
        }
        else if (this.foodLevel <= 0) {
            this.healTimer++;
            if (this.healTimer >= 80) {
                // Every 80 calls at zero food deal 1 damage, always on hard; on normal only above
                // 1 health, and on easy or peaceful only above 10.
                if (player.getHealth() > 10.0f || difficulty == Difficulty.HARD || (player.getHealth() > 1.0f && difficulty == Difficulty.NORMAL)) {
                    player.attackEntityFrom(DamageSource.absoluteStarve, 1.0f);
                }
                this.healTimer = 0;
            }
        }
        else {
            // Any other state resets the timer, so progress toward a heal or a starve tick does
            // not carry over.
            this.healTimer = 0;
        }
    }

    public int getPrevFoodLevel() {
        return this.prevFoodLevel;
    }
}
