/*
 * Accounter whose addBytes does nothing, so its quota is never enforced.
 */
package unnamed;

final class UnlimitedAccounter extends Accounter {
    UnlimitedAccounter(long quota) {
        super(quota);
    }

    @Override
    public void addBytes(long bits) {
    }
}
