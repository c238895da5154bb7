/*
 * Parses a typed server address into a host and a port, and when the port is 25565 it asks a JNDI
 * directory lookup for a replacement host and port. parse splits the text, handles a host enclosed
 * in markers, and falls back to 25565 for a missing or bad port before calling resolveSrv.
 * getAsciiHost gives the host in ASCII form through IDN.
 */
package unnamed;

import java.net.IDN;
import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

public class ServerAddress {
    private final String host;
    private final int port;

    private static String[] resolveSrv(String input) {
        try {
            Class.forName(StringTable.strings[~0x7031 & 0x138a]);
            Hashtable<String, String> env = new Hashtable<>();
            env.put(StringTable.strings[0x13ef & 0x439b], StringTable.strings[0x7ee & ~0x7474]);
            env.put(StringTable.strings[0x6bae & 0x78c], StringTable.strings[0x63ed & ~0x7c62]);
            env.put(StringTable.strings[0x38f & ~0x4841], GameStringTable.strings[0x47de & 0xade]);
            Attributes attributes = new InitialDirContext(env)
                    .getAttributes(StringTable.strings[0xfcf & 0x38f] + input, new String[]{StringTable.strings[~0x7c6f & 0x139a]});
            // The first value of the attribute is split into at most four parts; part 3 becomes
            // the host and part 2 the port text.
            String[] rawRecord = attributes.get(StringTable.strings[0xbb1 & ~0x5864]).get().toString().split(Strings2.strings[0x84b & 0x67e9], 4);
            return new String[]{rawRecord[3], rawRecord[2]};
        } catch (Throwable throwable) {
            return new String[]{input, Integer.toString(25565)};
        }
    }

    public String getAsciiHost() {
        // IDN.toASCII converts non-ASCII labels to their ASCII-compatible form.
        return IDN.toASCII(this.host);
    }

    public int getPort() {
        return this.port;
    }

    private ServerAddress(String input, int port) {
        this.host = input;
        this.port = port;
    }

    private static int parseIntOrDefault(String input, int defaultValue) {
        try {
            // Null input throws on trim and, like non-numeric text, gives the default.
            return Integer.parseInt(input.trim());
        } catch (Exception exception) {
            return defaultValue;
        }
    }

    public static ServerAddress parse(String address) {
        if (address == null) {
            return null;
        }
        String[] chunks = address.split(Strings2.strings[0x1fb & 0x21de]);
        // An address that opens with the marker takes the text from index 1 up to the closing
        // marker as the host, so that host may contain the separator; a port is taken only when
        // the rest starts with the separator.
        if (address.startsWith(Strings2.strings[0x2dd1 & 0x53fa])) {
            int indexBracketBracket = address.indexOf(Strings2.strings[0x13 & 0x38e3]);
            if (indexBracketBracket > 0) {
                String bracketedHost = address.substring(1, indexBracketBracket);
                String remainder = address.substring(indexBracketBracket + 1).trim();
                if (remainder.startsWith(Strings2.strings[0x2dde & 0x51da])) {
                    remainder = remainder.substring(1);
                    chunks = new String[]{bracketedHost, remainder};
                } else {
                    chunks = new String[]{bracketedHost};
                }
            }
        }
        // More than two chunks make the whole address the host, with the default port.
        if (chunks.length > 2) {
            chunks = new String[]{address};
        }
        String host = chunks[0];
        int port = chunks.length > 1 ? ServerAddress.parseIntOrDefault(chunks[1], 25565) : 25565;
        // An explicit 25565, a missing port and an unparseable one all lead to the lookup: port
        // text abc gives 25565 and then resolveSrv.
        if (port == 25565) {
            String[] resolved = ServerAddress.resolveSrv(host);
            host = resolved[0];
            port = ServerAddress.parseIntOrDefault(resolved[1], 25565);
        }
        return new ServerAddress(host, port);
    }
}
