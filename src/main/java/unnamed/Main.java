/*
 * Turns command-line options into a GameConfig and runs GameClient2 on the calling thread, which
 * is renamed first. Options are collected into a map, and each setting is then read with a
 * default; numbers go through number. A shutdown hook closes the local server when the JVM exits.
 */
package unnamed;

import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The start. Reads "--name value" pairs (and the bare flag --fullscreen) from the command line,
 * builds the GameConfig and runs the game on this thread. Without arguments the game plays
 * offline under a generated name, keeps everything in the folder "run" below the current one and
 * opens an 854 by 480 window.
 *
 * Options: --username --uuid --accessToken --userType --version --gameDir --assetsDir
 * --assetIndex --resourcePackDir --width --height --fullscreen --server --port --proxyHost
 * --proxyPort
 */
public class Main {

    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();

        for (int i = 0; i < args.length; ++i) {
            // Tokens that do not follow an option name, and so are not taken as its value, are
            // skipped.
            if (!args[i].startsWith("--")) {
                continue;
            }

            String name = args[i].substring(2);
            // A following token that does not start with "--" becomes the value and is skipped
            // over by ++i; otherwise the option gets StringTable.strings[232]. A repeated option
            // keeps its last value.
            if (i + 1 < args.length && !args[i + 1].startsWith("--")) {
                options.put(name, args[++i]);
            } else {
                options.put(name, StringTable.strings[232]);
            }
        }

        // The default name ends in the current milliseconds mod 1000, a number from 0 to 999, so
        // two runs can get different names.
        String username = options.getOrDefault("username", Tokens.of(Main.class, 0) + System.currentTimeMillis() % 1000L);
        String uuid = options.getOrDefault("uuid",
                UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        Session session = new Session(username, uuid, options.getOrDefault("accessToken", "-"), options.get("userType"));

        Proxy proxy = Proxy.NO_PROXY;
        // A SOCKS proxy is used only when proxyHost is given; proxyPort alone is ignored, and it
        // defaults to 8080.
        if (options.containsKey("proxyHost")) {
            proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(options.get("proxyHost"),
                    number(options, "proxyPort", 8080)));
        }

        File gameDir = new File(options.getOrDefault("gameDir", "run"));
        // Assets and resource packs default to folders inside gameDir, but an explicit path can
        // point anywhere.
        File assetsDir = options.containsKey("assetsDir") ? new File(options.get("assetsDir")) : new File(gameDir, Tokens.of(Main.class, 1));
        File packsDir = options.containsKey("resourcePackDir") ? new File(options.get("resourcePackDir")) : new File(gameDir, Tokens.of(Main.class, 2));
        // Creates only gameDir and any missing parents, not the asset or pack folders.
        gameDir.mkdirs();

        // fullscreen is on whenever the option is present, whatever value follows it.
        GameConfig config = new GameConfig(
                new GameConfig.User(session, new PropertyMap(), proxy),
                new GameConfig.Game(options.getOrDefault("version", Tokens.of(Main.class, 3))),
                new GameConfig.Server(options.get("server"), number(options, "port", 25565)),
                new GameConfig.Window(number(options, "width", 854),
                        number(options, "height", 480), options.containsKey("fullscreen")),
                new GameConfig.Folders(gameDir, packsDir, assetsDir, options.get("assetIndex")));

        Runtime.getRuntime().addShutdownHook(new Thread(GameClient2::closeLocalServer, Tokens.of(Main.class, 4)));
        Thread.currentThread().setName(Tokens.of(Main.class, 5));
        new GameClient2(config).run();
    }

    private static int number(Map<String, String> options, String name, int fallback) {
        // A value that is not a whole number makes Integer.parseInt throw NumberFormatException,
        // which stops start-up before the game runs; a missing option uses the fallback.
        return options.containsKey(name) ? Integer.parseInt(options.get(name)) : fallback;
    }
}
