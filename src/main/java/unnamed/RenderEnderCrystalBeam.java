/*
 * Renders a MeleeRaider with a RodsModel and, when it has a target, a spinning textured beam from
 * its eyes to the middle of the target. Every render entry point leads to renderBeam. renderBeam
 * rebuilds the model if its texture V has changed, draws the body through the parent, then builds
 * the beam as two crossed quads plus an end cap in one quad batch. The beam's colour follows
 * attack progress, and its texture scrolls with world time. Visibility also passes for an
 * attacking entity when the box between the two beam endpoints is in the frustum. Enraged entities
 * are drawn 2.35 times larger and use a different body texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderEnderCrystalBeam extends MobRenderer4
{
    private static final ResourceLocation beamTexture = new ResourceLocation(LocaleStrings.strings[~0x7eb3 & 0x2767]);
    private static final ResourceLocation chargedBeamTexture = new ResourceLocation(LocaleStrings.strings[0x1dd5 & ~0x7eba]);
    private static final ResourceLocation glowTexture = new ResourceLocation(LocaleStrings.strings[0x414e & 0x1d7]);
    /**
     * Holds the texture V the model reported at the last check. renderBeam compares against it to
     * decide whether to build a fresh RodsModel.
     */
    int modelVersion = ((RodsModel)this.model).getTextureV();

    protected ResourceLocation getTexture(MeleeRaider phantom)
    {
        // An enraged entity uses chargedBeamTexture for its body, and any other uses beamTexture.
        return phantom.isEnraged() ? chargedBeamTexture : beamTexture;
    }

    @Override
    public boolean isInViewFrustum(Entity entity, Frustum camera, double camX, double camY, double camZ)
    {
        // The frustum test is routed to isVisibleTo as well, so the beam can keep its owner
        // visible.
        return this.isVisibleTo((MeleeRaider)entity, camera, camX, camY, camZ);
    }

    @Override
    public void render(AbstractMonster entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        // Each render overload casts the entity and calls renderBeam, so the body and the beam
        // always come from one path.
        this.renderBeam((MeleeRaider)entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void render(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.renderBeam((MeleeRaider)entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderBeam(MeleeRaider entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        // When the model's texture V differs from the stored value, a new RodsModel replaces it
        // and its value is recorded. The check then passes until the value changes again.
        if (this.modelVersion != ((RodsModel)this.model).getTextureV())
        {
            this.model = new RodsModel();
            this.modelVersion = ((RodsModel)this.model).getTextureV();
        }

        // The body is drawn first. The beam below is added only when getTargetedEntity returns
        // non-null.
        super.render(entity, x, y, z, entityYaw, partialTicks);
        LivingEntity entitylivingbase = entity.getTargetedEntity();

        if (entitylivingbase != null)
        {
            float attackProgress = entity.getAttackProgress(partialTicks);
            RenderContext tessellator = RenderContext.getSharedContext();
            VertexBuilder bufferbuilder = tessellator.getBuffer();
            this.bindTexture(glowTexture);
            // Repeat wrapping, so the scrolling V below can leave 0 to 1.
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
            GlStateManager.enableBlend();
            GlStateManager.disableLighting();
            GlStateManager.disableAlpha();
            GlStateManager.setDepthMask(true);
            float lightCoord = 240.0F;
            // Pins the second texture unit's coordinates to (240, 240) for all beam vertices,
            // whatever the entity's position.
            GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, lightCoord, lightCoord);
            // The colour uses source alpha times source plus the full destination, so the beam
            // adds onto what lies behind it. The alpha channel uses one and zero.
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
            float time = (float)entity.world.getWorldTime() + partialTicks;
            // scroll is the fraction of half the time, e.g. time 7.0 gives 0.5, which scrolls
            // V.
            float scroll = time * 0.5F % 1.0F;
            float eyeHeight = entity.getEyeHeight();
            GlStateManager.pushMatrix();
            // The origin moves up by the eye height, the same height used for eyePos below, so the
            // beam's local Y axis starts at the eyes.
            GlStateManager.translate((float)x, (float)y + eyeHeight, (float)z);
            // Both endpoints are interpolated between the last and the current tick. The target
            // end sits at half the target's height.
            Vec3 targetPos = this.interpolateEndpoint(entitylivingbase, (double)entitylivingbase.height * 0.5D, partialTicks);
            Vec3 eyePos = this.interpolateEndpoint(entity, (double)eyeHeight, partialTicks);
            Vec3 direction = targetPos.subtract(eyePos);
            // One unit is added to the distance. For example, a target 4 units away gives a 5-unit
            // beam along local Y.
            double beamLength = direction.length() + 1.0D;
            direction = direction.normalize();
            // tilt is the angle between the beam and world up. A direction with y = 1 gives 0, and
            // a level direction gives 90 degrees once converted.
            float tilt = (float)Math.acos(direction.yCoord);
            // The yaw about Y and then the tilt about X turn local +Y onto the direction. The yaw
            // is 90 degrees minus atan2(z, x); for example, a direction along +X gives 90 degrees.
            GlStateManager.rotate((((float)Math.PI / 2F) + (-(float)Math.atan2(direction.zCoord, direction.xCoord))) * (180F / (float)Math.PI), 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(tilt * (180F / (float)Math.PI), 1.0F, 0.0F, 0.0F);
            // i sets both the side radius (0.2 × i) and, through its lowest bit, the sign and rate
            // of the spin.
            int i = 1;
            // With i = 1 the factor is 1 - 2.5 = -1.5, so spin = -0.075 * time radians and the beam
            // spins steadily.
            double spin = (double)time * 0.05D * (1.0D - (double)(i & 1) * 2.5D);
            // Every vertex carries position, UV and colour. The two side quads and the cap all go
            // into this one batch.
            bufferbuilder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
            // The progress is squared, so the colour shifts slowly at first. For example, progress
            // 0.5 gives a mix of 0.25 and the colour (124, 80, 112), against (64, 32, 128) at
            // progress 0.
            float colorMix = attackProgress * attackProgress;
            int red = 64 + (int)(colorMix * 240.0F);
            int green = 32 + (int)(colorMix * 192.0F);
            int blue = 128 - (int)(colorMix * 64.0F);
            // The side quads sit at radius 0.2, and the cap corners at 0.2 × 1.41 ≈ 0.282, about
            // the half-diagonal of a square whose half-side is 0.2.
            double radius = 0.2D * (double)i;
            double capRadius = radius * 1.41D;
            // d4 to d11 are the four cap corners at capRadius, placed around the axis and turning
            // with spin.
            double d4 = 0.0D + Math.cos(spin + 2.356194490192345D) * capRadius;
            double d5 = 0.0D + Math.sin(spin + 2.356194490192345D) * capRadius;
            double d6 = 0.0D + Math.cos(spin + (Math.PI / 4D)) * capRadius;
            double d7 = 0.0D + Math.sin(spin + (Math.PI / 4D)) * capRadius;
            double d8 = 0.0D + Math.cos(spin + 3.9269908169872414D) * capRadius;
            double d9 = 0.0D + Math.sin(spin + 3.9269908169872414D) * capRadius;
            double d10 = 0.0D + Math.cos(spin + 5.497787143782138D) * capRadius;
            double d11 = 0.0D + Math.sin(spin + 5.497787143782138D) * capRadius;
            // d12 to d19 are side points at spin plus 180, 0, 90 and 270 degrees. d12/d14 and
            // d16/d18 are therefore two perpendicular diameters.
            double d12 = 0.0D + Math.cos(spin + Math.PI) * radius;
            double d13 = 0.0D + Math.sin(spin + Math.PI) * radius;
            double d14 = 0.0D + Math.cos(spin + 0.0D) * radius;
            double d15 = 0.0D + Math.sin(spin + 0.0D) * radius;
            double d16 = 0.0D + Math.cos(spin + (Math.PI / 2D)) * radius;
            double d17 = 0.0D + Math.sin(spin + (Math.PI / 2D)) * radius;
            double d18 = 0.0D + Math.cos(spin + (Math.PI * 3D / 2D)) * radius;
            double d19 = 0.0D + Math.sin(spin + (Math.PI * 3D / 2D)) * radius;
            double d20 = 0.0D;
            double d21 = 0.4999D;
            // V runs from vStart at the base to vStart + length × 2.5 at the far end, since 0.5 /
            // 0.2 = 2.5. For example, a 5-unit beam with scroll 0.5 runs V from -0.5 to 12, and
            // the repeat wrapping tiles it.
            double vStart = (double)(-1.0F + scroll);
            double vEnd = beamLength * (0.5D / radius) + vStart;
            // The first side quad spans the diameter from d12 to d14 along the full length, using
            // U from 0 to 0.4999. The next quad repeats this on the perpendicular diameter.
            bufferbuilder.vertex3d(d12, beamLength, d13).put2d(0.4999D, vEnd).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d12, 0.0D, d13).put2d(0.4999D, vStart).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d14, 0.0D, d15).put2d(0.0D, vStart).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d14, beamLength, d15).put2d(0.0D, vEnd).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d16, beamLength, d17).put2d(0.4999D, vEnd).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d16, 0.0D, d17).put2d(0.4999D, vStart).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d18, 0.0D, d19).put2d(0.0D, vStart).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d18, beamLength, d19).put2d(0.0D, vEnd).color4(red, green, blue, 255).nextVertex();
            double capV = 0.0D;

            // The cap V flips between 0 and 0.5 on alternate ticks, switching between the two
            // halves of the texture's right column.
            if (entity.ticksExisted % 2 == 0)
            {
                capV = 0.5D;
            }

            // The end cap is a square at the far end of the beam and uses U from 0.5 to 1.
            bufferbuilder.vertex3d(d4, beamLength, d5).put2d(0.5D, capV + 0.5D).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d6, beamLength, d7).put2d(1.0D, capV + 0.5D).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d10, beamLength, d11).put2d(1.0D, capV).color4(red, green, blue, 255).nextVertex();
            bufferbuilder.vertex3d(d8, beamLength, d9).put2d(0.5D, capV).color4(red, green, blue, 255).nextVertex();
            tessellator.uploadBuffer();
            GlStateManager.popMatrix();
            GlStateManager.disableBlend();
        }
    }

    @Override
    public void renderGeneric(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.renderBeam((MeleeRaider)entity, x, y, z, entityYaw, partialTicks);
    }

    private Vec3 interpolateEndpoint(LivingEntity entityIn, double yOffset, float partialTicks)
    {
        // Interpolates linearly from the last-tick position to the current one by partialTicks,
        // and adds yOffset to Y. A partialTicks of 1 gives the current position.
        double endX = entityIn.lastTickPosX + (entityIn.posX - entityIn.lastTickPosX) * (double)partialTicks;
        double endY = yOffset + entityIn.lastTickPosY + (entityIn.posY - entityIn.lastTickPosY) * (double)partialTicks;
        double endZ = entityIn.lastTickPosZ + (entityIn.posZ - entityIn.lastTickPosZ) * (double)partialTicks;
        return new Vec3(endX, endY, endZ);
    }

    @Override
    protected void preRender(LivingEntity entity, float partialTicks)
    {
        this.preRender((MeleeRaider)entity, partialTicks);
    }

    public boolean isVisibleTo(MeleeRaider livingEntity, Frustum camera, double camX, double camY, double camZ)
    {
        // Calls the parent version directly. Calling the overridden isInViewFrustumOrLeashed here
        // would loop back into this method.
        if (super.isInViewFrustumOrLeashed(livingEntity, camera, camX, camY, camZ))
        {
            return true;
        }
        else if (livingEntity.isAttacking())
        {
            LivingEntity entitylivingbase = livingEntity.getTargetedEntity();

            if (entitylivingbase != null)
            {
                // Current positions (partialTicks 1) are used because this method has no frame
                // time.
                Vec3 targetPos = this.interpolateEndpoint(entitylivingbase, (double)entitylivingbase.height * 0.5D, 1.0F);
                Vec3 eyePos = this.interpolateEndpoint(livingEntity, (double)livingEntity.getEyeHeight(), 1.0F);
                return camera.isBoxInFrustum(AxisAlignedBox.fromCorners(eyePos.xCoord, eyePos.yCoord, eyePos.zCoord, targetPos.xCoord, targetPos.yCoord, targetPos.zCoord));
            }
        }

        return false;
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((MeleeRaider)entity);
    }

    protected void preRender(MeleeRaider livingEntity, float partialTickTime)
    {
        if (livingEntity.isEnraged())
        {
            // An enraged entity is scaled 2.35 on all three axes; any other is left unscaled.
            GlStateManager.scale(2.35F, 2.35F, 2.35F);
        }
    }

    public RenderEnderCrystalBeam(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new RodsModel(), 0.5F);
    }

    @Override
    public boolean isInViewFrustumOrLeashed(AbstractMonster entity, Frustum camera, double camX, double camY, double camZ)
    {
        // This check also goes through isVisibleTo, so every visibility path has the same beam
        // exception.
        return this.isVisibleTo((MeleeRaider)entity, camera, camX, camY, camZ);
    }
}
