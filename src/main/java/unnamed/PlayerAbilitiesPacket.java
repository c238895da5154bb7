/*
 * Carries a player's ability state as a packet: four boolean flags plus a fly speed and a walk
 * speed. The state comes either from an Options object or from read, and write serializes it.
 * write packs the flags into one byte and then appends the fly speed and the walk speed floats.
 * read consumes the same three values in the same order, so the two methods must change together.
 * handle routes the packet to a ClientPacketVisitor through accept.
 */
package unnamed;

public class PlayerAbilitiesPacket implements PacketListener {

    private boolean creative;
    private float walkSpeed;
    private boolean invulnerable;
    private float flySpeed;
    private boolean flying;
    private boolean allowFlying;

    public boolean isAllowFlying() {
        return this.allowFlying;
    }

    public void accept(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void write(PacketBuffer buf) {
        // the four ability flags are packed into one byte
        byte b = 0;
        // Bit values are invulnerable 1, flying 2, allow flying 4 and creative 8. A player who is
        // flying and may fly, but is neither creative nor invulnerable, gives 2 | 4 = 6.
        if (this.isInvulnerable()) {
            b = (byte)(b | 1);
        }

        if (this.isFlying()) {
            b = (byte)(b | 2);
        }

        if (this.isAllowFlying()) {
            b = (byte)(b | 4);
        }

        if (this.isCreative()) {
            b = (byte)(b | 8);
        }

        buf.writeByte(b);
        // Fly speed goes before walk speed, which is the order read expects.
        buf.writeFloat(this.flySpeed);
        buf.writeFloat(this.walkSpeed);
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public void read(PacketBuffer buf) {
        byte b = buf.readByte();
        // Each mask isolates one bit of the byte, so a result above zero means that flag was set;
        // byte 6 yields flying and allowFlying true and the other two false.
        this.setInvulnerable((b & 1) > 0);
        this.setFlying((b & 2) > 0);
        this.setAllowFlying((b & 4) > 0);
        this.setCreative((b & 8) > 0);
        this.setFlySpeed(buf.readFloat());
        this.setWalkSpeed(buf.readFloat());
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public PlayerAbilitiesPacket() {
    }

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }

    /**
     * Copies the flags and both speeds out of the options; disableDamage becomes the invulnerable
     * flag.
     */
    public PlayerAbilitiesPacket(Options abilities) {
        this.setInvulnerable(abilities.disableDamage);
        this.setFlying(abilities.isFlying);
        this.setAllowFlying(abilities.allowFlying);
        this.setCreative(abilities.isCreativeMode);
        this.setFlySpeed(abilities.getFlySpeed());
        this.setWalkSpeed(abilities.getWalkSpeed());
    }

    @Override
    public void handle(PacketHandler handler) {
        // Throws ClassCastException if the handler is not a ClientPacketVisitor.
        this.accept((ClientPacketVisitor)handler);
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public boolean isFlying() {
        return this.flying;
    }

    public void setAllowFlying(boolean allowFlying) {
        this.allowFlying = allowFlying;
    }

    public boolean isCreative() {
        return this.creative;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

}
