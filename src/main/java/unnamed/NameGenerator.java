/*
 * Builds random names from a fixed list of parts split from one resource string, joining three or
 * four randomly drawn parts with a separator. There is one shared instance, and setSeed makes its
 * sequence repeatable.
 */
package unnamed;

import java.util.Random;

public class NameGenerator {
    private final String[] nameParts;
    private final Random random;
    private static final NameGenerator instance = new NameGenerator();

    public static NameGenerator getInstance() {
        return NameGenerator.instance;
    }

    public NameGenerator() {
        super();
        this.random = new Random();
        this.nameParts = EffectStrings.strings[0x3da & ~0x7db5].split(Lang.strings[0x4279 & 0xcb]);
    }

    public void setSeed(long n) {
        this.random.setSeed(n);
    }

    public String generate() {
        // nextInt(2) is 0 or 1, so a name has 3 or 4 parts; each part is drawn on its own, so
        // parts can repeat.
        int n = this.random.nextInt(2) + 3;
        String string = Lang.strings[0x201a & ~0x346e];
        for (int i = 0; i < n; ++i) {
            // The separator goes only between parts, never before the first one.
            if (i > 0) {
                string += Lang.strings[0xc49 & 0x3059];
            }
            string += this.nameParts[this.random.nextInt(this.nameParts.length)];
        }
        return string;
    }
}
