/*
 * Helpers that classify the host operating system from a system property and run a FutureTask to
 * completion on the calling thread.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Logger;

public class Platform2 {
    public static OperatingSystem getPlatform() {
        String s = System.getProperty(Strings2.strings[0x6911 & 0x11fb], "").toLowerCase();
        // The lower-cased property text is matched by containment in a fixed order, and the first
        // match wins. A missing property reads as empty text and ends at UNKNOWN.
        return s.contains(ArgStrings.strings[0x1ded & 0x21e7]) ? OperatingSystem.WINDOWS : s.contains(ArgStrings.strings[0x7e7 & 0x1e6]) ? OperatingSystem.MACOS : s.contains(ArgStrings.strings[0x43ef & ~0x5e18]) ? OperatingSystem.LINUX : s.contains(ArgStrings.strings[~0x5817 & 0x49e8]) ? OperatingSystem.LINUX : s.contains(ArgStrings.strings[0x11ff & 0x3e9]) ? OperatingSystem.SOLARIS : s.contains(ArgStrings.strings[0x9fa & ~0x6e10]) ? OperatingSystem.SOLARIS : OperatingSystem.UNKNOWN;
    }

    public static <V> V runFuture(FutureTask<V> task, Logger logger) {
        try {
            // run() executes the task here, so get() returns at once. A failure is logged as fatal
            // and yields null, the same as a task whose result is null.
            task.run();
            return task.get();
        } catch (ExecutionException | InterruptedException e) {
            logger.fatal(ArgStrings.strings[~0x7e00 & 0x1feb], e);
            return null;
        }
    }
}
