/*
 * Single-method callback that receives a name together with its byte data.
 */
package unnamed;

public interface ResourceWriter {
	void write(String name, byte[] data);
}
