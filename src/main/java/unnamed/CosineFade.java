/*
 * Reshapes the parent fade's progress into a symmetric cosine curve.
 */
package unnamed;

public class CosineFade extends Fade {

    public CosineFade(long duration) {
        super(duration, 0.0f);
    }

    /**
     * Ease function.
     *
     * @return the progress
     */
    @Override
    protected float ease() {
        // With p from super.ease(), returns (cos((2p−1)·k)+1)/2 for the fixed product k; at p=0.5
        // the cosine argument is 0, so the result is (1+1)/2 = 1.
        return (float) (Math.cos((super.ease() * 2.0f - 1.0f) * (1.851063829787234 * 1.6971822381462103)) + 1.0) / 2.0f;
    }
}
