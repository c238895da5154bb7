/*
 * Crash-report detail that picks a fixed message from the shared tables. It includes the game
 * version when that differs from one expected string; otherwise it includes the server brand when
 * that differs from another. Otherwise it returns one of two messages, depending on whether
 * GameClient2's class carries signers.
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerStatusCallable implements Callable {
    final LanServer server;

    @Override
    public Object call() {
        return getServerStatus();
    }

    public String getServerStatus() {
        String version = VersionUtil.getGameVersion();
        if (!version.equals(Strings2.strings[0x4d3b & 0x11fb])) {
            return StringTable3.strings[0x2a94 & ~0x6d06] + version + Strings2.strings[0x2057 & ~0x32a8];
        } else {
            String brand = server.getServerBrand();
            // getSigners returns null when the class is unsigned.
            return !brand.equals(Strings2.strings[~0x6e44 & 0x413b]) ? Strings.strings[~0x796 & 0x471] + brand + Strings2.strings[0x57 & 0x125f] : GameClient2.class.getSigners() == null ? StringTable3.strings[~0x1d6e & 0x791] : Strings.strings[0x86b & ~0x7e99];
        }
    }

    ServerStatusCallable(LanServer server) {
        this.server = server;
    }
}
