/*
 * Lists the four sides of a sprite pixel that an item model can give a side face, each with the
 * model direction the face takes and the one-pixel step to the neighbour it checks.
 */
package unnamed;

/**
 * Which edge of an opaque sprite pixel an item model's side face covers. FRONT and BACK are the
 * top and bottom edges (one pixel row, running along x), LEFT and RIGHT the left and right edges
 * (one column, running along y). The offset points at the neighbour pixel that must be clear for
 * the face to show; the face looks the same way.
 */
public enum FaceType {
    /**
     * FRONT steps -1 in y because the row above sits at y - 1, so sprite rows count downward;
     * BACK's +1 is the row below.
     */
    FRONT(Direction2.UP, 0, -1),
    BACK(Direction2.DOWN, 0, 1),
    /**
     * LEFT and RIGHT step one column with no change of row, which is why isHorizontal is false for
     * them.
     */
    LEFT(Direction2.WEST, -1, 0),
    RIGHT(Direction2.EAST, 1, 0);

    private final Direction2 face;
    private final int offsetX;
    private final int offsetY;

    FaceType(Direction2 face, int offsetX, int offsetY) {
        this.face = face;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** The side of the model the face is put on. */
    public Direction2 getFaceName() {
        return this.face;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    /** True for the faces along a pixel row (top and bottom edges). */
    public boolean isHorizontal() {
        return this == FRONT || this == BACK;
    }
}
