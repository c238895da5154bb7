/*
 * Part of the stand-in for the desktop chat program's IPC library, which no registry serves (see
 * IpcClient).
 */
package unnamed;

/**
 * A build of the desktop chat program that IpcClient.connect may be limited to. The client names
 * none, so any build is accepted.
 */
public enum ClientBuild {
}
