/*
 * Runs one-time game setup behind a static ready flag. init reroutes System.err and System.out
 * through LoggingPrintStream when debug logging is on. It then registers blocks, fire, items and
 * stats, and finally maps items to dispenser behaviors in DispenserBlock.BEHAVIOR_REGISTRY.
 * ObjectRegistry refuses to initialize until isReady returns true, and printLine writes to the
 * console stream saved before any redirect.
 */
package unnamed;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Bootstrap2 {
    private static boolean ready = false;
    private static final Logger log;

    /**
     * Captured during class initialization, before redirectStreams can replace System.out, so
     * printLine keeps writing to the original console and the rerouted out stream wraps this same
     * stream.
     */
    private static final PrintStream stdout = System.out;

    /**
     * Called only from init, and only with debug logging on; err wraps System.err as it stands at
     * that moment, while out wraps the saved stdout rather than the current System.out.
     */
    private static void redirectStreams() {
        System.setErr(new LoggingPrintStream(StringTable3.strings[0x13aa & 0x16e], System.err));
        System.setOut(new LoggingPrintStream(StringTable3.strings[0x1ab & 0x92b], stdout));
    }

    static void registerHandlers() {
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.arrow, new ActorFactory());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.boat, new DispenseBehavior8());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.snowball, new DispenseBehavior2());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.experienceBottle, new DispenseBehavior3());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.potion, new DispenseBehavior4());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.spawnEgg, new DispenseBehavior5());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.fireworks, new DispenseBehavior6());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.fireCharge, new DispenseBehavior7());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.egg, new DispenseBehavior1());
        // One EventFilter instance is shared by the lava bucket and water bucket entries.
        EventFilter eventFilter = new EventFilter();
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.lavaBucket, eventFilter);
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.waterBucket, eventFilter);
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.bucket, new SelectorHandler());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.flintAndSteel, new ToggleHandler());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.dye, new DispenseBehavior9());
        // TNT and pumpkin items are found through block references on ObjectRegistry and
        // Item.getByKey, so this method must run after blocks and items are registered, which is
        // why init calls it last.
        DispenserBlock.BEHAVIOR_REGISTRY.put(Item.getByKey(ObjectRegistry.TNT), new DispenseBehavior10());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Items.skull, new DispenseBehavior11());
        DispenserBlock.BEHAVIOR_REGISTRY.put(Item.getByKey(ObjectRegistry.PUMPKIN), new DispenseBehavior12());
    }

    public static void init() {
        if (ready) return;
        // Set before any registration, so a repeated call returns at once and ObjectRegistry's
        // isReady check already passes if that class is first touched during the steps below.
        ready = true;
        if (log.isDebugEnabled()) redirectStreams();

        Block.registerBlocks();
        FireBlock.init();
        Item.registerItems();
        StatList.init();
        registerHandlers();
    }

    public static void printLine(String message) {
        stdout.println(message);
    }

    public static boolean isReady() {
        return ready;
    }

    static {
        log = LogManager.getLogger();
    }
}
