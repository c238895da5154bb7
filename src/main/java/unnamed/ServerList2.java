/*
 * Keeps the ordered list of ServerData entries, filled first with one TextureButton for each
 * address in the game options and then with the entries read from a file in the client's run
 * directory. save writes back only the entries that are not TextureButton, so option-derived
 * entries never reach the file. add, set and remove change only memory and need a later save,
 * while swap saves at once.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerList2 {
    private static final Logger LOGGER = LogManager.getLogger();
    private final GameClient2 minecraft;
    private final List<ServerData> servers = Lists.<ServerData>newArrayList();

    public ServerList2(GameClient2 mcIn) {
        this.minecraft = mcIn;
        // Construction loads at once, so the list is filled before its first use.
        this.load();
    }

    public int getServerCount() {
        return this.servers.size();
    }

    public void save() {
        try {
            ListTag nbttaglist = new ListTag();

            for(ServerData serverData : this.servers) {
                // TextureButton entries come from the options and are left out.
                if (!(serverData instanceof TextureButton)) {
                    nbttaglist.add(serverData.toNbt());
                }
            }

            CompoundTag nbttagcompound1 = new CompoundTag();
            nbttagcompound1.put(StringTable2.strings[0x2d48 & 0x1c9], nbttaglist);
            TagIo.writeFileSafely(nbttagcompound1, new File(this.minecraft.runDirectory, StringTable2.strings[0x147 & 0x377]));
        } catch (Exception e) {
            // Write failures are logged, not thrown, so callers cannot tell whether the save
            // worked.
            LOGGER.error(StringTable2.strings[0x41ca & 0x134f], e);
        }

    }

    public void add(ServerData serversData) {
        this.servers.add(serversData);
    }

    public static void updateServer(ServerData server) {
        ServerList2 serverList = new ServerList2(GameClient2.getInstance());
        // The constructor has already loaded; this load clears the list and reads it again.
        serverList.load();

        for (int i = 0; i < serverList.getServerCount(); ++i) {
            ServerData serverData = serverList.get(i);
            // Only the first entry whose name and ip both equal the given server's is replaced,
            // and the file is saved even when nothing matched.
            if (serverData.name.equals(server.name) && serverData.ip.equals(server.ip)) {
                serverList.set(i, server);
                break;
            }
        }

        serverList.save();
    }

    public void set(int id, ServerData serverData) {
        this.servers.set(id, serverData);
    }

    public void load() {
        try {
            // Clearing first makes a repeated load replace the list instead of adding to it.
            this.servers.clear();

            for(String addr : this.minecraft.gameOptions.serverAddresses) {
                this.servers.add(new TextureButton(addr));
            }

            CompoundTag nbttagcompound1 = TagIo.readFile(new File(this.minecraft.runDirectory, StringTable2.strings[~0x3e30 & 0x2d47]));
            // With no file, only the option entries remain.
            if (nbttagcompound1 == null) {
                return;
            }

            ListTag nbttaglist = nbttagcompound1.getList(StringTable2.strings[~0x7aa3 & 0x3e9], 10);

            for(int i = 0; i < nbttaglist.size(); ++i) {
                this.servers.add(ServerData.fromNbt(nbttaglist.getCompound(i)));
            }
        } catch (Exception e) {
            // On an error the entries read so far are kept and the error is logged.
            LOGGER.error(StringTable2.strings[0x7fd & ~0x1eb6], e);
        }

    }

    public void remove(int id) {
        this.servers.remove(id);
    }

    public ServerData get(int id) {
        return this.servers.get(id);
    }

    public void swap(int id, int id2) {
        // Holding the first entry in a local lets the two set calls exchange the positions, and
        // the result is saved straight away.
        ServerData serverData = this.get(id);
        this.servers.set(id, this.get(id2));
        this.servers.set(id2, serverData);
        this.save();
    }
}
