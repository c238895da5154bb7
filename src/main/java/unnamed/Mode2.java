/*
 * Carries no data, so callers can tell the two modes apart only by identity or by ordinal.
 */
package unnamed;

/**
 * Which mouse button a key-style panel stands for: NORMAL the attack button, ALT the use button.
 * The panel shows that button's clicks per second.
 */
public enum Mode2 {
    NORMAL,
    ALT
}
