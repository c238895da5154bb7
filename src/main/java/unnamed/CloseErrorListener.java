/*
 * Disconnects a connection with a stored reason once the watched write finishes, whether or not it
 * succeeded. The server's tick uses it after sending that same reason.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class CloseErrorListener implements GenericFutureListener<Future<? super Void>> {

	final LeafNode reason;
	final NettyServer server;
	final Connection connection;

	public void operationComplete(Future<? super Void> future) {
		this.connection.disconnect(this.reason);
	}


	CloseErrorListener(NettyServer server, Connection connection, LeafNode reason) {
		this.server = server;
		this.connection = connection;
		this.reason = reason;
	}
}
