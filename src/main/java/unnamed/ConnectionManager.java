/*
 * Opens status connections to listed servers and keeps them in one shared list that callers tick
 * from outside. connectToServer resolves the entry's address, lists the new connection and resets
 * the entry's id, last-online time and version. It then installs a LoginHandler2 for replies and
 * sends a handshake into the STATUS state, followed by an empty packet. tickConnections flushes
 * open connections and drops closed ones, while removeDisconnected tears down every connection
 * that is still open.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectionManager
{
    static final Logger LOGGER = LogManager.getLogger();
    /**
     * Each loop in this class locks the list itself because iterating a synchronizedList is not
     * atomic; a single add() is already locked by the wrapper.
     */
    private final List<Connection> connections = Collections.synchronizedList(Lists.<Connection>newArrayList());

    public void connectToServer(final ServerData serverData)
    {
        try
        {
            final ServerAddress serverAddress = ServerAddress.parse(serverData.ip);
            final Connection connection = Connection.connectToServer(InetAddress.getByName(serverAddress.getAsciiHost()), serverAddress.getPort(), false);
            // The connection is listed before any packet is sent, so a failed send still leaves it
            // for tickConnections to clean up.
            this.connections.add(connection);
            serverData.uniqueId = EffectStrings.entries[87];
            // 0 + -1 evaluates to -1.
            serverData.lastOnline = 0L + -1L;
            serverData.gameVersion = null;
            connection.setPacketListener(new LoginHandler2(this, connection, serverData));

            // Send failures are only logged: the connection stays listed and the caller sees no
            // exception.
            try
            {
                connection.sendPacketNoListeners(new Handshake( 1 << 5 | 15, serverAddress.getAsciiHost(), serverAddress.getPort(), ConnectionState.STATUS));
                connection.sendPacketNoListeners(new EmptyPacket2());
            }
            catch (Throwable e)
            {
                LOGGER.error(e);
            }
        }
        catch (Throwable thrown)
        {
            // Any failure while resolving, connecting or installing the listener is rethrown
            // unchanged, checked ones such as UnknownHostException included, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The server list rows' name: asks the server for its status on the shared list of
     * connections. An unknown host comes out of here as it is.
     */
    public void ping(final ServerData serverData) throws UnknownHostException
    {
        this.connectToServer(serverData);
    }

    /**
     * Closes and unlists each connection for which isConnected() is true; connections that are
     * already closed stay in the list until tickConnections handles them.
     */
    public void removeDisconnected()
    {
        synchronized (this.connections)
        {
            Iterator<Connection> iterator = this.connections.iterator();

            while (iterator.hasNext())
            {
                Connection connection = iterator.next();

                if (connection.isConnected())
                {
                    // Removing through the iterator before disconnecting keeps the walk valid
                    // while the list changes.
                    iterator.remove();
                    connection.disconnect(new LeafNode(KeyStrings.entries[659]));
                }
            }
        }
    }

    public void tickConnections()
    {
        synchronized (this.connections)
        {
            Iterator<Connection> iterator = this.connections.iterator();

            while (iterator.hasNext())
            {
                Connection connection = iterator.next();

                if (connection.isConnected())
                {
                    connection.flushChannel();
                }
                else
                {
                    // A closed channel leaves the list in the same step as handleChannelClosed
                    // runs, so that handler runs once for each connection.
                    iterator.remove();
                    connection.handleChannelClosed();
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
