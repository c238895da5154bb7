/*
 * Carries the experience bar progress, the level and the total experience, and is dispatched to a
 * ClientPacketVisitor on receipt.
 */
package unnamed;

public class ExperienceUpdate implements PacketListener {
    private float progress;
    private int level;
    private int experience;

    public ExperienceUpdate() {
    }

    /**
     * Constructor parameters come in the order progress, level, experience, but the wire order in
     * read() and write() puts experience before level.
     */
    public ExperienceUpdate(float progress, int level, int experience) {
        this.progress = progress;
        this.level = level;
        this.experience = experience;
    }

    public float getProgress() {
        return progress;
    }

    public int getLevel() {
        return level;
    }

    public int getExperience() {
        return experience;
    }

    @Override
    public void read(PacketBuffer buffer) {
        progress = buffer.readFloat();
        // experience is read before level to match write(). Swapping the order on only one side
        // would exchange the two values.
        experience = buffer.readVarInt();
        level = buffer.readVarInt();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeFloat(progress);
        buffer.writeVarInt(experience);
        buffer.writeVarInt(level);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
