/*
 * A spark particle that sinks slowly, slows under drag, fades in its second half and always draws
 * at full brightness. setColorRgb sets its current colour, while setColor(int) sets a target
 * colour that the current colour eases toward during the fade. With setTrail, onUpdate spawns
 * stationary, half-aged copies through the ParticleManager. With setFlicker, render skips
 * alternating runs of ticks once a third of the life has passed.
 */
package unnamed;

public class SparkParticle extends Particle2 {

    private boolean hasTrail;
    private boolean flicker;
    private float colorG;
    private boolean hasColor;
    private final int baseLight = 160;
    private float colorB;
    private float colorR;
    private final ParticleManager particleManager;

    public SparkParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, ParticleManager manager) {
        super(world, x, y, z);

        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.particleManager = manager;

        this.scale *= 0.75f;
        // Lifetime falls between 48 and 59 ticks.
        this.lifetime = 48 + rand.nextInt(12);
        this.noClip = false;
    }

    public void setColorRgb(int color) {
        float r = ((color & 0xff0000) >> 16) / 255.0f;
        float g = ((color & 0xff00) >> 8) / 255.0f;
        float b = (color & 0xff) / 255.0f;
        float scale = 1.0f;

        setColor(r * scale, g * scale, b * scale);
    }

    public void setTrail(boolean trail) {
        this.hasTrail = trail;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 0xf000f0;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0f;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        // age++ compares the old value, so the spark is marked dead one tick after age reaches
        // lifetime, and the rest of that update still runs.
        if (age++ >= lifetime) {
            setDead();
        }

        // Fade out during the second half of the lifetime
        if (age > lifetime / 2) {
            // With lifetime 48, alpha is about 0.98 at age 25 and 0.5 at age 48, so it halves
            // rather than reaching zero.
            setAlpha(1.0f - ((float) age - (float) (lifetime / 2)) / (float) lifetime);

            if (hasColor) {
                // Each channel closes 20% of its gap to the target colour per tick.
                red += (colorR - red) * 0.2f;
                green += (colorG - green) * 0.2f;
                blue += (colorB - blue) * 0.2f;
            }
        }

        // The texture index steps down from baseLight + 7 as age grows: with lifetime 48 it is 167
        // at age 1 and 163 at age 24.
        setTexIndex(baseLight + (7 - age * 8 / lifetime));
        motionY -= 0.004D;
        moveEntity(motionX, motionY, motionZ);
        // Drag of about 0.91 is applied after the move, and a grounded spark loses a further 30%
        // of its sideways speed.
        motionX *= 0.9100000262260437D;
        motionY *= 0.9100000262260437D;
        motionZ *= 0.9100000262260437D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }

        // Leave a trail of half-aged copies every other tick
        if (hasTrail && age < lifetime / 2 && (age + lifetime) % 2 == 0) {
            SparkParticle e = new SparkParticle(world, posX, posY, posZ, 0.0D, 0.0D, 0.0D, particleManager);

            e.setAlpha(0.99F);
            e.setColor(red, green, blue);
            // The copy starts at its own half lifetime, so it fades from its first update.
            e.age = e.lifetime / 2;

            if (hasColor) {
                e.hasColor = true;
                e.colorR = colorR;
                e.colorG = colorG;
                e.colorB = colorB;
            }

            e.flicker = flicker;
            particleManager.addParticle(e);
        }
    }

    @Override
    public AxisAlignedBox getCollisionBoundingBox() {
        return null;
    }

    public void setColor(int color) {
        this.colorR = ((color & 0xff0000) >> 16) / 255.0F;
        this.colorG = ((color & 0xff00) >> 8) / 255.0F;
        this.colorB = (color & 0xff) / 255.0F;
        this.hasColor = true;
    }

    @Override
    public void render(VertexBuilder vb, Entity entity, float partialTicks, float axisX, float axisZ, float axisXZ, float axisY, float axisYZ) {
        // Past a third of its life, a flickering spark draws in alternating runs of three ticks:
        // with lifetime 48, ages 16 and 17 are hidden and ages 18 to 20 are drawn.
        if (!flicker || age < lifetime / 3 || (age + lifetime) / 3 % 2 == 0) {
            super.render(vb, entity, partialTicks, axisX, axisZ, axisXZ, axisY, axisYZ);
        }
    }

    public void setFlicker(boolean value) {
        this.flicker = value;
    }
}
