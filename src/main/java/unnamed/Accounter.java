/*
 * Tracks bytes used while reading tags, throwing once the running total passes a fixed quota.
 */
package unnamed;

public class Accounter {
    public static final Accounter UNLIMITED = new UnlimitedAccounter(0L);
    private final long quota;
    private long bytesRead;

    public void addBytes(long bits) {
        // Bits are truncated to whole bytes on each call, so addBytes(7) adds 0 and addBytes(192)
        // adds 24.
        this.bytesRead += bits / 8L;
        if (this.bytesRead > this.quota) {
            throw new RuntimeException(LocaleStrings.table[0x327b & ~0x79c4] + this.bytesRead + LocaleStrings.table[0xe3e & 0x27c] + this.quota);
        }
    }

    public Accounter(long maxBytes) {
        this.quota = maxBytes;
    }
}
