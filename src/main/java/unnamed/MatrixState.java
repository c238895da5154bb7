/*
 * Holds one shared Transform2. reset makes it read the current GL matrices again, while
 * getInstance hands back the same object without rereading, so it reflects the latest reset.
 */
package unnamed;

/**
 * The view planes of the frame being drawn, shared by the code that culls against the same
 * camera. GameRenderer refreshes them once the camera's matrices are set.
 */
public final class MatrixState {

	private static final Transform2 instance = new Transform2();

	private MatrixState() {
	}

	/** Reads the planes again from the matrices now set in GL. */
	public static Transform2 reset() {

		instance.init();
		return instance;
	}

	public static Transform2 getInstance() {

		return instance;
	}
}
