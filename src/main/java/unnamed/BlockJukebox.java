/*
 * Record-holding block whose hasRecord flag tracks whether its TileEntityJukebox holds a record.
 * insertRecord stores a single-item copy and sets the flag. Activating a block that has the flag,
 * or destroying it, ejects the record as a dropped item at a random spot above the block and
 * clears the stored stack. The comparator level comes from the record's item id, counted from
 * record13.
 */
package unnamed;

public class BlockJukebox extends ConnectableBlock {

    public static final BooleanProperty hasRecord = BooleanProperty.of(Strings.strings[0x233f & 0x1115]);

    @Override
    public int getComparatorInput(World world, BlockPos pos) {
        BlockEntityBase tileEntity = world.getBlockEntity(pos);
        if (tileEntity instanceof TileEntityJukebox) {
            ItemStack record = ((TileEntityJukebox) tileEntity).getRecord();
            if (record != null) {
                // Ids count from record13, which gives 1; an item whose id is record13's plus 3
                // gives 4. An empty jukebox or another kind of block entity gives 0.
                return Item.getIdFromItem(record.getItem()) + 1 - Item.getIdFromItem(Items.record13);
            }
        }
        return 0;
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        // The record is ejected before super runs.
        ejectRecord(world, pos, state);
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    @Override
    public BlockState getStateFromMeta(int metadata) {
        // Any positive metadata means a record is present. getMetaFromState writes only 0 or
        // 1.
        return getDefaultState().withProperty(hasRecord, metadata > 0);
    }

    public void insertRecord(World world, BlockPos pos, BlockState state, ItemStack stack) {
        if (!world.isRemote) {
            BlockEntityBase tileEntity = world.getBlockEntity(pos);
            if (tileEntity instanceof TileEntityJukebox) {
                ((TileEntityJukebox) tileEntity).setRecord(new ItemStack(stack.getItem(), 1, stack.getDamage()));
                world.setBlockState(pos, state.withProperty(hasRecord, Boolean.valueOf(true)), 2);
            }
        }
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(hasRecord).booleanValue() ? 1 : 0;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, hasRecord);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        if (!world.isRemote) {
            // Fortune is forced to 0, and drops happen only on the server side.
            super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        }
    }

    private void ejectRecord(World world, BlockPos pos, BlockState state) {
        // Only the server side ejects; client calls return at once.
        if (!world.isRemote) {
            BlockEntityBase tileEntity = world.getBlockEntity(pos);
            if (tileEntity instanceof TileEntityJukebox) {
                TileEntityJukebox jukeboxTileEntity = (TileEntityJukebox)tileEntity;
                ItemStack itemstack = jukeboxTileEntity.getRecord();

                if (itemstack != null) {
                    // The event, stopped playback and cleared slot all come before the drop is
                    // spawned.
                    world.playEvent(1005, pos, 0);
                    world.playRecord(pos, null);
                    jukeboxTileEntity.setRecord(null);
                    float spread = 0.7F;
                    // Offsets place the drop at [0.15, 0.85) on x and z and [0.66, 1.36) on y from
                    // the block origin: 0.7 times a random float plus 0.3 times 0.5, or plus 0.3
                    // times 0.2 and 0.6.
                    double offsetX = (double)(world.rand.nextFloat() * spread) + (double)(1.0F - spread) * 0.5D;
                    double offsetY = (double)(world.rand.nextFloat() * spread) + (double)(1.0F - spread) * 0.2D + 0.6D;
                    double offsetZ = (double)(world.rand.nextFloat() * spread) + (double)(1.0F - spread) * 0.5D;
                    ItemStack droppedStack = itemstack.copy();
                    DroppedItem droppedItem = new DroppedItem(world, (double)pos.getX() + offsetX, (double)pos.getY() + offsetY, (double)pos.getZ() + offsetZ, droppedStack);
                    droppedItem.setDefaultPickupDelay();
                    world.spawnEntityInWorld(droppedItem);
                }
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float xPos, float yPos, float zPos) {
        // Activation never inserts a record; it only ejects when hasRecord is true. The flag is
        // cleared on both sides, while ejectRecord acts only on the server.
        if (state.getValue(hasRecord).booleanValue()) {
            this.ejectRecord(world, pos, state);
            world.setBlockState(pos, state.withProperty(hasRecord, Boolean.valueOf(false)), 2);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public BlockEntityBase createContainer(World world, int id) {
        return new TileEntityJukebox();
    }

    protected BlockJukebox() {
        super(Material2.WOOD, MapColor.DIRT);
        setDefaultState(stateContainer.getDefaultState().withProperty(hasRecord, Boolean.valueOf(false)));
        setCreativeTab(ItemType.DECORATIONS);
    }
}
