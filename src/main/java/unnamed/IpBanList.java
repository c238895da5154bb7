/*
 * Ban list keyed by address strings and stored in a file. A SocketAddress is reduced to its bare
 * address before lookup, so isBanned and getEntry ignore the host name and port.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.SocketAddress;

public class IpBanList extends FileBackedStore<String, ProfileBanEntry> {
    @Override
    protected StoredEntry<String> createEntry(JsonObject object) {
        return new ProfileBanEntry(object);
    }

    public boolean isBanned(SocketAddress address) {
        return contains(toIpString(address));
    }

    // Keeps only the part after a '/' and before a ':'
    private String toIpString(SocketAddress address) {
        String ip = address.toString();
        if (ip.contains(Strings2.strings[6 & 0x446])) {
            ip = ip.substring(ip.indexOf(47) + 1);
        }
        if (ip.contains(Strings2.strings[~0x6e24 & 0x43da])) {
            ip = ip.substring(0, ip.indexOf(58));
        }
        return ip;
    }

    public ProfileBanEntry getEntry(SocketAddress address) {
        return get(toIpString(address));
    }

    public IpBanList(File file) {
        super(file);
    }
}
