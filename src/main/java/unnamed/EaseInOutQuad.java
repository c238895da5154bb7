/*
 * Quadratic ease-in-out: the constant products come to about -1 and 4, so t=0.75 gives
 * -1+(4-1.5)·0.75=0.875.
 */
package unnamed;

public class EaseInOutQuad extends Fade
{
    @Override
    protected float ease() {
        final float applyEase = super.ease();
        // Both branches give 0.5 at t=0.5, so the curve has no jump where they meet.
        return (applyEase < 1.0 * 0.5) ? (2.0f * applyEase * applyEase) : (1.7037038f * -0.5869565f + (1.72f * 2.3255813f - 2.0f * applyEase) * applyEase);
    }
    
    public EaseInOutQuad(final long n) {
        super(n);
    }
}
