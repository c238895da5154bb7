/*
 * Handles one server-list status exchange over a Connection and writes the results into a
 * ServerData entry. The expected order is a status packet first, handled by visit(JsonPacket),
 * which fills in description, version, player figures and icon data and then sends a
 * TimestampPacket carrying the send time. The server's LongMessage reply lets visit(LongMessage)
 * store the round-trip time and close the connection. A message passed to handle before the status
 * has been applied marks the entry as failed.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.ArrayUtils;

class LoginHandler2 implements VisitorA {
    final Connection connection;
    final ServerData serverData;
    private boolean hasResponded;
    private long pingStartTime;
    private boolean completed;

    final ConnectionManager pinger;

    LoginHandler2(ConnectionManager pinger, Connection connection, ServerData serverData) {
        this.pinger = pinger;
        this.connection = connection;
        this.serverData = serverData;
        this.completed = false;
        this.hasResponded = false;
        this.pingStartTime = 0L;
    }

    @Override
    public void handle(TextComponent component) {
        // Once the status packet has been applied, calls here change nothing; before that, the
        // server address and message are logged and the entry's fields are replaced with error
        // text.
        if (!completed) {
            ConnectionManager.LOGGER.error(LocaleStrings.strings[0x182f & 0x22f] + serverData.ip + Strings2.strings[0x295f & 0x157] + component.getUnformattedText());
            serverData.uniqueId = ChatColor.ERROR + StringTable2.strings[0xbf & 0x11ff];
            serverData.icon = Strings2.strings[0x2214 & ~0x33ef];
        }
    }

    @Override
    public void visit(JsonPacket packet) {
        // Status must arrive only once; a repeat ends the connection without touching the entry.
        if (hasResponded) {
            connection.disconnect(new LeafNode(LocaleStrings.strings[0x462f & ~0x76c7]));
            return;
        }
        hasResponded = true;
        ServerStatus status = packet.getPayload();
        if (status.getDescription() != null) {
            serverData.uniqueId = status.getDescription().getUnformattedComponentText();
        } else {
            serverData.uniqueId = Strings2.strings[0x12 & 0x635];
        }

        if (status.getVersion() != null) {
            serverData.versionName = status.getVersion().getName();
            serverData.version = status.getVersion().getProtocol();
        } else {
            serverData.versionName = LocaleStrings.strings[~0x7fd2 & 0xa9];
            serverData.version = 0;
        }

        if (status.getPlayers() != null) {
            // ServerPlayers holds the capacity first (GameBase passes getPlayerCapacity(), then the
            // player count, and the adapter sends the first under the max key): count / capacity.
            serverData.icon = ChatColor.VALUE + Strings2.strings[0x24d0 & 0xb18] + status.getPlayers().getMax() + Strings2.strings[~0x7fef & 0x24b3] + ChatColor.MUTED + Strings2.strings[0x36f & ~0x4f79] + ChatColor.VALUE + status.getPlayers().getOnline();
            // Names from the sample are joined with a separator placed only between entries;
            // nothing is stored when the sample is null or empty.
            if (ArrayUtils.isNotEmpty(status.getPlayers().getSample())) {
                StringBuilder List = new StringBuilder();
                for (GameProfile gameprofile : status.getPlayers().getSample()) {
                    if (List.length() > 0) {
                        List.append(Strings2.strings[0x485f & 0x115d]);
                    }

                    List.append(gameprofile.getName());
                }

                // When the sample is shorter than getMax(), the difference is appended as a count
                // between two text pieces; e.g. getMax() 10 with 3 sampled names appends 7.
                if (status.getPlayers().getSample().length < status.getPlayers().getMax()) {
                    if (List.length() > 0) {
                        List.append(Strings2.strings[0x205d & 0x555d]);
                    }

                    List.append(LocaleStrings.strings[0x106e & ~0x7dc5]).append(status.getPlayers().getMax() - status.getPlayers().getSample().length).append(LocaleStrings.strings[0x403b & 0x382b]);
                }

                serverData.gameVersion = List.toString();
            }
        } else {
            serverData.icon = ChatColor.MUTED + LocaleStrings.strings[0x413e & ~0x6953];
        }

        if (status.getFavicon() != null) {
            String s = status.getFavicon();
            // Only favicon text that begins with the expected prefix is kept, with its leading
            // part cut off before setResourceHash; other text is logged and leaves the stored
            // value unchanged, while a missing favicon clears it to null.
            if (s.startsWith(StringTable.strings[0x6d3b & 0x3b])) {
                serverData.setResourceHash(s.substring(StringTable.strings[0x413b & 0x6bf].length()));
            } else {
                ConnectionManager.LOGGER.error(LocaleStrings.strings[~0x7242 & 0x602f]);
            }
        } else {
            serverData.setResourceHash(null);
        }

        pingStartTime = GameClient2.getTimeMillis();
        connection.sendPacketNoListeners(new TimestampPacket(pingStartTime));
        completed = true;
    }

    @Override
    public void visit(LongMessage packet) {
        long i = this.pingStartTime;
        long j = GameClient2.getTimeMillis();
        // Round trip in milliseconds, e.g. sent at 1000 and answered at 1045 gives 45; the
        // connection is then closed since the exchange is over.
        serverData.lastOnline = j - i;
        connection.disconnect(new LeafNode(LocaleStrings.strings[0x60ae & 0x186e]));
    }
}
