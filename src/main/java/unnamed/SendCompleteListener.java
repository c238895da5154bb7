/*
 * Future listener that disconnects the connection's network manager with the stored message once
 * the send completes, whether it succeeded or failed.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class SendCompleteListener implements GenericFutureListener<Future<? super Void>> {

	final PlayerConnection outer;

	final LeafNode message;

	public void operationComplete(Future<? super Void> future) {
		outer.networkManager.disconnect(message);
	}

	SendCompleteListener(PlayerConnection connection, LeafNode message) {
		outer = connection;
		this.message = message;
	}
}
