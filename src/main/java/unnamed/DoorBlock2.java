/*
 * Defines a two-part block whose LOWER and UPPER halves sit one step apart along the ITEM_PROP
 * facing. The UPPER half holds the OPEN flag, and getActualState mirrors it onto the LOWER half.
 * On the server, activation resolves to the UPPER half. If the provider cannot respawn or the
 * biome is Biome2.hell, both halves are removed and an explosion follows. Otherwise a stale OPEN
 * flag is cleared and player.trySleep is called, and OPEN is set when it returns OK. Each half
 * removes itself when its partner is gone, and only the LOWER half yields an item. findFreeSpace
 * scans cells around the block for spots where isSpaceFree holds.
 */
package unnamed;

import java.util.Random;

public class DoorBlock2 extends BaseDoorBlock {

    public static final EnumProperty2<DoorHalf> HALF = EnumProperty2.create(StringTable.strings[5421 & ~22208], DoorHalf.class);
    public static final BooleanProperty OPEN = BooleanProperty.of(StringTable.strings[10110 & 303]);

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor) {
        // An UPPER half looks one step against facing for its LOWER partner and simply turns to
        // air if the partner is gone. A LOWER half looks one step along facing and, on the server,
        // also drops its item.
        Direction2 facing = state.get(ITEM_PROP);
        if (state.get(HALF) == DoorHalf.UPPER) {
            if (world.getBlockStateAt(pos.offsetOne(facing.getOpposite())).getBlock() != this) {
                world.setBlockToAir(pos);
            }
        } else if (world.getBlockStateAt(pos.offsetOne(facing)).getBlock() != this) {
            world.setBlockToAir(pos);
            if (!world.isRemote) {
                dropBlockAsItem(world, pos, state, 0);
            }
        }
    }

    public DoorBlock2() {
        super(Material2.WOOD);
        setDefaultState(stateContainer.getDefaultState().with(HALF, DoorHalf.LOWER).with(OPEN, Boolean.FALSE));
        updateBounds();
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView worldView, BlockPos pos) {
        if (state.get(HALF) == DoorHalf.LOWER) {
            // Only the LOWER half's reported state changes. Its metadata never stores OPEN, so the
            // flag is copied from the UPPER partner when that partner is present.
            BlockState neighbor = worldView.getBlockStateAt(pos.offsetOne(state.get(ITEM_PROP)));
            if (neighbor.getBlock() == this) {
                state = state.with(OPEN, neighbor.get(OPEN));
            }
        }
        return state;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction2 facing = Direction2.byHorizontalIndex(meta);
        // Bit 3 selects UPPER, and only then does bit 2 supply OPEN. For example, meta 12 (8 | 4)
        // decodes to an open UPPER half, while a LOWER half keeps the default OPEN of false.
        return (meta & 8) > 0 ? getDefaultState().with(HALF, DoorHalf.UPPER).with(ITEM_PROP, facing).with(OPEN, (meta & 4) > 0) : getDefaultState().with(HALF, DoorHalf.LOWER).with(ITEM_PROP, facing);
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.bed;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public int getMaterialMeta() {
        return 1;
    }

    /**
     * Returns the first player in world.players who is sleeping with bedPosition equal to pos, or
     * null if there is none.
     */
    private PlayerEntity findPlayerAt(World world, BlockPos pos) {
        for (PlayerEntity playerObj : world.players) {
            if (playerObj.isSleeping() && playerObj.bedPosition.equals(pos)) {
                return playerObj;
            }
        }
        return null;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            if (state.get(HALF) != DoorHalf.UPPER) {
                // A LOWER half redirects to its UPPER partner one step along facing. If the
                // partner is missing, the click is consumed with no effect.
                pos = pos.offsetOne(state.get(ITEM_PROP));
                state = world.getBlockStateAt(pos);
                if (state.getBlock() != this) {
                    return true;
                }
            }
            // Without a respawn-capable provider, or in the hell biome, both halves are removed and an explosion follows
            if (!world.provider.canRespawnHere() || world.getBiome(pos) == Biome2.hell) {
                world.setBlockToAir(pos);
                // The LOWER partner is one step against facing. The explosion is centred on the
                // UPPER cell with strength 5.0 and both trailing flags true.
                Vec3i posOther = pos.offsetOne(state.get(ITEM_PROP).getOpposite());
                if (world.getBlockStateAt(posOther).getBlock() == this) {
                    world.setBlockToAir(posOther);
                }
                world.createExplosion(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 5.0F, true, true);
                return true;
            } else if (state.get(OPEN).booleanValue()) {
                // If a sleeping player's bedPosition matches this pos, the clicker only gets a
                // message. Otherwise OPEN is treated as stale and cleared with flag 4 before the
                // sleep attempt.
                if (findPlayerAt(world, pos) != null) {
                    player.onChatMessage(new TranslatableComponent(StringTable.strings[830 & 11690]));
                    return true;
                }
                state = state.with(OPEN, Boolean.FALSE);
                world.setBlockState(pos, state, 4);
            }
            SleepResult sleepResult = player.trySleep(pos);
            // OPEN is set only when trySleep returns OK. NOT_POSSIBLE_HERE and NOT_SAFE each send
            // a message, any other result is silent, and every path returns true.
            if (sleepResult == SleepResult.OK) {
                state = state.with(OPEN, Boolean.TRUE);
                world.setBlockState(pos, state, 4);
                return true;
            } else {
                if (sleepResult == SleepResult.NOT_POSSIBLE_HERE) {
                    player.onChatMessage(new TranslatableComponent(StringTable.strings[9707 & ~28356]));
                } else if (sleepResult == SleepResult.NOT_SAFE) {
                    player.onChatMessage(new TranslatableComponent(StringTable.strings[8492 & ~26243]));
                }
                return true;
            }
        }
    }

    @Override
    public void onBlockWillBreak(WorldView worldView, BlockPos pos) {
        updateBounds();
    }

    private void updateBounds() {
        // Sets the bounds to the full footprint, 0.5625 high; both the constructor and
        // onBlockWillBreak reset to this shape.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
    }

    @Override
    public void onEntityCollided(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // When a creative-mode player collides with the UPPER half, its LOWER partner one step
        // against facing is set to air directly.
        if (player.abilities.isCreativeMode && state.get(HALF) == DoorHalf.UPPER) {
            Vec3i posOther = pos.offsetOne(state.get(ITEM_PROP).getOpposite());
            if (world.getBlockStateAt(posOther).getBlock() == this) {
                world.setBlockToAir(posOther);
            }
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * The block at pos must carry ITEM_PROP, because the facing is read from its state. The method
     * scans two 3 by 3 squares at pos's Y, X first and then Z: step 0 is centred on pos and step 1
     * on the cell one step against facing. index counts free cells to skip, so 0 returns the first
     * free cell and 2 the third. The result is null when the squares hold too few free cells.
     */
    public static Vec3i findFreeSpace(World world, Vec3i pos, int index) {
        BlockState state = world.getBlockStateAt(pos);
        Direction2 facing = state.get(ITEM_PROP);
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        for (int step = 0; step <= 1; ++step) {
            int minX = x - facing.getOffsetX() * step - 1;
            int minZ = z - facing.getOffsetZ() * step - 1;
            int maxX = minX + 2;
            int maxZ = minZ + 2;
            for (int checkX = minX; checkX <= maxX; ++checkX) {
                for (int checkZ = minZ; checkZ <= maxZ; ++checkZ) {
                    Vec3i posNew = new Vec3i(checkX, y, checkZ);
                    if (isSpaceFree(world, posNew)) {
                        if (index <= 0) {
                            return posNew;
                        }
                        --index;
                    }
                }
            }
        }
        return null;
    }

    /** The player's bed position is a BlockPos: the same search, answered as one. */
    public static BlockPos findFreeSpace(World world, BlockPos pos, int index) {
        Vec3i free = findFreeSpace(world, new Vec3i(pos), index);
        // A null result passes through; otherwise the coordinates become a BlockPos.
        return free == null ? null : new BlockPos(free.getX(), free.getY(), free.getZ());
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return state.get(HALF) == DoorHalf.UPPER ? null : Items.bed;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        if (state.get(HALF) == DoorHalf.LOWER) {
            // Fortune is forced to 0, and the UPPER half yields nothing.
            super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        }
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, ITEM_PROP, HALF, OPEN);
    }

    protected static boolean isSpaceFree(World world, Vec3i pos) {
        // A cell is free when the block at pos.down() is top-solid and neither pos nor pos.up()
        // is a full cube or of a tool-required material.
        return World.isTopSolid(world, pos.down()) && !world.getBlockStateAt(pos).getBlock().isFullCube() && !world.getBlockStateAt(pos).getBlock().getMaterial().isToolRequired() && !world.getBlockStateAt(pos.up()).getBlock().isFullCube() && !world.getBlockStateAt(pos.up()).getBlock().getMaterial().isToolRequired();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        // The facing's horizontal index fills the low bits, 8 marks UPPER, and 4 marks OPEN on the
        // UPPER half only. An open UPPER half with index 3 encodes as 3 | 8 | 4 = 15.
        meta |= state.get(ITEM_PROP).getHorizontalIndex();
        if (state.get(HALF) == DoorHalf.UPPER) {
            meta |= 8;
            if (state.get(OPEN).booleanValue()) {
                meta |= 4;
            }
        }
        return meta;
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.XZ;
    }
}
