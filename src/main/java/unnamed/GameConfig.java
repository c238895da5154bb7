/*
 * Bundles the start-up settings into five groups (player, build, server to join, window, folders),
 * each a small nested class whose public final fields its constructor sets once. Nothing here
 * copies, checks or defaults any value, so nulls and out-of-range numbers reach the readers
 * unchanged.
 */
package unnamed;

import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;

/**
 * What the start hands to GameClient2: who plays, which build, which server to join at once, the
 * window and the folders. The group and field names are the ones GameClient2's constructor reads.
 */
public class GameConfig {
    /** The player: session, profile properties and the proxy to reach the network through. */
    public final User SB;
    /** The build: its version id. */
    public final Game SC;
    /** A server to join straight after start, or a null address for none. */
    public final Server SD;
    /** The window. */
    public final Window SE;
    /** The folders. */
    public final Folders SF;

    /**
     * Stores the five group references as given; any of them may be null, since nothing here
     * checks.
     */
    public GameConfig(User user, Game game, Server server, Window window, Folders folders) {
        this.SB = user;
        this.SC = game;
        this.SD = server;
        this.SE = window;
        this.SF = folders;
    }

    public static class User {
        /** Profile properties, filled on first use when empty. */
        public final PropertyMap SR;
        public final Session ST;
        /** Null means a direct connection. */
        public final Proxy SU;

        /**
         * The map is kept by reference, not copied, so filling it later shows through every holder
         * of this object.
         */
        public User(Session session, PropertyMap profileProperties, Proxy proxy) {
            this.ST = session;
            this.SR = profileProperties;
            this.SU = proxy;
        }
    }

    public static class Game {
        public final String SO;

        public Game(String versionId) {
            this.SO = versionId;
        }
    }

    public static class Server {
        public final String SP;
        public final int SQ;

        /**
         * Address and port are stored unchecked; nothing here limits the port to 0–65535.
         */
        public Server(String address, int port) {
            this.SP = address;
            this.SQ = port;
        }
    }

    public static class Window {
        /** Width and height; 0 or less is taken as 1. */
        public final int SH;
        public final int SI;
        public final boolean SJ;

        /**
         * Stores the values as given; the clamping to 1 is not done in this constructor.
         */
        public Window(int width, int height, boolean fullscreen) {
            this.SH = width;
            this.SI = height;
            this.SJ = fullscreen;
        }
    }

    public static class Folders {
        /** The run directory: options, saves, screenshots. */
        public final File SL;
        /** Resource packs. */
        public final File SK;
        /** Shared assets: the index files, the objects they name, downloaded skins. */
        public final File SN;
        /** The name of the asset index to read, or null for none. */
        public final String SM;

        /**
         * The argument order (run, resource packs, assets, index) maps to SL, SK, SN, SM. Swapping
         * the two leading File arguments still compiles but mixes up the folders.
         */
        public Folders(File runDirectory, File resourcePacksDirectory, File assetsDirectory, String assetIndex) {
            this.SL = runDirectory;
            this.SK = resourcePacksDirectory;
            this.SN = assetsDirectory;
            this.SM = assetIndex;
        }
    }
}
