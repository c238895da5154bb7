/*
 * Collects discovered servers from announcement bodies, keyed by the sender's host address plus
 * the announced port. Every method is synchronized because BackgroundWorker calls addServer from
 * its own thread, while readers poll isDirty, take a snapshot with getServers and then call
 * clearDirty.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public class PendingLoadQueue {

    private final List<PageSource> servers = Lists.<PageSource>newArrayList();
    /**
     * Set when a new server is added; only clearDirty resets it.
     */
    boolean dirty;

    public synchronized void addServer(String body, InetAddress address) {
        String name = LanBroadcaster.extractFirstField(body);
        String port = LanBroadcaster.extractSecondField(body);

        // A body without a second field is dropped entirely.
        if (port != null) {
            String addr = (new StringBuilder())
                .append(address.getHostAddress())
                .append(MiscStrings.strings[0x9fa & 0x3da])
                .append(port)
                .toString();
            boolean exists = false;

            // Matching uses the full address string, so one host announcing two ports gives two
            // entries; a repeat announcement keeps the name from the first one.
            for (PageSource server : this.servers) {
                if (server.getAddress().equals(addr)) {
                    server.refresh();
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                this.servers.add(new PageSource(name, addr));
                this.dirty = true;
            }
        }
    }

    public synchronized boolean isDirty() {
        return this.dirty;
    }

    public synchronized List<PageSource> getServers() {
        // The returned view is backed by a snapshot, so later additions do not show through it.
        return Collections.<PageSource>unmodifiableList(Lists.<PageSource>newArrayList(this.servers));
    }

    public synchronized void clearDirty() {
        this.dirty = false;
    }
}
