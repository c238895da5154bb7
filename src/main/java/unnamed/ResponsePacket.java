/*
 * Holds a user name and a server, both fixed at construction, and writes them as a single status
 * line. Nothing is flushed here; the caller's writer decides when the line goes out.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * The player's status for the client's web backend (see ClientConnection): the user name and the
 * server played on.
 */
public class ResponsePacket
{
    private final String userName;
    private final String server;

    public ResponsePacket(String userName, String server)
    {
        this.userName = userName;
        this.server = server;
    }

    /** One line: status, the user name and the server, separated by tabs. */
    public void write(Writer out) throws IOException
    {
        // For user u1 on server s1 this writes "status\tu1\ts1\n", with both fields exactly as
        // given.
        out.write("status\t" + this.userName + "\t" + this.server + "\n");
    }
}
