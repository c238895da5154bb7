/*
 * Formats counts as US-locale integers with grouping, e.g. 1234567 as 1,234,567.
 */
package unnamed;

final class PlainFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        return Stat.integerFormat.format(value);
    }
}
