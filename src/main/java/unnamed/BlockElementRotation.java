/*
 * Holds one parsed element rotation: the origin already scaled to block units, the axis, the
 * checked angle and the rescale flag.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class BlockElementRotation
{
	public final Vector3f origin;
	public final Axis axis;
	public final float angle;
	public final boolean rescale;

	public BlockElementRotation(Vector3f originIn, Axis axisIn, float angleIn, boolean rescaleIn)
	{
		this.origin = originIn;
		this.axis = axisIn;
		this.angle = angleIn;
		this.rescale = rescaleIn;
	}
}
