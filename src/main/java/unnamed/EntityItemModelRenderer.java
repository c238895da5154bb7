/*
 * Renders MinecartBase entities as a cart model with an optional block drawn inside. render casts
 * the entity and hands it to renderMinecart. That method interpolates the position, snaps it to
 * the rail when the entity reports a rail position, and takes yaw and pitch from the rail slope.
 * It then applies a damage wobble and draws the display block through renderContents and
 * renderBlock before the model. ArmorStandItemRenderer extends the block step by overriding
 * renderBlock.
 */
package unnamed;

public class EntityItemModelRenderer <T extends MinecartBase>
    extends Renderer2 {

  /**
   * Cart body model, created in the constructor and drawn at the end of renderMinecart.
   */
  protected EntityModel model;
  private static final ResourceLocation texture =
      new ResourceLocation((Lang.strings[~0x4ed3 & 0x49c]));

  public EntityItemModelRenderer(RenderManager manager) {
    super(manager);
    this.model = new ModelMinecart();
    this.shadowSize = 0.5F;
  }

  @Override
  protected ResourceLocation getEntityTexture(Entity entity) {
    return this.getTexture((T) entity);
  }

  public void renderMinecart(T minecart, double x,
      double y, double z, float rotationYaw, float partialTicks) {
    GlStateManager.pushMatrix();
    this.bindEntityTexture(minecart);
    // small offset derived from the entity's seed
    long seed = minecart.getSeed() * 493286711L;
    long hash = seed * seed * 4392167121L + seed * 98761L;
    // Each 3-bit field of hash, at bits 16, 20 and 24, gives a value v from 0 to 7 mapped to ((v +
    // 0.5) / 8 - 0.5) * 0.004. Each axis therefore shifts by at most 0.00175; v 0 gives -0.00175.
    GlStateManager.translate(
        (((hash >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F,
        (((hash >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F,
        (((hash >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F);
    // Position between last tick and this one, used only to query the rail.
    double lvtPriorX =
        minecart.prevPosX + (minecart.posX - minecart.prevPosX)
            * (double) partialTicks;
    double lvtPriorY =
        minecart.prevPosY + (minecart.posY - minecart.prevPosY)
            * (double) partialTicks;
    double lvtPriorZ =
        minecart.prevPosZ + (minecart.posZ - minecart.prevPosZ)
            * (double) partialTicks;
    double railOffset = (double) 0.3F;
    Vec3 railPos = minecart.getRailPosition(lvtPriorX, lvtPriorY, lvtPriorZ);
    float pitch = minecart.prevRotationPitch + (minecart.rotationPitch
        - minecart.prevRotationPitch) * partialTicks;

    // Without a rail position, the caller's x, y, z and yaw and the interpolated pitch are used
    // unchanged.
    if (railPos != null) {
      Vec3 railPosFront = minecart.getRailPosOffset(lvtPriorX, lvtPriorY,
          lvtPriorZ, railOffset);
      Vec3 railPosBack = minecart.getRailPosOffset(lvtPriorX, lvtPriorY,
          lvtPriorZ, -railOffset);

      // Points 0.3 ahead of or behind the cart can fall off the rail; reusing the centre point
      // keeps the averages below defined.
      if (railPosFront == null) {
        railPosFront = railPos;
      }

      if (railPosBack == null) {
        railPosBack = railPos;
      }

      x += railPos.xCoord - lvtPriorX;
      // Height is the mean of the front and back rail points, so on a slope the cart sits between
      // them.
      y += (railPosFront.yCoord + railPosBack.yCoord) / 2.0D - lvtPriorY;
      z += railPos.zCoord - lvtPriorZ;
      Vec3 direction = railPosBack.add(-railPosFront.xCoord, -railPosFront.yCoord, -railPosFront.zCoord);

      // A zero-length direction, for instance when both offsets fell back to the centre, cannot be
      // normalised, so yaw and pitch are replaced only when there is a direction.
      if (direction.length() != 0.0D) {
        direction = direction.normalize();
        rotationYaw = (float) (Math.atan2(direction.zCoord, direction.xCoord)
            * 180.0D / Math.PI);
        pitch = (float) (Math.atan(direction.yCoord) * 73.0D);
      }
    }

    GlStateManager.translate((float) x, (float) y + 0.375F, (float) z);
    GlStateManager.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
    GlStateManager.rotate(-pitch, 0.0F, 0.0F, 1.0F);
    // The wobble applies only while roll is positive; damage is clamped at zero so a decayed
    // damage value cannot reverse the rotation.
    float roll = minecart.getRollingAmplitude() - partialTicks;
    float damage = minecart.getDamageTaken() - partialTicks;

    if (damage < 0.0F) {
      damage = 0.0F;
    }

    if (roll > 0.0F) {
      GlStateManager.rotate(
          MathHelper.sin(roll) * roll * damage / 10.0F
              * minecart.getDamageDecay(),
          1.0F, 0.0F, 0.0F);
    }

    int displayOffset = minecart.getDisplayOffset();
    BlockState displayTile = minecart.getDisplayTile();

    // A render type of -1 skips the block step entirely.
    if (displayTile.getBlock().getRenderType() != -1) {
      GlStateManager.pushMatrix();
      this.bindTexture(SpriteAtlas.atlasLocation);
      float blockScale = 0.75F;
      GlStateManager.scale(blockScale, blockScale, blockScale);
      // Moves the 0.75-scaled block by the display offset: offset 6 gives (6 - 8) / 16 = -0.125.
      GlStateManager.translate(-0.5F, (float) (displayOffset - 8) / 16.0F, 0.5F);
      this.renderContents(minecart, partialTicks, displayTile);
      GlStateManager.popMatrix();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      // The block step bound the block atlas, so the cart texture is bound again before the model
      // is drawn.
      this.bindEntityTexture(minecart);
    }

    // Mirrors x and y for the model draw; the popMatrix below undoes the flip.
    GlStateManager.scale(-1.0F, -1.0F, 1.0F);
    this.model.render(minecart, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F,
        0.0625F);
    GlStateManager.popMatrix();
    // super.render receives the rail-adjusted x, y, z and yaw.
    super.render(minecart, x, y, z, rotationYaw, partialTicks);
  }

  protected ResourceLocation getTexture(T minecart) {
    return texture;
  }

  @Override
  public void render(Entity entity, double x, double y, double z,
      float rotationYaw, float partialTicks) {
    this.renderMinecart((T) entity, x, y, z, rotationYaw,
        partialTicks);
  }

  /**
   * Hook between renderMinecart and renderBlock; renderBlock is the method ArmorStandItemRenderer
   * overrides.
   */
  protected void renderContents(T minecart, float partialTicks, BlockState blockState) {
    this.renderBlock(minecart, partialTicks, blockState);
  }

  protected void renderBlock(T minecart, float partialTicks,
      BlockState blockState) {
    GlStateManager.pushMatrix();
    // Draws the block state with the cart's brightness for this frame, inside its own push and
    // pop.
    GameClient2.getInstance().getBlockRenderer().renderBlock(blockState,
        minecart.getBrightness(partialTicks));
    GlStateManager.popMatrix();
  }
}
