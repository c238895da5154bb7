/*
 * Exercises a chunk section's block storage, its emptiness and flag bookkeeping, its light values,
 * and a block's ray trace, after blocks are registered once for the class. Blocks are written and
 * read at local coordinates 0 to 15. recount rebuilds the counters from raw ids copied from
 * another section, and they must match what setBlock kept up one write at a time.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A chunk section's block storage and light arrays, with the blocks registered as Bootstrap2.init
 * registers them first (the rest of init, items and their potion effects, stops on a hidden string).
 */
class ChunkSectionTest {

    @BeforeAll
    static void registerBlocks() {
        // Registration has to run before any Blocks constant is read; the assert fails the class
        // at once if STONE is still null.
        RegisteredBlocks.ensure();
        assertNotNull(Blocks.STONE);
    }

    private static BlockState air() {
        return ObjectRegistry.air.getDefaultState();
    }

    @Test
    void blocksAndTheirVariantsReadBackAndAirEmptiesTheSection() {
        ChunkSection section = new ChunkSection(64, true);
        BlockState variant = Blocks.STONE.getStateFromMeta(3);
        // Meta 3 must give a state distinct from the default, or the second read-back would not
        // prove that variants are kept apart.
        assertNotEquals(Blocks.STONE.getDefaultState(), variant);
        section.setBlock(1, 2, 3, Blocks.STONE.getDefaultState());
        section.setBlock(15, 15, 15, variant);
        assertEquals(Blocks.STONE.getDefaultState(), section.getBlockState(1, 2, 3));
        assertEquals(variant, section.getBlockState(15, 15, 15));
        // A position never written reads as air's default state.
        assertEquals(air(), section.getBlockState(3, 2, 1));
        assertFalse(section.isEmpty());
        section.setBlock(1, 2, 3, air());
        section.setBlock(15, 15, 15, air());
        // Writing air over both blocks must bring the count back to zero, so setBlock lowers the
        // count as well as raising it.
        assertTrue(section.isEmpty());
    }

    @Test
    void randomlyTickingBlocksMarkTheSectionAndRecountAgrees() {
        ChunkSection section = new ChunkSection(0, true);
        section.setBlock(4, 4, 4, Blocks.GRASS.getDefaultState());
        assertTrue(section.hasOpaqueBlocks());
        ChunkSection loaded = new ChunkSection(0, true);
        // The ids are cloned so the two sections do not share storage, and recount has to rebuild
        // from them alone the flags setBlock set on the first section.
        loaded.setBlockIds(section.getBlockIds().clone());
        loaded.recount();
        assertTrue(loaded.hasOpaqueBlocks());
        assertFalse(loaded.isEmpty());
        section.setBlock(4, 4, 4, Blocks.STONE.getDefaultState());
        // Replacing grass with stone clears the flag that hasOpaqueBlocks reports, so setBlock
        // takes the old block out of that count too.
        assertFalse(section.hasOpaqueBlocks());
    }

    @Test
    void neighbouringLightValuesShareAByteWithoutMixing() {
        ChunkSection section = new ChunkSection(0, true);
        section.setBlockLight(0, 5, 5, 15);
        // Positions x 0 and x 1 are neighbours; writing 7 at x 1 must leave the 15 at x 0 intact,
        // and sky light at x 1 must not disturb block light there.
        section.setBlockLight(1, 5, 5, 7);
        section.setSkyLight(1, 5, 5, 3);
        assertEquals(15, section.getBlockLight(0, 5, 5));
        assertEquals(7, section.getBlockLight(1, 5, 5));
        assertEquals(3, section.getSkyLight(1, 5, 5));
        assertEquals(0, section.getSkyLight(0, 5, 5));
        // When false is passed as the second constructor argument, the section keeps no sky light
        // store at all.
        assertNull(new ChunkSection(0, false).getSkyLightStore());
    }

    @Test
    void aimingAtABlockPicksItsFaceAndPosition() {
        Vec3i pos = new Vec3i(10, 64, -3);
        // The ray drops straight down from y 66 to 63 at x 10.5, z -2.5, inside the block at (10,
        // 64, -3), whose top face is at y 65, so it enters through UP at 65.0. The second ray at x
        // 12.5 lies outside x 10 to 11 and hits nothing. The world argument is null.
        HitResult hit = Blocks.STONE.rayTrace(null, pos, new Vec3(10.5, 66, -2.5), new Vec3(10.5, 63, -2.5));
        assertEquals(Direction2.UP, hit.hitSide);
        assertEquals(pos, hit.getBlockPos());
        assertEquals(65.0, hit.hitVec.yCoord, 1e-9);
        assertNull(Blocks.STONE.rayTrace(null, pos, new Vec3(12.5, 66, -2.5), new Vec3(12.5, 63, -2.5)));
    }
}
