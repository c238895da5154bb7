/*
 * finishUsingItem traces the block the player looks at and returns the stack the player should now
 * hold. An empty bucket, one holding air, removes a still water or lava block and fills through
 * fillBucket. A full bucket pours through tryPlace and becomes an empty bucket outside creative
 * mode. Misses, other hit types, blocks the player may not change and failed pours all return the
 * stack unchanged.
 */
package unnamed;

/**
 * A bucket holding the given fluid block, or nothing when that block is air. An empty bucket
 * picks up a still source of water or lava; a full one pours its fluid out and is empty again.
 */
public class BucketItem extends Item {
    private final Block containedBlock;

    public BucketItem(Block containedBlock) {
        this.maxStackSize = 1;
        this.containedBlock = containedBlock;
        this.setCreativeTab(ItemType.MISC);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player) {
        boolean empty = this.containedBlock == ObjectRegistry.air;
        // An empty bucket traces into fluids so that it can hit a source block.
        HitResult hit = this.rayTrace(world, player, empty);
        if (hit == null) {
            return stack;
        }
        if (hit.type == RayResultType.BLOCK) {
            BlockPos pos = hit.getBlockPos();
            if (!world.isBlockModifiable(player, pos)) {
                return stack;
            }
            if (empty) {
                // Permission is checked on the block beside the hit face, not on the fluid itself.
                if (!player.canPlayerEditBlock(pos.offsetOne(hit.hitSide), hit.hitSide, stack)) {
                    return stack;
                }
                BlockState state = world.getBlockState(pos);
                Material2 material = state.getBlock().getMaterial();
                // Only a source block, level 0, can be picked up.
                if (material == Material2.WATER && state.getValue(CropBlock5.AGE).intValue() == 0) {
                    // The fluid is removed in creative mode too, where fillBucket leaves the
                    // bucket empty.
                    world.setBlockToAir(pos);
                    player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
                    return this.fillBucket(stack, player, Items.waterBucket);
                }
                if (material == Material2.LAVA && state.getValue(CropBlock5.AGE).intValue() == 0) {
                    world.setBlockToAir(pos);
                    player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
                    return this.fillBucket(stack, player, Items.lavaBucket);
                }
            } else {
                BlockPos target = pos.offsetOne(hit.hitSide);
                if (!player.canPlayerEditBlock(target, hit.hitSide, stack)) {
                    return stack;
                }
                // In creative mode the fluid is still poured, but the full bucket is kept and no
                // stat counts.
                if (this.tryPlace(world, target) && !player.abilities.isCreativeMode) {
                    player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
                    // A full bucket stacks to one, so a new empty bucket replaces the whole stack.
                    return new ItemStack(Items.bucket);
                }
            }
        }
        return stack;
    }

    /**
     * Creative players keep the empty bucket. Otherwise one empty bucket becomes the full one:
     * the last one in place, else the full bucket goes into the inventory or is dropped.
     */
    private ItemStack fillBucket(ItemStack emptyBuckets, PlayerEntity player, Item fullBucket) {
        if (player.abilities.isCreativeMode) {
            return emptyBuckets;
        } else if (--emptyBuckets.count <= 0) {
            return new ItemStack(fullBucket);
        } else {
            if (!player.inventory.insertItem(new ItemStack(fullBucket))) {
                player.dropItemStack(new ItemStack(fullBucket, 1, 0), false);
            }
            return emptyBuckets;
        }
    }

    /**
     * Pours the fluid at pos when that space is air or not solid. Water poured in the Nether
     * boils away with a hiss and smoke instead. Returns false for an empty bucket or a solid
     * target.
     */
    public boolean tryPlace(World world, BlockPos pos) {
        if (this.containedBlock == ObjectRegistry.air) {
            return false;
        }
        Material2 material = world.getBlockState(pos).getBlock().getMaterial();
        boolean notSolid = !material.isSolid();
        // Air or a non-solid block passes; a solid block that is not air refuses.
        if (!world.isAirBlock(pos) && !notSolid) {
            return false;
        }
        // Nothing is placed here, yet true is still returned, so the caller still empties the
        // bucket.
        if (world.provider.isNether() && this.containedBlock == ObjectRegistry.flowingWater) {
            // The hiss plays at the block centre with a pitch between 1.8 and 3.4.
            world.playSound((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), Labels.strings[0x37eb & ~0x7d10], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
            for (int i = 0; i < 8; ++i) {
                world.spawnParticle(ParticleType.SMOKE_LARGE, (double) pos.getX() + Math.random(), (double) pos.getY() + Math.random(), (double) pos.getZ() + Math.random(), 0.0D, 0.0D, 0.0D);
            }
        } else {
            // A non-solid block such as a plant is broken and dropped first, on the server only.
            if (!world.isRemote && notSolid && !material.isLiquid()) {
                world.destroyBlock(pos, true);
            }
            world.setBlockState(pos, this.containedBlock.getDefaultState(), 3);
        }
        return true;
    }
}
