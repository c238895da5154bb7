/*
 * Netty encoder that frames each outgoing buffer by writing its byte count as a var-int, followed
 * by the bytes themselves.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class LengthPrefixEncoder extends MessageToByteEncoder<ByteBuf>
{
    protected void encodeWithVarIntLength(ChannelHandlerContext context, ByteBuf in, ByteBuf out)
    {
        int i = in.readableBytes();
        int j = PacketBuffer.varIntSize(i);

        // A length whose var-int prefix would need more than three bytes is rejected, so every
        // frame stays within what a three-byte prefix can describe.
        if (j > 3)
        {
           throw new IllegalArgumentException(Strings2.strings[~0x3764&0x20df] + i + Strings2.strings[0x299c&~0x7d21] + 3);
        }
        else
        {
            PacketBuffer packetbuffer = new PacketBuffer(out);
            packetbuffer.ensureWritable(j + i);
            packetbuffer.writeVarInt(i);
            // This overload copies from in's reader index without moving that index in the source
            // buffer.
            packetbuffer.writeBytes(in, in.readerIndex(), i);
        }
    }

	@Override
	protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out) {
		encodeWithVarIntLength(context, in, out);
		
	}
}
