/*
 * Smooths a stream of yaw deltas: accum_yaw is the running input total, previous_yaw is the total
 * already output, and each call releases part of the gap between them.
 */
package unnamed;

public class Smoother {
    private float previous_yaw;
    private float smooth_yaw;

    private float accum_yaw;



    public void reset() {
        accum_yaw = 0;
        previous_yaw=0;
        smooth_yaw=0;
    }

    /**
     * The factor is 0.5. From reset, smooth(10, 1) gives a raw step of 10 and smooth_yaw 5, and
     * since 10 > 5 it returns 5; a following smooth(0, 1) returns the remaining 5.
     */
    public float smooth(float yaw, float filterSize) {
        float smooth_factor=1-0.5f;
        this.accum_yaw += yaw;
        float mouse_yaw_new = (this.accum_yaw - this.previous_yaw) * filterSize;
        this.smooth_yaw += (mouse_yaw_new - this.smooth_yaw) * smooth_factor;
        if(mouse_yaw_new>0 && mouse_yaw_new>this.smooth_yaw || mouse_yaw_new<0 && mouse_yaw_new<this.smooth_yaw)
        {
            mouse_yaw_new = smooth_yaw;
        }
        this.previous_yaw += mouse_yaw_new;
        return mouse_yaw_new;
    }
}
