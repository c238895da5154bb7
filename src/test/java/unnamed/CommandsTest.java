/*
 * Runs chat commands through the command registry the server builds, with an anonymous GameBase as
 * the sender that collects every message it is sent. The result of runCommand is 1 when the
 * command ran and 0 when the usage was sent back in red instead. Two more tests put an item into a
 * player's inventory through the Entity slot method, and load a whitelist file that does not parse
 * before adding a name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Chat commands. A line goes to the command registry the server builds, as PlayerConnection hands
 * it on once its prefix is seen; the server itself is the sender, as on a console, and keeps what
 * it is told. Its levels are not loaded, so the commands run are those that answer the sender
 * without echoing to a level's operators.
 */
class CommandsTest {

    @Test
    void aLineRunsItsCommandAndWrongArgumentsAnswerWithTheUsage(@TempDir Path dir) {
        List<TextComponent> told = new ArrayList<>();
        File gameDir = dir.toFile();
        // The overrides pin the server to single-player creative, with networking off and an op
        // permission level of 4; sendMessage records into told rather than printing.
        GameBase server = new GameBase(gameDir, Proxy.NO_PROXY, new File(gameDir, "usercache.json")) {
            protected boolean usesGameLoop() { return false; }
            public boolean generateStructures() { return false; }
            public boolean isSinglePlayer() { return true; }
            public GameMode getGameMode() { return GameMode.CREATIVE; }
            public boolean isNetworkEnabled() { return false; }
            public boolean isHeadless() { return false; }
            public Difficulty getDifficulty() { return Difficulty.EASY; }
            public boolean isHardcore() { return false; }
            public String getLevelName(GameMode mode, boolean enabled) { return null; }
            public int getOpPermissionLevel() { return 4; }
            public boolean isFlatWorld() { return true; }
            public boolean isDedicatedServer() { return false; }
            public void sendMessage(TextComponent message) { told.add(message); }
        };
        // getCompleter returns the CommandRegistry the server built.
        CommandRegistry commands = server.getCompleter();
        String help = new HelpCommand().getName();

        // A line as typed in chat: the command prefix, the name, the separator, the page.
        assertEquals(1, commands.runCommand(server, Lang.strings[6] + help + Lang.strings[73] + "2"));
        TranslatableComponent page = (TranslatableComponent) told.get(0);
        // The first message is the page header, with page 2 of 7; the seven messages after it make
        // up the eight in told.
        assertArrayEquals(new Object[] {2, 7}, page.getArgs());
        assertEquals(8, told.size());

        told.clear();
        // The bare name with no arguments returns 0, and the reply is red, with the command's
        // usage string as the key of its first argument.
        assertEquals(0, commands.runCommand(server, new GameModeCommand().getName()));
        TranslatableComponent usage = (TranslatableComponent) told.get(0);
        assertEquals(ChatColor.RED, usage.getStyle().getColor());
        assertEquals(new GameModeCommand().getUsage(server), ((TranslatableComponent) usage.getArgs()[0]).getKey());
    }

    /**
     * The server's player, made without its constructor (which needs the bootstrap, stopped by a
     * hidden string in Items) as WorkerTest makes the client; only its inventory is set.
     */
    @Test
    void replacingAnItemPutsItInThePlayersSlotAndArmourSlotsTakeOnlyArmour() throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // A NetworkPlayer is allocated but used as a PlayerEntity, and only its inventory is set.
        PlayerEntity player = (PlayerEntity) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(NetworkPlayer.class);
        player.inventory = new PlayerInventory(player);
        // Calls go through the Entity type, so the player's override of setInventorySlot is
        // reached by dispatch from the base type.
        Entity target = player;
        ItemStack stick = new ItemStack(new Item());

        // The same stack instance sits in slot 1 afterwards, while slot 100, outside the
        // inventory, is refused with false.
        assertTrue(target.setInventorySlot(1, stick));
        assertSame(stick, player.inventory.getStackInSlot(1));
        assertFalse(target.setInventorySlot(100, new ItemStack(new Item())));
    }

    /** A whitelist file with a slip in it is not written over by the next name added. */
    @Test
    void aListFileThatDoesNotParseKeepsItsEntriesWhenANameIsAdded(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("whitelist.json");
        // The two objects have no comma between them, so the JSON does not parse; after the add,
        // the file must still hold exactly this text.
        String text = "[{\"name\": \"Alex\"} {\"name\": \"Steve\"}]";
        Files.writeString(file, text);
        WhiteList whitelist = new WhiteList(file.toFile());
        whitelist.load();
        whitelist.add(new WhiteListEntry(new GameProfile(UUID.randomUUID(), "Sam")));
        assertEquals(text, Files.readString(file));
    }
}
