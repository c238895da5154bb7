/*
 * Shows a count as tenths: 25 becomes 2.5 before decimalFormat formats it.
 */
package unnamed;

final class TenthsFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        return Stat.decimalFormat.format(value * 0.1D);
    }
}
