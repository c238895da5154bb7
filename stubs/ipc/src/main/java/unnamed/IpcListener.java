/*
 * Part of the stand-in for the desktop chat program's IPC library, which no registry serves (see
 * IpcClient).
 */
package unnamed;

/**
 * Told what the desktop chat program reports over IPC.
 */
public interface IpcListener {
    void onReady(IpcClient client);

    /**
     * Another user accepted a join; the command is the join secret that was sent.
     */
    void onJoin(IpcClient client, String command);

    void onJoinRequest(IpcClient client, String subscription, PresenceUser user);
}
