package unnamed;

class ReleaseTask implements Runnable {

	final PlayerConnection outer;

	/**
	 * Holds only the connection; each run repeats the disconnect check.
	 */
	public void run() {
		outer.networkManager.checkDisconnected();
	}

	ReleaseTask(PlayerConnection connection) {
		outer = connection;
	}
}
