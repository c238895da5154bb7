/*
 * Turns one scalar text into a tag. toTag tries the numeric patterns in a fixed order, then two
 * words compared ignoring case, then an int array form. Otherwise it falls back to a string after
 * stripping an enclosing pair, replacing and collapsing backslashes. A NumberFormatException from
 * a matched numeric form also falls back to a string. toTag rewrites the value field in place
 * along the way, so a later call sees the changed text.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.util.regex.Pattern;

class ValueEntry extends ParsedEntry {
    private static final Pattern decimalPattern = Pattern.compile(EffectStrings.table[0x47dc & ~0x7d21]);
    private static final Pattern byteSuffixPattern = Pattern.compile(EffectStrings.table[0x2ed8 & 0x3f8]);
    private static final Pattern shortSuffixPattern = Pattern.compile(EffectStrings.table[0x2da & ~0x3005]);
    private static final Pattern intPattern = Pattern.compile(EffectStrings.table[0x2df & 0x46db]);
    private static final Pattern longSuffixPattern = Pattern.compile(EffectStrings.table[0x6d9 & 0x3adf]);
    private static final Pattern floatSuffixPattern = Pattern.compile(EffectStrings.table[~0x7408 & 0x16d7]);
    private static final Pattern doubleSuffixPattern = Pattern.compile(EffectStrings.table[0x6d6 & 0x12f6]);
    private static final Splitter commaSplitter = Splitter.on(',').omitEmptyStrings();
    protected String value;

    @Override
    public Tag toTag() {
        try {
            // Order settles overlaps: the first pattern that matches wins, and each suffix form
            // drops exactly one trailing character before parsing. Int is tried before decimal, so
            // text matching both becomes an IntTag.
            if (doubleSuffixPattern.matcher(this.value).matches()) {
                return new DoubleTag(Double.parseDouble(this.value.substring(0, this.value.length() - 1)));
            }

            if (floatSuffixPattern.matcher(this.value).matches()) {
                return new FloatTag(Float.parseFloat(this.value.substring(0, this.value.length() - 1)));
            }

            if (byteSuffixPattern.matcher(this.value).matches()) {
                return new ByteTag(Byte.parseByte(this.value.substring(0, this.value.length() - 1)));
            }

            if (longSuffixPattern.matcher(this.value).matches()) {
                return new LongTag(Long.parseLong(this.value.substring(0, this.value.length() - 1)));
            }

            if (shortSuffixPattern.matcher(this.value).matches()) {
                return new ShortTag(Short.parseShort(this.value.substring(0, this.value.length() - 1)));
            }

            if (intPattern.matcher(this.value).matches()) {
                return new IntTag(Integer.parseInt(this.value));
            }

            if (decimalPattern.matcher(this.value).matches()) {
                return new DoubleTag(Double.parseDouble(this.value));
            }

            if (this.value.equalsIgnoreCase(ColorStrings.table[~0x7713 & 0x45e9]) || this.value.equalsIgnoreCase(ColorStrings.table[~0x6b1b & 0x48fc])) {
                // Boolean.parseBoolean is true only for true in any letter case, so this stores 1
                // for that and 0 otherwise.
                return new ByteTag((byte) (Boolean.parseBoolean(this.value) ? 1 : 0));
            }
        } catch (NumberFormatException ex) {
            // A pattern can accept text the parse rejects; Byte.parseByte fails on 300, for
            // instance. Such values become strings after this replacement.
            this.value = this.value.replaceAll(EffectStrings.table[0x3ed5 & 0x42ff], Labels.table[0x4b26 & 0x376]);
            return new StringTag(this.value);
        }

        if (this.value.startsWith(Lang.table[0x9dc & ~0x3e2d]) && this.value.endsWith(Lang.table[~0x5fe8 & 0x823])) {
            // The inner text is split on commas with empty pieces dropped: 1, 2,,3 gives 1, 2 and
            // 3, and an empty body gives a zero-length array.
            String content = this.value.substring(1, this.value.length() - 1);
            String[] parts = Iterables.toArray(commaSplitter.split(content), String.class);

            try {
                int[] ints = new int[parts.length];
                for (int i = 0; i < parts.length; ++i) {
                    ints[i] = Integer.parseInt(parts[i].trim());
                }

                return new IntArrayTag(ints);
            } catch (NumberFormatException ex) {
                // If any piece is not an int, the whole text is kept unchanged as a string.
                return new StringTag(this.value);
            }
        }

        if (this.value.startsWith(Labels.table[0x23a7 & ~0x7c91]) && this.value.endsWith(Labels.table[0x237e & 0x7a7])) {
            // Drops the first and last characters when the text starts and ends with the tested
            // pair.
            this.value = this.value.substring(1, this.value.length() - 1);
        }

        this.value = this.value.replaceAll(EffectStrings.table[0x6d5 & 0x33d7], Labels.table[0x7b26 & 0x77f]);
        StringBuilder builder = new StringBuilder();

        // collapse doubled backslashes into single ones
        for (int i = 0; i < this.value.length(); ++i) {
            // Three backslashes become two: the first pair collapses to one, and the last is
            // copied as it is.
            if (i < this.value.length() - 1 && this.value.charAt(i) == '\\' && this.value.charAt(i + 1) == '\\') {
                builder.append('\\');
                ++i;
            } else {
                builder.append(this.value.charAt(i));
            }
        }

        return new StringTag(builder.toString());
    }

    public ValueEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
