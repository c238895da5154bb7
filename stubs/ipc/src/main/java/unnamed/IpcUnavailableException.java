/*
 * Part of the stand-in for the desktop chat program's IPC library, which no registry serves (see
 * IpcClient).
 */
package unnamed;

/**
 * Thrown when the desktop chat program cannot be reached.
 */
public class IpcUnavailableException extends Exception {
    public IpcUnavailableException(String message) {
        super(message);
    }
}
