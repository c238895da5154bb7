/*
 * Holds particle effect settings: a particle type, an enabled flag, seven floats, an int mode and
 * a variable list of int values. The number of trailing values is never sent. write and read both
 * take it from kind.getArgumentCount(), so values must hold at least that many entries when
 * written.
 */
package unnamed;

public class EffectSettings implements PacketListener
{
    private ParticleType kind;
    private float distance;
    private float decay;
    private float damping;
    private boolean enabled;
    private float speed;
    private float range;
    private float tailLength;
    private int mode;
    private float scale;
    private int[] values;

    /**
     * Parameters map to fields by position, not by name: speedX to speed, speedY to distance,
     * speedZ to range, noiseScale to decay, jitter to damping, sizeScale to scale and
     * velocityMultiplier to mode.
     */
    public EffectSettings(ParticleType particle, boolean enabled, float speedX, float speedY, float speedZ, float noiseScale, float jitter, float tailLength, float sizeScale, int velocityMultiplier, int... indices)
    {
        kind = particle;
        this.enabled = enabled;
        speed = speedX;
        distance = speedY;
        range = speedZ;
        decay = noiseScale;
        damping = jitter;
        this.tailLength = tailLength;
        scale = sizeScale;
        mode = velocityMultiplier;
        values = indices;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        kind = ParticleType.fromId(buffer.readInt());

        // An id that fromId does not resolve falls back to ParticleType.DEFAULT. The remaining
        // fields are still read, and the number of values then follows DEFAULT's argument count.
        if (kind == null)
        {
            kind = ParticleType.DEFAULT;
        }

        enabled = buffer.readBoolean();
        // The floats are read in the order write emits them, speed, distance, range, decay,
        // damping, tailLength, scale, which differs from the constructor's parameter names.
        speed = buffer.readFloat();
        distance = buffer.readFloat();
        range = buffer.readFloat();
        decay = buffer.readFloat();
        damping = buffer.readFloat();
        tailLength = buffer.readFloat();
        scale = buffer.readFloat();
        mode = buffer.readInt();
        int ex = kind.getArgumentCount();
        values = new int[ex];

        // Each value is a var-int, so the byte length of this tail depends on the values as well
        // as on their count.
        for (int i = 0; i < ex; i++)
        {
            values[i] = buffer.readVarInt();
        }
    }

    /**
     * getDistance, getSpeed and getRange widen their stored float to double; the other getters
     * return floats.
     */
    public double getDistance()
    {
        return distance;
    }

    public float getScale()
    {
        return scale;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public int[] getValues()
    {
        return values;
    }

    public float getDecay()
    {
        return decay;
    }

    public float getTailLength()
    {
        return tailLength;
    }

    public ParticleType getKind()
    {
        return kind;
    }

    public int getMode()
    {
        return mode;
    }

    public double getSpeed()
    {
        return speed;
    }

    public float getDamping()
    {
        return damping;
    }

    public double getRange()
    {
        return range;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeInt(kind.getId());
        buffer.writeBoolean(enabled);
        buffer.writeFloat(speed);
        buffer.writeFloat(distance);
        buffer.writeFloat(range);
        buffer.writeFloat(decay);
        buffer.writeFloat(damping);
        buffer.writeFloat(tailLength);
        buffer.writeFloat(scale);
        buffer.writeInt(mode);
        int ex = kind.getArgumentCount();

        for (int i = 0; i < ex; i++)
        {
            buffer.writeVarInt(values[i]);
        }
    }

    public EffectSettings() {}
}
