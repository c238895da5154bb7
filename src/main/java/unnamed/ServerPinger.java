/*
 * Times a TCP connection to a host:port string. The address is resolved once at construction, and
 * each call opens a fresh connection.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class ServerPinger {
    private final SocketAddress address;
    /**
     * Returns elapsed milliseconds covering both connect and close. Returns -1 if connecting fails
     * or exceeds the 1000 ms timeout.
     */
    public long measureLatency() {
        Socket socket = new Socket();
        try {
            long startMillis = System.currentTimeMillis();
            socket.connect(address, 1000);
            socket.close();
            return System.currentTimeMillis() - startMillis;
        } catch(IOException exception) {
            if (!socket.isClosed()) {
                try {
                    socket.close();
                } catch(IOException ignored) {}
            }
            return -1L;
        }
    }
    public ServerPinger(String hostPort) {
        ServerAddress serverAddress = ServerAddress.parse(hostPort);
        this.address = new InetSocketAddress(serverAddress.getAsciiHost(), serverAddress.getPort());
    }
    public SocketAddress getAddress() {
        return this.address;
    }
}
