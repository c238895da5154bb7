/*
 * Builds a model with a 16-unit cube core and nine spikes laid out in a staggered three-by-three
 * grid, and wobbles each spike's tilt over time. The constructor fixes the layout and the spike
 * heights, and setAnimationAngles changes only rotateAngleX. renderModel draws the core and each
 * spike separately inside a single pushed matrix.
 */
package unnamed;

import java.util.Random;

public class SlimeModel extends EntityModel
{
    ModelPart[] spikes;
    ModelPart core;

    public SlimeModel()
    {
        spikes = new ModelPart[9];
        int yOffset = -16;
        core = new ModelPart(this, 0, 0);
        core.addBox(-8F, -8F, -8F, 16, 16, 16);
        // The core's pivot Y becomes 8 (24 − 16).
        core.rotationPointY += (float) (24 + yOffset);
        // The fixed seed gives every instance the same spike heights, from 8 to 14 via nextInt(7)
        // + 8.
        Random rng = new Random(1660L);

        for (int index = 0; index < spikes.length; ++index)
        {
            spikes[index] = new ModelPart(this, 0, 0);
            // The /2·2 cancels out, so x = col − 0.5·(odd row) + 0.25 − 1, then times 5. Index 0
            // gives −3.75 and index 3 gives −6.25, which shifts the odd rows. z is (row − 1) times
            // 5, so −5, 0 or 5.
            float x = (index % 3 - index / 3 % 2 * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F;
            x *= 5F;
            float z = (float) (index / 3) / 2.0F * 2.0F - 1.0F;
            z *= 5F;
            int h = rng.nextInt(7) + 8;
            spikes[index].addBox(-1F, 0.0F, -1F, 2, h, 2);
            spikes[index].rotationPointX = x;
            spikes[index].rotationPointZ = z;
            spikes[index].rotationPointY = 31 + yOffset;
        }
    }

    @Override
    public void setAnimationAngles(float time, float yaw, float swingProgress, float pitch, float headYaw, float headPitch, Entity entity)
    {
        for (int index = 0; index < spikes.length; ++index)
        {
            // The tilt ranges from 0.2 to 0.6 radians and is phased by index, so the spikes move
            // out of step.
            spikes[index].rotateAngleX = 0.2F * MathHelper.sin(swingProgress * 0.3F + index) + 0.4F;
        }
    }

    @Override
    public void renderModel(Entity entity, float swingProgress, float b, float c, float pitch, float headYaw, float headPitch)
    {
        // The arguments shift by one place here, so renderModel's third argument c arrives as
        // swingProgress and drives the wobble.
        setAnimationAngles(swingProgress, b, c, pitch, headYaw, headPitch, entity);
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.6F, 0.0F);
        core.render(headPitch);
        ModelPart[] modeledSpikes = spikes;
        int count = modeledSpikes.length;
        ModelPart modeledSpike;

        for (int i = 0; i < count; i++)
        {
            modeledSpike = modeledSpikes[i];
            modeledSpike.render(headPitch);
        }

        GlStateManager.popMatrix();
    }
}
