package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.lang.reflect.Field;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Entities in a world built as in WorldTest. Mobs are not ticked: a mob's tick reads DisplayManager,
 * whose set-up runs GameClient2's. Damage is starvation, the one kind that skips the effects
 * (StatusEffect2's set-up stops on a hidden string), to a bat, which drops no loot (Items can't
 * load). Floors are glass: a block that changes the light in a used section asks
 * Chunk.getLightFor, which reads a client module.
 */
class EntityTest {

    @BeforeAll
    static void registerBlocks() {
        RegisteredBlocks.ensure();
    }

    /** Chunk 0, 0; ChunkCache3 counts those round it as loaded and empty. */
    static World world() {
        WorldProvider provider = WorldProvider.createProvider(0);
        SectionProfiler silent = new SectionProfiler() {
            public void startSection(String section) {
            }

            public void endSection() {
            }
        };
        World world = new World(null, new WorldSettings(new CompoundTag()), provider, silent, false) {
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
        ((ChunkCache3) world.chunkProvider).createChunk(0, 0);
        return world;
    }

    private static World glassFloored() {
        World world = world();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                world.setBlockState(new BlockPos(x, 64, z), Blocks.GLASS.getDefaultState());
            }
        }
        return world;
    }

    @Test
    void spawnedOrbIsTickedOntoTheFloorAndLeavesOnceDead() {
        World world = glassFloored();
        ExperienceOrb orb = new ExperienceOrb(world, 8.5, 70, 8.5, 3);
        assertTrue(world.spawnEntityInWorld(orb));
        for (int i = 0; i < 40; i++) {
            world.updateEntities();
        }
        assertEquals(65.0, orb.posY, 1e-9);
        assertTrue(orb.onGround);
        assertSame(orb, world.getEntityByID(orb.getEntityId()));
        orb.setDead();
        world.updateEntities();
        assertFalse(world.loadedEntityList.contains(orb));
        assertNull(world.getEntityByID(orb.getEntityId()));
    }

    @Test
    void walkingStepsOntoAHalfBlockAndStopsFlushAtAWall() {
        World world = world();
        world.setBlockState(new BlockPos(4, 64, 2), Blocks.STONE_SLAB.getDefaultState());
        world.setBlockState(new BlockPos(2, 63, 2), Blocks.GLASS.getDefaultState());
        world.setBlockState(new BlockPos(8, 65, 2), Blocks.GLASS.getDefaultState());
        world.setBlockState(new BlockPos(8, 66, 2), Blocks.GLASS.getDefaultState());
        Creeper walker = new Creeper(world);
        walker.setPosition(2.5, 64, 2.5);
        walker.moveEntity(0, -0.5, 0);
        assertTrue(walker.onGround);
        walker.moveEntity(1.5, 0, 0);
        assertEquals(4.0, walker.posX, 1e-9);
        assertEquals(64.5, walker.posY, 1e-9);
        walker.motionX = 0.5;
        walker.moveEntity(4, 0, 0);
        assertEquals(7.7, walker.posX, 1e-6);
        assertTrue(walker.collidedHorizontally);
        assertEquals(0.0, walker.motionX);
    }

    @Test
    void hitsInsideTheHurtWindowCountOnlyAboveTheLastAndZeroHealthIsDeath() {
        Bat bat = new Bat(world());
        assertEquals(6.0f, bat.getHealth());
        assertTrue(bat.attackEntityFrom(DamageSource.absoluteStarve, 4));
        assertEquals(2.0f, bat.getHealth());
        assertFalse(bat.attackEntityFrom(DamageSource.absoluteStarve, 3));
        assertEquals(2.0f, bat.getHealth());
        assertTrue(bat.attackEntityFrom(DamageSource.absoluteStarve, 5));
        assertEquals(1.0f, bat.getHealth());
        bat.hurtResistantTime = 0;
        assertTrue(bat.attackEntityFrom(DamageSource.absoluteStarve, 9));
        assertEquals(0.0f, bat.getHealth());
        assertFalse(bat.isEntityAlive());
        bat.hurtResistantTime = 0;
        assertFalse(bat.attackEntityFrom(DamageSource.absoluteStarve, 1));
    }

    @Test
    void aRestingBatIsPosedUpsideDownAndAFlyingOneUpright() throws Exception {
        Bat bat = new Bat(world());
        BatModel model = new BatModel();
        Field head = BatModel.class.getDeclaredField("head");
        Field body = BatModel.class.getDeclaredField("body");
        head.setAccessible(true);
        body.setAccessible(true);
        assertTrue(bat.isResting());
        model.setRotationAngles(0, 0, 10, 0, 0, 0.0625F, bat);
        assertEquals((float) Math.PI, ((ModelPart) head.get(model)).rotateAngleZ);
        assertEquals((float) Math.PI, ((ModelPart) body.get(model)).rotateAngleX);
        bat.setResting(false);
        model.setRotationAngles(0, 0, 10, 0, 0, 0.0625F, bat);
        assertEquals(0.0F, ((ModelPart) head.get(model)).rotateAngleZ);
        assertTrue(((ModelPart) body.get(model)).rotateAngleX < 1.0F);
    }

    @Test
    void savedMobLoadsWithItsPlaceStateAndOwnFieldsButNotWildMotion() {
        World world = world();
        Creeper saved = new Creeper(world);
        saved.setPosition(1.5, 70, 2.5);
        saved.motionX = 0.3;
        saved.motionY = 20;
        saved.setHealth(7);
        saved.setCustomNameTag("Bob");
        saved.ignite();
        CompoundTag tag = new CompoundTag();
        saved.writeToNBT(tag);

        Creeper loaded = new Creeper(world);
        loaded.readFromNBT(tag);
        assertEquals(1.5, loaded.posX);
        assertEquals(70.0, loaded.getBoundingBox().minY);
        assertEquals(2.5, loaded.posZ);
        assertEquals(0.3, loaded.motionX);
        assertEquals(0.0, loaded.motionY);
        assertEquals(7f, loaded.getHealth());
        assertEquals("Bob", loaded.getCustomNameTag());
        assertEquals(saved.getUniqueID(), loaded.getUniqueID());
        assertTrue(loaded.hasIgnited());
    }

    @Test
    void riderSitsOnItsBoatCannotCarryItAndGetsOffOnTop() {
        World world = glassFloored();
        Boat boat = new Boat(world, 5.5, 65, 5.5);
        ArmorStand rider = new ArmorStand(world);
        rider.setPosition(5.5, 65, 5.5);
        world.spawnEntityInWorld(boat);
        world.spawnEntityInWorld(rider);
        rider.mountEntity(boat);
        for (int i = 0; i < 3; i++) {
            world.updateEntities();
        }
        assertEquals(boat.posX + 0.4, rider.posX, 1e-6);
        assertEquals(boat.posY - 0.3, rider.posY, 1e-6);
        boat.mountEntity(rider);
        assertNull(boat.ridingEntity);
        assertSame(rider, boat.rider);

        rider.mountEntity(null);
        assertNull(boat.rider);
        assertEquals(boat.getBoundingBox().minY + boat.height, rider.posY, 1e-6);
    }

    @Test
    void boatAfloatKeepsItsSpeed() {
        World world = world();
        world.setBlockState(new BlockPos(5, 64, 5), Blocks.WATER.getDefaultState());
        Boat boat = new Boat(world, 5.5, 64, 5.5);
        world.spawnEntityInWorld(boat);
        boat.motionX = 0.2;
        world.updateEntities();
        assertEquals(0.198, boat.motionX, 1e-6);
        assertEquals(5.7, boat.posX, 1e-6);
    }

    /** A pet that cannot path to its far owner lands on the one solid cell beside it. */
    @Test
    void aPetThatCannotPathToItsOwnerTeleportsOntoGroundBesideIt() throws Exception {
        World world = world();
        world.setBlockState(new BlockPos(12, 64, 10), Blocks.STONE.getDefaultState());
        Creeper owner = new Creeper(world);
        owner.setPosition(10.5, 65, 10.5);
        Chicken3 pet = new Chicken3(world);
        pet.setPosition(0.5, 65, 0.5);
        BridgeTowerGoal follow = new BridgeTowerGoal(pet, 1.0, 10.0F, 2.0F);
        Field target = BridgeTowerGoal.class.getDeclaredField("goalTarget");
        target.setAccessible(true);
        target.set(follow, owner);
        follow.tick();
        assertEquals(12.5, pet.posX);
        assertEquals(65.0, pet.posY);
        assertEquals(10.5, pet.posZ);
    }

    @Test
    void watchedChangesReachTheClientOnceInTheMetadataPacket() {
        World world = world();
        Creeper server = new Creeper(world);
        Creeper client = new Creeper(world);
        server.getDataWatcher().getChanged();
        server.setSneaking(true);
        server.setHealth(5);
        server.setCustomNameTag("X");
        server.ignite();

        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        new EntityPassengers(server.getEntityId(), server.getDataWatcher(), false).write(buf);
        EntityPassengers packet = new EntityPassengers();
        packet.read(buf);
        assertEquals(4, packet.getPassengers().size());
        client.getDataWatcher().updateWatchedObjectsFromList(packet.getPassengers());
        assertTrue(client.isSneaking());
        assertEquals(5f, client.getHealth());
        assertEquals("X", client.getCustomNameTag());
        assertTrue(client.hasIgnited());
        assertNull(server.getDataWatcher().getChanged());
    }

    @Test
    void commandCartSendsItsLastOutputToTheClient() {
        World world = world();
        RideableEntity server = new RideableEntity(world);
        RideableEntity client = new RideableEntity(world);
        server.getDataWatcher().getChanged();
        server.getController().sendMessage(new LeafNode("done"));

        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        new EntityPassengers(server.getEntityId(), server.getDataWatcher(), false).write(buf);
        EntityPassengers packet = new EntityPassengers();
        packet.read(buf);
        client.getDataWatcher().updateWatchedObjectsFromList(packet.getPassengers());
        assertEquals(server.getController().getPendingMessage().getUnformattedText(),
                client.getController().getPendingMessage().getUnformattedText());
    }

    /** A slime with no player to chase goes for the nearest golem, then the next once it dies. */
    @Test
    void slimeTargetsTheNearestGolemThenTheNextOnceItDies() {
        World world = glassFloored();
        Slime slime = new Slime(world);
        slime.setPosition(2.5, 65, 2.5);
        ShooterCreature near = new ShooterCreature(world);
        near.setPosition(6.5, 65, 2.5);
        ShooterCreature far = new ShooterCreature(world);
        far.setPosition(12.5, 65, 2.5);
        world.spawnEntityInWorld(slime);
        world.spawnEntityInWorld(far);
        world.spawnEntityInWorld(near);

        for (int i = 0; i < 3; i++) {
            slime.targetSelector.tickGoals();
        }
        assertSame(near, slime.getAttackTarget());
        near.setDead();
        for (int i = 0; i < 6; i++) {
            slime.targetSelector.tickGoals();
        }
        assertSame(far, slime.getAttackTarget());
    }

    /** A spawner's chain of riders ends at a level naming an unknown entity. */
    @Test
    void spawnerRiderChainEndsAtAnUnknownEntity() {
        World world = world();
        String creeper = EntityRegistry.getNameOf(new Creeper(world));
        String riding = Strings2.strings[0xef & 0xacf], id = Strings2.strings[0x35ef & ~0x3f32];
        CompoundTag data = new CompoundTag(), unknown = new CompoundTag(), known = new CompoundTag();
        known.putString(id, creeper);
        unknown.putString(id, "?");
        unknown.put(riding, known);
        data.put(riding, unknown);
        SpawnerLogic logic = new SpawnerLogic() {
            public World getWorld() {
                return world;
            }

            public Vec3i getPos() {
                return Vec3i.ORIGIN;
            }

            public void tickDelay(int i) {
            }
        };
        logic.setNextEntry(new SpawnEntry(data, creeper));
        assertNull(logic.getCachedEntity(world).ridingEntity);
    }

    /** A tempted mob gets its door setting back once the goal stops. */
    @Test
    void temptGoalRestoresTheDoorSettingItTurnedOff() throws Exception {
        Chicken3 mob = new Chicken3(world());
        TemptGoal tempt = new TemptGoal(mob, 1.0, null, false);
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Field player = TemptGoal.class.getDeclaredField("player");
        player.setAccessible(true);
        player.set(tempt, ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(RemotePlayer.class));
        tempt.start();
        tempt.stop();
        assertTrue(((GroundPathNavigator) mob.getPathfinder()).canEnterDoors());
    }

    @Test
    void anEntityIsInTheBlockAtItsFeet() {
        Entity orb = new ExperienceOrb(world(), 3.7, 64.2, 3.7, 1);
        assertEquals(new BlockPos(3, 64, 3), orb.getPosition());
    }

    /** A tamed mob turns on whoever hits its owner, each time the owner is hit. */
    @Test
    void tamedMobTurnsOnItsOwnersAttackerEachTimeTheOwnerIsHit() {
        World world = glassFloored();
        ShooterCreature owner = new ShooterCreature(world);
        owner.setPosition(4.5, 65, 2.5);
        ShooterCreature attacker = new ShooterCreature(world);
        attacker.setPosition(8.5, 65, 2.5);
        Chicken3 pet = new Chicken3(world) {
            public LivingEntity getOwner() {
                return owner;
            }
        };
        pet.setPosition(2.5, 65, 2.5);
        pet.setTamed(true);
        world.spawnEntityInWorld(owner);
        world.spawnEntityInWorld(attacker);
        world.spawnEntityInWorld(pet);

        for (int hit = 1; hit <= 2; hit++) {
            owner.ticksExisted = hit * 20;
            owner.setRevengeTarget(attacker);
            for (int i = 0; i < 3; i++) {
                pet.targetSelector.tickGoals();
            }
            assertSame(attacker, pet.getAttackTarget(), "hit " + hit);
            pet.setAttackTarget(null);
            for (int i = 0; i < 3; i++) {
                pet.targetSelector.tickGoals();
            }
        }
    }

    /**
     * Under open sky the light check only passes once the sky is darkened: never in clear daylight,
     * but now and then in a thunderstorm, when the light is sampled again at darkening 10. Light
     * reads the full-bright module: one made without the client, left off (as in WorldTest).
     */
    @Test
    void hostileMobFindsOpenSkyTooBrightByDayButNotAlwaysInAThunderstorm() throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ReloadScreen.instance = (ReloadScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ReloadScreen.class);
        try {
            lightCheckPassesOnlyWhenTheSkyIsDark();
        } finally {
            ReloadScreen.instance = null;
        }
    }

    private static void lightCheckPassesOnlyWhenTheSkyIsDark() {
        World world = world();
        Creeper mob = new Creeper(world);
        mob.setPosition(8.5, 70, 8.5);
        world.setSkylightSubtracted(world.calculateSkylightSubtracted(1.0F));
        assertTrue(world.isDaytime());
        for (int i = 0; i < 200; i++) {
            assertFalse(mob.isValidLightLevel(), "try " + i);
        }
        world.setRainStrength(1.0F);
        world.setThunderStrength(1.0F);
        world.setSkylightSubtracted(world.calculateSkylightSubtracted(1.0F));
        assertTrue(world.isThundering());
        boolean passed = false;
        for (int i = 0; i < 200 && !passed; i++) {
            passed = mob.isValidLightLevel();
        }
        assertTrue(passed);
        assertEquals(world.calculateSkylightSubtracted(1.0F), world.getSkylightSubtracted());
    }
}
