/*
 * Extracts six normalized frustum planes from the projection and model-view matrices held in
 * AttribLocations, then builds a convex culling volume from them and
 * AttribLocations.referenceDirection. init keeps each frustum plane whose normal has a
 * non-negative dot product with that direction. For each strictly positive plane, it also adds a
 * plane along the edge shared with each non-opposite plane that faces away, built by
 * intersectEdge. isAabbVisible tests boxes against the first planeCount rows of planes.
 * getInstance runs init on one shared instance before returning it, so each call rebuilds the
 * planes from the matrices current at that moment.
 */
package unnamed;

public class FrustumCuller extends Transform2
{
	// A box is rejected only when all eight corners lie behind the same plane.
	@Override
    public boolean isAabbVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        // Corners are checked one at a time, and the loop moves to the next plane as soon as one
        // corner is strictly in front. A corner exactly on a plane (value 0) counts as outside.
        for (int i = 0; i < planeCount; i ++) {
            float[] plane = planes[i];
            if (!(evalPlane(plane, minX, minY, minZ) <= 0.0)) { 
                continue;
            }
            if (!(evalPlane(plane, maxX, minY, minZ) <= 0.0)) { 
                continue;
            }
            if (!(evalPlane(plane, minX, maxY, minZ) <= 0.0)) { 
                continue;
            }
            if (!(evalPlane(plane, maxX, maxY, minZ) <= 0.0)) { 
                continue;
            }
            if (!(evalPlane(plane, minX, minY, maxZ) <= 0.0)) { 
                continue;
            }
            if (!(evalPlane(plane, maxX, minY, maxZ) <= 0.0)) { 
                continue;
            }
            if (!(evalPlane(plane, minX, maxY, maxZ) <= 0.0)) { 
                continue;
            }
            if (!(evalPlane(plane, maxX, maxY, maxZ) <= 0.0)) { 
                continue;
            }
            return false;
        }
        // With planeCount 0, every box is reported visible.
        return true;
    }
	
    /**
     * Returns the shared instance, typed as Transform2, after re-running init on it.
     */
    public static Transform2 getInstance()
    {
        instance.init();
        return instance;
    }

    /**
     * Divides all four coefficients by the length of (a, b, c), so evalPlane then returns a signed
     * distance. A zero-length normal divides by zero and gives infinite or NaN coefficients.
     */
    private void normalizePlane(float[] plane, float a, float b, float c, float d)
    {
        float len = (float)Math.sqrt(a * a + b * b + c * c);
        plane[0] = a / len;
        plane[1] = b / len;
        plane[2] = c / len;
        plane[3] = d / len;
    }

    private float length(float x, float y, float z)
    {
        return (float)Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * For a normalized plane, the result is positive in front, zero on the plane and negative
     * behind it.
     */
    private double evalPlane(float[] plane, double x, double y, double z)
    {
        return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
    }

    private void copyPlane(float[] dst, float[] src)
    {
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
    }

    /**
     * out must not be the same array as a or b, because a and b are still read after out[0] is
     * written; intersectEdge keeps them separate by using scratchPlane.
     */
    private void crossProduct(float[] out, float[] a, float[] b)
    {
        out[0] = a[1] * b[2] - a[2] * b[1];
        out[1] = a[2] * b[0] - a[0] * b[2];
        out[2] = a[0] * b[1] - a[1] * b[0];
    }

    /**
     * Uses only the first three components, so for planes it compares normals and ignores the
     * offsets. Values are widened to double before summing.
     */
    private double dotProduct(float[] a, float[] b)
    {
    	return a[0] * (double)b[0] + a[1] * (double)b[1] + a[2] * (double)b[2];
    }

    
    public void init()
    {
        float[] projection = projectionMatrix;
        float[] modelview = modelviewMatrix;
        float[] clip = clipMatrix;

        // Both matrices are copied into local buffers before the product is formed.
        System.arraycopy(AttribLocations.projection, 0, projection, 0, 16);
        System.arraycopy(AttribLocations.modelView, 0, modelview, 0, 16);
        // clip is read as column-major, as in OpenGL, so indices 3, 7, 11 and 15 form its fourth
        // row.
        MatrixMath.multiplyMatrices(clip, modelview, projection);

        // Each plane is the fourth row plus or minus one of the first three. Planes 0 and 1 bound
        // the x clip range, 2 and 3 bound y, and 4 and 5 bound z. The two planes of a pair are
        // never combined in intersectEdge.
        normalizePlane(frustumPlanes[0], clip[3] - clip[0], clip[7] - clip[4], clip[11] - clip[8], clip[15] - clip[12]);
        normalizePlane(frustumPlanes[1], clip[3] + clip[0], clip[7] + clip[4], clip[11] + clip[8], clip[15] + clip[12]);
        normalizePlane(frustumPlanes[2], clip[3] + clip[1], clip[7] + clip[5], clip[11] + clip[9], clip[15] + clip[13]);
        normalizePlane(frustumPlanes[3], clip[3] - clip[1], clip[7] - clip[5], clip[11] - clip[9], clip[15] - clip[13]);
        normalizePlane(frustumPlanes[4], clip[3] - clip[2], clip[7] - clip[6], clip[11] - clip[10], clip[15] - clip[14]);
        normalizePlane(frustumPlanes[5], clip[3] + clip[2], clip[7] + clip[6], clip[11] + clip[10], clip[15] + clip[14]);

        float[] refVector = AttribLocations.referenceDirection;

        // The sign of each dot product tells whether the plane's normal points along refVector
        // (positive), at right angles to it (zero) or against it (negative).
        float dist0 = (float)dotProduct(frustumPlanes[0], refVector);
        float dist1 = (float)dotProduct(frustumPlanes[1], refVector);
        float dist2 = (float)dotProduct(frustumPlanes[2], refVector);
        float dist3 = (float)dotProduct(frustumPlanes[3], refVector);
        float dist4 = (float)dotProduct(frustumPlanes[4], refVector);
        float dist5 = (float)dotProduct(frustumPlanes[5], refVector);

        // planes has 10 rows, and each step below writes the next row in order.
        planeCount = 0;
        
        // A kept plane satisfies n·c >= 0, so moving a point along refVector never lowers n·p + d.
        // Such planes therefore still bound the frustum swept along refVector. A plane with a dot
        // product of exactly zero is kept but adds no edge planes.
        if (dist0 >= 0.0F) {
        	copyPlane(planes[planeCount ++], frustumPlanes[0]);
            if (dist0 > 0.0F) {
                if (dist2 < 0.0F) {
                	// Edge planes are added only between a plane facing along refVector and a
                	// neighbour facing against it, where the swept volume needs a side wall.
                	intersectEdge(planes[planeCount ++], frustumPlanes[0], frustumPlanes[2], refVector);
                }
                if (dist3 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[0], frustumPlanes[3], refVector);
                }
                if (dist4 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[0], frustumPlanes[4], refVector);
                }
                if (dist5 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[0], frustumPlanes[5], refVector);
                }
            }
        }
        if (dist1 >= 0.0F) {
        	copyPlane(planes[planeCount ++], frustumPlanes[1]);
            if (dist1 > 0.0F) {
                if (dist2 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[1], frustumPlanes[2], refVector);
                }
                if (dist3 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[1], frustumPlanes[3], refVector);
                }
                if (dist4 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[1], frustumPlanes[4], refVector);
                }
                if (dist5 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[1], frustumPlanes[5], refVector);
                }
            }
        }
        if (dist2 >= 0.0F) {
        	copyPlane(planes[planeCount ++], frustumPlanes[2]);
            if (dist2 > 0.0F) {
                if (dist0 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[2], frustumPlanes[0], refVector);
                }
                if (dist1 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[2], frustumPlanes[1], refVector);
                }
                if (dist4 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[2], frustumPlanes[4], refVector);
                }
                if (dist5 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[2], frustumPlanes[5], refVector);
                }
            }
        }
        if (dist3 >= 0.0F) {
        	copyPlane(planes[planeCount ++], frustumPlanes[3]);
            if (dist3 > 0.0F) {
                if (dist0 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[3], frustumPlanes[0], refVector);
                }
                if (dist1 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[3], frustumPlanes[1], refVector);
                }
                if (dist4 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[3], frustumPlanes[4], refVector);
                }
                if (dist5 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[3], frustumPlanes[5], refVector);
                }
            }
        }
        if (dist4 >= 0.0F) {
        	copyPlane(planes[planeCount ++], frustumPlanes[4]);
            if (dist4 > 0.0F) {
                if (dist0 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[4], frustumPlanes[0], refVector);
                }
                if (dist1 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[4], frustumPlanes[1], refVector);
                }
                if (dist2 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[4], frustumPlanes[2], refVector);
                }
                if (dist3 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[4], frustumPlanes[3], refVector);
                }
            }
        }
        if (dist5 >= 0.0F) {
        	copyPlane(planes[planeCount ++], frustumPlanes[5]);
            if (dist5 > 0.0F) {
                if (dist0 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[5], frustumPlanes[0], refVector);
                }
                if (dist1 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[5], frustumPlanes[1], refVector);
                }
                if (dist2 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[5], frustumPlanes[2], refVector);
                }
                if (dist3 < 0.0F) {
                	intersectEdge(planes[planeCount ++], frustumPlanes[5], frustumPlanes[3], refVector);
                }
            }
        }
    }

    // Builds a plane through the edge shared by planes a and b, extruded along direction c.
    private void intersectEdge(float[] out, float[] a, float[] b, float[] c)
    {
        // a × b is the direction of the shared edge. Crossing it with c gives a normal
        // perpendicular to both, so the new plane contains the edge direction and c.
        crossProduct(scratchPlane, a, b);
        crossProduct(out, scratchPlane, c);
        normalize(out);

        // The dot product of the two unit normals is the cosine of the angle between them.
        float cosAB = (float)dotProduct(a, b);
        float d2 = (float)dotProduct(out, b);

        // out lies in the span of a and b. weightA and weightB are the magnitudes of its weights on a and b,
        // found as ratios of the parts perpendicular to b and to a. Applying the same weights to
        // the offsets places the shared line on the new plane.
        float weightA = distance(out[0], out[1], out[2], d2 * b[0], d2 * b[1], d2 * b[2]) /
            distance(a[0], a[1], a[2], cosAB * b[0], cosAB * b[1], cosAB * b[2]);

        d2 = (float)dotProduct(out, a);

        float weightB = distance(out[0], out[1], out[2], d2 * a[0], d2 * a[1], d2 * a[2]) /
            distance(b[0], b[1], b[2], cosAB * a[0], cosAB * a[1], cosAB * a[2]);

        // Example: a = (1,0,0,2), b = (0,1,0,3) and c = (1,-1,0) give out ≈ (0.707, 0.707, 0),
        // both weights ≈ 0.707 and out[3] ≈ 3.54. The new plane then passes through the edge line
        // x = -2, y = -3.
        out[3] = a[3] * weightA + b[3] * weightB;
    }

    private float distance(float x, float y, float z, float x2, float y2, float z2)
    {
        return length(x - x2, y - y2, z - z2);
    }

    /**
     * A zero vector, as produced when the edge direction is parallel to c, stays zero instead of
     * being divided by zero.
     */
    private void normalize(float[] v)
    {
        float len = MathHelper.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        if (len == 0.0f) {
            len = 1.0f;
        }
        v[0] /= len;
        v[1] /= len;
        v[2] /= len;
    }

    /**
     * Temporary that holds the edge direction inside intersectEdge.
     */
    private final float[] scratchPlane;
    /**
     * Number of leading rows of planes that isAabbVisible tests; set by init.
     */
    private int planeCount;
    /**
     * Culling planes as (normal x, normal y, normal z, offset).
     */
    private final float[][] planes;
    /**
     * Shared instance that every getInstance call re-initializes and returns.
     */
    private static final FrustumCuller instance = new FrustumCuller();

    public FrustumCuller()
    {
        // Room for 10 culling planes of four coefficients each.
        this.planes = new float[10][4];
        this.scratchPlane = new float[4];
    }
}
