/*
 * Defines a block with three boolean arm properties packed into bits 0 to 2 of its metadata and
 * backed by a BrewingStandBlockEntity. Activating it on the server hands that entity to the player
 * and records tradeStat. When a player destroys it, the entity's inventory is dropped before the
 * parent runs. Collision adds two boxes by resizing the shared block bounds in turn. Smoke
 * particles appear at random near the top centre, and comparator output is read from the entity
 * through Menu.getComparatorLevel.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CandleBlock extends ConnectableBlock {

    /**
     * Index i maps to metadata bit 1 << i in both getStateFromMeta and getMetaFromState, and the
     * same order is given to the StateContainer.
     */
    public static final BooleanProperty[] armProperties;

    static {
        armProperties = new BooleanProperty[] { BooleanProperty.of(ArgStrings.strings[11143 & ~28187]), BooleanProperty.of(ArgStrings.strings[18885 & ~31858]), BooleanProperty.of(ArgStrings.strings[8646 & 21391]) };
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        BlockState state = getDefaultState();
        for (int i = 0; i < 3; ++i) {
            // Each bit sets one arm: meta 5 (binary 101) makes arms 0 and 2 true and arm 1 false.
            // Bits above bit 2 are ignored.
            state = state.with(armProperties[i], (meta & 1 << i) > 0);
        }
        return state;
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return Items.brewingStand;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.brewingStand;
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
        // X and Z fall in [0.4, 0.6) of the block and Y in [0.7, 1.0), so the smoke starts near
        // the top centre.
        double px = pos.getX() + 0.4F + rand.nextFloat() * 0.2F;
        double py = pos.getY() + 0.7F + rand.nextFloat() * 0.3F;
        double pz = pos.getZ() + 0.4F + rand.nextFloat() * 0.2F;
        world.spawnParticle(ParticleType.SMOKE, px, py, pz, 0.0D, 0.0D, 0.0D, new int[0]);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            BlockEntityBase tile = world.getBlockEntity(pos);
            if (tile instanceof BrewingStandBlockEntity) {
                player.onDismount((IContainerInventory) (BrewingStandBlockEntity) tile);
                player.addStat(StatList.tradeStat);
            }
            return true;
        }
    }

    public CandleBlock() {
        super(Material2.CLOTH);
        // All three arms start false, which getMetaFromState encodes as 0.
        setDefaultState(stateContainer.getDefaultState().with(armProperties[0], Boolean.FALSE).with(armProperties[1], Boolean.FALSE).with(armProperties[2], Boolean.FALSE));
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        BlockEntityBase tile = world.getBlockEntity(pos);
        if (tile instanceof BrewingStandBlockEntity) {
            // The inventory is dropped while the entity still exists, before the parent handles
            // the removal.
            ItemDropper.dropInventory(world, pos, (BrewingStandBlockEntity) tile);
        }
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, armProperties[0], armProperties[1], armProperties[2]);
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        return new BrewingStandBlockEntity();
    }

    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity entity, ItemStack stack) {
        // Only a stack for which isBroken returns true hands its name to the entity; the parent is
        // not called here.
        if (stack.isBroken()) {
            BlockEntityBase tile = world.getBlockEntity(pos);
            if (tile instanceof BrewingStandBlockEntity) {
                ((BrewingStandBlockEntity) tile).setName(stack.getName());
            }
        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        for (int i = 0; i < 3; ++i) {
            if (state.get(armProperties[i])) {
                // This is the inverse of getStateFromMeta: with arms 0 and 2 set, meta is 1 | 4 =
                // 5.
                meta |= 1 << i;
            }
        }
        return meta;
    }

    @Override
    public int getComparatorInput(World world, BlockPos pos) {
        return Menu.getComparatorLevel(world.getBlockEntity(pos));
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public String getLocalizedName() {
        return I18n.translate(ArgStrings.strings[483 & 919]);
    }

    @Override
    public void onBlockPlaced() {
        // Sets the bounds to a slab over the full footprint, 0.125 high; addCollisionBoxesToList
        // also calls this to restore the base shape.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.XZ;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, AxisAlignedBox box, List<AxisAlignedBox> list, Entity entity) {
        // The shared bounds are resized twice, adding one box each time: first a centre post 0.125
        // wide and 0.875 high, then the base slab from onBlockPlaced. Because onBlockPlaced runs
        // last, the bounds are left at the base shape afterwards.
        setBlockBounds(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.875F, 0.5625F);
        super.addCollisionBoxesToList(world, pos, state, box, list, entity);
        onBlockPlaced();
        super.addCollisionBoxesToList(world, pos, state, box, list, entity);
    }
}
