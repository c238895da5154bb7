/*
 * bakeQuad takes the face's four corners in block units and turns each one, first by the part
 * rotation about the element's origin and then by the model rotation. It then packs position,
 * colour and texture coordinates into 28 ints. The facing after the model rotation drives the
 * shade colour, the locked texture coordinates and the facing stored on the quad.
 * getFacingFromVertexData works backwards from such an array to a facing.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * Turns one face of a model element into a baked quad: four vertices of seven ints each
 * (position, shade colour, texture u and v, light), placed from the element's corners, turned by
 * the element's own rotation and then by the variant's rotation.
 */
public class QuadBakery {
    /**
     * from and to are the element's corners in sixteenths of a block. With uvLock the texture
     * stays fixed to the world instead of turning with the model. shade darkens the sides and
     * bottom as daylight would.
     */
    public BakedQuad bakeQuad(Vector3f from, Vector3f to, BlockFace face, AtlasSprite sprite, Direction2 facing, ModelRotation modelRotation, BlockElementRotation partRotation, boolean uvLock, boolean shade) {
        // Seven ints per vertex, four vertices. Slot 6 of each vertex is never written here, so it
        // stays 0.
        int[] vertexData = new int[28];
        // Dividing by 16 converts sixteenths to block units, so a corner at 16 becomes 1.0.
        float[][] corners = corners(facing, from.x / 16.0F, from.y / 16.0F, from.z / 16.0F, to.x / 16.0F, to.y / 16.0F, to.z / 16.0F);
        Direction2 resultFacing = modelRotation.rotateFacing(facing);
        // Without shade the colour is -1, every bit set, which is 0xFFFFFFFF: full alpha and
        // white.
        int colour = shade ? shadeColour(resultFacing) : -1;

        for (int i = 0; i < 4; ++i) {
            float[] point = corners[i];

            // The part rotation must come first, because the part's origin is given in the
            // coordinates of the unturned model.
            if (partRotation != null) {
                rotatePart(point, partRotation);
            }

            modelRotation.rotatePoint(point);
            float u;
            float v;

            // Locked coordinates come from the fully turned point on the turned face, so they
            // follow the world rather than the face's own uv.
            if (uvLock) {
                float[] lockedUv = lockedUv(resultFacing, point);
                u = lockedUv[0];
                v = lockedUv[1];
            } else {
                u = face.uv.getU(i);
                v = face.uv.getV(i);
            }

            int offset = i * 7;
            // Floats are stored as raw bits so each vertex fits in one int array;
            // getFacingFromVertexData reads them back with intBitsToFloat.
            vertexData[offset] = Float.floatToRawIntBits(point[0]);
            vertexData[offset + 1] = Float.floatToRawIntBits(point[1]);
            vertexData[offset + 2] = Float.floatToRawIntBits(point[2]);
            vertexData[offset + 3] = colour;
            vertexData[offset + 4] = Float.floatToRawIntBits(sprite.lerpU((double) u));
            vertexData[offset + 5] = Float.floatToRawIntBits(sprite.lerpV((double) v));
        }

        return new BakedQuad(vertexData, face.tintIndex, resultFacing, sprite);
    }

    /**
     * The face's corners as seen from outside the element: top left, bottom left, bottom right,
     * top right, which is the order the face's texture coordinates come in.
     */
    private static float[][] corners(Direction2 facing, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        // The default branch covers EAST. For a full block, UP gives (0,1,0), (0,1,1), (1,1,1),
        // (1,1,0).
        switch (facing) {
            case DOWN:
                return new float[][] {{minX, minY, maxZ}, {minX, minY, minZ}, {maxX, minY, minZ}, {maxX, minY, maxZ}};
            case UP:
                return new float[][] {{minX, maxY, minZ}, {minX, maxY, maxZ}, {maxX, maxY, maxZ}, {maxX, maxY, minZ}};
            case NORTH:
                return new float[][] {{maxX, maxY, minZ}, {maxX, minY, minZ}, {minX, minY, minZ}, {minX, maxY, minZ}};
            case SOUTH:
                return new float[][] {{minX, maxY, maxZ}, {minX, minY, maxZ}, {maxX, minY, maxZ}, {maxX, maxY, maxZ}};
            case WEST:
                return new float[][] {{minX, maxY, minZ}, {minX, minY, minZ}, {minX, minY, maxZ}, {minX, maxY, maxZ}};
            default:
                return new float[][] {{maxX, maxY, maxZ}, {maxX, minY, maxZ}, {maxX, minY, minZ}, {maxX, maxY, minZ}};
        }
    }

