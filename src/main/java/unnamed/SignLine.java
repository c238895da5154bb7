/*
 * Carries a type, a short text, a style, a count and an optional extra int. Both shorter
 * constructors chain to the four-argument one, which leaves extra at 0. Only the five-argument
 * form sets extra, from its parameter named type, not into the type field.
 */
package unnamed;

public class SignLine implements PacketListener
{
    private int type;
    private String text;
    private TextComponent style;
    private int count;
    private int extra;

    public int getCount()
    {
        return count;
    }

    public SignLine() {}

    public SignLine(int t, String text, TextComponent style, int count, int type)
    {
        this(t, text, style, count);

        extra = type;
    }

    public String getText()
    {
        return text;
    }

    public SignLine(int t, String text, TextComponent style, int count)
    {
        type = t;
        this.text = text;
        this.style = style;
        this.count = count;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public int getType()
    {
        return type;
    }

    public int getExtra()
    {
        return extra;
    }

    public SignLine(int t, String text, TextComponent style)
    {
        this(t, text, style, 0);
    }

    /**
     * True only for a count of at least 1; the three-argument constructor yields count 0.
     */
    public boolean isPresent()
    {
        return count > 0;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(type);
        buffer.writeString(text);
        buffer.writeStyle(style);
        // count goes out as one byte and returns unsigned, so values 0 to 255 round-trip.
        buffer.writeByte(count);

        // the extra value is only sent for one specific text
        if (text.equals(Captions.strings[0x10fb & 0x24ba])) {
            buffer.writeInt(extra);
        }
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        type = buffer.readUnsignedByte();
        // read accepts text of at most 32 characters.
        text = buffer.readString(32);
        style = buffer.readStyle();
        count = buffer.readUnsignedByte();

        // extra is read only when the text equals an entry of Captions.strings. This check must
        // pick the same entry as the one in write, or the bytes that follow are misread.
        if (text.equals(Captions.strings[0x1be & ~0x5b45])) {
            extra = buffer.readInt();
        }
    }

    public TextComponent getStyle()
    {
        return style;
    }
}
