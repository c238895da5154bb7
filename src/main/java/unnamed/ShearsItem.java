/*
 * A single-stack tool whose three overrides each pick out blocks by identity or by leaves
 * material, and otherwise fall back to Item.
 */
package unnamed;

public class ShearsItem extends Item {
    @Override
    public boolean isValidBlock(Block block) {
        // Only web, redstone wire and tripwire count; leaves and wool mine faster in
        // getDestroySpeed, yet they return false here.
        return block == Blocks.WEB || block == Blocks.REDSTONE_WIRE || block == Blocks.TRIPWIRE;
    }

    @Override
    public boolean onItemUse(ItemStack itemstack, World world, Block block, BlockPos blockposition, LivingEntity entityliving) {
        // The listed blocks cost 1 durability and count as handled. All other blocks defer to the
        // parent.
        if (block.getMaterial() != Material2.LEAVES && block != Blocks.WEB && block != Blocks.TALL_GRASS && block != Blocks.VINE && block != Blocks.TRIPWIRE && block != Blocks.WOOL) {
            return super.onItemUse(itemstack, world, block, blockposition, entityliving);
        } else {
            // Damage is charged to the using entity before the use is reported as handled, so
            // shears also wear on tall grass, vines and wool.
            itemstack.damageItem(1, entityliving);
            return true;
        }
    }

    @Override
    public float getDestroySpeed(ItemStack itemstack, Block block) {
        // Web and leaves break at 15 and wool at 5. Everything else uses the parent's speed.
        return block != Blocks.WEB && block.getMaterial() != Material2.LEAVES ? (block == Blocks.WOOL ? 5.0F : super.getDestroySpeed(itemstack, block)) : 15.0F;
    }

    public ShearsItem() {
        this.setMaxStackSize(1);
        // The item breaks after 238 points of damage.
        this.setMaxDamage(238);
        this.setCreativeTab(ItemType.TOOLS);
    }
}
