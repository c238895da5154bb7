/*
 * Each test builds just enough of the game to drive one play path and then checks its outcome.
 * Several players, worlds and connections come from Unsafe.allocateInstance, which skips every
 * constructor and leaves fields null, zero or false, so each test assigns by hand the fields its
 * path reads, such as inventory, abilities, world or connection. Key state set through Ability is
 * static and is reset after use. Items are registered under fixed ids before a trade counts them.
 * SentPackets records every packet its player sends, in order, for the effect test to read.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Play: the movement the keyboard gives the player each tick, read from the game settings' key
 * bindings as the client's player reads it; a beacon's levels reaching the client's window that
 * its screen reads; a trade made in the trade menu with the client's merchant; a stack picked up,
 * the creative copy of a stack and the effect packets the server sends its player.
 */
class PlayTest {

    @Test
    void sneakingSlowsTheWalkAndJumpingDoesNot() {
        GameSettings settings = new GameSettings();
        KeyboardMovementInput input = new KeyboardMovementInput(settings);
        // Ability holds pressed state per key code; pressing forward and jump here makes the next
        // updateMovement read both.
        Ability.setActive(settings.keyForward.getKeyCode(), true);
        Ability.setActive(settings.keyJump.getKeyCode(), true);
        try {
            // With only forward and jump held, forward is the full 1.0 and jump is set.
            input.updateMovement();
            assertTrue(input.jump);
            assertEquals(1.0F, input.forward);

            Ability.setActive(settings.keyJump.getKeyCode(), false);
            // Releasing jump and holding sneak turns the same forward key's 1.0 into 0.3, checked
            // within 1e-6 because float scaling is not exact.
            Ability.setActive(settings.keySneak.getKeyCode(), true);
            input.updateMovement();
            assertTrue(input.sneak);
            assertEquals(0.3F, input.forward, 1.0E-6F);
        } finally {
            // Pressed keys are static state, so they are cleared even when an assertion fails,
            // leaving no key held for later tests.
            Ability.resetAll();
        }
    }

    /**
     * A beacon's levels and chosen effect go from the server's menu to the client's window, where
     * its screen reads them.
     */
    @Test
    void beaconPropertiesReachTheWindowItsScreenReads() {
        BeaconBlockEntity beacon = new BeaconBlockEntity();
        // Field 0 gets 4 and field 1 the speed effect's id; field 2 is never set, so the window
        // should report 0 for it.
        beacon.setField(0, 4);
        beacon.setField(1, StatusEffect2.speed.id);
        // The client side starts with an empty LocalWindow that the server menu's properties are
        // copied into.
        LocalWindow window = new LocalWindow(beacon.getEntityName(), new LeafNode("beacon"), 1);
        BeaconContainer client = new BeaconContainer(new PlayerInventory(null), window);
        // The listener links the server menu to the client menu, applying each property it is sent
        // through updateProgressBar. The assertions follow addListener directly, so they rely on
        // it pushing the current contents to the new listener.
        new BeaconContainer(new PlayerInventory(null), beacon).addListener(new IContainerListener() {
            public void sendWindowProperty(Menu menu, int property, int value) {
                client.updateProgressBar(property, value);
            }

            public void sendContents(Menu menu, IContainerInventory inventory) {
                // Every beacon field is forwarded by its index, so field i of the beacon becomes
                // property i of the window.
                for (int i = 0; i < inventory.getFieldCount(); i++) {
                    this.sendWindowProperty(menu, i, inventory.getSlotStackLimit(i));
                }
            }

            public void sendSlotContents(Menu menu, int slot, ItemStack stack) {
            }

            public void sendAllContents(Menu menu, List<ItemStack> stacks) {
            }
        });
        assertEquals(4, window.getSlotStackLimit(0));
        assertEquals(StatusEffect2.speed.id, window.getSlotStackLimit(1));
        assertEquals(0, window.getSlotStackLimit(2));
    }

    /** A trade: taking the offer's result pays for it and counts a use on the client's merchant. */
    @Test
    void takingATradeResultPaysItAndCountsAUse() throws Exception {
        // allocateInstance builds a RemotePlayer without its constructor, so only the inventory
        // assigned below is filled in.
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        PlayerEntity player = (PlayerEntity) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(RemotePlayer.class);
        player.inventory = new PlayerInventory(player);
        Item wheat = new Item();
        Item emerald = new Item();
        // Taking a result counts it in the item's statistic, which is found by the item's id.
        Item.registry.register(4001, new ResourceLocation("trade_wheat"), wheat);
        Item.registry.register(4002, new ResourceLocation("trade_emerald"), emerald);
        TradeList offers = new TradeList();
        // The only offer asks 22 wheat for one emerald.
        offers.add(new MerchantTrade(new ItemStack(wheat, 22), new ItemStack(emerald)));
        SimpleEntityController merchant = new SimpleEntityController(player, null);
        merchant.setHandler(offers);
        TradeMenu menu = new TradeMenu(player.inventory, merchant, null);

        // Putting 30 wheat in the first payment slot fills the result slot, index 2, with the
        // offer's emerald.
        menu.inventorySlots.get(0).putItem(new ItemStack(wheat, 30));
        InventorySlot result = menu.inventorySlots.get(2);
        assertSame(emerald, result.getItem().getItem());
        // Picking up the result takes 22 of the 30 wheat, leaving 8, and counts one use on the
        // offer.
        result.onPickup(player, result.getItem());
        assertEquals(8, menu.inventorySlots.get(0).getItem().count);
        assertEquals(1, offers.get(0).getUses());
    }

