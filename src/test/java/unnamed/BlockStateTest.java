package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Block states and the blocks' own rules, in worlds as EntityTest builds them. A block that changes
 * the light in a used section asks Chunk.getLightFor, which reads a client module: opaque blocks go
 * one to a fresh section, and fluids (water dims each block it spreads into) are left out.
 */
class BlockStateTest {

    @BeforeAll
    static void registerBlocks() {
        RegisteredBlocks.ensure();
    }

    @Test
    void everyBlockReadsBackTheMetaItWrites() {
        int checked = 0;
        for (Block block : Block.REGISTRY) {
            for (BlockState state : block.getStateContainer().getStates()) {
                int meta = block.getMetaFromState(state);
                BlockState stored = block.getStateFromMeta(meta);
                String where = Block.getIdFromBlock(block) + ":" + meta;
                assertSame(stored, block.getStateFromMeta(block.getMetaFromState(stored)), where);
                assertSame(stored, Block.getStateById(Block.getStateId(stored)), where);
                checked++;
            }
        }
        assertTrue(checked > 1000);
    }

    @Test
    void statesAreSharedCycleRoundAndRefuseWhatTheirBlockLacks() {
        BlockState closed = Blocks.OAK_DOOR.getDefaultState();
        BlockState open = closed.withProperty(DoorBlock.open, true);
        assertNotSame(closed, open);
        assertSame(closed, open.withProperty(DoorBlock.open, false));
        assertSame(closed, closed.cycle(DoorBlock.FACING).cycle(DoorBlock.FACING).cycle(DoorBlock.FACING).cycle(DoorBlock.FACING));
        assertThrows(IllegalArgumentException.class, () -> closed.withProperty(DoorBlock.FACING, Direction2.UP));
        assertThrows(IllegalArgumentException.class, () -> closed.getValue(AnvilBlock.damage));
        assertThrows(IllegalArgumentException.class, () -> Blocks.STONE.getDefaultState().withProperty(DoorBlock.open, true));
    }

    @Test
    void doorFacingEastClosesOnItsWestSideOpensToTheLeftAndGoesAsAWhole() {
        World world = EntityTest.world();
        BlockPos lower = new BlockPos(5, 64, 5);
        world.setBlockState(lower.down(), Blocks.STONE.getDefaultState());
        DoorItem.placeDoor(world, lower, Direction2.EAST, Blocks.OAK_DOOR);
        assertEquals(Direction2.EAST, world.getBlockState(lower).getValue(DoorBlock.FACING));
        assertEquals(Direction2.EAST, DoorBlock.getFacingAt(world, lower));
        AxisAlignedBox closed = Blocks.OAK_DOOR.getCollisionBox(world, lower, world.getBlockState(lower));
        assertEquals(5.0, closed.minX, 1e-6);
        assertEquals(5.1875, closed.maxX, 1e-6);
        assertEquals(1.0, closed.maxZ - closed.minZ, 1e-6);

        ((DoorBlock) Blocks.OAK_DOOR).setOpen(world, lower.up(), true);
        assertTrue(world.getBlockState(lower).getValue(DoorBlock.open));
        AxisAlignedBox open = Blocks.OAK_DOOR.getCollisionBox(world, lower, world.getBlockState(lower));
        assertEquals(1.0, open.maxX - open.minX, 1e-6);
        assertEquals(5.0, open.minZ, 1e-6);
        assertEquals(5.1875, open.maxZ, 1e-6);

        world.setBlockToAir(lower);
        assertEquals(ObjectRegistry.air, world.getBlockState(lower.up()).getBlock());
    }

    /** A cut line: the hooks' next tick detaches both hooks and the wire left between them. */
    @Test
    void cuttingATripwireDetachesBothHooksAndTheRestOfTheWire() {
        World world = EntityTest.world();
        ((ChunkCache3) world.chunkProvider).createChunk(1, 0);
        world.setBlockState(new BlockPos(13, 64, 5), Blocks.STONE.getDefaultState());
        world.setBlockState(new BlockPos(19, 64, 5), Blocks.STONE.getDefaultState());
        BlockState hook = Blocks.TRIPWIRE_HOOK.getDefaultState().withProperty(TripwireSourceBlock.ATTACHED, true);
        BlockState wire = Blocks.TRIPWIRE.getDefaultState().withProperty(TripwireBlock.ATTACHED, true).withProperty(TripwireBlock.SUSPENDED, true);
        BlockPos start = new BlockPos(14, 64, 5);
        world.setBlockState(start, hook.withProperty(TripwireSourceBlock.FACING, Direction2.EAST), 2);
        for (int x = 15; x < 18; x++) {
            world.setBlockState(new BlockPos(x, 64, 5), wire, 2);
        }
        world.setBlockState(new BlockPos(18, 64, 5), hook.withProperty(TripwireSourceBlock.FACING, Direction2.WEST), 2);

        world.setBlockToAir(new BlockPos(16, 64, 5));
        Blocks.TRIPWIRE_HOOK.updateTick(world, start, world.getBlockState(start), new Random(0));
        assertFalse(world.getBlockState(start).getValue(TripwireSourceBlock.ATTACHED));
        assertFalse(world.getBlockState(new BlockPos(15, 64, 5)).getValue(TripwireBlock.ATTACHED));
        assertFalse(world.getBlockState(new BlockPos(17, 64, 5)).getValue(TripwireBlock.ATTACHED));
        assertFalse(world.getBlockState(new BlockPos(18, 64, 5)).getValue(TripwireSourceBlock.ATTACHED));
    }

