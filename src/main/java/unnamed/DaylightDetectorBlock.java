/*
 * Redstone source whose output is its POWER state, 0 to 15, which also serves as the block's meta.
 * updatePower derives POWER from sky light and the celestial angle, and writes the state only when
 * the value changes. The inverted flag flips the output to 15 minus the computed value. A creative
 * player's click swaps the block between the two DAYLIGHT_DETECTOR registry instances, carrying
 * POWER across and then recomputing it. Both instances drop and pick as the non-inverted
 * detector's item, and only the non-inverted one adds entries in getSubBlocks.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class DaylightDetectorBlock extends ConnectableBlock {
    public static final IntegerProperty POWER = IntegerProperty.create(Strings2.strings[~0x6684 & 0x457a], 0, 15);
    /**
     * Set once in the constructor and applied at the end of updatePower.
     */
    private final boolean inverted;

    @Override
    public void onBlockWillBreak(WorldView world, BlockPos pos) {
        // Restores the same 0.375-high slab bounds set in the constructor.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
    }

    @Override
    public int getWeakPowerLevel(WorldView world, BlockPos pos, BlockState state, Direction2 side) {
        return state.get(POWER);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.get(POWER);
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        return new TileUpdating();
    }

    public void updatePower(World world, BlockPos pos) {
        // Power is recomputed only when the dimension has sky (hasSkyLight is the no-sky test).
        // Otherwise this method changes nothing.
        if (!world.dimension.hasSkyLight()){
            BlockState state = world.getBlockStateAt(pos);
            // Starts from sky light at pos minus the world's skylight subtraction, e.g. 15 - 0 =
            // 15.
            int power = world.getLightFor(BlockInfo.SKY, pos) - world.getSkylightSubtracted();
            float angle = world.getCelestialAngle(1.0F);
            // The angle is pulled 20% toward 0 if below π, else toward 2π. Example: 1.0 becomes
            // 0.8, cos 0.8 ≈ 0.70, and 15 × 0.70 rounds to 10. An angle of 3.5 becomes about 4.06,
            // whose cosine is negative, so power clamps to 0 (15 when inverted).
            float target = angle < 3.1415927F ? 0.0F : 6.2831855F;
            angle += (target - angle) * 0.2F;
            power = Math.round((float)power * MathHelper.cos(angle));
            power = MathHelper.clamp(power, 0, 15);
            if (this.inverted) {
                power = 15 - power;
            }

            // Skipping an equal value avoids a needless state write.
            if (state.get(POWER) != power) {
                world.setBlockState(pos, state.with(POWER, power), 3);
            }

        }
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // The inverted variant adds no entries.
        if (!this.inverted) {
            super.getSubBlocks(item, tab, list);
        }

    }

    public DaylightDetectorBlock(boolean inverted) {
        super(Material2.WOOD);
        this.inverted = inverted;
        this.setDefaultState(this.stateContainer.getDefaultState().with(POWER, 0));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
        this.setCreativeTab(ItemType.REDSTONE);
        this.setHardness(0.2F);
        this.setSoundType(SOUND_WOOD);
        this.setUnlocalizedName(Strings.strings[~0x7f40 & 0x4cbf]);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return Item.getByKey(ObjectRegistry.DAYLIGHT_DETECTOR);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().with(POWER, meta);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
        if (player.isCreativeMode()) {
            if (world.isRemote) {
                return true;
            } else {
                if (this.inverted) {
                    // The replacement keeps the current POWER, so the output holds until
                    // updatePower recomputes it for the new inversion.
                    world.setBlockState(pos, ObjectRegistry.DAYLIGHT_DETECTOR.getDefaultState().with(POWER, state.get(POWER)), 4);
                    ObjectRegistry.DAYLIGHT_DETECTOR.updatePower(world, pos);
                } else {
                    world.setBlockState(pos, ObjectRegistry.DAYLIGHT_DETECTOR_INVERTED.getDefaultState().with(POWER, state.get(POWER)), 4);
                    ObjectRegistry.DAYLIGHT_DETECTOR_INVERTED.updatePower(world, pos);
                }

                return true;
            }
        } else {
            // Non-creative players get the parent class's behaviour.
            return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
        }
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, POWER);
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Item.getByKey(ObjectRegistry.DAYLIGHT_DETECTOR);
    }
}
