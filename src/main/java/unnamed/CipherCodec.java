/*
 * Runs bytes through one stateful Cipher, either appending the result to a buffer the caller owns
 * (process) or returning a newly allocated heap buffer (decodeBuffer). Both paths first drain the
 * input through copyInput into a reused scratch array. Cipher.update keeps stream state between
 * calls, so packets must be fed to an instance in wire order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherCodec {

	protected void process(ByteBuf bytebuf, ByteBuf bytebuf1) throws ShortBufferException {
		int i = bytebuf.readableBytes();
		byte abyte0[] = copyInput(bytebuf);
		int j = cipher.getOutputSize(i);
		// Sizing the destination with getOutputSize before update keeps Cipher.update from
		// throwing ShortBufferException; the array only grows and is reused after that.
		if (outputBuffer.length < j) {
			outputBuffer = new byte[j];
		}
		bytebuf1.writeBytes(outputBuffer, 0, cipher.update(abyte0, 0, i, outputBuffer));
	}

	private byte inputBuffer[];
	private final Cipher cipher;
	private byte outputBuffer[];

	protected ByteBuf decodeBuffer(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf) throws ShortBufferException {
		int i = bytebuf.readableBytes();
		byte abyte0[] = copyInput(bytebuf);
		ByteBuf bytebuf1 = channelhandlercontext.alloc().heapBuffer(cipher.getOutputSize(i));
		// Update writes straight into the heap buffer's backing array at its offset, and the
		// returned byte count becomes the readable length.
		bytebuf1.writerIndex(cipher.update(abyte0, 0, i, bytebuf1.array(), bytebuf1.arrayOffset()));
		return bytebuf1;
	}

	/**
	 * Grows inputBuffer only when it is too small. For example, 5 readable bytes on an empty array
	 * allocate 5 bytes; a later 3-byte read reuses that array, and only indices 0 to 2 are
	 * meaningful.
	 */
	private byte[] copyInput(ByteBuf bytebuf) {
		int i = bytebuf.readableBytes();
		if (inputBuffer.length < i) {
			inputBuffer = new byte[i];
		}
		bytebuf.readBytes(inputBuffer, 0, i);
		return inputBuffer;
	}

	protected CipherCodec(Cipher cipher) {
		inputBuffer = new byte[0];
		outputBuffer = new byte[0];
		this.cipher = cipher;
	}
}
