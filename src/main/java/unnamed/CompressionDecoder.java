/*
 * Inbound framing stage that reads a leading VarInt. A value of 0 marks an uncompressed body, and
 * any other value gives the inflated size. A non-zero size must lie between the current threshold
 * and 0x200000 inclusive before the rest of the bytes is inflated into an array of exactly that
 * size.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.Inflater;

public class CompressionDecoder extends ByteToMessageDecoder {

	public void setThreshold(int i) {
		threshold = i;
	}

	protected void decode(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf, List<Object> list) throws Exception {
		// An empty input produces no message at all.
		if (bytebuf.readableBytes() == 0) {
			return;
		}
		PacketBuffer packetdataserializer = new PacketBuffer(bytebuf);
		int i = packetdataserializer.readVarInt();
		if (i == 0) {
			list.add(packetdataserializer.readBytes(packetdataserializer.readableBytes()));
		} else {
			// Example with threshold 256: a declared size of 100 is rejected, because the matching
			// encoder sends a body that short uncompressed with a 0 prefix.
			if (i < threshold) {
				throw new DecoderException(Strings2.strings[0x5de5 & 0x1e5] + i + Strings2.strings[0x9f6 & 0x1e6] + threshold);
			}
			if (i > 0x200000) {
				throw new DecoderException(Strings2.strings[0x31e5 & 0xff5] + i + Strings2.strings[0x5e7 & 0x49e7] + 0x200000);
			}
			byte abyte0[] = new byte[packetdataserializer.readableBytes()];
			packetdataserializer.readBytes(abyte0);
			inflater.setInput(abyte0);
			byte abyte1[] = new byte[i];
			inflater.inflate(abyte1);
			list.add(Unpooled.wrappedBuffer(abyte1));
			// Reset so that the next packet starts a new zlib stream on the same Inflater.
			inflater.reset();
		}
	}

	private int threshold;

	private final Inflater inflater;

	public CompressionDecoder(int i) {
		threshold = i;
		inflater = new Inflater();
	}
}
