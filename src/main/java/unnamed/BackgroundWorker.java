/*
 * Listens on a multicast group for announcement datagrams and hands each one, decoded as text, to
 * a PendingLoadQueue together with the sender's address. The constructor names the thread from the
 * shared counter in LanLogging, marks it daemon, binds port 4445, sets a 5 second receive timeout
 * and joins the group, all before start. run loops until the thread is interrupted or a receive
 * fails, then leaves the group and closes the socket.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class BackgroundWorker extends Thread {

    private final MulticastSocket socket;
    private final InetAddress group;
    private final PendingLoadQueue serverList;

    public BackgroundWorker(PendingLoadQueue serverList) throws IOException {
        super(LocaleStrings.strings[0x3352 & ~0x3d85] + LanLogging.threadCounter.incrementAndGet());
        this.serverList = serverList;
        this.setDaemon(true);
        this.socket = new MulticastSocket(4445);
        this.group = InetAddress.getByName(LocaleStrings.strings[~0x69a4 & 0x22d3]);
        this.socket.setSoTimeout(5000);
        this.socket.joinGroup(this.group);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];

        while (!this.isInterrupted()) {
            // A fresh packet each pass resets its length to the full 1024 bytes; longer datagrams
            // are cut to that size.
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

            try {
                this.socket.receive(packet);
            } catch (SocketTimeoutException timeout) {
                // The 5 second timeout only wakes the loop so it can recheck isInterrupted;
                // without it an idle socket would block the thread indefinitely.
                continue;
            } catch (IOException exception) {
                LanLogging.logger.error(LocaleStrings.strings[0x33de & 0x4254], exception);
                break;
            }

            String body = new String(packet.getData(), packet.getOffset(), packet.getLength());
            LanLogging.logger.debug(packet.getAddress() + MiscStrings.strings[~0x7e88 & 0x157] + body);
            this.serverList.addServer(body, packet.getAddress());
        }

        try {
            this.socket.leaveGroup(this.group);
        } catch (IOException ignored) {

        }

        this.socket.close();
    }
}
