/*
 * A BlockDustParticle that, after the superclass constructor has run, sets its motion back to
 * exactly the velocity passed in, so the given motion is kept as is.
 */
package unnamed;

public class VelocityBlockParticle extends BlockDustParticle {

    protected VelocityBlockParticle(
            World world,
            double x,
            double y,
            double z,
            double motionX,
            double motionY,
            double motionZ,
            BlockState block) {
        super(
                world,
                x,
                y,
                z,
                motionX,
                motionY,
                motionZ,
                block);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
    }

}
