/*
 * Sets up each accepted TCP channel. It enables TCP_NODELAY where supported and installs timeout,
 * legacy ping, framing and codec handlers. It then adds a new serverbound Connection, registers it
 * with the server and gives it a handshake listener.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

class ServerChildInitializer extends ChannelInitializer<Channel> {

	final NettyServer owner;

	ServerChildInitializer(NettyServer owner) {
		this.owner = owner;
	}

	protected void initChannel(Channel channel) {
		try {
			// This disables Nagle batching so small packets leave at once; a channel that rejects
			// the option keeps working without it.
			channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
		} catch (ChannelException channelexception) {
			// option not supported by this channel; ignored
			;
		}
		
		// Inbound bytes pass the 30-second read timeout, legacy ping, frame decoder and packet
		// decoder in that order. Outbound packets are encoded first and then length-prefixed,
		// because Netty runs outbound handlers from the tail backward.
		channel.pipeline()
		.addLast(ArgStrings.strings[0x42bf & ~0x4c93], new ReadTimeoutHandler(30))
		.addLast(StringTable2.strings[0x3e3 & 0xbe7], new LegacyPingHandler(this.owner))
		.addLast(ArgStrings.strings[0x2ad & ~0x6892], new FrameDecoder())
		.addLast(ArgStrings.strings[0x23e & 0x3b2e], new PacketDecoder(ProtocolDirection.SERVERBOUND))
		.addLast(ArgStrings.strings[0x372f & ~0x3d90], new LengthPrefixEncoder())
		.addLast(ArgStrings.strings[0x2b4 & ~0x358f], new PacketEncoder(ProtocolDirection.CLIENTBOUND));
		Connection connection = new Connection(ProtocolDirection.SERVERBOUND);
		this.owner.connections.add(connection);
		// Added last, so it receives decoded packets and its writes pass through both encoders.
		channel.pipeline().addLast(ArgStrings.strings[0x233b & 0x5a6b], connection);
		connection.setPacketListener(new HandshakeHandler(this.owner.config, connection));
	}
}