    @Test
    void sandFallsAsAnEntityOrWhileGeneratingStraightToTheGround() {
        World world = EntityTest.world();
        world.setBlockState(new BlockPos(3, 47, 3), Blocks.STONE.getDefaultState());
        BlockPos sand = new BlockPos(3, 80, 3);
        world.setBlockState(sand, Blocks.SAND.getDefaultState());
        Blocks.SAND.updateTick(world, sand, world.getBlockState(sand), new Random(0));
        Entity falling = world.loadedEntityList.get(0);
        assertInstanceOf(EntityFallingBlock.class, falling);
        for (int i = 0; i < 60; i++) {
            world.updateEntities();
        }
        assertTrue(falling.isDead);
        assertEquals(ObjectRegistry.air, world.getBlockState(sand).getBlock());
        assertEquals(Blocks.SAND, world.getBlockState(new BlockPos(3, 48, 3)).getBlock());

        world.setBlockState(new BlockPos(9, 15, 9), Blocks.STONE.getDefaultState());
        BlockPos generated = new BlockPos(9, 96, 9);
        world.setBlockState(generated, Blocks.SAND.getDefaultState());
        FallingBlock.suppressFalling = true;
        try {
            Blocks.SAND.updateTick(world, generated, world.getBlockState(generated), new Random(0));
        } finally {
            FallingBlock.suppressFalling = false;
        }
        assertEquals(ObjectRegistry.air, world.getBlockState(generated).getBlock());
        assertEquals(Blocks.SAND, world.getBlockState(new BlockPos(9, 16, 9)).getBlock());
        assertTrue(world.loadedEntityList.isEmpty());
    }

    @Test
    void cocoaPlacedOnTheSideOfAJungleLogHangsOnIt() {
        World world = EntityTest.world();
        BlockPos log = new BlockPos(7, 64, 7);
        world.setBlockState(log, Blocks.LOG.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.JUNGLE));
        for (Direction2 side : Plane.HORIZONTAL) {
            BlockPos pod = log.offsetOne(side);
            BlockState state = Blocks.COCOA.getStateForPlacement(world, pod, side, 0.5F, 0.5F, 0.5F, 0, null);
            assertTrue(((CocoaBlock) Blocks.COCOA).canStay(world, pod, state), side.toString());
        }
    }

    /** A wall banner's or wall sign's plate lies against its support, opposite its facing. */
    @Test
    void aWallBannerPlateLiesAgainstItsSupport() {
        World world = EntityTest.world();
        BlockPos pos = new BlockPos(5, 64, 5);
        world.setBlockState(pos, Blocks.WALL_BANNER.getDefaultState().withProperty(WallMountedBlock.FACING, Direction2.NORTH), 2);
        assertEquals(5.875, Blocks.WALL_BANNER.getBoundingBox(world, pos).minZ, 1e-6);
        world.setBlockState(pos, Blocks.WALL_BANNER.getDefaultState().withProperty(WallMountedBlock.FACING, Direction2.EAST), 2);
        assertEquals(5.125, Blocks.WALL_BANNER.getBoundingBox(world, pos).maxX, 1e-6);
        world.setBlockState(pos, Blocks.WALL_SIGN.getDefaultState().with(WallSignBlock.facing, Direction2.SOUTH), 2);
        assertEquals(5.125, Blocks.WALL_SIGN.getBoundingBox(world, pos).maxZ, 1e-6);
    }

    /** Snow beside a standing torch, plain or redstone, on a full block counts; a wall torch not. */
    @Test
    void aStandingTorchBesideSnowOnAFullBlockQualifies() {
        World world = EntityTest.world();
        Vec3i pos = new Vec3i(5, 64, 5);
        world.setBlockState(pos.down(), Blocks.STONE.getDefaultState());
        world.setBlockState(pos.east(), Blocks.SNOW_LAYER.getDefaultState(), 2);
        assertTrue(SpawnRules.canSpawn(world, Blocks.TORCH, Blocks.TORCH.getDefaultState(), pos));
        assertTrue(SpawnRules.canSpawn(world, Blocks.REDSTONE_TORCH, Blocks.REDSTONE_TORCH.getDefaultState(), pos));
        assertFalse(SpawnRules.canSpawn(world, Blocks.TORCH, Blocks.TORCH.getDefaultState().withProperty(TripwireHookBlock.facingProperty, Direction2.EAST), pos));
    }
}
