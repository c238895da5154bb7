package unnamed;

public class NameTagItem extends Item {
        public NameTagItem() {
                setCreativeTab(ItemType.TOOLS);
        }

        @Override
        public boolean hitEntity(ItemStack stack, PlayerEntity player, LivingEntity entity) {
                if (!stack.isBroken()) {
                        return false;
                }
                if (entity instanceof AbstractMonster) {
                        AbstractMonster mob = (AbstractMonster) entity;
                        mob.setCustomNameTag(stack.getName());
                        mob.setAlerted();
                        stack.count--;
                        return true;
                }
                return super.hitEntity(stack, player, entity);
        }
}
