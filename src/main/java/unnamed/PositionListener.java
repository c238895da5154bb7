package unnamed;

public interface PositionListener {
    /**
     * Receives a position together with yaw and pitch in one call.
     */
    void onPosition(double x, double y, double z, float yaw, float pitch);
}
