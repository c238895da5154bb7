package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Base of every entity renderer. RenderManager calls render(), which runs renderEntity() and then
 * renderGeneric(); subclasses override whichever of the three they need and end with the super
 * call, which draws the name label. The shadow and the fire overlay come from renderNameTag().
 */
public abstract class Renderer2<T extends Entity> {
    private static final ResourceLocation shadowTexture = new ResourceLocation(ClassNameTable.strings[348]);
    protected final RenderManager renderManager;
    /** Radius of the round shadow under the entity; 0 draws none. */
    protected float shadowSize;
    /** Strength of the shadow at the entity's feet, 1 being fully dark. */
    protected float shadowOpaque = 1.0F;

    protected Renderer2(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    public RenderManager getRenderManager() {
        return this.renderManager;
    }

    public FontRenderer2 getFontRenderer() {
        return this.renderManager.getFontRenderer();
    }

    public boolean isInsideFrustum(Entity entity, Frustum camera, double x, double y, double z) {
        return this.isInViewFrustum(entity, camera, x, y, z);
    }

    /**
     * A box with no size or a NaN corner is replaced by a 4-block cube around the entity, so the
     * entity is still culled by where it stands.
     */
    public boolean isInViewFrustum(Entity entity, Frustum camera, double x, double y, double z) {
        AxisAlignedBox box = entity.getBoundingBox();

        if (box.hasNaN() || box.getAverageEdgeLength() == 0.0D) {
            box = new AxisAlignedBox(entity.posX - 2.0D, entity.posY - 2.0D, entity.posZ - 2.0D, entity.posX + 2.0D, entity.posY + 2.0D, entity.posZ + 2.0D);
        }

        return entity.isInRangeToRender(x, y, z) && (entity.ignoreFrustumCheck || camera.isBoxInFrustum(box));
    }

    public void render(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderGeneric(entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderGeneric(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderNameTagEntry(entity, x, y, z);
    }

    public void renderNameTagEntry(Entity entity, double x, double y, double z) {
        this.renderName(entity, x, y, z);
    }

    protected void renderName(Entity entity, double x, double y, double z) {
        if (this.shouldRender(entity)) {
            this.renderLivingLabel(entity, entity.getDisplayName().getFormattedText(), x, y, z, 64);
        }
    }

    /**
     * Only entities with a custom name that is set to always show get a label.
     */
    protected boolean shouldRender(Entity entity) {
        return entity.getAlwaysRenderNameTag() && entity.hasCustomName();
    }

    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture(entity);
    }

    /**
     * Renderers that bind their own textures keep this null.
     */
    protected ResourceLocation getTexture(Entity entity) {
        return null;
    }

    protected boolean bindEntityTexture(Entity entity) {
        ResourceLocation location = this.getEntityTexture(entity);

        if (location == null) {
            return false;
        } else {
            this.bindTexture(location);
            return true;
        }
    }

    protected boolean setupEntity(Entity entity) {
        return this.bindEntityTexture(entity);
    }

    public void bindTexture(ResourceLocation location) {
        this.renderManager.textureManager.bindTexture(location);
    }

    protected void renderLabel(Entity entity, double x, double y, double z, String label, float scale, double distanceSq) {
        this.renderOffsetNameLabel(entity, x, y, z, label, scale, distanceSq);
    }

    protected void renderOffsetNameLabel(Entity entity, double x, double y, double z, String label, float scale, double distanceSq) {
        this.renderLivingLabel(entity, label, x, y, z, 64);
    }

    protected void renderNameLabel(Entity entity, String label, double x, double y, double z, int maxDistance) {
        this.renderLivingLabel(entity, label, x, y, z, maxDistance);
    }

    /**
     * Draws the label facing the camera above the entity's head, on a dark backdrop. It is drawn
     * twice: faintly through walls, then fully where it is not hidden.
     */
    protected void renderLivingLabel(Entity entity, String label, double x, double y, double z, int maxDistance) {
        double distanceSq = entity.getDistanceSqToEntity(this.renderManager.renderViewEntity);

        if (distanceSq <= (double) (maxDistance * maxDistance)) {
            FontRenderer2 fontRenderer = this.getFontRenderer();
            float scale = 0.016666668F * 1.6F;
            GlStateManager.pushMatrix();
            GlStateManager.translate((float) x, (float) y + entity.height + 0.5F, (float) z);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
            GlStateManager.scale(-scale, -scale, scale);
            GlStateManager.disableLighting();
            GlStateManager.depthMask(false);
            GlStateManager.disableDepth();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            int halfWidth = fontRenderer.getStringWidth(label) / 2;
            RenderContext context = RenderContext.getSharedContext();
            VertexBuilder buffer = context.getBuffer();
            GlStateManager.disableTexture2D();
            buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
            buffer.vertex3d(-halfWidth - 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
            buffer.vertex3d(-halfWidth - 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
            buffer.vertex3d(halfWidth + 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
            buffer.vertex3d(halfWidth + 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
            context.uploadBuffer();
            GlStateManager.enableTexture2D();
            // 553648127 is white at an alpha of 32, the faint copy seen through blocks.
            fontRenderer.drawString(label, -halfWidth, 0, 553648127);
            GlStateManager.enableDepth();
            GlStateManager.depthMask(true);
            fontRenderer.drawString(label, -halfWidth, 0, -1);
            GlStateManager.enableLighting();
            GlStateManager.disableBlend();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.popMatrix();
        }
    }

    /**
     * Runs after render(): the shadow when shadows are on, then the flames of a burning entity.
     */
    public void renderNameTag(Entity entity, double x, double y, double z, float partialTicks) {
        if (this.renderManager.isShadowEnabled() && this.shadowSize > 0.0F && !entity.isInvisible()) {
            double distanceSq = this.renderManager.distanceSqTo(entity.posX, entity.posY, entity.posZ);
            float opacity = (float) ((1.0D - distanceSq / 256.0D) * (double) this.shadowOpaque);

            if (opacity > 0.0F) {
                this.renderShadow(entity, x, y, z, opacity, partialTicks);
            }
        }

        if (entity.isBurning()) {
            this.renderEntityOnFire(entity, x, y, z);
        }
    }

    /**
     * The shadow at full strength, placed from the entity's current position.
     */
    public void renderShadowAt(Entity entity, double x, double y, double z) {
        if (this.shadowSize > 0.0F) {
            this.renderShadow(entity, x, y, z, this.shadowOpaque, 1.0F);
        }
    }

    /**
     * Projects the round shadow texture onto the top of every block under the entity within the
     * shadow radius. It fades with height above the block and with the block's light.
     */
    protected void renderShadow(Entity entity, double x, double y, double z, float opacity, float partialTicks) {
        World world = this.renderManager.world;

        if (world == null) {
            return;
        }

        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        this.bindTexture(shadowTexture);
        GlStateManager.depthMask(false);
        float radius = this.shadowSize;

        if (entity instanceof LivingEntity && ((LivingEntity) entity).isChild()) {
            radius *= 0.5F;
        }

        double entityX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
        double entityY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
        double entityZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
        int minX = MathHelper.floor(entityX - (double) radius);
        int maxX = MathHelper.floor(entityX + (double) radius);
        int minY = MathHelper.floor(entityY - (double) radius);
        int maxY = MathHelper.floor(entityY);
        int minZ = MathHelper.floor(entityZ - (double) radius);
        int maxZ = MathHelper.floor(entityZ + (double) radius);
        double offsetX = x - entityX;
        double offsetY = y - entityY;
        double offsetZ = z - entityZ;
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);

        for (int blockX = minX; blockX <= maxX; ++blockX) {
            for (int blockY = minY; blockY <= maxY; ++blockY) {
                for (int blockZ = minZ; blockZ <= maxZ; ++blockZ) {
                    Vec3i pos = new Vec3i(blockX, blockY, blockZ);
                    Block below = world.getBlockState(pos.down()).getBlock();

                    if (below.getRenderType() != -1 && world.getLightFromNeighbors(pos) > 3) {
                        this.renderShadowBlock(world, below, buffer, x, y, z, pos, opacity, radius, offsetX, offsetY, offsetZ);
                    }
                }
            }
        }

        context.uploadBuffer();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.depthMask(true);
    }

    private void renderShadowBlock(World world, Block block, VertexBuilder buffer, double x, double y, double z, Vec3i pos, float opacity, float radius, double offsetX, double offsetY, double offsetZ) {
        if (block.isFullCube()) {
            // Half strength at the feet, gone two blocks above the surface.
            double alpha = ((double) opacity - (y - ((double) pos.getY() + offsetY)) / 2.0D) * 0.5D * (double) world.getLightBrightness(pos);

            if (alpha >= 0.0D) {
                if (alpha > 1.0D) {
                    alpha = 1.0D;
                }

                double left = (double) pos.getX() + block.getMinX() + offsetX;
                double right = (double) pos.getX() + block.getMaxX() + offsetX;
                // A sixty-fourth above the block top keeps the shadow off the block face.
                double top = (double) pos.getY() + block.getMinY() + offsetY + 0.015625D;
                double front = (double) pos.getZ() + block.getMinZ() + offsetZ;
                double back = (double) pos.getZ() + block.getMaxZ() + offsetZ;
                float minU = (float) ((x - left) / 2.0D / (double) radius + 0.5D);
                float maxU = (float) ((x - right) / 2.0D / (double) radius + 0.5D);
                float minV = (float) ((z - front) / 2.0D / (double) radius + 0.5D);
                float maxV = (float) ((z - back) / 2.0D / (double) radius + 0.5D);
                buffer.vertex3d(left, top, front).put2d(minU, minV).color(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
                buffer.vertex3d(left, top, back).put2d(minU, maxV).color(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
                buffer.vertex3d(right, top, back).put2d(maxU, maxV).color(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
                buffer.vertex3d(right, top, front).put2d(maxU, minV).color(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
            }
        }
    }

    /**
     * Stacks the two fire sprites in slices facing the camera, each slice a little narrower and
     * further back than the one below it, up to the entity's height.
     */
    private void renderEntityOnFire(Entity entity, double x, double y, double z) {
        GlStateManager.disableLighting();
        SpriteAtlas atlas = GameClient2.getInstance().getTextureAtlas();
        AtlasSprite firstLayer = atlas.getSpriteOrMissing(ClassNameTable.strings[347]);
        AtlasSprite secondLayer = atlas.getSpriteOrMissing(ClassNameTable.strings[205]);
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, (float) z);
        float scale = entity.width * 1.4F;
        GlStateManager.scale(scale, scale, scale);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        float halfWidth = 0.5F;
        float height = entity.height / scale;
        float bottom = (float) (entity.posY - entity.getBoundingBox().minY);
        GlStateManager.rotate(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(0.0F, 0.0F, -0.3F + (float) ((int) height) * 0.02F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        float depth = 0.0F;
        int slice = 0;
        this.bindTexture(SpriteAtlas.atlasLocation);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);

        while (height > 0.0F) {
            AtlasSprite sprite = slice % 2 == 0 ? firstLayer : secondLayer;
            float minU = sprite.getMinU();
            float minV = sprite.getMinV();
            float maxU = sprite.getMaxU();
            float maxV = sprite.getMaxV();

            // Every other pair of slices is mirrored so the flames do not repeat.
            if (slice / 2 % 2 == 0) {
                float swap = maxU;
                maxU = minU;
                minU = swap;
            }

            buffer.vertex3d(halfWidth, 0.0F - bottom, depth).put2d(maxU, maxV).nextVertex();
            buffer.vertex3d(-halfWidth, 0.0F - bottom, depth).put2d(minU, maxV).nextVertex();
            buffer.vertex3d(-halfWidth, 1.4F - bottom, depth).put2d(minU, minV).nextVertex();
            buffer.vertex3d(halfWidth, 1.4F - bottom, depth).put2d(maxU, minV).nextVertex();
            height -= 0.45F;
            bottom -= 0.45F;
            halfWidth *= 0.9F;
            depth += 0.03F;
            ++slice;
        }

        context.uploadBuffer();
        GlStateManager.popMatrix();
        GlStateManager.enableLighting();
    }

    /**
     * Outlines a box moved by the given offset, in white with lighting and texturing off.
     */
    public static void renderOffsetBox(AxisAlignedBox box, double x, double y, double z) {
        GlStateManager.disableTexture2D();
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        buffer.setOffset(x, y, z);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionNormalPadFormat);
        buffer.vertex3d(box.minX, box.maxY, box.minZ).putVec3(0.0F, 0.0F, -1.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.maxY, box.minZ).putVec3(0.0F, 0.0F, -1.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.minY, box.minZ).putVec3(0.0F, 0.0F, -1.0F).nextVertex();
        buffer.vertex3d(box.minX, box.minY, box.minZ).putVec3(0.0F, 0.0F, -1.0F).nextVertex();
        buffer.vertex3d(box.minX, box.minY, box.maxZ).putVec3(0.0F, 0.0F, 1.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.minY, box.maxZ).putVec3(0.0F, 0.0F, 1.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.maxY, box.maxZ).putVec3(0.0F, 0.0F, 1.0F).nextVertex();
        buffer.vertex3d(box.minX, box.maxY, box.maxZ).putVec3(0.0F, 0.0F, 1.0F).nextVertex();
        buffer.vertex3d(box.minX, box.minY, box.minZ).putVec3(0.0F, -1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.minY, box.minZ).putVec3(0.0F, -1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.minY, box.maxZ).putVec3(0.0F, -1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.minX, box.minY, box.maxZ).putVec3(0.0F, -1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.minX, box.maxY, box.maxZ).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.maxY, box.maxZ).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.maxY, box.minZ).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.minX, box.maxY, box.minZ).putVec3(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.minX, box.minY, box.maxZ).putVec3(-1.0F, 0.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.minX, box.maxY, box.maxZ).putVec3(-1.0F, 0.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.minX, box.maxY, box.minZ).putVec3(-1.0F, 0.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.minX, box.minY, box.minZ).putVec3(-1.0F, 0.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.minY, box.minZ).putVec3(1.0F, 0.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.maxY, box.minZ).putVec3(1.0F, 0.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.maxY, box.maxZ).putVec3(1.0F, 0.0F, 0.0F).nextVertex();
        buffer.vertex3d(box.maxX, box.minY, box.maxZ).putVec3(1.0F, 0.0F, 0.0F).nextVertex();
        context.uploadBuffer();
        buffer.setOffset(0.0D, 0.0D, 0.0D);
        GlStateManager.enableTexture2D();
    }
}
