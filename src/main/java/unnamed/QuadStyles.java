/*
 * Carries a block position with exactly four styled text entries; write and read always move four.
 */
package unnamed;

public class QuadStyles implements PacketListener
{
    private BlockPos pos;
    /**
     * owner is set only by the value constructor and never written, so after read it stays null.
     */
    private World owner;
    private TextComponent[] styles;

    public BlockPos getPos()
    {
        return pos;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        pos = buffer.readBlockPos();
        styles = new TextComponent[4];

        for (int i = 0; i < 4; i++)
        {
            styles[i] = buffer.readStyle();
        }
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public QuadStyles(World owner, BlockPos pos, TextComponent[] styles)
    {
        this.owner = owner;
        this.pos = pos;
        // Copies the first four entries into a new array, so the caller's array needs at least
        // four, and later changes to that array are not seen.
        this.styles = new TextComponent[] {styles[0], styles[1], styles[2], styles[3]};
    }

    public TextComponent[] getStyles()
    {
        return styles;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeBlockPos(pos);

        for (int i = 0; i < 4; i++)
        {
            buffer.writeStyle(styles[i]);
        }
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public QuadStyles() {}
}
