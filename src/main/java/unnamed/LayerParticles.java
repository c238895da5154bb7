/*
 * When the particles option is on, draws getParticleCount() copies of a FishingHook entity stuck
 * into random points of the entity's model boxes. Each copy is turned toward the centre of its
 * box. A Random seeded from the entity's seed picks the same parts, boxes and points every frame,
 * so the copies stay in place. One FishingHook is created per call and reused for every copy, with
 * only its rotation changed.
 */
package unnamed;

import java.util.Random;

public class LayerParticles implements RenderLayer<LivingEntity>
{
    private final LivingRenderer renderer;

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!GameClient.getInstance().worldSession.options.particles.getBooleanValue())
            return;

        int i = LivingEntity.getParticleCount();

        if (i > 0) {
            Entity entity = new FishingHook(LivingEntity.world, LivingEntity.posX, LivingEntity.posY, LivingEntity.posZ);
            Random random = new Random(LivingEntity.getRandomSeed());

            for (int j = 0; j < i; ++j) {
                GlStateManager.pushMatrix();
                ModelPart modelrenderer = this.renderer.getMainModel().pickPart(random);
                // nextInt needs a positive bound, so every part that pickPart can return must have
                // at least one cube.
                ModelCube modelbox = modelrenderer.cubeList.get(random.nextInt(modelrenderer.cubeList.size()));
                modelrenderer.renderBox(0.0625F);
                float fracX = random.nextFloat();
                float fracY = random.nextFloat();
                float fracZ = random.nextFloat();
                // Box coordinates are in 1/16 units. For a box spanning -4..4 with fracX=0.5, the
                // offset is 0/16 = 0.
                GlStateManager.translate((modelbox.minX + (modelbox.maxX - modelbox.minX) * fracX) / 16.0F, (modelbox.minY + (modelbox.maxY - modelbox.minY) * fracY) / 16.0F, (modelbox.minZ + (modelbox.maxZ - modelbox.minZ) * fracZ) / 16.0F);
                // Gives the direction from the point toward the box centre: a fraction of 0.5
                // gives 0, and a fraction of 1 gives -1 after the sign flip.
                float dirX = fracX * 2.0F - 1.0F;
                float dirY = fracY * 2.0F - 1.0F;
                float dirZ = fracZ * 2.0F - 1.0F;
                dirX = dirX * -1.0F;
                dirY = dirY * -1.0F;
                dirZ = dirZ * -1.0F;
                float horizontalLength = MathHelper.sqrt(dirX * dirX + dirZ * dirZ);
                // For fracX=1 and fracY=fracZ=0.5 the direction is (-1, 0, 0), giving yaw
                // atan2(-1, 0) = -90° and pitch 0°. Setting both prev and current values means
                // partialTicks interpolation cannot move the copy.
                entity.prevRotationYaw = entity.rotationYaw = (float) (Math.atan2(dirX, dirZ) * 180.0D / Math.PI);
                entity.prevRotationPitch = entity.rotationPitch = (float) (Math.atan2(dirY, horizontalLength) * 180.0D / Math.PI);
                // Drawn at the current matrix origin, which the translate above moved to the
                // chosen point.
                this.renderer.getRenderManager().renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
                GlStateManager.popMatrix();
            }
        }
    }

    public LayerParticles(LivingRenderer rendererIn) {
        this.renderer = rendererIn;
    }
}
