/*
 * Redirects packet handling onto the executor's thread. When the executor reports it is not
 * running, the packet is queued to be handled there and the current call is cut short by a shared
 * exception. A handler must call check before it changes any state, because nothing after the call
 * runs on the wrong thread.
 */
package unnamed;

/**
 * Packets arrive on the network thread, but their handlers change state that belongs to the game
 * thread. A handler calls check first: off the game thread, the packet is handed to the game
 * thread to be handled again there, and SilentException ends the handling here (Connection
 * swallows it).
 */
public class ThreadGuard
{
    public static void check(final PacketListener packet, final PacketHandler handler, AsyncExecutor executor)
    {
        if (!executor.isRunning())
        {
            executor.submit(new Runnable()
            {
                @Override
                public void run()
                {
                    packet.handle(handler);
                }
            });
            // The same shared instance is thrown every time. When isRunning is true, no exception
            // is thrown and the caller's handling goes on.
            throw SilentException.INSTANCE;
        }
    }
}
