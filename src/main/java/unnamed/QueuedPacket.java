/*
 * Keeps a packet and its listeners while Connection waits for an open channel; flushPendingPackets
 * later sends them together. listeners may be null.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class QueuedPacket
{

   final PacketListener packet;

   final GenericFutureListener<? extends Future<? super Void>>[] listeners;

   public QueuedPacket(PacketListener packet, GenericFutureListener<? extends Future<? super Void>>... listeners)
   {
      this.packet = packet;
      this.listeners = listeners;
   }
}
