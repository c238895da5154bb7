/*
 * Defines a non-blocking block on PLANTS material backed by a TintedStorageEntity. It also
 * declares the shared LEVEL and horizontal FACING properties that subclasses use. Both drop paths
 * build one Items.banner stack whose damage value is the entity's colour and whose tag carries
 * entity data. dropBlockAsItemWithChance writes the whole entity and removes four keys, while
 * harvestBlock writes only the colour and stored items through TintedStorageEntity.writeState.
 */
package unnamed;

import java.util.Random;

public class PlantBlock extends ConnectableBlock {

    public static final IntegerProperty LEVEL;
    public static final EnumProperty FACING = EnumProperty.createFiltered(Strings2.strings[17146 & 9402], Plane.HORIZONTAL);

    static {
        // LEVEL takes integer values from 0 to 15 inclusive.
        LEVEL = IntegerProperty.create(GameStringTable.strings[20082 & 4650], 0, 15);
    }

    @Override
    public boolean isNotBlocking() {
        return true;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canPlaceOn(WorldView world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // Placeable only with no cactus beside it (as the sign) and where the parent also
        // allows it.
        return !hasInvalidNeighbor(world, pos) && super.isSideSolid(world, pos);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return Items.banner;
    }

    @Override
    public AxisAlignedBox getBoundingBox(World world, BlockPos pos) {
        // onBlockWillBreak refreshes the bounds from the current state before the parent builds
        // the box, so a subclass that reshapes there, such as WallMountedBlock, reports its own
        // shape.
        onBlockWillBreak((WorldView) world, pos);
        return super.getBoundingBox(world, pos);
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        return new TintedStorageEntity();
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.banner;
    }

    @Override
    public String getLocalizedName() {
        return I18n.translate(GameStringTable.strings[798 & ~26865]);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        BlockEntityBase tile = world.getBlockEntity(pos);
        if (tile instanceof TintedStorageEntity) {
            ItemStack stack = new ItemStack(Items.banner, 1, ((TintedStorageEntity) tile).getColor());
            CompoundTag tag = new CompoundTag();
            tile.writeToNbt(tag);
            // Four keys are removed from the entity's written data before it is attached to the
            // stack.
            tag.remove(Strings2.strings[203 & 20667]);
            tag.remove(Strings2.strings[911 & 20685]);
            tag.remove(Strings2.strings[2207 & ~26992]);
            tag.remove(Strings2.strings[22749 & 207]);
            stack.putTag(GameStringTable.strings[5007 & 2895], tag);
            spawnAsEntity(world, pos, stack);
        } else {
            super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        }
    }

    protected PlantBlock() {
        super(Material2.PLANTS);
        float offset = 0.25F;
        // With offset 0.25 the box spans 0.25 to 0.75 in X and Z and covers the full height.
        setBlockBounds(0.5F - offset, 0.0F, 0.5F - offset, 0.5F + offset, 1.0F, 0.5F + offset);
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase tile) {
        if (tile instanceof TintedStorageEntity) {
            TintedStorageEntity plant = (TintedStorageEntity) tile;
            ItemStack stack = new ItemStack(Items.banner, 1, ((TintedStorageEntity) tile).getColor());
            CompoundTag tag = new CompoundTag();
            // Unlike dropBlockAsItemWithChance, only the colour and stored items go into the tag,
            // not the entity's full data.
            TintedStorageEntity.writeState(tag, plant.getColor(), plant.getStoredItems());
            stack.putTag(GameStringTable.strings[783 & 13071], tag);
            spawnAsEntity(world, pos, stack);
        } else {
            // Without a TintedStorageEntity, the parent harvest runs with a null entity.
            super.harvestBlock(world, player, pos, state, null);
        }
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return null;
    }
}
