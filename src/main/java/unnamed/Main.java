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
            if (!args[i].startsWith("--")) {
                continue;
            }

            String name = args[i].substring(2);
            if (i + 1 < args.length && !args[i + 1].startsWith("--")) {
                options.put(name, args[++i]);
            } else {
                options.put(name, "true");
            }
        }

        String username = options.getOrDefault("username", "Player" + System.currentTimeMillis() % 1000L);
        String uuid = options.getOrDefault("uuid",
                UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        Session session = new Session(username, uuid, options.getOrDefault("accessToken", "-"),
                options.getOrDefault("userType", "legacy"));

        Proxy proxy = Proxy.NO_PROXY;
        if (options.containsKey("proxyHost")) {
            proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(options.get("proxyHost"),
                    Integer.parseInt(options.getOrDefault("proxyPort", "8080"))));
        }

        File gameDir = new File(options.getOrDefault("gameDir", "run"));
        File assetsDir = options.containsKey("assetsDir") ? new File(options.get("assetsDir")) : new File(gameDir, "assets");
        File packsDir = options.containsKey("resourcePackDir") ? new File(options.get("resourcePackDir")) : new File(gameDir, "resourcepacks");
        gameDir.mkdirs();

        GameConfig config = new GameConfig(
                new GameConfig.User(session, new PropertyMap(), proxy),
                new GameConfig.Game(options.getOrDefault("version", "local")),
                new GameConfig.Server(options.get("server"), Integer.parseInt(options.getOrDefault("port", "25565"))),
                new GameConfig.Window(Integer.parseInt(options.getOrDefault("width", "854")),
                        Integer.parseInt(options.getOrDefault("height", "480")), options.containsKey("fullscreen")),
                new GameConfig.Folders(gameDir, packsDir, assetsDir, options.get("assetIndex")));

        Runtime.getRuntime().addShutdownHook(new Thread(GameClient2::closeLocalServer, "Server shutdown"));
        Thread.currentThread().setName("Client thread");
        new GameClient2(config).run();
    }
}
