/*
 * Static logging helpers that write to one Log4j logger at info, warn or error level and put a
 * string from a shared table in front of each message. The formatted variants run String.format
 * first.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ModLog {
    private static final Logger logger = LogManager.getLogger();

    public static void info(String msg) {
        ModLog.logger.info(PrefixStrings.strings[(0x377 & 0x3fe)] + msg);
    }


    public static void error(String msg) {
        ModLog.logger.error(PrefixStrings.strings[0x37e & 0x3b77] + msg);
    }


    public static void warn(String msg) {
        ModLog.logger.warn(PrefixStrings.strings[0x7376 & 0xf76] + msg);
    }

    public static void warnFormatted(String format, Object... args) {
        // Formatting happens before the logger sees the message, so it runs even when warn is
        // disabled. A bad format string throws IllegalFormatException to the caller.
        String s = String.format(format, args);
        ModLog.logger.warn(PrefixStrings.strings[(0x33fe & ~0x3c89)] + s);
    }


    public static void infoFormatted(String msg, Object... args) {
        String s = String.format(msg, args);
        ModLog.logger.info(PrefixStrings.strings[0x37e & ~0x3809] + s);
    }
}
