/*
 * Immutable pair of a name and a protocol number that describes the version in a status reply.
 */
package unnamed;

public class ServerVersion {

    private final String name;
    private final int protocol;

    public ServerVersion(String name, int protocol) {
        this.name = name;
        this.protocol = protocol;
    }

    public String getName() {
        return name;
    }

    public int getProtocol() {
        return protocol;
    }

}
