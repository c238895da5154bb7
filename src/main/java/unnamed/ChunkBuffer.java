/*
 * Holds a bitmask of the included section indices together with their serialized bytes, as filled
 * by ChunkData.
 */
package unnamed;

public class ChunkBuffer {
	public int sectionMask;
	public byte[] data;
}
