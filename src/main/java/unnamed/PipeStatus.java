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
