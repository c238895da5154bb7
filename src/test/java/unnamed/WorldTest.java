package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Random;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Blocks in a world's chunks and an entity moving against them. The integrated server's world
 * (ServerWorld) can't load: its class set-up reads Items, which needs the blocked bootstrap. So the
 * world here is the abstract World over the client's chunk cache, as World2 builds it without the
 * client. Its profiler records nothing: SectionProfiler.startSection reads DisplayManager, whose
 * set-up runs GameClient2's static initialiser. Each test places one block in a fresh section:
 * relighting a section asks Chunk.getLightFor, which reads the full-bright module, a client object.
 */
class WorldTest {

    @BeforeAll
    static void registerBlocks() {
        RegisteredBlocks.ensure();
    }

    private static World world(int... chunks) {
        return world(null, chunks);
    }

    private static World world(SaveHandler saveHandler, int... chunks) {
        WorldProvider provider = WorldProvider.createProvider(0);
        SectionProfiler silent = new SectionProfiler() {
            public void startSection(String section) {
            }

            public void endSection() {
            }
        };
        World world = new World(saveHandler, new WorldSettings(new CompoundTag()), provider, silent, false) {
            {
                chunkProvider = new ChunkCache3(this);
            }

            protected ChunkAccess createChunkProvider() {
                return chunkProvider;
            }

            protected int getLoadLimit() {
                return 8;
            }
        };
        provider.setWorld(world);
        for (int i = 0; i < chunks.length; i += 2) {
            ((ChunkCache3) world.chunkProvider).createChunk(chunks[i], chunks[i + 1]);
        }
        return world;
    }

    @Test
    void blocksLandInTheRightChunkOnBothSidesOfZero() {
        World world = world(0, 0, -1, -2);
        BlockPos negative = new BlockPos(-1, 64, -17);
        assertTrue(world.setBlockState(negative, Blocks.STONE.getDefaultState()));
        assertEquals(Blocks.STONE, world.getBlockState(negative).getBlock());
        assertEquals(Blocks.STONE, world.getChunk(-1, -2).getBlockStateAt(negative).getBlock());
        assertEquals(65, world.getChunk(-1, -2).getHeightValue(negative));
        assertEquals(ObjectRegistry.air, world.getBlockState(new BlockPos(15, 64, 15)).getBlock());
    }

    @Test
    void blocksWhereNoChunkIsLoadedAreDropped() {
        World world = world(0, 0);
        assertFalse(world.setBlockState(new BlockPos(-1, 64, -17), Blocks.STONE.getDefaultState()));
        assertEquals(ObjectRegistry.air, world.getBlockState(new BlockPos(31, 64, 15)).getBlock());
    }

    @Test
    void blocksOutsideTheHeightRangeAreRefused() {
        World world = world(0, 0);
        assertFalse(world.setBlockState(new BlockPos(1, 256, 1), Blocks.STONE.getDefaultState()));
        assertFalse(world.setBlockState(new BlockPos(1, -1, 1), Blocks.STONE.getDefaultState()));
        assertEquals(ObjectRegistry.air, world.getBlockState(new BlockPos(1, -1, 1)).getBlock());
    }

    @Test
    void fallingEntityLandsOnTopOfAPlacedBlock() {
        World world = world(0, 0);
        world.setBlockState(new BlockPos(3, 64, 3), Blocks.STONE.getDefaultState());
        Entity orb = new ExperienceOrb(world, 3.5, 70, 3.5, 1);
        orb.moveEntity(0, -10, 0);
        assertEquals(65.0, orb.posY, 1e-9);
        assertTrue(orb.onGround);
        orb.moveEntity(0, -1, 0);
        assertEquals(65.0, orb.posY, 1e-9);
    }

    @Test
    void fallingEntityDropsBelowTheBottomOfTheWorld() {
        World world = world(0, 0);
        Entity orb = new ExperienceOrb(world, 3.5, 1, 3.5, 1);
        orb.moveEntity(0, -10, 0);
        assertEquals(-9.0, orb.posY, 1e-9);
        assertFalse(orb.onGround);
    }

