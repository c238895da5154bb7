/*
 * Three levels declared from most to least capable, so ordinal order follows capability.
 */
package unnamed;

/**
 * How much of the client's drawing the graphics card can do: FULL with OpenGL 2.1 shaders and
 * framebuffer objects, BASIC with framebuffers but no 2.1 shaders, NONE without framebuffers.
 */
public enum GraphicsSupport {
    FULL,
    BASIC,
    NONE
}
