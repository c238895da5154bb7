/*
 * Immutable settings for one status request: host, port, connect timeout, protocol version and
 * charset. defaults gives a base with no host. forHost returns a new instance that takes the host
 * and port from a parsed address and carries the other three values over.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * What ServerPinger2 needs to ask a server for its status: where it is, how long to wait for the
 * connect, which protocol version the handshake names and how the reply's text is decoded. Each
 * for-method returns a changed copy.
 */
public class ServerQuery
{
    /**
     * Null in the defaults until forHost supplies one.
     */
    private final String host;
    private final int port;
    /**
     * Milliseconds, as the default of 5000 for five seconds shows.
     */
    private final int timeout;
    private final int protocolVersion;
    private final Charset charset;

    private ServerQuery(String host, int port, int timeout, int protocolVersion, Charset charset)
    {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.protocolVersion = protocolVersion;
        this.charset = charset;
    }

    /**
     * No host yet; the default port, five seconds to connect, the protocol version the client's
     * own handshakes name (47) and UTF-8.
     */
    public static ServerQuery defaults()
    {
        return new ServerQuery(null, 25565, 5000, 47, StandardCharsets.UTF_8);
    }

    /**
     * The host and port an address typed by the user stands for, as ServerAddress parses it.
     */
    public ServerQuery forHost(String address)
    {
        ServerAddress parsed = ServerAddress.parse(address);
        // Only host and port change. This instance stays as it was, since every field is final.
        return new ServerQuery(parsed.getAsciiHost(), parsed.getPort(), this.timeout, this.protocolVersion, this.charset);
    }

    public String getHost()
    {
        return this.host;
    }

    public int getPort()
    {
        return this.port;
    }

    public int getTimeout()
    {
        return this.timeout;
    }

    public int getProtocolVersion()
    {
        return this.protocolVersion;
    }

    public Charset getCharset()
    {
        return this.charset;
    }
}
