/*
 * Immutable Coordinates holding three doubles that are fixed at construction.
 */
package unnamed;

public class CoordinatesImpl implements Coordinates {
    protected final double posY;
    protected final double posX;
    protected final double posZ;

    @Override
    public double getZ() {
        return this.posZ;
    }

    @Override
    public double getY() {
        return this.posY;
    }

    /**
     * Arguments are taken in x, y, z order, whatever order the fields are declared in.
     */
    public CoordinatesImpl(double posXIn, double posYIn, double posZIn) {
        this.posX = posXIn;
        this.posY = posYIn;
        this.posZ = posZIn;
    }

    @Override
    public double getX() {
        return this.posX;
    }
}