    /** A stack of another variant of the same item goes into its own slot, keeping its variant. */
    @Test
    void pickingUpAnotherVariantKeepsItApart() {
        PlayerInventory inventory = new PlayerInventory(null);
        Item wool = new Item();
        // Damage 0 and damage 14 are different variants of the same item, so the second stack is
        // not merged into the first and lands in slot 1.
        assertTrue(inventory.addItemStackToInventory(new ItemStack(wool, 1, 0)));
        assertTrue(inventory.addItemStackToInventory(new ItemStack(wool, 1, 14)));
        assertEquals(0, inventory.getStackInSlot(0).getDamage());
        assertEquals(1, inventory.getStackInSlot(0).count);
        assertEquals(14, inventory.getStackInSlot(1).getDamage());
    }

    /** The middle-click copy of a full stack is for creative players only. */
    @Test
    void onlyACreativePlayerCopiesAFullStack() throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        PlayerEntity player = (PlayerEntity) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(RemotePlayer.class);
        // Abilities and inventory are assigned because allocateInstance left them null; the first
        // click runs with isCreativeMode false.
        player.abilities = new Options();
        player.inventory = new PlayerInventory(player);
        DispenserMenu menu = new DispenserMenu(player.inventory, new LocalWindow("dispenser", new LeafNode("dispenser"), 9));
        menu.inventorySlots.get(0).putItem(new ItemStack(new Item(), 1));

        // Slot 0, button 2 and mode 3 make the middle-click copy; with a player who is not in
        // creative mode the cursor stays empty.
        menu.slotClick(0, 2, 3, player);
        assertNull(player.inventory.getCursor());
        player.abilities.isCreativeMode = true;
        menu.slotClick(0, 2, 3, player);
        // The creative copy is a full stack of 64, though the slot holds only 1.
        assertEquals(64, player.inventory.getCursor().count);
    }

    /** A player's effect reaches the client as added when it starts and as removed when it ends. */
    @Test
    void anEffectIsSentAsAddedThenAsRemoved() throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        sun.misc.Unsafe u = (sun.misc.Unsafe) unsafe.get(null);
        NetworkPlayer player = (NetworkPlayer) u.allocateInstance(NetworkPlayer.class);
        // The world and the connection are also allocated bare, so the sent list has to be created
        // here.
        player.world = (World) u.allocateInstance(World2.class);
        SentPackets connection = (SentPackets) u.allocateInstance(SentPackets.class);
        connection.sent = new java.util.ArrayList<>();
        player.connection = connection;
        EffectInstance effect = new EffectInstance(StatusEffect2.fireResistance.id, 200, 0, false, true);

        // Adding and then removing the effect sends two packets in order; the test expects an
        // EntityEffect first and an EntityEquipment second.
        player.onEffectAdded(effect);
        player.onEffectRemoved(effect);
        assertEquals(EntityEffect.class, connection.sent.get(0).getClass());
        assertEquals(EntityEquipment.class, connection.sent.get(1).getClass());
    }

    /** The anvil's blank name clears a stack's custom name, and the stack shows its own name again. */
    @Test
    void clearingACustomNameShowsTheItemsOwnNameAgain() {
        ItemStack stack = new ItemStack(new Item());
        // The item's own name is read before renaming so that it can be compared after the custom
        // name is cleared.
        String own = stack.getName();
        stack.setDisplayName("Renamed");
        assertEquals("Renamed", stack.getName());
        // The test expects clearTagIfEmpty to drop the custom name, so getName falls back to the
        // item's own name.
        stack.clearTagIfEmpty();
        assertEquals(own, stack.getName());
    }

    /** A spawn egg used on a spawner sets its creature, keeps the spawner and marks it to be saved. */
    @Test
    void aSpawnEggOnASpawnerKeepsTheSpawner() throws Exception {
        // Calling ensure first makes sure the blocks are registered before Blocks.mobSpawner is
        // read.
        RegisteredBlocks.ensure();
        World world = EntityTest.world();
        BlockPos pos = new BlockPos(3, 80, 3);
        world.setBlockState(pos, Blocks.mobSpawner.getDefaultState());
        // Placing the spawner marked the chunk dirty; clearing that flag here means needsSave
        // later reflects only the egg's use.
        world.getChunk(0, 0).setDirty(false);
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        PlayerEntity player = (PlayerEntity) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(RemotePlayer.class);
        player.abilities = new Options();
        SpawnEggItem egg = new SpawnEggItem();
        // The egg stack's damage value 90 carries the creature the egg sets; it is used on the
        // spawner's top face, and true means the use was handled.
        assertTrue(egg.onItemUseOnBlock(new ItemStack(egg, 1, 90), player, world, pos, Direction2.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.mobSpawner, world.getBlockState(pos).getBlock());
        assertTrue(world.getTileEntity(pos) instanceof TriggerBlockEntity);
        assertTrue(world.getChunk(0, 0).needsSave(false));
    }

    /** The server's end of a player's connection, made without its constructor; keeps what is sent. */
    static class SentPackets extends PlayerConnection {
        List<PacketListener> sent;

        SentPackets() {
            super(null, null, null);
        }

        @Override
        public void sendPacket(PacketListener packet) {
            // Packets are recorded instead of written; sent must be assigned before the first
            // send, since allocation leaves it null.
            this.sent.add(packet);
        }
    }
}
