/*
 * Wood block, built with WOOD material, hardness 2.0 and wood sounds, whose VARIANT comes from the
 * axis of the face it is placed against. When a player destroys it, it sets growthPending on
 * nearby leaves-material blocks, but only if the area around it is loaded.
 */
package unnamed;

public abstract class AbstractLogBlock extends PlantBlock2
{
    public static final EnumProperty2<LeafVariant> VARIANT = EnumProperty2.create(Labels.strings[0x4228 & 0x638], LeafVariant.class);

    @Override
	public void onBlockDestroyedByPlayer(World worldIn, BlockPos pos, BlockState state)
    {
        // i is the scan radius, and j adds one more so the loaded check spans pos-5 to pos+5 while
        // the scan covers the 9x9x9 cube from pos-4 to pos+4.
        int i = 4;
        int j = i + 1;

        // If any of that area is unloaded, nothing is changed at all.
        if (worldIn.isAreaLoaded(pos.addXYZ(-j, -j, -j), pos.addXYZ(j, j, j)))
        {
            for (BlockPos blockpos : Vec3i.rangeOfCopy(pos.addXYZ(-i, -i, -i), pos.addXYZ(i, i, i)))
            {
                BlockState iblockstate = worldIn.getBlockState(blockpos);

                // Only leaves-material blocks whose growthPending is still false are rewritten,
                // with flag 4. Blocks already set are skipped.
                if (iblockstate.getBlock().getMaterial() == Material2.LEAVES && !iblockstate.getValue(BlockMushroom.growthPending).booleanValue())
                {
                    worldIn.setBlockState(blockpos, iblockstate.withProperty(BlockMushroom.growthPending, Boolean.valueOf(true)), 4);
                }
            }
        }
    }

    public AbstractLogBlock()
    {
        super(Material2.WOOD);
        this.setCreativeTab(ItemType.DECORATIONS);
        this.setHardness(2.0F);
        this.setSoundType(SOUND_WOOD);
    }

    @Override
	public BlockState getStateForPlacement(World worldIn, BlockPos pos, Direction2 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer)
    {
        // Placing against an east or west face passes the X axis to fromAxis.
        return super.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(VARIANT, LeafVariant.fromAxis(facing.getAxis()));
    }
}
