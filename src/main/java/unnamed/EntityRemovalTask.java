/*
 * Removes every player from the server's player list; LanServer.stopRunning submits it and waits
 * for it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;

class EntityRemovalTask implements Runnable {
    final LanServer server;

    EntityRemovalTask(LanServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        // Iterates a copy, so each removePlayer call does not alter the collection being looped
        // over.
        for (NetworkPlayer player : (ArrayList<NetworkPlayer>) (ArrayList) Lists.newArrayList(server.getPlayerList().getPlayers())) {
            server.getPlayerList().removePlayer(player);
        }
    }
}
