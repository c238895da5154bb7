/*
 * Six named stages of a server-side login, each constant standing for one point a login can be at.
 */
package unnamed;

/**
 * Where a server-side login stands: waiting for the hello, waiting for the encryption key, checking
 * the session, ready to let the player in, waiting for an older copy of the player to leave, and
 * in.
 */
public enum LoginState
{
    HELLO,
    KEY,
    AUTHENTICATING,
    READY_TO_ACCEPT,
    DELAY_ACCEPT,
    ACCEPTED;
}