    /**
     * Turns a point about the element's origin. With rescale the element is stretched across the
     * turn so it still fills the same width (a 45 degree cross fills the block).
     */
    private static void rotatePart(float[] point, BlockElementRotation rotation) {
        // The origin is in block units already: the element parser scales it by 1/16.
        float originX = rotation.origin.x;
        float originY = rotation.origin.y;
        float originZ = rotation.origin.z;
        float x = point[0] - originX;
        float y = point[1] - originY;
        float z = point[2] - originZ;
        double angle = Math.toRadians(rotation.angle);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // With rescale at 45 degrees the stretch is 1/0.7071, about 1.414. A point 0.5 from the
        // origin on x, turned about Y, lands at x 0.5, z -0.5, so the diagonal reaches the block's
        // corners.
        float stretch = rotation.rescale ? 1.0F / cos : 1.0F;

        // Only the two coordinates across the axis change, and both are stretched; the coordinate
        // along the axis keeps its value.
        switch (rotation.axis) {
            case X:
                point[1] = (y * cos - z * sin) * stretch + originY;
                point[2] = (y * sin + z * cos) * stretch + originZ;
                break;
            case Y:
                point[0] = (x * cos + z * sin) * stretch + originX;
                point[2] = (-x * sin + z * cos) * stretch + originZ;
                break;
            default:
                point[0] = (x * cos - y * sin) * stretch + originX;
                point[1] = (x * sin + y * cos) * stretch + originY;
                break;
        }
    }

    /**
     * Texture coordinates (0 to 16) taken from where the point lies on the face it ends up on, so
     * the texture lines up with the neighbouring blocks.
     */
    private static float[] lockedUv(Direction2 facing, float[] point) {
        // On UP, a point at x 0.25, z 0.75 gives u 4, v 12. Faces whose axis runs the other way
        // when seen from outside use 1 minus the coordinate, and on the sides v grows downward,
        // hence 1 - y.
        switch (facing) {
            case DOWN:
                return new float[] {point[0] * 16.0F, (1.0F - point[2]) * 16.0F};
            case UP:
                return new float[] {point[0] * 16.0F, point[2] * 16.0F};
            case NORTH:
                return new float[] {(1.0F - point[0]) * 16.0F, (1.0F - point[1]) * 16.0F};
            case SOUTH:
                return new float[] {point[0] * 16.0F, (1.0F - point[1]) * 16.0F};
            case WEST:
                return new float[] {point[2] * 16.0F, (1.0F - point[1]) * 16.0F};
            default:
                return new float[] {(1.0F - point[2]) * 16.0F, (1.0F - point[1]) * 16.0F};
        }
    }

    /**
     * Grey as light falls on the face: full on top, half underneath, in between on the sides.
     * The vertex colour is stored red in the low byte, alpha in the high byte.
     */
    private static int shadeColour(Direction2 facing) {
        float brightness;

        switch (facing) {
            case DOWN:
                brightness = 0.5F;
                break;
            case UP:
                brightness = 1.0F;
                break;
            case NORTH:
            case SOUTH:
                brightness = 0.8F;
                break;
            default:
                brightness = 0.6F;
                break;
        }

        // Truncation gives 255 on top, 204 north and south, 153 east and west, and 127 underneath;
        // the clamp keeps the value within one byte.
        int grey = MathHelper.clamp((int) (brightness * 255.0F), 0, 255);
        // The same grey goes into all three colour bytes under full alpha, so 204 gives
        // 0xFFCCCCCC.
        return -16777216 | grey << 16 | grey << 8 | grey;
    }

    /**
     * The face a quad looks towards, from the turn of its first three corners (the face's normal);
     * each corner takes a quarter of the data, position first.
     */
    public static Direction2 getFacingFromVertexData(int[] vertexData) {
        // The stride is a quarter of the array, 7 for arrays from bakeQuad. Only the first three
        // ints of each of the first three vertices are read.
        int stride = vertexData.length / 4;
        float[][] p = new float[3][3];

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                p[i][j] = Float.intBitsToFloat(vertexData[i * stride + j]);
            }
        }

        // Edges from vertex 1 to vertex 2 and to vertex 0 are crossed. For the full-block UP
        // corners (0,1,0), (0,1,1), (1,1,1) they are (1,0,0) and (0,0,-1), and the cross product
        // is (0,1,0), pointing up.
        float ax = p[2][0] - p[1][0], ay = p[2][1] - p[1][1], az = p[2][2] - p[1][2];
        float bx = p[0][0] - p[1][0], by = p[0][1] - p[1][1], bz = p[0][2] - p[1][2];
        return Direction2.fromVector(ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx);
    }
}
