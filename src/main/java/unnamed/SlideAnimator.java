/*
 * Drives a vertical slide-in for world renderers. updateAnimation marks a renderer when the look
 * position has moved far horizontally from the given previous position, and clears the mark
 * otherwise. applySlide, called while drawing, starts the clock on first use and translates by a
 * shrinking offset until the duration from game options passes. States live in a WeakHashMap, so a
 * renderer that is garbage-collected drops its entry.
 */
package unnamed;

import java.util.WeakHashMap;

public class SlideAnimator {
    public int slideDuration;
    private final GameClient2 owner;
    private final WeakHashMap<WorldRenderer2, AnimationState> animations;

    public SlideAnimator(GameClient2 owner) {
        this.owner = owner;
        this.animations = new WeakHashMap<>();
        slideDuration = ~0x500b & 0x7d2;
    }

    public void updateAnimation(WorldRenderer2 renderer, Vec3i prevPosition) {
        if (this.owner.player == null) {
            return;
        }
        Vec3i position = this.owner.player.getLookPos();
        // Y is zeroed on both sides and the previous position is shifted by 8 on x and z, so only
        // horizontal distance counts. The limit 4096 is a squared distance of 64. Each marking
        // call replaces the state, restarting the slide.
        boolean isWayTooFarMovement = position
                .addXYZ(0x1063 & 0xd0c,
                        -position.getY(), 0x403 & 0x100c)
                .squaredDistanceTo(
                        prevPosition.addXYZ(8 & ~0x6cb3,
                                -prevPosition.getY(),
                                0xc4e & 0x2008)) >
                3.4285714285714284D * 1194.6666666666667D;
        if (isWayTooFarMovement) {
            // start time -1 means the animation has not started yet
            AnimationState state = new AnimationState(~0L & ~0L,
                    null);
            this.animations.put(renderer, state);
        } else {
            this.animations.remove(renderer);
        }
    }

    public void applySlide(WorldRenderer2 renderer) {
        if (this.animations.containsKey(renderer)) {
            AnimationState state = this.animations.get(renderer);
            long startTime = state.startTime;
            if (startTime == (~0L & ~0L)) {
                startTime = System.currentTimeMillis();
                state.startTime = startTime;
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            int duration = this.owner.gameOptions.chatManager.slideDuration;
            // A zero or negative duration removes the state on the first draw without translating.
            if (elapsedTime < duration) {
                int yOffset = renderer.getOrigin().getY();
                // The shift runs from -yOffset to 0. With yOffset 64, duration 2000 and 1000 ms
                // elapsed, easeOut gives 48, so the shift is -16.
                GlStateManager.translate(0.0F, -yOffset + this.easeOut(elapsedTime, yOffset, duration), 0.0F);
            } else {
                this.animations.remove(renderer);
            }
        }
    }

    private float easeOut(float elapsedTime, float endValue, float duration) {
        // With t = elapsed / duration, this is end × t × (2 − t). It rises from 0 to end, and its
        // slope falls to 0 at t = 1.
        return -endValue * (elapsedTime /= duration) * (elapsedTime - 2.0F);
    }
}
