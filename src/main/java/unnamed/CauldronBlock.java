/*
 * Block with a LEVEL from 0 to 3 that fills to 3 from a water bucket and loses one level when a
 * glass bottle is filled, coloured leather armour is washed, a banner with stored items hands one
 * back, or a burning entity inside is put out. Every level change goes through setLevel, which
 * clamps and then notifies neighbours. Collision is built from a floor box and four wall boxes,
 * and neighbour changes now and then raise the level.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CauldronBlock extends Block {
    /**
     * Allowed values are 0 to 3; metadata and comparator output are this value unchanged.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create(StringTable3.strings[53], 0, 3);

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.cauldron;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public int getComparatorInput(World world, BlockPos pos) {
        return world.getBlockState(pos).getValue(LEVEL).intValue();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(LEVEL).intValue();
    }

    /**
     * Clamps before storing, so callers can pass i - 1 or a fixed 3 without range checks: -1
     * becomes 0 and 5 becomes 3. The state is written with flag 2, then notifyBlockChange lets
     * neighbours see the new level.
     */
    public void setLevel(World world, BlockPos blockPos, BlockState state, int level) {
        world.setBlockStateWithFlags(blockPos, state.withProperty(LEVEL, Integer.valueOf(MathHelper.clamp(level, 0, 3))), 2);
        world.notifyBlockChange(blockPos, this);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, LEVEL);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
        // The client side reports the click as handled but changes nothing; all inventory and
        // level changes happen only when world.isRemote is false.
        if (world.isRemote) {
            return true;
        } else {
            ItemStack stack = player.inventory.getCurrentItem();

            // An empty hand returns true without any change.
            if (stack == null) {
                return true;
            } else {
                int i = state.getValue(LEVEL).intValue();
                Item item = stack.getItem();

                // A water bucket fills to 3 from any lower level; at level 3 nothing changes but
                // true is still returned. Outside creative mode the held bucket is swapped for an
                // empty one.
                if (item == Items.waterBucket) {
                    if (i < 3) {
                        if (!player.abilities.isCreativeMode) {
                            player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack(Items.bucket));
                        }

                        player.addStat(StatList.flyDistStat);
                        this.setLevel(world, pos, state, 3);
                    }

                    return true;
                } else if (item == Items.glassBottle) {
                    // An empty cauldron ignores the bottle. Otherwise, outside creative mode, one
                    // potion with damage 0 goes to the inventory and one bottle is taken from the
                    // held stack; the level drops by one in creative mode too.
                    if (i > 0) {
                        if (!player.abilities.isCreativeMode) {
                            ItemStack returnStack = new ItemStack(Items.potion, 1, 0);

                            if (!player.inventory.addItemStackToInventory(returnStack)) {
                                // When the potion does not fit, it is spawned 1.5 blocks above the
                                // base at the block's centre; when it fits, a NetworkPlayer gets
                                // its container resent.
                                world.spawnEntity(new DroppedItem(world, pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, returnStack));
                            } else if (player instanceof NetworkPlayer) {
                                ((NetworkPlayer) player).sendContainer(player.defaultState);
                            }

                            player.addStat(StatList.bowStat);
                            --stack.count;

                            if (stack.count <= 0) {
                                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                            }
                        }

                        this.setLevel(world, pos, state, i - 1);
                    }

                    return true;
                } else if (i > 0 && item instanceof ArmorItem) {
                    ArmorItem dyedBlock = (ArmorItem) item;
                    if(dyedBlock.getVariantType() == ArmorMaterial.LEATHER && dyedBlock.hasColor(stack)) {
                        dyedBlock.removeColor(stack);
                        this.setLevel(world, pos, state, i - 1);
                        player.addStat(StatList.bedStat);
                        return true;
                    }
                }

                // With at least one stored item, a one-item copy with one stored item consumed is
                // handed back. A single held item outside creative mode is replaced by the copy in
                // its slot; otherwise the copy is added or dropped and, outside creative mode, the
                // held stack shrinks by one. The level drops only outside creative mode.
                if(i > 0 && item instanceof BannerItem) {
                    if(TintedStorageEntity.countStoredItems(stack) > 0) {
                        //take an item
                        ItemStack returnStack = stack.copy();
                        returnStack.count = 1;
                        TintedStorageEntity.consumeOne(returnStack);

                        if(stack.count <= 1 && !player.abilities.isCreativeMode) {
                            player.inventory.setInventorySlotContents(player.inventory.selectedSlot, returnStack);
                        } else {
                            if (!player.inventory.addItemStackToInventory(returnStack)) {
                                world.spawnEntity(new DroppedItem(world, pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, returnStack));
                            } else if (player instanceof NetworkPlayer) {
                                ((NetworkPlayer) player).sendContainer(player.defaultState);
                            }

                            player.addStat(StatList.emeraldStat);
                            if(!player.abilities.isCreativeMode)
                                --stack.count;
                        }

                        if(!player.abilities.isCreativeMode)
                            this.setLevel(world, pos, state, i - 1);
                        return true;
                    }
                }

                // Unmatched items and unmet armour or banner conditions return false.
                return false;
            }
        }
    }

    public CauldronBlock() {
        super(Material2.IRON, MapColor.STONE);
        // New cauldrons start empty.
        setDefaultState(this.stateContainer.getDefaultState().withProperty(LEVEL, Integer.valueOf(0)));
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int i) {
        // The metadata becomes LEVEL as given, with no clamping here.
        return this.getDefaultState().withProperty(LEVEL, i);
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
    public void onBlockPlaced() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void onEntityInside(World world, BlockPos blockPos, BlockState state, Entity entity) {
        int level = state.getValue(LEVEL).intValue();
        // Water surface above the block base: level 1 gives 9/16, level 3 gives 15/16.
        float waterTopY = blockPos.getY() + (6.0F + 3 * level) / 16.0F;

        // A burning entity whose box bottom is at or below the surface is extinguished at the cost
        // of one level; level 0 never extinguishes.
        if (!world.isRemote && entity.isBurning() && level > 0 && entity.getBoundingBox().minY <= waterTopY) {
            entity.extinguish();
            this.setLevel(world, blockPos, state, level - 1);
        }
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return Items.cauldron;
    }

    /**
     * Adds the collision boxes of the floor and the four walls.
     */
    @Override
    public void addCollisionBoxesToList(World world, BlockPos blockPos, BlockState state, AxisAlignedBox axisalignedbb, List<AxisAlignedBox> list, Entity collidingEntity) {
        // setBlockBounds is shared state, so each box is set and added in turn: the floor 5/16
        // high, then walls 1/8 thick on the low-x, low-z, high-x and high-z sides. onBlockPlaced
        // at the end restores the full-cube bounds so later queries don't see the last wall.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.3125F, 1.0F);
        super.addCollisionBoxesToList(world, blockPos, state, axisalignedbb, list, collidingEntity);
        float wallThickness = 0.125F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, wallThickness, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, blockPos, state, axisalignedbb, list, collidingEntity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wallThickness);
        super.addCollisionBoxesToList(world, blockPos, state, axisalignedbb, list, collidingEntity);
        this.setBlockBounds(1.0F - wallThickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, blockPos, state, axisalignedbb, list, collidingEntity);
        this.setBlockBounds(0.0F, 0.0F, 1.0F - wallThickness, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, blockPos, state, axisalignedbb, list, collidingEntity);
        this.onBlockPlaced();
    }

    @Override
    public void onNeighborChanged(World world, BlockPos pos) {
        // About one neighbour change in 20 advances LEVEL with cycleProperty, and only while it is
        // below 3.
        if (world.random.nextInt(20) == 1) {
            BlockState state = world.getBlockState(pos);

            if (state.getValue(LEVEL).intValue() < 3) {
                world.setBlockStateWithFlags(pos, state.cycleProperty(LEVEL), 2);
            }
        }
    }
}
