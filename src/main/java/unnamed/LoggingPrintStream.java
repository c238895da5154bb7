/*
 * A PrintStream that sends println(String) and println(Object) to the log instead of the wrapped
 * stream, tagging each line with the prefix and the file and line of the caller. Other print
 * methods are not overridden and still write to the stream.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoggingPrintStream extends PrintStream {
    private final String prefix;
    private static final Logger logger = LogManager.getLogger();

    @Override
	public void println(Object message)
    {
        this.logMessage(String.valueOf(message));
    }

    public LoggingPrintStream(String prefix, OutputStream stream)
    {
        super(stream);
        this.prefix = prefix;
    }

    private void logMessage(String message)
    {
        StackTraceElement[] astacktraceelement = Thread.currentThread().getStackTrace();
        // Index 3 skips the frames of getStackTrace, logMessage and println, landing on the code
        // that called println.
        StackTraceElement stacktraceelement = astacktraceelement[Math.min(3, astacktraceelement.length)];
        logger.info(Strings2.strings[~0x75c6&0x2bb], new Object[] {this.prefix, stacktraceelement.getFileName(), Integer.valueOf(stacktraceelement.getLineNumber()), message});
    }

    @Override
	public void println(String message)
    {
        this.logMessage(message);
    }
}
