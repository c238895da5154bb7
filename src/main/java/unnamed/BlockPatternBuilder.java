/*
 * Builds a BlockPattern from rows of text. Each aisle call adds one depth slice of equal-length
 * strings; the first aisle fixes the row and column counts. Every character seen is registered in
 * charPredicates with a null predicate until where supplies one. build checks that every
 * registered character has a predicate, then replaces each character with its predicate in an
 * [aisle][row][column] array. The space character starts out matching anything.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class BlockPatternBuilder {
    private int rowCount;
    private int columnCount;
    private static final Joiner JOINER = Joiner.on(Strings2.strings[0x277c & 0x96e]);
    private final Map<Character, Predicate<CachedBlockInfo>> charPredicates;
    private final List<String[]> pattern = Lists.newArrayList();

    private Predicate<CachedBlockInfo>[][][] buildPredicates() {
        this.checkAllDefined();
        // Array.newInstance is used because a generic array cannot be created directly; the sizes
        // are aisles by rows by columns.
        Predicate[][][] data = (Predicate[][][]) Array.newInstance(Predicate.class, new int[]{this.pattern.size(), this.rowCount, this.columnCount});

        for (int i = 0; i < this.pattern.size(); ++i) {
            for (int j = 0; j < this.rowCount; ++j) {
                for (int k = 0; k < this.columnCount; ++k) {
                    // aisle put every character into the map, and checkAllDefined has ruled out
                    // null values, so no slot stays null.
                    data[i][j][k] = this.charPredicates.get(Character.valueOf(this.pattern.get(i)[j].charAt(k)));
                }
            }
        }

        return data;
    }

    private void checkAllDefined() {
        List list = Lists.newArrayList();
        Iterator iterator = this.charPredicates.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            // A null value marks a character that is used in an aisle but was never given a
            // predicate, or was given null through where.
            if (entry.getValue() == null) {
                list.add(entry.getKey());
            }
        }

        if (!list.isEmpty()) {
            // All undefined characters are reported together in one message.
            throw new IllegalStateException(StringConstants.strings[0x41a9 & 0x1137] + JOINER.join(list) + StringConstants.strings[0x523 & ~0x3e9d]);
        }
    }

    public BlockPatternBuilder aisle(String... aisle) {
        // An empty array or an empty first row is rejected.
        if (!ArrayUtils.isEmpty(aisle) && !StringUtils.isEmpty(aisle[0])) {
            // Example: a first aisle {"ab", "cd"} sets 2 rows and 2 columns, and every later aisle
            // must match both counts.
            if (this.pattern.isEmpty()) {
                this.rowCount = aisle.length;
                this.columnCount = aisle[0].length();
            }

            if (aisle.length != this.rowCount) {
                throw new IllegalArgumentException(StringConstants.strings[0x13e & 0x111c] + this.rowCount + StringConstants.strings[~0x3ae2 & 0x15d] + aisle.length + Strings2.strings[0xc57 & 0x3e7]);
            } else {
                String[] rows = aisle;
                int rowTotal = aisle.length;

                for (int rowIndex = 0; rowIndex < rowTotal; ++rowIndex) {
                    String s = rows[rowIndex];

                    if (s.length() != this.columnCount) {
                        throw new IllegalArgumentException(StringConstants.strings[~0x5ce1 & 0x4d3e] + this.columnCount + StringConstants.strings[~0x3a60 & 0x111f] + s.length() + Strings2.strings[0x2847 & 0x14f]);
                    }

                    char[] chars = s.toCharArray();
                    int charCount = chars.length;

                    for (int charIndex = 0; charIndex < charCount; ++charIndex) {
                        char c = chars[charIndex];

                        // containsKey keeps a predicate already set by where from being reset to
                        // null, so where may be called before or after aisle.
                        if (!this.charPredicates.containsKey(Character.valueOf(c))) {
                            this.charPredicates.put(Character.valueOf(c), null);
                        }
                    }
                }

                this.pattern.add(aisle);
                return this;
            }
        } else {
            throw new IllegalArgumentException(StringConstants.strings[~0x7adb & 0x2171]);
        }
    }

    public BlockPattern build() {
        return new BlockPattern(this.buildPredicates());
    }

    public static BlockPatternBuilder start() {
        return new BlockPatternBuilder();
    }

    private BlockPatternBuilder() {
        this.charPredicates = Maps.newHashMap();
        // Space is preset so blank cells accept any block; where(' ', ...) can replace it.
        this.charPredicates.put(Character.valueOf(' '), Predicates.alwaysTrue());
    }

    public BlockPatternBuilder where(char symbol, Predicate<CachedBlockInfo> blockMatcher) {
        this.charPredicates.put(Character.valueOf(symbol), blockMatcher);
        return this;
    }
}
