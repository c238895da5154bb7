package unnamed;

/**
 * Thrown when the desktop chat program cannot be reached.
 */
public class IpcUnavailableException extends Exception {
    public IpcUnavailableException(String message) {
        super(message);
    }
}
