/*
 * A block that faces a horizontal direction and, on the server, opens the inventory from
 * player.getEnderChest() through a TileChestLid block entity. It drops eight obsidian items and
 * shows portal particles. The facing is set opposite the placer's horizontal facing. It is saved
 * as the direction index in metadata, and vertical values read back become north.
 */
package unnamed;

import java.util.Random;

public class ParticleEmitter extends ConnectableBlock
{
    public static final EnumProperty facing = EnumProperty.createFiltered(Lang.strings[0x6ba & 0xfa], Plane.HORIZONTAL);

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune)
    {
        return Item.getByKey(ObjectRegistry.OBSIDIAN);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        Direction2 direction = Direction2.fromIndex(meta);

        // vertical directions are not allowed, fall back to the default facing
        if (direction.getAxis() == Axis.Y)
        {
            direction = Direction2.NORTH;
        }

        return this.getDefaultState().withProperty(facing, direction);
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta)
    {
        return new TileChestLid();
    }

    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
        // Also writes the facing opposite the placer straight into the world with flag 2.
        world.setBlockState(pos, state.withProperty(facing, placer.getHorizontalFacing().getOpposite()), 2);
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 8;
    }

    @Override
    protected boolean isVisibleFullCube()
    {
        return true;
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random)
    {
        for (int i = 0; i < 3; ++i)
        {
            // xDir and zDir are each -1 or 1, so each particle starts a quarter block from the
            // centre toward a random corner and drifts outward by up to 1 on X and Z. Its vertical
            // motion lies between -0.0625 and 0.0625.
            int xDir = random.nextInt(2) * 2 - 1;
            int zDir = random.nextInt(2) * 2 - 1;
            double x = (double)pos.getX() + 0.5D + 0.25D * (double)xDir;
            double y = (double)((float)pos.getY() + random.nextFloat());
            double z = (double)pos.getZ() + 0.5D + 0.25D * (double)zDir;
            double motionX = (double)(random.nextFloat() * (float)xDir);
            double motionY = ((double)random.nextFloat() - 0.5D) * 0.125D;
            double motionZ = (double)(random.nextFloat() * (float)zDir);
            world.spawnParticle(ParticleType.PORTAL, x, y, z, motionX, motionY, motionZ, new int[0]);
        }
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        // Saves the full direction index, which getStateFromMeta reads back.
        return state.getValue(facing).getIndex();
    }

    protected ParticleEmitter()
    {
        super(Material2.ROCK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facing, Direction2.NORTH));
        this.setCreativeTab(ItemType.DECORATIONS);
        // The bounds leave a 0.0625 margin on each side and stop at 0.875 high.
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    @Override
    public int getRenderType()
    {
        return 2;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ)
    {
        PersistentInventory enderChest = player.getEnderChest();
        BlockEntityBase tileEntity = world.getTileEntity(pos);

        // Every path returns true, so each click counts as handled even when no inventory opens.
        if (enderChest != null && tileEntity instanceof TileChestLid)
        {
            // A normal cube at up() stops the inventory from opening, but the click
            // still counts as handled.
            if (world.getBlockStateAt(pos.up()).getBlock().isBlockNormalCube())
            {
                return true;
            }
            else if (world.isRemote)
            {
                return true;
            }
            else
            {
                // The block entity is handed to the inventory before it is shown, and the stat is
                // added only on this server path.
                enderChest.setAccessHandler((TileChestLid)tileEntity);
                player.displayInventory(enderChest);
                player.addStat(StatList.placeStat);
                return true;
            }
        }
        else
        {
            return true;
        }
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isFullOpaque()
    {
        return false;
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer)
    {
        return this.getDefaultState().withProperty(facing, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    protected StateContainer createStateContainer()
    {
        return new StateContainer(this, facing);
    }
}
