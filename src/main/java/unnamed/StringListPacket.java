/*
 * Sends an array of strings as a count followed by each string, and rebuilds the array on read;
 * handle routes the packet to a ClientPacketVisitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringListPacket implements PacketListener {

    private String[] names;

    public StringListPacket() {
    }

    @Override
    public void write(PacketBuffer buf) {
        // names must be set first: the no-argument constructor leaves it null, and write then
        // throws NullPointerException.
        buf.writeVarInt(this.names.length);
        String[] nameArray = this.names;
        int count = nameArray.length;

        for(int index = 0; index < count; ++index) {
            String string = nameArray[index];
            buf.writeString(string);
        }

    }

    @Override
    public void read(PacketBuffer buf) {
        int count = buf.readVarInt();
        List<String> nameList = new ArrayList<String>();

        for(int i = 0; i < count; ++i) {
            // Each string may be up to 32767 characters long; the count alone decides how many
            // strings are read.
            nameList.add(buf.readString(32767));
        }

        this.names = nameList.toArray(new String[0]);

    }

    @Override
    public void handle(PacketHandler handler) {
        this.accept((ClientPacketVisitor)handler);
    }

    public void accept(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }

    public StringListPacket(String[] names) {
        this.names = names;
    }

    /**
     * Returns the stored array itself.
     */
    public String[] getNames() {
        return this.names;
    }

}
