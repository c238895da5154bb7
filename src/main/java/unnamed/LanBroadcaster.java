/*
 * Repeatedly announces a host and port pair over UDP from its own daemon thread, and offers static
 * helpers to build and read such announcement strings. The constructor opens the socket and
 * numbers the thread name from a shared counter. run builds the payload once from the two
 * constructor strings and sends it until stopped, and interrupt clears running as well as setting
 * the interrupt flag. extractFirstField and extractSecondField cut out the text between marker
 * strings in a received announcement.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Daemon thread that sends the ping payload to port 4445 every 1.5 s. It stops when interrupted,
 * when running is cleared, or on the first send failure.
 * The address is the LAN group the table names, or the system property unnamed.lanAddress where
 * it is set (the README's run sets it to this machine, where the server list listens on 4445).
 */
public class LanBroadcaster extends Thread {
    /**
     * Shared by all instances, so each new thread name gets the next number, starting at 1.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private final String port;
    private final String host;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Cleared by interrupt; the loop checks it alongside the interrupt flag.
     */
    private boolean running = true;
    private final DatagramSocket socket;

    public void run() {
        String s = buildPingPayload(this.host, this.port);
        // The payload is built once because host and port never change; getBytes uses the platform
        // default charset.
        byte[] payload = s.getBytes();

        while (!this.isInterrupted() && this.running) {
            try {
                // The target address is resolved again on every pass, so a change to the system
                // property takes effect on the next send.
                InetAddress inetaddress = InetAddress.getByName(System.getProperty("unnamed.lanAddress", StringTable3.strings[0x4353 & 0xaf3]));
                DatagramPacket datagrampacket = new DatagramPacket(payload, payload.length, inetaddress, 4445);
                this.socket.send(datagrampacket);
            } catch (IOException ioexception) {
                LOGGER.warn(Strings.strings[0x4cf & 0x3cc] + ioexception.getMessage());
                break;
            }

            try {
                sleep(1500L);
            } catch (InterruptedException ignored) {
                ;
            }
        }

    }

    public void interrupt() {
        // Also clears running, because a sleeping thread loses the interrupt flag when sleep
        // throws.
        super.interrupt();
        this.running = false;
    }

    public static String extractFirstField(String ping) {
        int i = ping.indexOf(Strings.strings[0x26df & 0x1cd]);
        // A missing start marker, or a missing end marker, gives a fixed string rather than null.
        if (i < 0) {
            return Strings.strings[0x5ed8 & ~0x5e2b];
        } else {
            int j = ping.indexOf(Strings.strings[~0x772c & 0x20d5], i + Strings.strings[0x5aed & ~0x5f32].length());
            return j < i ? Strings.strings[0x62da & ~0x7e0e] : ping.substring(i + Strings.strings[0xdd & ~0x4e30].length(), j);
        }
    }

    public static String buildPingPayload(String host, String port) {
        return Strings.strings[0xbcf & 0xcd] + host + Strings.strings[0x60ce & 0xce] + port + Strings.strings[0x34cf & 0xacf];
    }

    public LanBroadcaster(String motd, String adFor) throws SocketException {
        super(Strings.strings[~0x7930 & 0x10cb] + threadCounter.incrementAndGet());
        this.host = motd;
        this.port = adFor;
        this.setDaemon(true);
        // DatagramSocket binds to any free local port; a failure surfaces as the constructor's
        // SocketException.
        this.socket = new DatagramSocket();
    }

    public static String extractSecondField(String ping) {
        int i = ping.indexOf(Strings.strings[~0x6f0e & 0x28d3]);
        // Returns null when the first marker is missing, when another marker turns up after it, or
        // when the field's start or end is missing; otherwise it returns the text between the
        // start and end markers.
        if (i < 0) {
            return null;
        } else {
            int j = ping.indexOf(Strings.strings[0xd3 & 0x58d1], i + Strings.strings[~0x3f2e & 0x30dd].length());
            if (j >= 0) {
                return null;
            } else {
                int k = ping.indexOf(Strings.strings[0x18d2 & 0x62f3], i + Strings.strings[0xd3 & 0x56d1].length());
                if (k < 0) {
                    return null;
                } else {
                    int l = ping.indexOf(Strings.strings[0x50df & ~0x7910], k + Strings.strings[0x59d6 & ~0x5f2d].length());
                    return l < k ? null : ping.substring(k + Strings.strings[0x3d2 & ~0x670d].length(), l);
                }
            }
        }
    }
}
