/*
 * Outbound stage that prefixes each packet with a VarInt. A packet smaller than the threshold gets
 * 0 followed by its raw bytes; a larger one gets its uncompressed length followed by the deflated
 * bytes. The Deflater and the 8192-byte chunk buffer are reused across packets.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

public class CompressionEncoder extends MessageToByteEncoder<ByteBuf> {

	public CompressionEncoder(int i) {
		threshold = i;
		deflater = new Deflater();
	}

	protected void encodeBuffer(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf, ByteBuf bytebuf1) throws Exception {
		int i = bytebuf.readableBytes();
		PacketBuffer packetdataserializer = new PacketBuffer(bytebuf1);
		// With threshold 256, a 100-byte packet becomes VarInt 0 plus 100 raw bytes, while a
		// 300-byte packet becomes VarInt 300 plus deflated data.
		if (i < threshold) {
			packetdataserializer.writeVarInt(0);
			packetdataserializer.writeBytes(bytebuf);
		} else {
			byte abyte0[] = new byte[i];
			bytebuf.readBytes(abyte0);
			packetdataserializer.writeVarInt(abyte0.length);
			deflater.setInput(abyte0, 0, i);
			deflater.finish();
			// Calling finish() and then draining until finished() emits the whole stream in chunks
			// of at most 8192 bytes; reset() then readies the Deflater for the next packet.
			while (!deflater.finished()) {
				int j = deflater.deflate(buffer);
				packetdataserializer.writeBytes(buffer, 0, j);
			}
			deflater.reset();
		}
	}

	private int threshold;

	private final Deflater deflater;

	private final byte[] buffer = new byte[8192];

	protected void encode(ChannelHandlerContext channelhandlercontext, ByteBuf obj, ByteBuf bytebuf) throws Exception {
		encodeBuffer(channelhandlercontext, obj, bytebuf);
	}

	public void setThreshold(int i) {
		threshold = i;
	}
}
