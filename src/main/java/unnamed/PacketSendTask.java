/*
 * Delayed form of Connection.sendPacketNow, run on the channel's event loop when a send starts on
 * another thread. It applies the state change captured at call time, writes and flushes the
 * packet, adds the caller's listeners, and makes a failed write fire an exception through the
 * pipeline.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class PacketSendTask implements Runnable
{
    final Connection connection;
    final ConnectionState newState;
    /**
     * Read from the channel when the task was made, so the comparison uses the state the sender
     * saw.
     */
    final ConnectionState oldState;
    final GenericFutureListener[] listeners;
    final PacketListener packet;

    @Override
    public void run()
    {
        if (newState != oldState)
            connection.setState(newState);

        ChannelFuture future = connection.channel.writeAndFlush(packet);

        if (listeners != null)
            future.addListeners(listeners);

        future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
    }

    PacketSendTask(Connection connection, ConnectionState newState, ConnectionState oldState, PacketListener packet, GenericFutureListener[] listeners)
    {
        this.connection = connection;
        this.newState = newState;
        this.oldState = oldState;
        this.packet = packet;
        this.listeners = listeners;
    }
}
