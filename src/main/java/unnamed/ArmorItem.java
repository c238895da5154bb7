/*
 * Defines an armor item whose durability and enchantability come from an ArmorMaterial. Its
 * constructor registers a shared dispenser behavior for it. Only leather supports color: getColor,
 * hasColor, setColor and removeColor all read or write an integer kept in a nested compound of the
 * stack's tag. For other materials, getColor returns -1, hasColor returns false, setColor throws
 * and removeColor does nothing. finishUsingItem moves the stack into the player's matching armor
 * slot when that slot is empty.
 */
package unnamed;

public class ArmorItem extends Item
{
    private final ArmorMaterial variantSet;

    static final int[] colors = {11, 16, 15, 13};

    public static final String[] names = {Strings.values[0x5cf4 & 0xdc], Strings.values[0x32dd & 0x1d5], Strings.values[0x10d7 & 0x1d6], Strings.values[0x1df & 0x26d7]};

    /**
     * A single instance shared by every ArmorItem; each constructor registers it for its own item
     * with the dispenser registry.
     */
    private static final DispenseBehavior dispenseBehavior = new DispenseMobItem();

    /**
     * Holds the material's damage reduction for this meta, read once in the constructor.
     */
    public final int baseColor;

    public final int variant;

    public final int meta;

    public int getColorFromTint(ItemStack stack, int tintIndex)
    {
        // Tint layers above 0 are drawn white (16777215 is 0xFFFFFF); only layer 0 uses the stored
        // color.
        if (tintIndex > 0)
        {
            return 16777215;
        }
        else
        {
            int i = this.getColor(stack);

            // getColor returns -1 for non-leather material, so those items also fall back to white
            // here.
            if (i < 0)
            {
                i = 16777215;
            }

            return i;
        }
    }

    public int getColor(ItemStack stack)
    {
        if (this.variantSet != ArmorMaterial.LEATHER)
        {
            return -1;
        }
        else
        {
            CompoundTag nbttagcompound = stack.getTag();

            if (nbttagcompound != null)
            {
                CompoundTag nbttagcompound1 = nbttagcompound.getCompoundTag(Lang.values[~0x7e8b & 0x437a]);

                // Only an entry of tag type 3, the integer kind that getInteger reads, counts as a
                // stored color; anything else falls through to the default.
                if (nbttagcompound1 != null && nbttagcompound1.hasKeyOfType(Lang.values[0x25b7 & 0xbe3], 3))
                {
                    return nbttagcompound1.getInteger(Lang.values[~0x7a4c & 0x9e3]);
                }
            }

            // Leather with no tag or no stored color gets this fixed default.
            return 10511680;
        }
    }

    /**
     * Return the enchantability of this item.
     */
    public int getItemEnchantability()
    {
        return this.variantSet.getEnchantability();
    }

    /**
     * Sets the color for the specified armor ItemStack.
     */
    public void setColor(ItemStack stack, int color)
    {
        if (this.variantSet != ArmorMaterial.LEATHER)
        {
            throw new UnsupportedOperationException(Strings.values[0x8db & ~0x6c2c]);
        }
        else
        {
            CompoundTag nbttagcompound = stack.getTag();

            // A stack with no tag gets a new one first, so the color has somewhere to be stored.
            if (nbttagcompound == null)
            {
                nbttagcompound = new CompoundTag();
                stack.setTag(nbttagcompound);
            }

            CompoundTag nbttagcompound1 = nbttagcompound.getCompoundTag(Lang.values[~0x7e8f & 0x3d72]);

            // Type 10 is the compound kind; if the key does not hold one, the looked-up compound
            // is attached so the integer written next stays on the stack.
            if (!nbttagcompound.hasKeyOfType(Lang.values[0x4972 & 0x178], 10))
            {
                nbttagcompound.setTag(Lang.values[0x970 & 0x378], nbttagcompound1);
            }

            nbttagcompound1.setInteger(Lang.values[~0x7e54 & 0x21e3], color);
        }
    }

    public ArmorMaterial getVariantType()
    {
        return this.variantSet;
    }

    public ArmorItem(ArmorMaterial variantSet, int variant, int meta)
    {
        this.variantSet = variantSet;
        this.meta = meta;
        this.variant = variant;
        this.baseColor = variantSet.getDamageReduction(meta);
        // Durability depends on both material and meta, and stacks are capped at one item.
        this.setMaxDamage(variantSet.getDurability(meta));
        this.maxStackSize = 1;
        this.setCreativeTab(ItemType.COMBAT);
        DispenserBlock.DISPENSE_BEHAVIORS.register(this, dispenseBehavior);
    }

    /**
     * Called whenever this item is equipped and the right mouse button is pressed. Args: itemStack, world, entityPlayer
     */
    public ItemStack finishUsingItem(ItemStack stack, World ignoredWorld, PlayerEntity player)
    {
        // Player armor indices are one lower than the position getArmorPosition returns, matching
        // the offset DispenseMobItem applies for players; e.g. position 4 gives index 3.
        int i = AbstractMonster.getArmorPosition(stack) - 1;

        if (player.getCurrentArmor(i) == null)
        {
            // Only an empty slot is filled: a copy is equipped and the held count is set to 0 so
            // it is used up, while an occupied slot leaves the stack unchanged.
            player.setCurrentItemOrArmor(i, stack.copy());
            stack.count = 0;
        }

        return stack;
    }

    /**
     * Returns true if the stack is leather armor with a stored color.
     */
    public boolean hasColor(ItemStack stack)
    {
        // The checks short-circuit in order, so the deeper lookups only run once the tag and its
        // compound are known to exist.
        return this.variantSet == ArmorMaterial.LEATHER && stack.hasTag() && stack.getTag().hasKeyOfType(Lang.values[0x19f4 & 0x6773], 10) && stack.getTag().getCompoundTag(Lang.values[0x4170 & 0x1f1]).hasKeyOfType(Lang.values[0x1a3 & 0x63a3], 3);
    }

    public void removeColor(ItemStack stack)
    {
        if (this.variantSet == ArmorMaterial.LEATHER)
        {
            CompoundTag nbttagcompound = stack.getTag();

            if (nbttagcompound != null)
            {
                CompoundTag nbttagcompound1 = nbttagcompound.getCompoundTag(Lang.values[0x1972 & 0x1f0]);

                if (nbttagcompound1.hasKey(Lang.values[0x9a3 & 0x35af]))
                {
                    nbttagcompound1.removeTag(Lang.values[0x1a3 & 0x9b3]);
                }
            }
        }
    }

    public boolean canRepair(ItemStack repair, ItemStack toRepair)
    {
        // True when the material's repair item is the item of toRepair; otherwise the superclass
        // decides.
        return this.variantSet.getRepairItem() == toRepair.getItem() || super.canRepair(repair, toRepair);
    }
}
