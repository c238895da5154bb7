/*
 * The static block fills five lookup maps between entity class, name and numeric id, plus spawn
 * egg entries for some ids. The create and load methods turn a name, an id or a saved tag into a
 * new instance by reflectively calling a public constructor that takes a World, and on any failure
 * they return null instead of throwing. All state is static and filled during class
 * initialization. Lookups that miss fall back to null, except getIdOf, which gives 0, and
 * getIdByName, which gives 90.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// Manages the id-to-class and name-to-class mappings for entities,
// as well as spawn egg colors.
public class EntityRegistry {
    /**
     * Keys are the names passed to register. This map and the four below are written only in
     * register, which keeps all five consistent.
     */
    private static final Map<String, Class<? extends Entity>> nameToClass = Maps.<String, Class<? extends Entity>>newHashMap();
    private static final Logger logger = LogManager.getLogger();
    private static final Map<String, Integer> nameToId = Maps.<String, Integer>newHashMap();
    private static final Map<Class<? extends Entity>, Integer> classToId = Maps.<Class<? extends Entity>, Integer>newHashMap();
    /**
     * A linked map, so iteration follows the order of the registerWithEgg calls. Only ids
     * registered with an egg appear here, and since the map is public it can be changed from
     * outside.
     */
    public static final Map<Integer, SpawnEggInfo> idToEntry = Maps.<Integer, SpawnEggInfo>newLinkedHashMap();
    private static final Map<Class<? extends Entity>, String> classToName = Maps.<Class<? extends Entity>, String>newHashMap();
    private static final Map<Integer, Class<? extends Entity>> idToClass = Maps.<Integer, Class<? extends Entity>>newHashMap();

    public static boolean matchesName(Entity entityIn, String entityName) {
        String s = getNameOf(entityIn);

        // The fallback names apply only when the entity's exact class is not registered.
        if (s == null && entityIn instanceof PlayerEntity) {
            s = StringTable2.strings[~0x5ca3 & 0x155b];
        }
        else if (s == null && entityIn instanceof TimedExplosionEntity) {
            s = Strings2.strings[0xcf & 0x43da];
        }

        // entityName must be non-null. A null s, meaning an unregistered entity of some other
        // type, simply yields false.
        return entityName.equals(s);
    }

    // Calling this loads the class, which runs the registrations
    // in the static block.
    public static void initialize() {
    }

    // Returns the registered names of all non-abstract entity classes,
    // plus one extra name.
    public static List<String> getConcreteNames() {
        // The list is rebuilt on every call, and its order follows HashMap iteration, so it is
        // unspecified.
        Set<String> set = nameToClass.keySet();
        List<String> list = Lists.<String>newArrayList();

        for (String s : set) {
            Class<? extends Entity > oclass = nameToClass.get(s);

            // 1024 is Modifier.ABSTRACT, so abstract registered classes are skipped.
            if ((oclass.getModifiers() & 1024) != 1024) {
                list.add(s);
            }
        }

        list.add(Strings2.strings[~0x7d14 & 0x4da]);
        return list;
    }

    public static int getIdByName(String name) {
        Integer integer = nameToId.get(name);
        // An unknown name yields 90, which the static block also gives to a registered class, so
        // the result alone does not tell a miss from that entity.
        return integer == null ? 90 : integer.intValue();
    }

    public static Entity loadEntity(CompoundTag tagCompound, World worldIn) {
        Entity entity = null;

        // When the tag's type string equals one particular value, the tag is rewritten before the
        // lookup. That same key gets a name derived from a stored integer through
        // EnumMinecartType.getById, and the integer key is removed. This changes the caller's tag,
        // and the lookup below uses the new name.
        if (StringTable.strings[0xaf9 & 0x2bb].equals(tagCompound.getString(Strings2.strings[0xcf & 0x42cd]))) {
            tagCompound.putString(Strings2.strings[0x12dd & 0x68ef], EnumMinecartType.getById(tagCompound.getInt(Strings2.strings[0x1d9 & ~0x3a0c])).getName());
            tagCompound.remove(Strings2.strings[0x4bf5 & ~0x4e26]);
        }

        try {
            Class<? extends Entity > oclass = nameToClass.get(tagCompound.getString(Strings2.strings[~0x7b02 & 0xcd]));

            if (oclass != null) {
                // Requires a public constructor taking exactly a World; a missing or throwing
                // constructor is caught below.
                entity = oclass.getConstructor(new Class[] {World.class}).newInstance(new Object[] {worldIn});
            }
        } catch (Exception exception) {
            // Any reflective failure is only printed, which leaves entity null so the warning
            // below fires.
            exception.printStackTrace();
        }

        if (entity != null) {
            entity.readFromNBT(tagCompound);
        } else {
            logger.warn(StringTable2.strings[~0x6aa8 & 0x3ff] + tagCompound.getString(Strings2.strings[0x38dd & 0x40cd]));
        }

        return entity;
    }

    private static void registerWithEgg(Class<? extends Entity> entityClass, String entityName, int id, int primaryEggColor, int secondaryEggColor) {
        register(entityClass, entityName, id);
        // Runs after register, so a rejected registration leaves no egg entry; the SpawnEggInfo
        // constructor also creates its stats at this point.
        idToEntry.put(Integer.valueOf(id), new SpawnEggInfo(id, primaryEggColor, secondaryEggColor));
    }

    public static boolean isValidName(String name) {
        // One extra literal is accepted besides the concrete names, and the name list is rebuilt
        // on each call.
        return StringTable2.strings[~0x3ea6 & 0x978].equals(name) || getConcreteNames().contains(name);
    }

    public static Class<? extends Entity> getClassById(int id) {
        return idToClass.get(Integer.valueOf(id));
    }

    public static String getNameById(int id) {
        // An unknown id gives a null class, and HashMap.get(null) returns null instead of
        // throwing, so the result is null.
        return classToName.get(getClassById(id));
    }

    public static Entity createById(int id, World worldIn) {
        Entity entity = null;

        try {
            Class<? extends Entity > oclass = getClassById(id);

            if (oclass != null) {
                entity = oclass.getConstructor(new Class[] {World.class}).newInstance(new Object[] {worldIn});
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (entity == null) {
            // Unlike createByName, a failed creation by id is logged together with the id.
            logger.warn(StringTable2.strings[0x31df & 0x4157] + id);
        }

        return entity;
    }

    public static int getIdOf(Entity entityIn) {
        Integer integer = classToId.get(entityIn.getClass());
        // The lookup uses the exact runtime class, so an unregistered subclass of a registered
        // class gets 0. Because register rejects id 0, this value never means a real entity.
        return integer == null ? 0 : integer.intValue();
    }

    // Instantates an entity with the given name. The world is passed
    // into the constructor.
    public static Entity createByName(String name, World worldIn) {
        Entity entity = null;

        try {
            Class<? extends Entity > oclass = nameToClass.get(name);

            if (oclass != null) {
                entity = oclass.getConstructor(new Class[] {World.class}).newInstance(new Object[] {worldIn});
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Returns null for an unknown name or a failed construction, and no logger warning is
        // written.
        return entity;
    }

    public static String getNameOf(Entity entityIn) {
        // Null for any class that is not registered under its exact runtime class.
        return classToName.get(entityIn.getClass());
    }

    private static void register(Class<? extends Entity> entityClass, String name, int id) {
        // The checks run in this order and throw before any map is written, so a rejected call
        // leaves all five maps unchanged; rejecting 0 keeps getIdOf's fallback unambiguous.
        if (nameToClass.containsKey(name)) {
            throw new IllegalArgumentException(StringTable2.strings[0x4356 & 0x1155] + name);
        } else if (idToClass.containsKey(Integer.valueOf(id))) {
            throw new IllegalArgumentException(StringTable2.strings[0x675d & 0x1956] + id);
        } else if (id == 0) {
            throw new IllegalArgumentException(StringTable2.strings[0x51d5 & 0xb55] + id);
        } else if (entityClass == null) {
            throw new IllegalArgumentException(StringTable2.strings[0x1356 & 0xd56] + id);
        } else {
            // The class itself is not checked for duplicates, so registering one class under a
            // second name and id would point classToName and classToId at the later pair.
            nameToClass.put(name, entityClass);
            classToName.put(entityClass, name);
            idToClass.put(Integer.valueOf(id), entityClass);
            classToId.put(entityClass, Integer.valueOf(id));
            nameToId.put(name, Integer.valueOf(id));
        }
    }

    static {
        // Ids are neither contiguous nor ascending; for example, 40 follows 47. Only the maps'
        // contents matter, except idToEntry, whose order follows these calls.
        register(DroppedItem.class, StringTable.strings[~0x7be1 & 0x199d], 1);
        register(ExperienceOrb.class, StringTable2.strings[0x15f & 0x2159], 2);
        register(Snowball.class, StringTable2.strings[~0x12a1 & 0x37a], 7);
        register(ItemFrameEntity.class, StringTable2.strings[0x155b & 0x21db], 8);
        register(BlockMinecart.class, StringTable2.strings[~0x6a23 & 0x697d], 9);
        register(FishingHook.class, StringTable.strings[~0x14c8 & 0x377], 10);
        register(ThrownExperienceBottle.class, StringTable2.strings[0x9dd & 0x435f], 11);
        register(ExplosiveProjectile.class, StringTable2.strings[0x41df & ~0x7a81], 12);
        register(ThrownEgg.class, StringTable2.strings[0x215f & 0x17f], 13);
        register(ThrownEffectProjectile.class, StringTable2.strings[0x2165 & ~0x7e8d], 14);
        register(HomingEntity.class, StringTable2.strings[0x4361 & 0x9f1], 15);
        register(ThrownPotion.class, StringTable2.strings[0x1362 & ~0x7a8d], 16);
        register(ThrownXpBottle.class, StringTable2.strings[0xd63 & 0x31e3], 17);
        register(CropBlock.class, StringTable2.strings[~0x3e1b & 0x56c], 18);
        register(ThrownPotion2.class, StringTable2.strings[0x4165 & 0x1367], 19);
        register(PrimedBlockEntity.class, StringTable2.strings[0x167 & 0x11ee], 20);
        register(EntityFallingBlock.class, StringTable2.strings[0x116f & 0x41e7], 21);
        register(FireworkRocketEntity.class, StringTable2.strings[0xd78 & 0x1168], 22);
        register(ArmorStand.class, StringTable2.strings[0x256b & 0x43e9], 30);
        register(Boat.class, StringTable2.strings[0x516f & ~0x7095], 41);
        // These names come from EnumMinecartType rather than the string tables, so they must stay
        // distinct from every other registered name or register throws.
        register(Boat2.class, EnumMinecartType.RIDEABLE.getName(), 42);
        register(ChestMinecart.class, EnumMinecartType.CHEST.getName(), 43);
        register(FueledMinecart.class, EnumMinecartType.FURNACE.getName(), 44);
        register(TntMinecart.class, EnumMinecartType.TNT.getName(), 45);
        register(HopperMinecart.class, EnumMinecartType.HOPPER.getName(), 46);
        register(InventoryHorse.class, EnumMinecartType.SPAWNER.getName(), 47);
        register(RideableEntity.class, EnumMinecartType.COMMAND_BLOCK.getName(), 40);
        register(AbstractMonster.class, StringTable2.strings[0xf7b & 0x16b], 48);
        register(AbstractHostileMob.class, StringTable2.strings[0x16c & 0x217c], 49);
        // Each registerWithEgg call adds the entity plus an egg entry with two color integers;
        // entities registered with plain register get no egg entry.
        registerWithEgg(Creeper.class, StringTable2.strings[~0x7692 & 0x217d], 50, 894731, 0);
        registerWithEgg(Skeleton.class, StringTable.strings[0x4a6 & 0x48a6], 51, 12698049, 4802889);
        registerWithEgg(Spider.class, StringTable.strings[~0x7d54 & 0x18b8], 52, 3419431, 11013646);
        register(EntitySlime.class, StringTable2.strings[0x16f & 0x497e], 53);
        registerWithEgg(ZombieVillagerConvert.class, StringTable.strings[0x20b7 & 0x2a7], 54, 44975, 7969893);
        registerWithEgg(Slime.class, StringTable2.strings[~0x4c80 & 0x1ef], 55, 5349438, 8306542);
        registerWithEgg(EntityBlaze.class, StringTable2.strings[0x4573 & 0x2170], 56, 16382457, 12369084);
        registerWithEgg(ChargingMob.class, StringTable2.strings[~0x5e86 & 0x5f5], 57, 15373203, 5009705);
        registerWithEgg(Enderman.class, StringTable2.strings[0x11fa & ~0x7e8d], 58, 1447446, 0);
        registerWithEgg(CaveSpider.class, GameStringTable.strings[0x1259 & 0x279], 59, 803406, 11013646);
        registerWithEgg(AmbushingMob.class, StringTable2.strings[0x773 & 0x51f3], 60, 7237230, 3158064);
        registerWithEgg(Blaze.class, StringTable2.strings[0x4bf5 & ~0x4a83], 61, 16167425, 16775294);
        registerWithEgg(MagmaCube.class, StringTable2.strings[~0x768a & 0x57d], 62, 3407872, 16579584);
        register(SegmentedFlyingBoss.class, StringTable2.strings[0x35f6 & 0x37f], 63);
        register(SkullSpittingBoss.class, StringTable2.strings[0x61ff & ~0x7e88], 64);
        registerWithEgg(Bat.class, StringTable2.strings[0x1fa & ~0x6086], 65, 4996656, 986895);
        registerWithEgg(Witch.class, StringTable.strings[~0x15b3 & 0x24e], 66, 3407872, 5349438);
        registerWithEgg(EntityTimedMob.class, StringTable2.strings[0x117b & 0x4179], 67, 1447446, 7237230);
        registerWithEgg(MeleeRaider.class, StringTable2.strings[~0x6c85 & 0x9fa], 68, 5931634, 15826224);
        registerWithEgg(Chicken.class, StringTable2.strings[~0x5e84 & 0xffb], 90, 15771042, 14377823);
        registerWithEgg(Sheep.class, StringTable2.strings[0x65fd & 0x17c], 91, 15198183, 16758197);
        registerWithEgg(Cow.class, StringTable2.strings[~0x7a82 & 0x1bff], 92, 4470310, 10592673);
        registerWithEgg(Chicken2.class, StringTable2.strings[~0x7a01 & 0x717f], 93, 10592673, 16711680);
        registerWithEgg(FlyingMob.class, StringTable2.strings[0x157f & 0x23ff], 94, 2243405, 7375001);
        registerWithEgg(Chicken3.class, StringTable2.strings[~0x3e73 & 0xdc1], 95, 14144467, 13545366);
        registerWithEgg(MushroomCow.class, StringTable2.strings[0x4f85 & ~0x7e76], 96, 10489616, 12040119);
        register(SnowGolem.class, StringTable2.strings[0x3396 & 0x183], 97);
        registerWithEgg(VariantAnimal.class, StringTable2.strings[~0x7e2c & 0x18b], 98, 15720061, 5653556);
        register(ShooterCreature.class, StringTable2.strings[~0x7e19 & 0x159d], 99);
        registerWithEgg(GeneticCreature.class, StringTable2.strings[0xbfb & 0xba], 100, 12623485, 15656192);
        registerWithEgg(Fox.class, StringTable2.strings[0x4185 & ~0x5a78], 101, 10051392, 7555121);
        registerWithEgg(Villager.class, StringTable2.strings[0x3f7 & ~0x5e79], 120, 5651507, 12422002);
        register(ShiftingBlockEntity.class, StringTable2.strings[0x218f & 0x197], 200);
    }
}
