/*
 * Converts ticks at 20 per second up through minutes, hours, days and 365-day years, picking the
 * largest unit whose value exceeds 0.5.
 */
package unnamed;

/**
 * Formats a tick count as a time span in the largest fitting unit.
 *
 */
final class TimeFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        double seconds = value / 20.0D;
        double minutes = seconds / 60.0D;
        double hours = minutes / 60.0D;
        double days = hours / 24.0D;
        double years = days / 365.0D;
        // For example, 72000 ticks is 3600 s, 60 min and 1.0 h, while days is about 0.04, so the
        // hours branch is used. At 600 ticks or fewer, minutes is at most 0.5 and the seconds
        // value is appended without decimalFormat.
        return years > 0.5D ? Stat.decimalFormat.format(years) + StringTable.strings[0x76c & ~0x64bf] : days > 0.5D ? Stat.decimalFormat.format(days) + StringTable.strings[0xf4b & ~0x7c9e] : hours > 0.5D ? Stat.decimalFormat.format(hours) + StringTable.strings[0x2363 & ~0x64b9] : minutes > 0.5D ? Stat.decimalFormat.format(minutes) + StringTable.strings[0x4363 & ~0x5834] : seconds + StringTable.strings[0x2774 & 0x1344];
    }
}
