/*
 * Part of the stand-in for the desktop chat program's IPC library, which no registry serves (see
 * IpcClient).
 */
package unnamed;

/**
 * Where an IpcClient's connection stands.
 */
public enum PipeStatus {
    CREATED,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    CLOSED;
}
