/*
 * Applies the server's compression threshold to the login connection once the send of the packet
 * this listener is attached to completes; Netty calls operationComplete whether that send
 * succeeded or failed.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

class CompressionListener implements ChannelFutureListener {

    final LoginHandler owner;

    public void enableCompression(ChannelFuture channelfuture) {
        this.owner.connection.setCompressionThreshold(this.owner.server.getChunkLimit());
    }

    CompressionListener(LoginHandler loginlisteninternal) {
        this.owner = loginlisteninternal;
    }

    
    public void operationComplete(ChannelFuture future) {
        this.enableCompression(future);
    }
}
