/*
 * Netty inbound handler that checks the first message on a channel for a ping whose first byte is
 * 254. If the rest matches one of three accepted layouts, it answers with one reply packet built
 * from the server config and closes the channel. Other input, a layout that fails its checks, or a
 * runtime exception while parsing all lead to the same path: the buffer is rewound, a handler is
 * removed from the pipeline by name, and the original message is passed on. A matched ping
 * releases the buffer here instead of forwarding it.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {

    private static final Logger logger = LogManager.getLogger();
    private final NettyServer server;

    public LegacyPingHandler(NettyServer server) {
        this.server = server;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        ByteBuf buf = (ByteBuf) msg;
        // The mark lets the finally block rewind to the first byte, so later handlers see the
        // message untouched.
        buf.markReaderIndex();
        // Stays true unless a reply was sent, so every early return and every caught exception
        // falls through to forwarding.
        boolean error = true;

        try {
            if (buf.readUnsignedByte() == 254) {
                InetSocketAddress addr = (InetSocketAddress) ctx.channel().remoteAddress();
                GameBase config = server.getConfig();
                // The number of bytes left after the leading 254 selects the layout: none, exactly
                // one, or more.
                switch (buf.readableBytes()) {
                    case 0:
                        logger.debug(captions.strings[0x13e1 & 0x27e3], addr.getAddress(), addr.getPort());
                        writeAndClose(ctx, buildKickPacket(String.format(captions.strings[0x2bf2 & 0x47ea], config.getGameVersion(), config.getMaxPlayers(), config.getOnline())));
                        break;
                    case 1:
                        // With one byte left, only a value of 1 is accepted; any other value
                        // returns with error still true, and the message is forwarded.
                        if (buf.readUnsignedByte() != 1) {
                            return;
                        }
                        logger.debug(captions.strings[~0x7c13 & 0x37f4], addr.getAddress(), addr.getPort());
                        writeAndClose(ctx, buildKickPacket(String.format(captions.strings[~0x7c1a & 0x67f7], 127, config.getMotd(), config.getGameVersion(), config.getMaxPlayers(), config.getOnline())));
                        break;
                    default:
                        // The & operators evaluate every operand, so all reads happen whatever the
                        // earlier results. The string is readShort() UTF-16BE code units of two
                        // bytes each and is compared with a fixed table entry.
                        boolean cond = buf.readUnsignedByte() == 1 & buf.readUnsignedByte() == 250 & captions.strings[0x3fe & 0x23e6].equals(new String(buf.readBytes(buf.readShort() * 2).array(), Charsets.UTF_16BE));
                        int i = buf.readUnsignedShort();
                        // The unsigned short in i must equal 3, plus the byte length of the next
                        // string, plus 4, and no bytes may remain after the final int. Example: a
                        // 9-character string is 18 bytes, so i must be 25.
                        if (cond & buf.readUnsignedByte() >= 73 & 3 + buf.readBytes(buf.readShort() * 2).array().length + 4 == i & buf.readInt() <= 65535 & buf.readableBytes() == 0) {
                            logger.debug(captions.strings[0x3be7 & 0x7e7], addr.getAddress(), addr.getPort());
                            ByteBuf kickPacket = buildKickPacket(String.format(captions.strings[~0x7008 & 0x43ed], 127, config.getMotd(), config.getGameVersion(), config.getMaxPlayers(), config.getOnline()));
                            try {
                                // The buffer starts with one reference and retain adds a second.
                                // The write releases one and the finally releases the other, so
                                // the count returns to zero.
                                writeAndClose(ctx, kickPacket.retain());
                            } finally {
                                kickPacket.release();
                            }
                            break;
                        } else {
                            return;
                        }
                }
                // Only a fully answered ping reaches here, and releasing msg here ends its
                // lifetime instead of handing it on.
                buf.release();
                error = false;
            }
        } catch (RuntimeException ignored) {
        } finally {
            // not handled as a legacy ping: rewind and pass the bytes on to the rest of the pipeline
            if (error) {
                buf.resetReaderIndex();
                // Removes the handler registered under this name before the rewound message goes
                // down the pipeline.
                ctx.channel().pipeline().remove(captions.strings[0x5be3 & 0x27f7]);
                ctx.fireChannelRead(msg);
            }
        }
    }

    private void writeAndClose(ChannelHandlerContext ctx, ByteBuf kickPacket) {
        // Writing from the pipeline's first context bypasses outbound handlers nearer the tail.
        // The CLOSE listener closes the channel once the write completes.
        ctx.pipeline().firstContext().writeAndFlush(kickPacket).addListener(ChannelFutureListener.CLOSE);
    }

    /**
     * Lays out the reply as byte 255, a short holding the char count (not the byte count), then
     * each char as two bytes. A 5-char reason gives 1 + 2 + 10 = 13 bytes.
     */
    private ByteBuf buildKickPacket(String reason) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(255);
        char[] arr = reason.toCharArray();
        buf.writeShort(arr.length);

        for (char c : arr) {
            buf.writeChar(c);
        }

        return buf;
    }

}
