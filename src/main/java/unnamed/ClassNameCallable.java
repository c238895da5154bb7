/*
 * Callable that reports the canonical class name of the stored packet listener, which Java gives
 * as null for anonymous or local classes.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable implements Callable {

	public Object call() {
		return getClassName();
	}

	public String getClassName() {
		return job.getClass().getCanonicalName();
	}

	final PlayerConnection outer;

	final PacketListener job;

	ClassNameCallable(PlayerConnection connection, PacketListener packetListener) {
		outer = connection;
		job = packetListener;
	}
}
