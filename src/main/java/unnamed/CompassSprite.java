/*
 * Sprite whose frame points toward the world spawn point, relative to the player's yaw. tick
 * passes the player's position and rotation, or a no-world call, into updateRotation.
 * updateRotation eases the angle like a damped spring unless told to jump, then maps the angle to
 * a frame and uploads it when it changes. Outside the surface world the target is random.
 */
package unnamed;

public class CompassSprite extends AtlasSprite {
    /**
     * Radians; updateRotation changes it, including instant jumps.
     */
    public double angle;
    public double speed;
    /**
     * Name of the most recently constructed compass sprite, shared by all instances.
     */
    public static String sourceName;
    
    /**
     * A null world or noWorld leaves the target at 0. instant sets the angle straight to the
     * target with no easing and leaves speed unchanged.
     */
    public void updateRotation(final World world, final double x, final double z, final double yaw, final boolean noWorld, final boolean instant) {
        if (!this.frames.isEmpty()) {
            double target = 0.0;
            if (world != null && !noWorld) {
                final Vec3i spawn = world.getSpawnPoint();
                final double dx = spawn.getX() - x;
                final double dz = spawn.getZ() - z;
                // Yaw is reduced modulo 360 and shifted by 90 degrees before conversion to
                // radians; the target is the atan2 bearing to spawn minus that facing.
                final double facing = yaw % 360.0 - 90.0;
                target = -((facing * 3.141592653589793 / 180.0) - Math.atan2(dz, dx));
                if (!world.worldProvider.isSurfaceWorld()) {
                    // Random in [0, 2π), so the needle wanders outside the surface world.
                    target = Math.random() * 3.141592653589793 * 2.0;
                }
            }
            if (instant) {
                this.angle = target;
            }
            else {
                // Wrap the difference into [-PI, PI).
                double delta;
                // Wraps the gap into [-π, π) so the needle turns the shorter way, then clamps it
                // to ±1 radian.
                for (delta = target - this.angle; delta < -3.141592653589793; delta += 6.283185307179586) {}
                while (delta >= 3.141592653589793) {
                    delta -= 6.283185307179586;
                }
                delta = MathHelper.clamp(delta, -1.0, 1.0);
                this.speed += delta * 0.1;
                this.speed *= 0.8;
                this.angle += this.speed;
            }
            int frame;
            // One full turn spans all frames: with 32 frames, angle π/2 gives (0.25 + 1) × 32 =
            // 40, and 40 % 32 = 8. The loop lifts negative results into range.
            for (frame = (int)((this.angle / 6.283185307179586 + 1.0) * this.frames.size()) % this.frames.size(); frame < 0; frame = (frame + this.frames.size()) % this.frames.size()) {}
            if (frame != this.frameIndex) {
                this.frameIndex = frame;
                if (DisplayManager.isGlDisplayActive()) {
                    TextureUploader.uploadMipmapChain((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
                }
                else {
                    TextureUtil.uploadMipmaps((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
                }
            }
        }
    }
    
    @Override
    public void tick() {
        final GameClient2 client = GameClient2.getInstance();
        if (client.world != null && client.player != null) {
            this.updateRotation(client.world, client.player.posX, client.player.posZ, client.player.rotationYaw, false, false);
        }
        else {
            // Without a world or player the target stays 0, and the needle eases back toward it.
            this.updateRotation(null, 0.0, 0.0, 0.0, true, false);
        }
    }
    
    public CompassSprite(final String spriteName) {
        super(spriteName);
        CompassSprite.sourceName = spriteName;
    }
}
