/*
 * Turns byte counts into short text, and formatTotalMemory feeds it the machine's memory size.
 */
package unnamed;

import oshi.SystemInfo;

/**
 * Byte counts for the log, in the form the download panel shows them: plain bytes under 1024,
 * else two decimals and a unit prefix (1024 per step).
 */
public final class ByteFormat {
    private ByteFormat() {
    }

    public static String format(long bytes) {
        if (bytes < 1024L) {
            return bytes + StringConstants.strings[486];
        }

        // Counts the whole powers of 1024 in the value: 1536 gives exponent 1, so 1.5 with the
        // first prefix character. The prefix string needs a character for each exponent reached,
        // up to 6 for the largest long.
        int exponent = (int) (Math.log((double) bytes) / Math.log(1024.0D));
        String prefix = String.valueOf(StringConstants.strings[487].charAt(exponent - 1));
        return String.format(StringTable3.strings[414], bytes / Math.pow(1024.0D, (double) exponent), prefix);
    }

    /**
     * The machine's memory, as the hardware library reports it; where it cannot tell, the most
     * this program may use.
     */
    public static String formatTotalMemory() {
        long total;
        try {
            total = new SystemInfo().getHardware().getMemory().getTotal();
        } catch (Throwable t) {
            total = Runtime.getRuntime().maxMemory();
        }
        return format(total);
    }
}
