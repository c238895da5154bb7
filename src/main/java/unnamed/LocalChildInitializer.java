/*
 * Sets up each accepted in-process channel with a new serverbound Connection. The connection gets
 * a handshake listener and is registered in the server's connection list.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

class LocalChildInitializer extends ChannelInitializer<Channel> {

	final NettyServer owner;

	LocalChildInitializer(NettyServer owner) {
		this.owner = owner;
	}

	protected void initChannel(Channel channel) {
		Connection connection = new Connection(ProtocolDirection.SERVERBOUND);
		connection.setPacketListener(new HandshakeNetHandler(this.owner.config, connection));
		this.owner.connections.add(connection);
		// The connection is the only pipeline handler here, with no timeout, framing or codec
		// handlers, unlike the TCP initializer.
		channel.pipeline().addLast(ArgStrings.strings[0xa2b & 0x72b], connection);
	}
}
