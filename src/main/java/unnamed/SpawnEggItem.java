/*
 * An item whose damage value is an entity id from EntityRegistry. getSubItems lists one stack per
 * registered entry, and the tint and display name read the entry and name for that id. Both use
 * paths, on a clicked block face and through finishUsingItem's ray trace, pass that id to
 * spawnCreature. spawnCreature creates the entity, and only a living one is positioned, set up and
 * added to the world. A spawner target sets the spawner's entity name instead of spawning.
 */
package unnamed;

import java.util.List;

public class SpawnEggItem extends Item {

    @Override
    public void getSubItems(Item item, ItemType tab, List<ItemStack> list) {
        // Each stack's damage is set to the entry's entityId, which every other method here reads
        // back as the entity to use; the order follows idToEntry's values.
        for (SpawnEggInfo info : EntityRegistry.idToEntry.values()) {
            list.add(new ItemStack(item, 1, (info.entityId)));
        }
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ) {
        // The client reports success without acting. All changes happen on the server.
        if (world.isRemote) {
            return true;
        }
        // Permission is checked at the adjacent block, where the creature would appear.
        if (!player.canPlayerEditBlock(pos.offsetOne(side), side, stack)) {
            return false;
        }
        // The state is read at the clicked block, not at the neighbour where a creature would
        // appear.
        BlockState state = world.getBlockState(pos);
        // On a spawner, sets its entity name from the damage id and spawns no creature. One egg is
        // used outside creative.
        if (state.getBlock() == Blocks.mobSpawner) {
            BlockEntityBase tileEntity = world.getTileEntity(pos);
            if (tileEntity instanceof TriggerBlockEntity) {
                ((TriggerBlockEntity) tileEntity).getTrigger().setEntityName(EntityRegistry.getNameById(stack.getDamage()));
                tileEntity.removeFromWorld();
                world.markBlockForUpdate(pos);
                if (!player.abilities.isCreativeMode) {
                    stack.count--;
                }
                return true;
            }
        }
        BlockPos spawnPos = pos.offsetOne(side);
        double yOffset = 0.0D;
        // Spawns half a block higher on top of a fence.
        if (side == Direction2.UP && state instanceof Fence) {
            yOffset = 0.5D;
        }
        // The creature is centred on the x and z of the neighbouring block, at its bottom y plus
        // any fence offset.
        Entity entity = spawnCreature(world, stack.getDamage(), spawnPos.getX() + 0.5D, spawnPos.getY() + yOffset, spawnPos.getZ() + 0.5D);
        // An egg is consumed only if something spawned, and never in creative. The method returns
        // true even when the spawn fails.
        if (entity != null) {
            // When isBroken is true, a living entity takes the stack's getName as its name tag.
            if (entity instanceof LivingEntity && stack.isBroken()) {
                entity.setCustomNameTag(stack.getName());
            }
            if (!player.abilities.isCreativeMode) {
                stack.count--;
            }
        }
        return true;
    }


    @Override
    public String getFullDisplayName(ItemStack stack) {
        // The translated item name, with the translated entity name appended only for a registered
        // id.
        String displayName = (Lang.strings[0x4018 & ~0x48eb] + TextUtil.translate(getTranslationKey() + Lang.strings[~0x683b & 0x20c4])).trim();
        String entityName = EntityRegistry.getNameById(stack.getDamage());
        if (entityName != null) {
            displayName = displayName + Lang.strings[0x7d & 0x4b] + TextUtil.translate(Lang.strings[0x65cf & 0x18e5] + entityName + Lang.strings[0x34dc & ~0x7718]);
        }
        return displayName;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player) {
        if (world.isRemote) {
            return stack;
        }
        // A miss leaves the stack unchanged.
        HitResult hit = this.rayTrace(world, player, true);
        if (hit == null) {
            return stack;
        }
        if (hit.type == RayResultType.BLOCK) {
            BlockPos pos = hit.getBlockPos();
            // Both canMineAt and canPlayerEditBlock must pass at the hit block before anything can
            // spawn.
            if (!world.canMineAt(player, pos)) {
                return stack;
            }
            if (!player.canPlayerEditBlock(pos, hit.hitSide, stack)) {
                return stack;
            }
            // Only a CropBlock5 target spawns anything, at the block center. The stat is awarded
            // only when a spawn happens.
            if (world.getBlockState(pos).getBlock() instanceof CropBlock5) {
                Entity entity = spawnCreature(world, stack.getDamage(), pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
                if (entity != null) {
                    if (entity instanceof LivingEntity && stack.isBroken()) {
                        entity.setCustomNameTag(stack.getName());
                    }
                    if (!player.abilities.isCreativeMode) {
                        stack.count--;
                    }
                    player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
                }
            }
        }
        return stack;
    }

    @Override
    public int getColorFromTint(ItemStack stack, int tintIndex) {
        // The lookup uses the damage value, the same id that getSubItems set.
        SpawnEggInfo info = EntityRegistry.idToEntry.get(stack.getDamage());
        // Tint 0 uses the primary color and any other index the secondary. An unknown id gives
        // 0xFFFFFF, white.
        return info != null ? (tintIndex == 0 ? info.primaryColor : info.secondaryColor) : 16777215;
    }

    public SpawnEggItem() {
        setHasSubtypes(true);
        setCreativeTab(ItemType.MISC);
    }

    /**
     * Returns null for unregistered ids. Non-living entities are returned but never positioned or
     * added to the world, and callers still count that as a spawn.
     */
    public static Entity spawnCreature(World world, int entityId, double x, double y, double z) {
        // An unregistered id returns null before anything is created, so callers consume no egg.
        if (!EntityRegistry.idToEntry.containsKey(entityId)) {
            return null;
        }
        Entity entity = null;
        // The loop body runs once, for i equal to 0.
        for (int i = 0; i < 1; i++) {
            entity = EntityRegistry.createById(entityId, world);
            if (entity instanceof LivingEntity) {
                // Assumes every LivingEntity from the registry is an AbstractMonster. Anything
                // else throws ClassCastException.
                AbstractMonster mob = (AbstractMonster) entity;
                // Yaw is world.rand's float times 360 passed through wrapDegrees; pitch is 0.
                entity.setLocationAndAngles(x, y, z, MathHelper.wrapDegrees(world.rand.nextFloat() * 360.0F), 0.0F);
                // Copies the head yaw into the previous-tick fields so both start equal.
                mob.prevRotationYawHead = mob.rotationYawHead;
                mob.prevRenderYawOffset = mob.rotationYawHead;
                // Initial spawn setup runs before the entity is added, and checkSpecialSpawn runs
                // after.
                mob.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(mob)), null);
                world.spawnEntityInWorld(entity);
                mob.checkSpecialSpawn();
            }
        }
        return entity;
    }
}
