package unnamed;

/**
 * Immutable name and address pair. PendingLoadQueue treats the address as the entry's identity.
 */
public class PageSource {

    private final String name;
    private final String address;

    public void refresh() {

    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    /** A local server announces its message of the day as its name. */
    public String getMotd() {
        return this.getName();
    }

    public PageSource(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
