package unnamed;

import java.util.Random;

/**
 * Draws getParticleCount() copies of a FishingHook entity, each placed on a random box of a random
 * model part.
 */
public class LayerParticles implements RenderLayer<LivingEntity>
{
    private final LivingRenderer renderer;

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Nothing is drawn when the particles option is off or the count is zero or less.
        if (!GameClient.getInstance().worldSession.options.particles.getBooleanValue())
            return;

        int i = LivingEntity.getParticleCount();

        if (i > 0) {
            // One entity is reused for every copy. Only its rotation changes between copies.
            Entity entity = new FishingHook(LivingEntity.world, LivingEntity.posX, LivingEntity.posY, LivingEntity.posZ);
            // Seeded from the entity, so every frame picks the same parts, boxes and offsets and
            // the copies do not jump around.
            Random random = new Random(LivingEntity.getRandomSeed());

            for (int j = 0; j < i; ++j) {
                GlStateManager.pushMatrix();
                ModelPart modelrenderer = this.renderer.getMainModel().pickPart(random);
                // The chosen part must have at least one box, because nextInt(0) throws.
                ModelCube modelbox = modelrenderer.cubeList.get(random.nextInt(modelrenderer.cubeList.size()));
                modelrenderer.renderBox(0.0625F);
                float f = random.nextFloat();
                float f1 = random.nextFloat();
                float f2 = random.nextFloat();
                // Box coordinates are in 1/16 units. For a box spanning -4..4 with f=0.5, the
                // offset is 0/16 = 0.
                GlStateManager.translate((modelbox.minX + (modelbox.maxX - modelbox.minX) * f) / 16.0F, (modelbox.minY + (modelbox.maxY - modelbox.minY) * f1) / 16.0F, (modelbox.minZ + (modelbox.maxZ - modelbox.minZ) * f2) / 16.0F);
                // Maps each random value from [0,1) to [-1,1), then negates it. The yaw and pitch
                // below therefore point opposite the offset from the box centre.
                float f3 = f * 2.0F - 1.0F;
                float f4 = f1 * 2.0F - 1.0F;
                float f5 = f2 * 2.0F - 1.0F;
                f3 = f3 * -1.0F;
                f4 = f4 * -1.0F;
                f5 = f5 * -1.0F;
                float f6 = MathHelper.sqrt(f3 * f3 + f5 * f5);
                // Setting prev equal to current removes any interpolation of the rotation.
                entity.prevRotationYaw = entity.rotationYaw = (float) (Math.atan2(f3, f5) * 180.0D / Math.PI);
                entity.prevRotationPitch = entity.rotationPitch = (float) (Math.atan2(f4, f6) * 180.0D / Math.PI);
                this.renderer.getRenderManager().renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
                GlStateManager.popMatrix();
            }
        }
    }

    public LayerParticles(LivingRenderer rendererIn) {
        this.renderer = rendererIn;
    }
}
