/*
 * Renders a ShooterCreature with an IronGolemModel and an extra IronGolemFlowerLayer. While the
 * entity walks it adds a sideways roll. The rotation hook applies the parent rotations first.
 * Then, if the limb swing amount is at least 0.01, it rolls about Z by up to 6.5 degrees,
 * following a triangle wave.
 */
package unnamed;

public class RenderChicken extends MobRenderer4
{
    private static final ResourceLocation texture = new ResourceLocation(StringPool.strings[0x29cb & 0x369]);

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((ShooterCreature)entity);
    }

    @Override
    protected void applyRotations(LivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks)
    {
        this.rotateWings((ShooterCreature)entity, ageInTicks, rotationYaw, partialTicks);
    }

    protected void rotateWings(ShooterCreature entitylivingbaseIn, float ageInTicks, float rotationYaw, float partialTicks)
    {
        super.applyRotations(entitylivingbaseIn, ageInTicks, rotationYaw, partialTicks);

        if (entitylivingbaseIn.limbSwingAmount >= 0.01D)
        {
            float period = 13.0F;
            // The triangle wave has period 13 and ranges from -1 to 1. Taking s as the
            // interpolated limb swing, |(s + 6) mod 13 - 6.5| runs from 0 to 6.5, and the result
            // is that minus 3.25, divided by 3.25. For example, s = 0 gives |6 - 6.5| = 0.5, so
            // wave = (0.5 - 3.25) / 3.25 ≈ -0.85.
            float wave = (Math.abs((entitylivingbaseIn.limbSwing - entitylivingbaseIn.limbSwingAmount * (1.0F - partialTicks) + 6.0F) % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
            float maxTilt = 6.5F;
            GlStateManager.rotate(maxTilt * wave, 0.0F, 0.0F, 1.0F);
        }
    }

    public RenderChicken(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new IronGolemModel(), 0.5F);
        this.addLayer(new IronGolemFlowerLayer(this));
    }

    protected ResourceLocation getTexture(ShooterCreature entity)
    {
        return texture;
    }
}
