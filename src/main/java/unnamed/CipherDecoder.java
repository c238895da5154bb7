/*
 * Inbound Netty stage that decrypts each incoming ByteBuf through a CipherCodec and passes the
 * freshly allocated result downstream as one message.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;

public class CipherDecoder extends MessageToMessageDecoder<ByteBuf> {

	protected void decode(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf, List<Object> list) throws Exception {
		list.add(codec.decodeBuffer(channelhandlercontext, bytebuf));
	}

	private final CipherCodec codec;

	public CipherDecoder(Cipher cipher) {
		codec = new CipherCodec(cipher);
	}
}
