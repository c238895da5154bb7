/*
 * Defines a falling block with a horizontal facing and a damage level from 0 to 2, packed together
 * into one meta number. Placement sets the facing from the placer and the damage from the meta,
 * and getStateFromMeta and getMetaFromState convert between state and number. Activation opens a
 * menu built by AnvilMenuProvider on the server side only. The facing also decides which
 * horizontal axis onBlockWillBreak narrows the block bounds on.
 */
package unnamed;

import java.util.List;

public class AnvilBlock extends FallingBlock
{
    public static final EnumProperty facing;
    public static final IntegerProperty damage;
    
    @Override
    public int getHarvestLevel(final BlockState state) {
        // The harvest level is the damage value itself, so it ranges from 0 to 2.
        return state.getValue(AnvilBlock.damage);
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        // Bits 0-1 hold the facing's horizontal index and bits 2-3 hold the damage. For example,
        // index 1 with damage 2 gives 1 | (2 << 2) = 9, which getStateFromMeta reads back.
        return 0x0 | state.getValue(AnvilBlock.facing).getHorizontalIndex() | state.getValue(AnvilBlock.damage) << 2;
    }
    
    @Override
    protected void onFallingEntityCreated(final EntityFallingBlock entity) {
        // Each falling entity made from this block is set to hurt entities.
        entity.setHurtEntities(true);
    }
    
    protected AnvilBlock() {
        super(Material2.ANVIL);
        // The default state faces NORTH with damage 0, so new states start undamaged.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AnvilBlock.facing, Direction2.NORTH).withProperty(AnvilBlock.damage, 0));
        this.setLightOpacity(0);
        this.setCreativeTab(ItemType.DECORATIONS);
    }
    
    @Override
    public BlockState getStateForPlacement(final World world, final BlockPos pos, final Direction2 facing, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity placer) {
        // The block faces the opposite of the placer's horizontal facing. Damage is taken from
        // bits 2-3 of meta, so meta 8 gives damage 2 and any meta below 4 gives damage 0.
        final Direction2 enumfacing = placer.getHorizontalFacing().getOpposite();
        return super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(AnvilBlock.facing, enumfacing).withProperty(AnvilBlock.damage, meta >> 2);
    }
    
    @Override
    public BlockState getActualStateForRender(final BlockState state) {
        // The incoming state is ignored, so the render state always faces EAST with damage 0.
        return this.getDefaultState().withProperty(AnvilBlock.facing, Direction2.EAST);
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // The mask 0xF drops bits above 3 before the shift. For example, meta 9 gives facing index
        // 1 and damage 2, and meta 25 gives the same result.
        return this.getDefaultState().withProperty(AnvilBlock.facing, Direction2.fromHorizontalIndex(meta & 0x3)).withProperty(AnvilBlock.damage, (meta & 0xF) >> 2);
    }
    
    @Override
    public boolean onBlockActivated(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player, final Direction2 side, final float hitX, final float hitY, final float hitZ) {
        // The menu opens only when world.isRemote is false, but both sides return true so the
        // click counts as handled.
        if (!world.isRemote) {
            player.displayGui(new AnvilMenuProvider(world, pos));
        }
        return true;
    }
    
    @Override
    public void onBlockWillBreak(final WorldView worldView, final BlockPos blockPos) {
        // The bounds are trimmed to 0.125-0.875 across the facing's axis. An X-axis facing narrows
        // Z, and any other facing narrows X, so the full length always runs along the facing.
        final Direction2 enumfacing = worldView.getBlockStateAt(blockPos).getValue(AnvilBlock.facing);
        if (enumfacing.getAxis() == Axis.X) {
            this.setBlockBounds(0.0f, 0.0f, 0.125f, 1.0f, 1.0f, 0.875f);
        }
        else {
            this.setBlockBounds(0.125f, 0.0f, 0.0f, 0.875f, 1.0f, 1.0f);
        }
    }
    
    @Override
    public boolean isProvidingPowerTo(final WorldView view, final BlockPos pos, final Direction2 directionIn) {
        return true;
    }
    
    @Override
    public boolean isFullOpaque() {
        return false;
    }
    
    @Override
    public void getSubBlocks(final Item itemIn, final ItemType tab, final List<ItemStack> list) {
        // One stack is listed for each item meta: 0, 1 and 2.
        list.add(new ItemStack(itemIn, 1, 0));
        list.add(new ItemStack(itemIn, 1, 1));
        list.add(new ItemStack(itemIn, 1, 2));
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public void onLanded(final World world, final BlockPos pos) {
        world.playEvent(1022, pos, 0);
    }
    
    @Override
    protected StateContainer createStateContainer() {
        // The state container holds exactly these two properties, facing and damage.
        return new StateContainer(this, new PropertyValues[] { AnvilBlock.facing, AnvilBlock.damage });
    }
    
    static {
        // The facing values are limited to the horizontal plane, and the damage is limited to the
        // range 0 to 2.
        facing = EnumProperty.createFiltered(Lang.strings[0x8ff & ~0x3d45], Plane.HORIZONTAL);
        damage = IntegerProperty.create(Labels.strings[~0x2c10 & 0xbbf], 0, 2);
    }
}
