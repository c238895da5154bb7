/*
 * Immutable section pairing a TextComponent with an integer index, both returned unchanged through
 * getters.
 */
package unnamed;

public class PackReference implements Section {

    private final TextComponent pack;
    private final int index;

    public PackReference(TextComponent pack, int index) {
        this.pack = pack;
        this.index = index;
    }

    public TextComponent getPack() {
        return pack;
    }

    public int getIndex() {
        return index;
    }

}
