/*
 * Holds only static helpers, and the private constructor keeps the class from being instantiated.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Input and capability checks the client's own layer makes directly.
 */
public final class KeyUtil {
    private KeyUtil() {
    }

    /**
     * Whether the key with this code is held. Codes below 0 are mouse buttons (button = code +
     * 100), as the key bindings store them; 0 is no key.
     */
    public static boolean isKeyDown(int code) {
        if (code == 0) {
            return false;
        }
        // For example, code −100 reads mouse button 0 and −99 reads button 1; positive codes are
        // passed to the keyboard.
        return code < 0 ? Mouse.isButtonDown(code + 100) : Keyboard.isKeyDown(code);
    }

    /** What the current GL context offers (GlCompat must have read its capabilities). */
    public static GraphicsSupport getGraphicsSupport() {
        if (!GlCompat.fboSupported) {
            return GraphicsSupport.NONE;
        }
        // Without framebuffer support the answer is NONE; with it, GL 2.1 support chooses FULL
        // over BASIC.
        return GlCompat.openGl21Supported ? GraphicsSupport.FULL : GraphicsSupport.BASIC;
    }
}
