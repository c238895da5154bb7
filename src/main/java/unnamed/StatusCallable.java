/*
 * Crash-report detail giving the player count, the maximum and the players, joined by fixed
 * separators from the shared tables; the players appear as the collection's toString.
 */
package unnamed;

import java.util.concurrent.Callable;

class StatusCallable implements Callable {
    final GameBase server;

    StatusCallable(GameBase server) {
        this.server = server;
    }

    @Override
    public Object call() {
        return getStatus();
    }

    public String getStatus() {
        return server.playerList.getPlayerCount() + StringConstants.strings[0x4bcb & ~0x7830] + server.playerList.getMaxPlayers() + StringTable.strings[0x45ca & ~0x641d] + server.playerList.getPlayers();
    }
}