    @Test
    void chunkPacketCarriesBlocksAndLightToTheClient() {
        World server = world(2, 3);
        BlockPos pos = new BlockPos(40, 70, 50);
        server.setBlockState(pos, Blocks.STONE.getDefaultState());
        Chunk sent = server.getChunk(2, 3);
        sent.getSections()[4].setSkyLight(8, 6, 2, 9);
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        new ChunkData(sent, true, 0xFFFF).write(buf);
        ChunkData packet = new ChunkData();
        packet.read(buf);

        World client = world(2, 3);
        client.getChunk(2, 3).readChunkData(packet.getData(), packet.getSectionMask(), packet.isGroundUp());
        assertEquals(Blocks.STONE, client.getBlockState(pos).getBlock());
        assertEquals(9, client.getChunk(2, 3).getSections()[4].getSkyLight(8, 6, 2));
    }

    @Test
    void savedRidersLoadPastAMountOfAnUnknownKind(@TempDir File dir) {
        SaveHandler saves = (SaveHandler) Proxy.newProxyInstance(SaveHandler.class.getClassLoader(), new Class<?>[] {SaveHandler.class}, (proxy, method, args) -> null);
        World world = world(saves, 0, 0);
        Entity top = new ExperienceOrb(world, 1.5, 70, 1.5, 1);
        Entity middle = new ArmorStand(world);
        Entity bottom = new ExperienceOrb(world, 1.5, 70, 1.5, 1);
        top.mountEntity(middle);
        middle.mountEntity(bottom);
        world.getChunk(0, 0).addEntity(top);
        ChunkSerializer2 storage = new ChunkSerializer2(dir);
        storage.saveChunk(world, world.getChunk(0, 0));
        storage.closeStorage();
        CompoundTag saved = TagIo.read(RegionFileCache.readChunk(dir, 0, 0));
        // The middle mount's kind is gone, as after an update that dropped it.
        rename(saved, EntityRegistry.getNameOf(middle), "Gone");

        Chunk loaded = storage.readChunk(world, 0, 0, saved);
        int entities = 0;
        for (TypeIndexedSet<Entity> list : loaded.getEntityLists()) {
            entities += list.size();
        }
        assertEquals(2, entities);
    }

    private static void rename(Tag tag, String from, String to) {
        if (tag instanceof CompoundTag compound) {
            for (String key : compound.keySet()) {
                if (compound.getTagType(key) == 8 && from.equals(compound.getString(key))) {
                    compound.putString(key, to);
                } else {
                    rename(compound.get(key), from, to);
                }
            }
        } else if (tag instanceof ListTag list) {
            for (int i = 0; i < list.size(); i++) {
                rename(list.get(i), from, to);
            }
        }
    }

    /** Rails let the light through, so the two in one section need no relighting. */
    @Test
    void aRailLaidBesideAPoweredRailIsPlaced() {
        World world = world(0, 0);
        BlockPos powered = new BlockPos(1, 64, 1);
        world.setBlockState(powered.down(), Blocks.STONE.getDefaultState());
        world.setBlockState(powered, Blocks.GOLDEN_RAIL.getDefaultState());
        assertTrue(world.setBlockState(powered.east(), Blocks.RAIL.getDefaultState()));
        assertEquals(Blocks.RAIL, world.getBlockState(powered.east()).getBlock());
    }

    /**
     * A grown stem puts its fruit in the free space beside it, over farmland. The random always
     * gives 0: growth passes and the side is north, in the next chunk, so each block lands in a
     * fresh section.
     */
    @Test
    void aGrownStemPlacesItsFruitBesideIt() throws Exception {
        World world = world(0, 0, 0, -1);
        BlockPos stem = new BlockPos(8, 80, 0);
        BlockPos fruit = new BlockPos(8, 80, -1);
        world.setBlockState(stem.down(), Blocks.FARMLAND.getDefaultState());
        world.setBlockState(fruit.down(), Blocks.FARMLAND.getDefaultState());
        world.setBlockState(stem, Blocks.MELON_STEM.getDefaultState().withProperty(StemBlock.AGE, 7));
        Random zero = new Random() {
            public int nextInt(int bound) {
                return 0;
            }
        };
        // The light check reads the full-bright module: one made without the client, left off.
        java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ReloadScreen.instance = (ReloadScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ReloadScreen.class);
        try {
            Blocks.MELON_STEM.updateTick(world, stem, world.getBlockState(stem), zero);
        } finally {
            ReloadScreen.instance = null;
        }
        assertEquals(Blocks.MELON_BLOCK, world.getBlockState(fruit).getBlock());
    }

