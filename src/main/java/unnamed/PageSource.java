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

    public PageSource(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
