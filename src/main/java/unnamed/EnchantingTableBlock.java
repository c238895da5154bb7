package unnamed;

import java.util.Random;

/**
 * The enchanting table: three quarters of a block high, with the floating book as its block
 * entity (EntityFloater). Using it opens the enchanting menu; bookshelves two blocks away with
 * air between send letters drifting into the book.
 */
public class EnchantingTableBlock extends ConnectableBlock {
    protected EnchantingTableBlock() {
        super(Material2.ROCK, MapColor.RED);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
        this.setLightOpacity(0);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
        super.randomDisplayTick(world, pos, state, rand);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (dx > -2 && dx < 2 && dz == -1) {
                    dz = 2;
                }
                if (rand.nextInt(16) != 0) {
                    continue;
                }
                for (int dy = 0; dy <= 1; dy++) {
                    if (world.getBlockState(pos.addXYZ(dx, dy, dz)).getBlock() != Blocks.BOOKSHELF) {
                        continue;
                    }
                    if (!world.isAirBlock(pos.addXYZ(dx / 2, 0, dz / 2))) {
                        break;
                    }
                    world.spawnParticle(ParticleType.ENCHANTMENT_TABLE, pos.getX() + 0.5D, pos.getY() + 2.0D, pos.getZ() + 0.5D,
                            dx + rand.nextFloat() - 0.5D, dy - rand.nextFloat() - 1.0F, dz + rand.nextFloat() - 0.5D);
                }
            }
        }
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        return new EntityFloater();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        BlockEntityBase blockEntity = world.getBlockEntity(pos);
        if (blockEntity instanceof EntityFloater) {
            entity.displayGui((EntityFloater) blockEntity);
        }
        return true;
    }

    /** A named stack names the table, and so its menu. */
    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity destroyer, ItemStack stack) {
        super.onBlockDestroyedBy(world, pos, state, destroyer, stack);
        if (stack.isBroken()) {
            BlockEntityBase blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof EntityFloater) {
                ((EntityFloater) blockEntity).setCustomName(stack.getDisplayName());
            }
        }
    }
}