    /**
     * The ender chest's shared inventory, opened at a chest: the lid counts the viewer from open to
     * close, and only a player near that chest may use the inventory while it is open.
     */
    @Test
    void anEnderInventoryCountsItsViewerAtTheChestAndIsUsableOnlyNearIt() throws Exception {
        World world = world(0, 0);
        BlockPos pos = new BlockPos(8, 80, 8);
        world.setBlockState(pos, Blocks.enderChest.getDefaultState());
        TileChestLid lid = (TileChestLid) world.getBlockEntity(pos);
        java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        PlayerEntity player = (PlayerEntity) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(RemotePlayer.class);
        player.posX = 9.5;
        player.posY = 80;
        player.posZ = 8.5;
        PersistentInventory inventory = new PersistentInventory();
        inventory.setAccessHandler(lid);

        inventory.openInventory(player);
        assertEquals(1, lid.openCount);
        assertTrue(inventory.isUsableByPlayer(player));
        player.posX = 30;
        assertFalse(inventory.isUsableByPlayer(player));
        inventory.closeInventory(player);
        assertEquals(0, lid.openCount);
    }

    /**
     * A redstone torch on its scheduled update turns off on a powered block and back on once the
     * block is plain again. The light check reads the full-bright module, left off as above.
     */
    @Test
    void aRedstoneTorchTurnsOffWhenPoweredAndOnAgainWhenNot() throws Exception {
        World world = world(0, 0);
        BlockPos torch = new BlockPos(1, 65, 1);
        world.setBlockState(torch.down(), Blocks.REDSTONE_BLOCK.getDefaultState());
        world.setBlockState(torch, Blocks.REDSTONE_TORCH.getDefaultState().with(TripwireHookBlock.FACING, Direction2.UP));
        java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ReloadScreen.instance = (ReloadScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ReloadScreen.class);
        try {
            Blocks.REDSTONE_TORCH.updateTick(world, torch, world.getBlockState(torch), new Random());
            assertEquals(Blocks.UNLIT_REDSTONE_TORCH, world.getBlockState(torch).getBlock());
            world.setBlockState(torch.down(), Blocks.STONE.getDefaultState());
            Blocks.UNLIT_REDSTONE_TORCH.updateTick(world, torch, world.getBlockState(torch), new Random());
            assertEquals(Blocks.REDSTONE_TORCH, world.getBlockState(torch).getBlock());
        } finally {
            ReloadScreen.instance = null;
        }
    }

    /**
     * registerItems gives only the lit torch an item; it is registered here as there. Both torches
     * drop it and give it on a pick.
     */
    @Test
    void bothRedstoneTorchesDropTheTorchItem() {
        Item.registerItem(Blocks.REDSTONE_TORCH, new BlockItem(Blocks.REDSTONE_TORCH));
        Item torch = Item.getByKey(Blocks.REDSTONE_TORCH);
        for (Block block : new Block[] {Blocks.REDSTONE_TORCH, Blocks.UNLIT_REDSTONE_TORCH}) {
            assertSame(torch, block.getItemDroppedWithFortune(block.getDefaultState(), new Random(), 0));
            assertSame(torch, block.getItem(null, new BlockPos(0, 64, 0)));
        }
    }

