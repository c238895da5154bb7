/*
 * Outbound Netty stage that encrypts each outgoing ByteBuf into the output buffer the encoder
 * provides. encode only forwards to encodeBuffer, which hands both buffers to the CipherCodec.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;

public class CipherEncoder extends MessageToByteEncoder<ByteBuf> {

	protected void encodeBuffer(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf, ByteBuf bytebuf1) throws Exception {
		codec.process(bytebuf, bytebuf1);
	}

	private final CipherCodec codec;

	protected void encode(ChannelHandlerContext channelhandlercontext, ByteBuf obj, ByteBuf bytebuf) throws Exception {
		encodeBuffer(channelhandlercontext, obj, bytebuf);
	}

	public CipherEncoder(Cipher cipher) {
		codec = new CipherCodec(cipher);
	}
}
