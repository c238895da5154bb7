/*
 * Part of the stand-in for the desktop chat program's IPC library, which no registry serves (see
 * IpcClient).
 */
package unnamed;

/**
 * What an IpcClient can subscribe to: another user joining, or asking to join.
 */
public enum IpcEvent {
    JOIN,
    JOIN_REQUEST;
}