    /**
     * A village's lamp post, small house with a terrace and church, built facing each way: all ten
     * of their torches stay, each on the block it faces away from. Villagers are left out (their
     * class reads Items), and the light check is left off as above.
     */
    @Test
    void villageTorchesStayOnTheBlocksTheyHangFrom() throws Exception {
        java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ReloadScreen.instance = (ReloadScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ReloadScreen.class);
        Random terrace = new Random() {
            public boolean nextBoolean() {
                return true;
            }
        };
        try {
            for (Direction2 facing : new Direction2[] {Direction2.NORTH, Direction2.SOUTH, Direction2.WEST, Direction2.EAST}) {
                World world = world(0, 0, 1, 0, 0, 1, 1, 1);
                BoundingBox all = new BoundingBox(0, 1, 0, 31, 255, 31);
                new LampPiece(null, 0, terrace, BoundingBox.createRotated(4, 64, 4, 0, 0, 0, 3, 4, 2, facing), facing).addComponentParts(world, terrace, all);
                new HallwayPiece(null, 0, terrace, BoundingBox.createRotated(12, 64, 4, 0, 0, 0, 5, 6, 5, facing), facing) {
                    protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
                    }
                }.addComponentParts(world, terrace, all);
                new HouseRoomPiece(null, 0, terrace, BoundingBox.createRotated(12, 64, 14, 0, 0, 0, 5, 12, 9, facing), facing) {
                    protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
                    }
                }.addComponentParts(world, terrace, all);
                int torches = 0;
                for (int i = 0; i < 32 * 32 * 30; i++) {
                    BlockPos pos = new BlockPos(i % 32, 55 + i / 1024, i / 32 % 32);
                    if (world.getBlockState(pos).getBlock() == Blocks.torch) {
                        Direction2 away = world.getBlockState(pos).getValue(TripwireHookBlock.facingProperty);
                        assertNotEquals(Blocks.air, world.getBlockState(pos.offset(away.getOpposite())).getBlock());
                        torches++;
                    }
                }
                assertEquals(10, torches, facing.toString());
            }
        } finally {
            ReloadScreen.instance = null;
        }
    }

    /** The small house's terrace ladder runs up through the hole in its roof. */
    @Test
    void aTerraceLadderReachesTheRoof() throws Exception {
        World world = world(0, 0);
        java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ReloadScreen.instance = (ReloadScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ReloadScreen.class);
        Random terrace = new Random() {
            public boolean nextBoolean() {
                return true;
            }
        };
        HallwayPiece house = new HallwayPiece(null, 0, terrace, BoundingBox.createRotated(4, 64, 8, 0, 0, 0, 5, 6, 5, Direction2.NORTH), Direction2.NORTH) {
            protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
            }
        };
        try {
            house.addComponentParts(world, terrace, new BoundingBox(0, 1, 0, 15, 255, 15));
        } finally {
            ReloadScreen.instance = null;
        }
        BoundingBox box = house.getBoundingBox();
        assertEquals(Blocks.ladder, world.getBlockState(new BlockPos(box.minX + 3, box.minY + 4, box.maxZ - 3)).getBlock());
    }

    /**
     * Five village houses and the desert pyramid, built facing each way. Inside each house the
     * cells behind its door and where its villagers stand are air, and each of the six torches in
     * them hangs on, or stands on, a solid block. The pyramid's shaft runs down into its chamber.
     * The pyramid's loot list reads Items, which is let load (with no items in it) by marking the
     * bootstrap ready while its class loads; its chests are left out.
     */
    @Test
    void villageHousesAreOpenInsideAndThePyramidShaftReachesItsChamber() throws Exception {
        java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ReloadScreen.instance = (ReloadScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ReloadScreen.class);
        java.lang.reflect.Field ready = Bootstrap2.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, true);
        Random terrace = new Random() {
            public boolean nextBoolean() {
                return true;
            }
        };
        try {
            Class.forName("unnamed.RegisteredEntityA");
            ready.set(null, false);
            for (Direction2 facing : new Direction2[] {Direction2.NORTH, Direction2.SOUTH, Direction2.WEST, Direction2.EAST}) {
                World world = world(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0, 9, 0, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 1, 7, 1, 8, 1, 9, 1);
                BoundingBox all = new BoundingBox(0, 1, 0, 159, 255, 31);
                StructurePiece3[] houses = {
                    new HallwayPiece(null, 0, terrace, BoundingBox.createRotated(16, 64, 16, 0, 0, 0, 5, 6, 5, facing), facing) {
                        protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
                        }
                    },
                    new VillagePiece(null, 0, terrace, BoundingBox.createRotated(48, 64, 16, 0, 0, 0, 9, 9, 6, facing), facing) {
                        protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
                        }
                    },
                    new TowerPiece4(null, 0, terrace, BoundingBox.createRotated(80, 64, 16, 0, 0, 0, 9, 7, 11, facing), facing) {
                        protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
                        }
                    },
                    new SmallRoomPiece2(null, 0, terrace, BoundingBox.createRotated(112, 64, 16, 0, 0, 0, 9, 7, 12, facing), facing) {
                        protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
                        }
                    },
                    new StraightPiece(null, 0, terrace, BoundingBox.createRotated(144, 64, 16, 0, 0, 0, 4, 6, 5, facing), facing) {
                        protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count) {
                        }
                    }};
                // per house, as local x and z: the cell behind the door, where its villagers
                // stand, and in the bigger house the wing behind the front room
                int[][][] inside = {{{1, 1}, {1, 2}}, {{1, 1}, {2, 2}}, {{4, 1}, {2, 2}, {3, 2}}, {{4, 1}, {4, 2}, {5, 2}, {6, 2}, {6, 6}}, {{1, 1}, {1, 2}}};
                for (int h = 0; h < houses.length; h++) {
                    StructurePiece3 house = houses[h];
                    house.addComponentParts(world, terrace, all);
                    for (int[] cell : inside[h]) {
                        for (int y = 1; y <= 2; y++) {
                            BlockPos pos = new BlockPos(house.getWorldX(cell[0], cell[1]), house.getWorldY(y), house.getWorldZ(cell[0], cell[1]));
                            assertEquals(Blocks.air, world.getBlockState(pos).getBlock(), house.getClass().getSuperclass().getSimpleName() + " " + facing + " " + cell[0] + "," + y + "," + cell[1]);
                        }
                    }
                }
                int torches = 0;
                for (int i = 0; i < 160 * 32 * 30; i++) {
                    BlockPos pos = new BlockPos(i % 160, 55 + i / 5120, i / 160 % 32);
                    if (world.getBlockState(pos).getBlock() == Blocks.torch) {
                        Direction2 away = world.getBlockState(pos).getValue(TripwireHookBlock.facingProperty);
                        BlockPos back = pos.offset(away.getOpposite());
                        assertTrue(away == Direction2.UP ? World.isSolidBelow(world, back) : world.isSideSolid(back, false), pos + " " + facing);
                        torches++;
                    }
                }
                assertEquals(6, torches, facing.toString());

                World sand = world(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 0, 2, 1, 2, 2, 2, 3, 2, 4, 2, 5, 2);
                RegisteredEntityA pyramid = new RegisteredEntityA(terrace, 0, 0) {
                    protected boolean generateDispenser(World world, BoundingBox box, Random random, int x, int y, int z, java.util.List<LootPoolEntry> items, int count) {
                        return false;
                    }
                };
                pyramid.orientation = facing;
                pyramid.boundingBox = BoundingBox.createRotated(24, 64, 24, 0, 0, 0, 21, 15, 21, facing);
                pyramid.addComponentParts(sand, terrace, new BoundingBox(0, 1, 0, 95, 255, 47));
                assertEquals(Blocks.sandstone, sand.getBlockState(new BlockPos(pyramid.getWorldX(10, 10), pyramid.getWorldY(-14), pyramid.getWorldZ(10, 10))).getBlock());
                for (int y = -11; y <= -1; y++) {
                    assertEquals(Blocks.air, sand.getBlockState(new BlockPos(pyramid.getWorldX(10, 10), pyramid.getWorldY(y), pyramid.getWorldZ(10, 10))).getBlock(), "pyramid " + facing + " " + y);
                }
            }
        } finally {
            ready.set(null, false);
            ReloadScreen.instance = null;
        }
    }
}
