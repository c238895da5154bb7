/*
 * Dispenser behavior that puts one item of the stack onto the first selectable living entity in
 * the block the dispenser faces. With no such entity, it falls back to the projectile dispense
 * behavior.
 */
package unnamed;

import com.google.common.base.Predicates;

import java.util.List;

final class DispenseMobItem extends ProjectileDispenseBehavior
{
    /**
     * Equips the stack on a living entity in front of the dispenser, or dispenses it normally.
     */
    protected ItemStack dispenseItem(BlockSource source, ItemStack stack)
    {
        BlockPos blockpos = source.getBlockPos().offsetOne(DispenserBlock.getFacing(source.getMetadata()));
        int i = blockpos.getX();
        int j = blockpos.getY();
        int k = blockpos.getZ();
        // The box covers exactly that one block, from its corner to corner plus one on each axis.
        AxisAlignedBox axisalignedbb = new AxisAlignedBox((double)i, (double)j, (double)k, (double)(i + 1), (double)(j + 1), (double)(k + 1));
        List list = source.getWorld().getEntitiesWithinAABBMatching(LivingEntity.class, axisalignedbb, Predicates.and(EntityPredicates.SELECTABLE, new TargetablePredicate(stack)));

        if (list.size() > 0)
        {
            LivingEntity EntityLivingBase = (LivingEntity)list.get(0);
            // Players use an armor index one lower than other entities, so 1 is subtracted for
            // them; e.g. position 2 gives index 1 on a player and 2 on a mob.
            int l = EntityLivingBase instanceof PlayerEntity ? 1 : 0;
            int i1 = AbstractMonster.getArmorPosition(stack);
            ItemStack itemstack = stack.copy();
            itemstack.count = 1;
            EntityLivingBase.setCurrentItemOrArmor(i1 - l, itemstack);

            // Monsters get a drop chance of 2.0 for that equipment position.
            if (EntityLivingBase instanceof AbstractMonster)
            {
                ((AbstractMonster) EntityLivingBase).setEquipmentDropChance(i1, 2.0F);
            }

            // Only one item is taken from the dispensed stack per equip.
            --stack.count;
            return stack;
        }
        else
        {
            return super.dispenseItem(source, stack);
        }
    }
}
