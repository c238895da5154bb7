package unnamed;

public interface PositionListener {
    /**
     * Aims the projectile along x, y, z at the given speed, scattered by inaccuracy.
     */
    void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy);
}
