/*
 * A packet reads from and writes to a buffer, then dispatches itself to a handler of type T.
 */
package unnamed;

import java.io.IOException;

public interface PacketListener<T extends PacketHandler> {

	void read(PacketBuffer buffer) throws IOException;

	void write(PacketBuffer buffer);

	void handle(T handler);
}
