/*
 * Wraps a pack stream when debug logging is on and records the call path that opened it. If the
 * stream is garbage-collected without being closed, the finalizer logs that record as a warning.
 * Reads pass straight through to the wrapped stream. Only the single-byte read is overridden, so
 * bulk reads go through InputStream's default loop over it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

class DebugInputStream extends InputStream {
	private final InputStream wrapped;
	private boolean closed = false;
	private final String openTrace;

	@Override
	public void close() throws IOException {
		this.wrapped.close();
		this.closed = true;
	}

	public DebugInputStream(InputStream wrapped, ResourceLocation location, String packName) {
		this.wrapped = wrapped;
		// A throwaway exception's stack trace is printed into memory so that the warning can show
		// where the stream was opened.
		ByteArrayOutputStream traceOutput = new ByteArrayOutputStream();
		(new Exception()).printStackTrace(new PrintStream(traceOutput));
		this.openTrace = StringTable.strings[0x768 & ~0x3f9e] + location + StringTable.strings[~0x759e & 0x556d]
				+ packName + StringTable.strings[~0x3390 & 0x1072] + traceOutput.toString();
	}

	@Override
	protected void finalize() {
		try {
			// closed is set only by close, so any stream dropped while still open gets its trace
			// logged.
			if (!this.closed) {
				ResourcePackManager.logger.warn(this.openTrace);
			}

			super.finalize();
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	@Override
	public int read() throws IOException {
		return this.wrapped.read();
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
		throw (T) error;
	}
}
