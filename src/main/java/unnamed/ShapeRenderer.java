/*
 * One shared instance hands each point to GL11.glVertex2f, so addPoint only draws between the
 * caller's glBegin and glEnd.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The sink the point transforms draw through: each traced point of a shape becomes the next GL
 * vertex of the primitive the caller has begun.
 */
public final class ShapeRenderer {

	public static final ShapeRenderer drawer = new ShapeRenderer();

	private ShapeRenderer() {
	}

	public void addPoint(final float x, final float y) {

		GL11.glVertex2f(x, y);
	}
}
