/*
 * A short-lived note particle: the constructor damps the starting motion, adds a fixed upward
 * push, picks a colour from one fraction and enlarges the size. render rescales from baseScale
 * each frame, and onUpdate moves the particle and removes it after its lifetime.
 */
package unnamed;

/**
 * A music note that floats up from a note block. The x speed picks the note's colour around the
 * colour wheel; it grows in quickly and fades nothing but its size.
 */
public class NoteParticle extends Particle2 {
    private final float baseScale;

    protected NoteParticle(World world, double x, double y, double z, double colour) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // Whatever motion the base constructor set is cut to 1 percent before the upward 0.2 is
        // added.
        this.motionX *= 0.01D;
        this.motionY *= 0.01D;
        this.motionZ *= 0.01D;
        this.motionY += 0.2D;
        // colour is a fraction of a full turn, and the three channels are sines a third of a turn
        // apart, clamped at 0. Example: colour 0 gives red 0.35, green about 0.91, and blue 0,
        // since its sine term is about -0.21.
        float angle = (float) colour * (float) Math.PI * 2.0F;
        this.red = Math.max(0.0F, MathHelper.sin(angle) * 0.65F + 0.35F);
        this.green = Math.max(0.0F, MathHelper.sin(angle + (float) Math.PI * 2.0F / 3.0F) * 0.65F + 0.35F);
        this.blue = Math.max(0.0F, MathHelper.sin(angle + (float) Math.PI * 4.0F / 3.0F) * 0.65F + 0.35F);
        this.scale *= 1.5F;
        // Kept so render scales from this fixed size each frame instead of compounding the last
        // one.
        this.baseScale = this.scale;
        this.lifetime = 6;
        this.noClip = false;
        this.setTexIndex(64);
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        this.scale = this.baseScale * this.grownIn(partialTicks);
        super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // Checked before the increment: with lifetime 6, the particle is marked dead on its
        // seventh update and still moves on that update.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.floatDrag(0.66D);
    }
}
