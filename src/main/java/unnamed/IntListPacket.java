/*
 * Sends an int array as a varint length followed by one varint per element, and hands the decoded
 * packet to a ClientPacketVisitor.
 */
package unnamed;

import java.util.Arrays;

public class IntListPacket implements PacketListener {

    /**
     * The integer values in this list
     */
    private int[] values;

    public IntListPacket() {
    }

    public IntListPacket(int... values) {
        this.values = values;
    }

    public int[] getValues() {
        return values;
    }

    @Override
    public void read(PacketBuffer buffer) {
        int length = buffer.readVarInt();
        // A negative length is rejected with IllegalArgumentException before any array is
        // allocated.
        if (length < 0) {
            throw new IllegalArgumentException("Negative list length: " + length);
        }
        // The first allocation is capped at 256 and doubled as elements arrive. A large claimed
        // length therefore takes memory only as values are actually read: a length of 1000 grows
        // the array to 256, then 512, then 1000.
        int[] read = new int[Math.min(length, 256)];
        for (int i = 0; i < length; i++) {
            if (i == read.length) {
                // 2L keeps the doubling in long arithmetic so it cannot overflow int before
                // Math.min caps it at length.
                read = Arrays.copyOf(read, (int) Math.min(length, 2L * read.length));
            }
            read[i] = buffer.readVarInt();
        }
        values = read;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(values.length);
        for (int i = 0; i < values.length; i++) {
            buffer.writeVarInt(values[i]);
        }
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
