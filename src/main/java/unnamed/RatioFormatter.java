/*
 * Divides a count by 100, then shows it in thousands, in scaled form or raw, each with its own
 * suffix.
 */
package unnamed;

final class RatioFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        double scaled = value / 100.0D;
        double scaledThousands = scaled / 1000.0D;
        // For example, 120000 gives 1200 scaled and 1.2 in thousands, so the first branch is used.
        // 80 gives 0.8 scaled, so the second branch is used. 40 fails both 0.5 tests and prints as
        // 40 plus the last suffix.
        return scaledThousands > 0.5D ? Stat.decimalFormat.format(scaledThousands) + SuffixStrings.strings[0x135f & 0x2fd1] : scaled > 0.5D ? Stat.decimalFormat.format(scaled) + SuffixStrings.strings[0x4757 & ~0x44bc] : value + SuffixStrings.strings[0x4352 & 0x175b];
    }
}
