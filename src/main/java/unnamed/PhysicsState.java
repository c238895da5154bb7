/*
 * Holds one player's spring and swing values for ChainRenderer as plain fields behind
 * package-private getters and setters, with no logic of its own. Every field starts at zero except
 * target.
 */
package unnamed;

/**
 * Per-player state for ChainRenderer's springs.
 */
public class PhysicsState {
    /**
     * Velocity of the spring that moves zVelocity toward yScale; field names here do not match
     * their roles, so go by ChainRenderer's update.
     */
    private double zRotation;
    /**
     * Spring position copied to upperSegment.rotateAngleZ.
     */
    private double zVelocity;
    /**
     * Spring target set each frame from the wave; zMomentum follows it.
     */
    private double yVelocity;
    /**
     * Velocity of the spring that moves lowerAngleX toward zPosition.
     */
    private double yRotation;
    /**
     * Yaw-change accumulator, grown by turning and decayed by a tenth each frame.
     */
    private double lengthPrev;
    /**
     * Spring target, reset each frame and shifted while airborne; upperAngleX follows it.
     */
    private double xPosition;
    private double xVelocity;
    private double zSpeed;
    private double yRotationVelocity;
    /**
     * Spring position copied to lowerSegment.rotateAngleZ, following yAngle.
     */
    private double xRotation;
    private double yPosition;
    private double yScale;
    private double zMomentum;
    private double yAngle;
    /**
     * Velocity of the spring that moves upperAngleX toward xPosition.
     */
    private double xMomentum;
    private double zPosition;
    /**
     * Spring position copied to upperSegment.rotateAngleX.
     */
    private double upperAngleX;
    /**
     * Spring position copied to lowerSegment.rotateAngleX.
     */
    private double lowerAngleX;
    /**
     * Walking phase passed to sin; it grows with speed and elapsed time.
     */
    private double angle;
    private double angle2;
    /**
     * Starting value that ChainRenderer compares against the same product, so the first yaw
     * difference is skipped.
     */
    private double target = -632.0204081632653 * 1.5806451612903225;

    void setAngle(double value) {
        this.angle = value;
    }

    void setAngle2(double value) {
        this.angle2 = value;
    }

    double getXRotation() {
        return this.xRotation;
    }

    void setYPosition(double value) {
        this.yPosition = value;
    }

    void setZRotation(double value) {
        this.zRotation = value;
    }

    double getZMomentum() {
        return this.zMomentum;
    }

    double getXVelocity() {
        return this.xVelocity;
    }

    void setUpperAngleX(double value) {
        this.upperAngleX = value;
    }

    double getLengthPrev() {
        return this.lengthPrev;
    }

    double getYScale() {
        return this.yScale;
    }

    double getAngle2() {
        return this.angle2;
    }

    double getYPosition() {
        return this.yPosition;
    }

    double getXPosition() {
        return this.xPosition;
    }

    void setTarget(double value) {
        this.target = value;
    }

    void setYAngle(double value) {
        this.yAngle = value;
    }

    void setZSpeed(double value) {
        this.zSpeed = value;
    }

    void setXPosition(double value) {
        this.xPosition = value;
    }

    void setLowerAngleX(double value) {
        this.lowerAngleX = value;
    }

    double getXMomentum() {
        return this.xMomentum;
    }

    void setYRotation(double value) {
        this.yRotation = value;
    }

    double getYAngle() {
        return this.yAngle;
    }

    void setZPosition(double value) {
        this.zPosition = value;
    }

    double getZRotation() {
        return this.zRotation;
    }

    double getYRotationVelocity() {
        return this.yRotationVelocity;
    }

    double getLowerAngleX() {
        return this.lowerAngleX;
    }

    double getYRotation() {
        return this.yRotation;
    }

    void setLengthPrev(double value) {
        this.lengthPrev = value;
    }

    void setYVelocity(double value) {
        this.yVelocity = value;
    }

    void setZVelocity(double value) {
        this.zVelocity = value;
    }

    double getTarget() {
        return this.target;
    }

    double getUpperAngleX() {
        return this.upperAngleX;
    }

    double getZVelocity() {
        return this.zVelocity;
    }

    double getAngle() {
        return this.angle;
    }

    double getYVelocity() {
        return this.yVelocity;
    }

    void setXRotation(double value) {
        this.xRotation = value;
    }

    void setXVelocity(double value) {
        this.xVelocity = value;
    }

    double getZPosition() {
        return this.zPosition;
    }

    void setYRotationVelocity(double value) {
        this.yRotationVelocity = value;
    }

    void setXMomentum(double value) {
        this.xMomentum = value;
    }

    void setZMomentum(double value) {
        this.zMomentum = value;
    }

    double getZSpeed() {
        return this.zSpeed;
    }

    void setYScale(double value) {
        this.yScale = value;
    }
}
