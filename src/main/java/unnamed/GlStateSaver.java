package unnamed;

import static org.lwjgl.opengl.GL11.*;

/**
 * Allows temporary saving and restoring of the OpenGL state.
 * 
 * @see #saveGlState()
 * @see #restoreGlState()
 */
public abstract class GlStateSaver {
	/**
	 * Only one level of saving exists. A second saveGlState before restoreGlState does nothing,
	 * and the first restoreGlState undoes the single saved level.
	 */
	private static boolean saved=false;
	/** Every client attribute group; LWJGL names it GL_ALL_CLIENT_ATTRIB_BITS. */
	private static final int GL_CLIENT_ALL_ATTRIB_BITS = GL_ALL_CLIENT_ATTRIB_BITS;
	public final void draw() {
		saveGlState();
		drawContent();
		restoreGlState();
	}

	/** Does *not* have to restore the GL state. */
	protected abstract void drawContent();

	/** Saves the current GL state. */
	public static void saveGlState() {
		if (!saved) {
			// The flush runs before anything is pushed, so it still works under the state in
			// effect when save was called.
			Engine.getInstance().flush();

			savedTexture=VideoCapture.getCurrent();
			VideoCapture.releaseCurrent();
			glPushAttrib(GL_ALL_ATTRIB_BITS);

			glPushClientAttrib(GL_CLIENT_ALL_ATTRIB_BITS);

			glMatrixMode(GL_MODELVIEW);
			glPushMatrix();

			glMatrixMode(GL_PROJECTION);
			glPushMatrix();

			// Modelview is left current, so drawContent starts in that matrix mode.
			glMatrixMode(GL_MODELVIEW);

			saved=true;
		}
	}

	/** Restores the GL state. (Has no effect if the GL state isn't saved). */
	public static void restoreGlState() {
		if (saved) {
			// The matrix stacks are popped before glPopAttrib, because glPopAttrib also restores
			// the matrix mode these calls change.
			glMatrixMode(GL_PROJECTION);
			glPopMatrix();

			glMatrixMode(GL_MODELVIEW);
			glPopMatrix();

			glPopClientAttrib();

			glPopAttrib();

			// The texture is rebound only after the attributes are popped, so the pop cannot
			// override the binding.
			if (savedTexture!=null) {
				savedTexture.bind();
			} else {
				VideoCapture.releaseCurrent();
			}
			saved=false;
		}
	}

	/** The last texture that was bound, when {@link #saveGlState()} was called. */
	private static Texture savedTexture;
}
