/*
 * Carries an objective's internal name and an action number, plus, for actions 0 and 2, its
 * display name and the orientation of its criteria. write and read use the same order: name,
 * action byte, then the two optional strings.
 */
package unnamed;

public class TeamPacket implements PacketListener {

    private String value;
    private int action;
    private Orientation type;
    private String name;

    public TeamPacket() {
    }

    public int getAction() {
        return this.action;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.name);
        // The int action is written as a single byte.
        buf.writeByte(this.action);
        // only actions 0 and 2 carry the value and type
        if (this.action == 0 || this.action == 2) {
            buf.writeString(this.value);
            buf.writeString(this.type.getName());
        }
    }

    public TeamPacket(CounterDefinition objective, int action) {
        this.name = objective.getInternalName();
        this.value = objective.getDisplayName();
        // The type is the orientation of the objective's criteria.
        this.type = objective.getFunction().getOrientation();
        this.action = action;
    }

    @Override
    public void read(PacketBuffer buf) {
        // Read limits are 16 characters for the name, 32 for the display value and 16 for the
        // orientation name. For other actions, value and type keep whatever they held before,
        // which is null on a fresh instance.
        this.name = buf.readString(16);
        this.action = buf.readByte();
        if (this.action == 0 || this.action == 2) {
            this.value = buf.readString(32);
            this.type = Orientation.byName(buf.readString(16));
        }
    }

    public void accept(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }

    public Orientation getType() {
        return this.type;
    }

    @Override
    public void handle(PacketHandler handler) {
        this.accept((ClientPacketVisitor)handler);
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

}
