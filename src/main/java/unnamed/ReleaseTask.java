/*
 * Runnable that tells the connection's network manager that its channel has closed.
 */
package unnamed;

class ReleaseTask implements Runnable {

	final PlayerConnection outer;

	public void run() {
		outer.networkManager.handleChannelClosed();
	}

	ReleaseTask(PlayerConnection connection) {
		outer = connection;
	}
}
