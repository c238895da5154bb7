/*
 * Runs one ping of its owner's server data on the shared ping executor. On any failure it marks
 * the entry as failed, setting lastOnline to -1 and an error-coloured status text.
 */
package unnamed;

import java.net.UnknownHostException;

class PingTask2 implements Runnable {
    final ServerEntry2 owner;

    PingTask2(ServerEntry2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // keeps the UnknownHostException handler valid
            if (false) {
                throw (UnknownHostException) null;
            }
            this.owner.screen.getPinger().ping(this.owner.serverData);
        } catch (UnknownHostException e) {
            // -1 is the failed state, which the row renderer draws with icon row 5 and a failure
            // tooltip.
            this.owner.serverData.lastOnline = -1L;
            this.owner.serverData.uniqueId = ChatColor.ERROR_COLOR + StringTable2.strings[~0x6b41 & 0x42be];
        } catch (Exception e) {
            this.owner.serverData.lastOnline = -1L;
            this.owner.serverData.uniqueId = ChatColor.ERROR_COLOR + StringTable2.strings[~0x3e40 & 0x30bf];
        }

    }
}
