/*
 * Carries a type and an x/y pair. type travels as one unsigned byte and each coordinate as a
 * signed short, so type keeps only its low eight bits and coordinates outside -32768 to 32767 wrap
 * on write.
 */
package unnamed;

public class PositionHint implements PacketListener
{
    private int type;
    private int posX;
    private int posY;

    public PositionHint() {}

    public int getPosX()
    {
        return posX;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(type);
        buffer.writeShort(posX);
        buffer.writeShort(posY);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        type = buffer.readUnsignedByte();
        // readShort sign-extends, so an x of 40000 written comes back as -25536.
        posX = buffer.readShort();
        posY = buffer.readShort();
    }

    public PositionHint(int type, int posX, int posY)
    {
        this.type = type;
        this.posX = posX;
        this.posY = posY;
    }

    public void accept(ClientPacketVisitor handler) {
        handler.visit(this);
    }

    public int getType()
    {
        return type;
    }

    public int getPosY()
    {
        return posY;
    }
}
