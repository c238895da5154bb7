package unnamed;

/**
 * What an IpcClient can subscribe to: another user joining, or asking to join.
 */
public enum IpcEvent {
    JOIN,
    JOIN_REQUEST;
}
