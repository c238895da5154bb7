/*
 * Renders a CropBlock entity in three steps: a baked block model, the ItemStack it holds, and a
 * name label. The model key is skinTexture when the held stack is a filled map and defaultTexture
 * otherwise. renderItemStack draws a filled map through the map renderer and any other item
 * through the item renderer, briefly resetting a compass sprite to this entity's facing.
 * renderNameTag shows the stack's name only on an active tick, for a stack whose isBroken is true,
 * when this entity is the pointed entity and the viewer is within range.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemTileRenderer extends Renderer2 {
   private final VariantKey skinTexture;
   /**
    * Bound just before a filled map is drawn in renderItemStack.
    */
   private static final ResourceLocation headTexture = new ResourceLocation(GameStringTable.strings[~0x7e27 & 0x8c]);
   private final GameClient2 gameInstance = GameClient2.getInstance();
   private final ItemRenderer2 itemRenderer;
   /**
    * Model key used unless the held stack is a filled map.
    */
   private final VariantKey defaultTexture = new VariantKey(Strings2.strings[0x22ce & ~0x6d3e], Strings2.strings[~0x7536 & 0x3e7]);

   public void renderTileEntity(CropBlock frame, double x, double y, double z, float entityYaw, float partialTicks) {
      GlStateManager.pushMatrix();
      BlockPos hangingPos = frame.getHangingPos();
      // Moves the origin from the entity position to the centre of its hanging block, so the model
      // is drawn at the block rather than at the entity.
      GlStateManager.translate(hangingPos.getX() - frame.posX + x + 0.5D, hangingPos.getY() - frame.posY + y + 0.5D, hangingPos.getZ() - frame.posZ + z + 0.5D);
      // Turns the model by the entity's yaw; a yaw of 0 gives 180 degrees.
      GlStateManager.rotate(180.0F - frame.rotationYaw, 0.0F, 1.0F, 0.0F);
      // The baked model draws from the block atlas, so the atlas is bound here instead of through
      // getEntityTexture.
      this.renderManager.textureManager.bindTexture(SpriteAtlas.atlasLocation);
      BlockRenderer blockRenderer = this.gameInstance.getBlockRenderer();
      BakedModelHolder modelHolder = blockRenderer.getBlockStates().getModelHolder();
      WorldProvider2 model;
      if(frame.getPlant() != null && frame.getPlant().getItem() == Items.filledMap) {
         model = modelHolder.getModel(this.skinTexture);
      } else {
         model = modelHolder.getModel(this.defaultTexture);
      }

      GlStateManager.pushMatrix();
      // The inner matrix shifts the unit-cube model by half a block so its centre sits on the
      // origin; it is popped before the item is drawn.
      GlStateManager.translate(-0.5F, -0.5F, -0.5F);
      blockRenderer.getTracker().renderBakedModel(model, 1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.popMatrix();
      // Pushes the held item 0.4375 along the rotated z axis, in front of the model.
      GlStateManager.translate(0.0F, 0.0F, 0.4375F);
      this.renderItemStack(frame);
      GlStateManager.popMatrix();
      // Runs after the outer matrix is popped, so it works in caller coordinates, offset 0.3
      // toward the facing direction and 0.25 down.
      this.renderNameTag(frame, x + (double)((float)frame.facing.getOffsetX() * 0.3F), y - 0.25D, z + (double)((float)frame.facing.getOffsetZ() * 0.3F));
   }

   protected ResourceLocation getTexture(CropBlock frame) {
      // Returns null, so getEntityTexture yields no texture here; the model's texture comes from
      // the atlas bound in renderTileEntity.
      return null;
   }

   protected void renderNameTag(CropBlock frame, double x, double y, double z) {
      // Every nested check must pass: an active tick, a held stack with isBroken true, and this
      // entity being the one the render manager points at.
      if(GameClient2.isActiveTick()) {
         if(frame.getPlant() != null && frame.getPlant().isBroken()) {
            if(this.renderManager.pointedEntity == frame) {
               // About 0.0267 world units per font pixel.
               float scale = 0.016666668F * 1.6F;
               double distanceSq = frame.getDistanceSqToEntity(this.renderManager.renderViewEntity);
               // Sneaking halves the range; squares are compared, so 32 gives 1024 and 64 gives
               // 4096.
               float range = frame.isSneaking()?32.0F:64.0F;
               if(distanceSq < (double)(range * range)) {
                  String name = frame.getPlant().getName();
                  if(frame.isSneaking()) {
                     FontRenderer2 fontRenderer = this.getFontRenderer();
                     GlStateManager.pushMatrix();
                     GlStateManager.translate((float)x + 0.0F, (float)y + frame.height + 0.5F, (float)z);
                     GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                     // Undoing the view yaw and pitch keeps the label facing the camera.
                     GlStateManager.rotate(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
                     GlStateManager.rotate(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
                     // Negative x and y scales flip font coordinates, which grow downward, so the
                     // text stands upright in the world.
                     GlStateManager.scale(-scale, -scale, scale);
                     GlStateManager.disableLighting();
                     // 0.25/scale in scaled units is 0.25 world units.
                     GlStateManager.translate(0.0F, 0.25F / scale, 0.0F);
                     // Depth writes are off only while the background quad is drawn; they are
                     // switched back on before the text.
                     GlStateManager.depthMask(false);
                     GlStateManager.enableBlend();
                     GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                     RenderContext context = RenderContext.getSharedContext();
                     VertexBuilder buffer = context.getBuffer();
                     // Integer halving, so an odd width of 41 gives 20.
                     int halfWidth = fontRenderer.getStringWidth(name) / 2;
                     // Texturing is off so the quad is filled with its vertex colour alone.
                     GlStateManager.disableTexture2D();
                     buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
                     // The box spans one pixel past the text on each side and from -1 to 8
                     // vertically, black at 25% alpha; e.g. a width of 40 gives x from -21 to 21.
                     buffer.vertex3d((double)(-halfWidth - 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                     buffer.vertex3d((double)(-halfWidth - 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                     buffer.vertex3d((double)(halfWidth + 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                     buffer.vertex3d((double)(halfWidth + 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                     context.uploadBuffer();
                     GlStateManager.enableTexture2D();
                     GlStateManager.depthMask(true);
                     // The text is centred on the same half width as the box.
                     fontRenderer.drawStringIfEnabled(name, -fontRenderer.getStringWidth(name) / 2, 0, 553648127);
                     GlStateManager.disableBlend();
                     GlStateManager.restoreRenderState();
                     GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                     GlStateManager.popMatrix();
                  } else {
                     // When not sneaking, the shared living-label path draws the name with a range
                     // of 64.
                     this.renderLivingLabel(frame, name, x, y, z, 64);
                  }
               }
            }
         }
      }
   }

   public ItemTileRenderer(RenderManager renderManager, ItemRenderer2 itemRenderer) {
      super(renderManager);
      this.skinTexture = new VariantKey(Strings2.strings[~0x4d2f & 0xaca], Strings2.strings[0x17e2 & 0x22d2]);
      this.itemRenderer = itemRenderer;
   }

   /**
    * The stack is wrapped in a temporary DroppedItem only for rendering. Count 1 and spin 0
    * are set on it before drawing.
    */
   private void renderItemStack(CropBlock frame) {
      ItemStack stack = frame.getPlant();
      if(stack != null) {
         DroppedItem itemEntity = new DroppedItem(frame.world, 0.0D, 0.0D, 0.0D, stack);
         Item item = itemEntity.getItem().getItem();
         itemEntity.getItem().count = 1;
         itemEntity.spin = 0.0F;
         GlStateManager.pushMatrix();
         GlStateManager.disableLighting();
         // Each age step is 45 degrees for ordinary items; for maps it is reduced mod 4 and
         // doubled, so only multiples of 90 occur, e.g. age 5 gives 5%4*2 = 2, or 90 degrees.
         int rotation = frame.getAge();
         AtlasSprite sprite = null;
         if(item instanceof ItemFilledMap) {
            rotation %= 4;
            rotation *= 2;
         }

         // 360/8 makes one step 45 degrees about the z axis.
         GlStateManager.rotate((float)rotation * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);
         if(item instanceof ItemFilledMap) {
            this.renderManager.textureManager.bindTexture(headTexture);
            GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
            // A 1/128 scale with a -64 shift fits a 128-unit map across one block, centred on the
            // origin.
            float mapScale = 0.0078125F;
            GlStateManager.scale(mapScale, mapScale, mapScale);
            GlStateManager.translate(-64.0F, -64.0F, 0.0F);
            MapData mapData = Items.filledMap.createMapData(itemEntity.getItem(), frame.world);
            // Moves the map one scaled unit along z before drawing.
            GlStateManager.translate(0.0F, 0.0F, -1.0F);
            // With no map data nothing is drawn, but the transforms above still apply until
            // popMatrix.
            if(mapData != null) {
               this.gameInstance.gameRenderer.getMapRenderer().renderMapData(mapData, true);
            }
         } else {
            if(item == Items.compass) {
               // getSpriteOrMissing returns some sprite; only a CompassSprite is kept for ticking.
               sprite = this.gameInstance.getTextureAtlas().getSpriteOrMissing(CompassSprite.sourceName);
               if(DisplayManager.isGlDisplayActive()) {
                  // Which binding call is used depends on DisplayManager.isGlDisplayActive.
                  TextureUploader.bindTextureFromResource(this.gameInstance.getTextureManager(), SpriteAtlas.atlasLocation);
               } else {
                  (this.gameInstance.getTextureManager()).bindTexture(SpriteAtlas.atlasLocation);
               }

               if(sprite instanceof CompassSprite) {
                  CompassSprite compass = (CompassSprite)sprite;
                  // The compass's live angle and speed are saved, zeroed so updateRotation
                  // computes the needle from this entity's position and facing alone, and restored
                  // afterward so the shared sprite keeps its own motion elsewhere.
                  double angle = compass.angle;
                  double angularVelocity = compass.speed;
                  compass.angle = 0.0D;
                  compass.speed = 0.0D;
                  // The facing's horizontal index times 90 plus 180, wrapped; index 1 gives 270
                  // before wrapping.
                  compass.updateRotation(frame.world, frame.posX, frame.posZ, MathHelper.wrapAngle(180 + frame.facing.getHorizontalIndex() * 90), false, true);
                  compass.angle = angle;
                  compass.speed = angularVelocity;
               } else {
                  // Clearing sprite keeps the later tick from running for a non-compass sprite.
                  sprite = null;
               }
            }

            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            // Items without a model, and skulls, are turned 180 degrees about y.
            if(!this.itemRenderer.hasModel(itemEntity.getItem()) || item instanceof SkullItem) {
               GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            }

            GlStateManager.enableStandardItemLighting();
            LightingHelper.enableLighting();
            this.itemRenderer.renderItemWithModel(itemEntity.getItem(), DisplayPosition.FIXED);
            LightingHelper.disableLighting();
            GlStateManager.disableRescaleNormal();
            // Only the compass path leaves sprite set, so this ticks the compass after it was
            // drawn with the updated angle.
            if(sprite != null && sprite.getFrameCount() > 0) {
               sprite.tick();
            }
         }

         // Resets blend and render state on both the map and item paths, for whatever draws next.
         GlStateManager.disableBlend();
         GlStateManager.restoreRenderState();
         GlStateManager.popMatrix();
      }

   }

   @Override
   protected void renderName(Entity entity, double x, double y, double z) {
      // Routes the base class's name drawing to renderNameTag.
      this.renderNameTag((CropBlock)entity, x, y, z);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((CropBlock)entity);
   }

   @Override
   public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.renderTileEntity((CropBlock)entity, x, y, z, entityYaw, partialTicks);
   }
}
