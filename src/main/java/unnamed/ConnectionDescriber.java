/*
 * Wraps a connection as a Callable that returns its toString text. The server's tick uses it as a
 * crash-report detail when flushing a local connection fails.
 */
package unnamed;

import java.util.concurrent.Callable;

class ConnectionDescriber implements Callable {

	final Connection connection;
	final NettyServer server;

	public Object call() {
		return this.describe();
	}
	ConnectionDescriber(NettyServer server, Connection connection) {
		this.server = server;
		this.connection = connection;
	}

	public String describe() {
		return this.connection.toString();
	}
}
