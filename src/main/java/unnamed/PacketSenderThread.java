/*
 * Worker thread that opens a socket through the connection's proxy and hands it to the connection.
 * It then loops, taking queued requests and writing each request line and header block to the
 * connection's output stream, and marks the connection active after each one. Interruption ends it
 * quietly, and any other exception goes to connection.fail.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class PacketSenderThread extends Thread
{
	private PersistentConnection connection = null;
	private static final Charset charset;

	public PacketSenderThread(final PersistentConnection connection) {
		super(Labels.strings[1017]);
		this.connection = connection;
	}

	private void connect() throws IOException {
		final String host = this.connection.getHost();
		final int port = this.connection.getPort();
		final Proxy proxy = this.connection.getProxy();
		final Socket socket = new Socket(proxy);
		// connect timeout in milliseconds
		socket.connect(new InetSocketAddress(host, port), 5000);
		this.connection.attachSocket(socket);
	}

	@Override
	public void run()
	{
		try {
			this.connect();
			// Thread.interrupted clears the interrupt flag while checking it.
			while (!Thread.interrupted()) {
				final PendingRequest queued = this.connection.takeQueuedRequest();
				final HttpRequest request = queued.getTarget();
				final OutputStream output = this.connection.getOutputStream();
				this.writeRequest(request, output);
				this.connection.markActive();
			}
		}
		catch (final InterruptedException ex) {}
		catch (final Exception ex) {
			// Connect failures, including the 5000 ms timeout, and write errors are reported to
			// the connection; an InterruptedException is not.
			this.connection.fail(ex);
		}
	}

	// writes the request line and the headers, followed by an empty line
	private void writeRequest(final HttpRequest request, final OutputStream output) throws IOException {
		// The request line joins method, path and version with one separator string and ends with
		// the same suffix used for each header line.
		this.writeLine(output, request.getMethod() + CommonStrings.strings[73] + request.getPath() + CommonStrings.strings[73] + request.getVersion() + Labels.strings[1018]);
		for (final String name : request.getHeaders().keySet()) {
			final String value = request.getHeaders().get(name);
			this.writeLine(output, name + CommonStrings.strings[343] + value + Labels.strings[1018]);
		}
		this.writeLine(output, Labels.strings[1018]);
	}

	private void writeLine(final OutputStream output, final String line) throws IOException {
		// getBytes with US-ASCII turns each non-ASCII character into '?'.
		output.write(line.getBytes(PacketSenderThread.charset));
	}

	static {
		charset = StandardCharsets.US_ASCII;
	}
}
