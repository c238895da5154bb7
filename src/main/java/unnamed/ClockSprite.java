/*
 * Sprite whose frame follows a smoothed angle instead of frame timing. Each tick the angle eases
 * toward a target and the matching frame is uploaded when it changes. The target is the world's
 * celestial angle, a random value outside the surface world, or 0 without a world and player.
 */
package unnamed;

public class ClockSprite extends AtlasSprite {
    private double angle;
    private double speed;
    
    public ClockSprite(final String spriteName) {
        super(spriteName);
    }
    
    @Override
    public void tick() {
        // An empty frame list skips the whole update, which also avoids the modulo by zero below.
        if (!this.frames.isEmpty()) {
            final GameClient2 client = GameClient2.getInstance();
            double target = 0.0;
            if (client.world != null && client.player != null) {
                target = client.world.getCelestialAngle(1.0f);
                if (!client.world.worldProvider.isSurfaceWorld()) {
                    target = Math.random();
                }
            }
            // Wrap the difference into [-0.5, 0.5).
            double delta;
            // Wrapping makes the angle take the shorter way round: target 0.9 and angle 0.1 give a
            // difference of 0.8, which wraps to -0.2.
            for (delta = target - this.angle; delta < -0.5; ++delta) {}
            while (delta >= 0.5) {
                --delta;
            }
            delta = MathHelper.clamp(delta, -1.0, 1.0);
            // Damped spring: the speed gains a tenth of the gap and then keeps 80 percent, so the
            // angle settles rather than jumping.
            this.speed += delta * 0.1;
            this.speed *= 0.8;
            this.angle += this.speed;
            int frame;
            // Picks the frame from the angle's fraction; with 64 frames, angle 0.25 gives 80 % 64
            // = 16. The loop lifts negative results into range.
            for (frame = (int)((this.angle + 1.0) * this.frames.size()) % this.frames.size(); frame < 0; frame = (frame + this.frames.size()) % this.frames.size()) {}
            if (frame != this.frameIndex) {
                this.frameIndex = frame;
                // Uploads through TextureUploader when the GL display is active, otherwise through
                // TextureUtil.
                if (DisplayManager.isGlDisplayActive()) {
                    TextureUploader.uploadMipmapChain((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
                }
                else {
                    TextureUtil.uploadMipmaps((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
                }
            }
        }
    }
}
