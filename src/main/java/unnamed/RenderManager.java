/*
 * Dispatches the drawing of entities. prepare stores the world, font renderer and camera entity
 * each frame and interpolates the view position and angles. setEyeOffset stores the camera
 * position that renderEntity and renderShadow subtract to get camera-relative coordinates. Players
 * look up their renderer by model name in nameRendererMap; other entities look it up by class in
 * entityRenderers, walking up superclasses and caching the result. renderEntityAt runs the
 * renderer, the name tag and the optional debug boxes, wrapping any failure in a crash report.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class RenderManager {

  /**
   * Set by prepare or setWorld; renderers such as ChestRenderer read it to query light.
   */
  public World world;
  private boolean renderHitboxes;
  /**
   * eyeOffsetX, eyeOffsetY and eyeOffsetZ hold the camera position from setEyeOffset, subtracted
   * from interpolated entity positions to give render-space coordinates.
   */
  private double eyeOffsetZ;
  /**
   * Renderer returned for a player whose model name has no entry in nameRendererMap; it is also
   * stored under one of the two names.
   */
  public final HumanoidRenderer defaultRenderer;
  /**
   * viewX, viewY and viewZ hold the camera entity's interpolated position from prepare and feed
   * distanceSqTo.
   */
  public double viewX;
  public Entity renderViewEntity;
  public float renderPitch;
  public Entity pointedEntity;

  /**
   * Squared distance from the view position, which avoids a square root: a point offset by 3, 4, 0
   * gives 25. Meaningful only after prepare has set viewX, viewY and viewZ.
   */
  public double distanceSqTo(double x, double y, double z) {
    double dx = x - this.viewX;
    double dy = y - this.viewY;
    double dz = z - this.viewZ;
    return dx * dx + dy * dy + dz * dz;
  }

  /**
   * Model name to player renderer; filled in the constructor and by
   * OverlayRenderer.attachOverlays.
   */
  private final Map nameRendererMap;
  public double viewZ;
  private double eyeOffsetX;
  /**
   * Class to renderer map. getRendererByClass adds entries for classes resolved through their
   * superclasses, so the map grows during rendering.
   */
  private Map entityRenderers = Maps.newHashMap();
  private double eyeOffsetY;
  public TextureManager textureManager;

  public boolean isRenderHitboxes() {
    return this.renderHitboxes;
  }

  public GameSettings renderOptions;
  public double viewY;
  private FontRenderer2 fontRenderer;

  public void setRenderYaw(float renderYaw) {
    this.renderYaw = renderYaw;
  }

  public float renderYaw;
  private boolean debugRender;
  /**
   * True by default from the constructor; within this class it is only stored and returned.
   */
  private boolean shadowEnabled;

  public boolean isShadowEnabled() {
    return shadowEnabled;
  }

  /**
   * Read-only view; later changes to nameRendererMap remain visible through it.
   */
  public Map<String, HumanoidRenderer> getRendererNameMap() {
    return Collections.unmodifiableMap(nameRendererMap);
  }

  /**
   * Draws only the shadow, at the interpolated position minus the eye offset, after loading the
   * entity's light into the lightmap unit. Does nothing when no renderer is found or there is no
   * texture manager.
   */
  public void renderShadow(Entity entity, float partialTicks) {
    double x =
        entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
    double y =
        entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
    double z =
        entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
    Renderer2 renderer = getRenderer(entity);

    if (renderer != null && textureManager != null) {
      int brightness = entity.getBrightnessForRender(partialTicks);
      int lightU = brightness % 65536;
      int lightV = brightness / 65536;
      GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst,
          (float) lightU / 1.0F, (float) lightV / 1.0F);
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      renderer.renderShadowAt(entity, x - this.eyeOffsetX,
          y - this.eyeOffsetY, z - this.eyeOffsetZ);
    }
  }

  /**
   * Per-frame setup that must run before distanceSqTo or any renderer reading viewX, renderYaw or
   * renderPitch. A sleeping living camera entity in a bed takes its yaw from the bed's horizontal
   * index. One that is sleeping but not in a bed leaves renderYaw and renderPitch at their
   * previous values.
   */
  public void prepare(World worldIn, FontRenderer2 fontRendererIn,
      Entity livingPlayer, Entity pointedEntity, GameSettings options,
      float partialTicks) {
    this.world = worldIn;
    this.renderOptions = options;
    this.renderViewEntity = livingPlayer;
    this.pointedEntity = pointedEntity;
    this.fontRenderer = fontRendererIn;

    if (livingPlayer instanceof LivingEntity && ((LivingEntity) livingPlayer)
        .isSleeping()) {
      BlockState blockState = worldIn.getBlockState(new BlockPos(livingPlayer));
      Block block = blockState.getBlock();

      if (block == Blocks.BED) {
        int rotation =
            blockState.getValue(DoorBlock2.ITEM_PROP).getHorizontalIndex();
        // Bed index times 90 plus 180: index 1 gives 270 degrees, with pitch levelled to 0.
        this.renderYaw = (float) (rotation * 90 + 180);
        this.renderPitch = 0.0F;
      }
    } else {
      this.renderYaw = livingPlayer.prevRotationYaw + (livingPlayer.rotationYaw
          - livingPlayer.prevRotationYaw) * partialTicks;
      this.renderPitch = livingPlayer.prevRotationPitch
          + (livingPlayer.rotationPitch - livingPlayer.prevRotationPitch)
          * partialTicks;
    }

    // Third-person view mode 2 turns the view yaw round by 180 degrees, on top of either branch
    // above.
    if (options.thirdPersonView == 2) {
      this.renderYaw += 180.0F;
    }

    this.viewX =
        livingPlayer.prevPosX + (livingPlayer.posX - livingPlayer.prevPosX)
            * partialTicks;
    this.viewY =
        livingPlayer.prevPosY + (livingPlayer.posY - livingPlayer.prevPosY)
            * partialTicks;
    this.viewZ =
        livingPlayer.prevPosZ + (livingPlayer.posZ - livingPlayer.prevPosZ)
            * partialTicks;
  }

  public void setWorld(World worldIn) {
    this.world = worldIn;
  }

  /**
   * Players choose by model name with the default renderer as fallback, so they never get null
   * here. Other entities go through the class lookup, which yields null if the map was replaced
   * without an Entity.class entry.
   */
  public Renderer2 getRenderer(Entity entity) {
    if (entity instanceof AbstractClientPlayer) {
      String modelName = ((AbstractClientPlayer) entity).getModelName();
      HumanoidRenderer renderer =
          (HumanoidRenderer) this.nameRendererMap.get(modelName);
      return renderer != null ? renderer : this.defaultRenderer;
    } else {
      return this.getRendererByClass(entity.getClass());
    }
  }

  public FontRenderer2 getFontRenderer() {
    return this.fontRenderer;
  }

  /**
   * Registers one renderer per entity class. Lookups try the exact class first, so the
   * Entity.class entry acts as the final fallback for getRendererByClass. Player renderers come
   * last: the default under one name and a second HumanoidRenderer built with true under another.
   * OverlayRenderer.attachOverlays then receives the name map.
   */
  public RenderManager(TextureManager textureManagerIn,
      ItemRenderer2 renderItem) {
    this.nameRendererMap = Maps.newHashMap();
    this.debugRender = false;
    this.shadowEnabled = true;
    this.renderHitboxes = false;
    this.textureManager = textureManagerIn;

    this.entityRenderers.put(CaveSpider.class, new WolfRenderer(this));
    this.entityRenderers.put(Spider.class,
        new LivingSkinRenderer(this));
    this.entityRenderers.put(Chicken.class,
        new SquidRenderer2(this, new PigModel(), 0.7F));
    this.entityRenderers.put(Sheep.class,
        new ShellRenderer(this, new SheepModel(), 0.7F));
    this.entityRenderers.put(Cow.class,
        new BatRenderer(this, new CowModel(), 0.7F));
    this.entityRenderers.put(MushroomCow.class,
        new MobRenderer6(this, new CowModel(), 0.7F));
    this.entityRenderers.put(Chicken3.class,
        new VillagerRenderer(this, new ModelQuadruped(), 0.5F));
    this.entityRenderers.put(Chicken2.class,
        new SquidRenderer(this, new ChickenModel(), 0.3F));
    this.entityRenderers.put(VariantAnimal.class,
        new VariantRenderer(this, new OcelotModel(), 0.4F));
    this.entityRenderers.put(Fox.class,
        new MobTypeRenderer(this, new VariantModel(), 0.3F));
    this.entityRenderers.put(AmbushingMob.class, new SlimeRenderer(this));
    this.entityRenderers.put(EntityTimedMob.class, new MobRenderer3(this));
    this.entityRenderers.put(Creeper.class,
        new CreeperRenderer(this));
    this.entityRenderers.put(Enderman.class,
        new PhantomRenderer(this));
    this.entityRenderers.put(SnowGolem.class, new BatRenderer2(this));
    this.entityRenderers.put(Skeleton.class,
        new ChickenRenderer2(this));
    this.entityRenderers.put(Witch.class, new GolemRenderer(this));
    this.entityRenderers.put(Blaze.class, new PigRenderer(this));
    this.entityRenderers.put(ChargingMob.class,
        new IronGolemRenderer(this));
    this.entityRenderers.put(ZombieVillagerConvert.class,
        new PlayerRenderer(this));
    this.entityRenderers.put(Slime.class,
        new BlazeRenderer(this, new GelCubeModel(16), 0.25F));
    this.entityRenderers.put(MagmaCube.class,
        new ScaledMobRenderer(this));
    this.entityRenderers.put(EntitySlime.class, new RenderSnowMan(this,
        new ModelBipedArms(), 0.5F, 6.0F));
    this.entityRenderers.put(EntityBlaze.class, new RenderCreeper(this));
    this.entityRenderers.put(FlyingMob.class,
        new GhastRenderer(this, new SquidModel(), 0.7F));
    this.entityRenderers.put(Villager.class, new SpiderRenderer(this));
    this.entityRenderers.put(ShooterCreature.class,
        new RenderChicken(this));
    this.entityRenderers.put(Bat.class, new ChickenRenderer(this));
    this.entityRenderers.put(MeleeRaider.class,
        new RenderEnderCrystalBeam(this));
    this.entityRenderers.put(SegmentedFlyingBoss.class,
        new FishingHookRenderer(this));
    this.entityRenderers.put(ShiftingBlockEntity.class,
        new FloatingOrbRenderer(this));
    this.entityRenderers.put(SkullSpittingBoss.class,
        new SlimeRenderer2(this));
    this.entityRenderers.put(Entity.class, new BareEntityRenderer(this));
    this.entityRenderers.put(BlockMinecart.class,
        new ChestRenderer(this));
    this.entityRenderers.put(CropBlock.class,
        new ItemTileRenderer(this, renderItem));
    this.entityRenderers.put(ItemFrameEntity.class,
        new RenderSkull(this));
    this.entityRenderers.put(FishingHook.class,
        new ArrowRenderer2(this));
    this.entityRenderers.put(ThrownExperienceBottle.class,
        new ItemSpriteRenderer(this, Items.snowball, renderItem));
    this.entityRenderers.put(ThrownEffectProjectile.class,
        new ItemSpriteRenderer(this, Items.enderPearl, renderItem));
    this.entityRenderers.put(HomingEntity.class,
        new ItemSpriteRenderer(this, Items.enderEye, renderItem));
    this.entityRenderers.put(Snowball.class,
        new ItemSpriteRenderer(this, Items.egg, renderItem));
    this.entityRenderers.put(ThrownPotion.class,
        new ProjectileItemRenderer(this, renderItem));
    this.entityRenderers.put(ThrownXpBottle.class,
        new ItemSpriteRenderer(this, Items.experienceBottle, renderItem));
    this.entityRenderers.put(FireworkRocketEntity.class,
        new ItemSpriteRenderer(this, Items.fireworks, renderItem));
    this.entityRenderers.put(ExplosiveProjectile.class,
        new RenderBillboardSprite(this, 2.0F));
    this.entityRenderers.put(ThrownEgg.class,
        new RenderBillboardSprite(this, 0.5F));
    this.entityRenderers.put(ThrownPotion2.class,
        new VehicleRenderer(this));
    this.entityRenderers.put(DroppedItem.class,
        new ItemStackRenderer(this, renderItem));
    this.entityRenderers.put(ExperienceOrb.class,
        new ExperienceOrbRenderer(this));
    this.entityRenderers.put(PrimedBlockEntity.class,
        new NameTagRenderer(this));
    this.entityRenderers.put(EntityFallingBlock.class,
        new RenderCarriedBlock(this));
    this.entityRenderers.put(ArmorStand.class, new ArmorStandRenderer(this));
    this.entityRenderers.put(TntMinecart.class, new FireRenderer(this));
    this.entityRenderers.put(InventoryHorse.class,
        new ArmorStandItemRenderer(this));
    this.entityRenderers.put(MinecartBase.class,
        new EntityItemModelRenderer(this));
    this.entityRenderers.put(Boat.class, new BoatRenderer(this));
    this.entityRenderers.put(FishingHook2.class,
        new RenderFishingHook(this));
    this.entityRenderers.put(GeneticCreature.class,
        new RenderSkinnedMob(this, new GeneticModel(), 0.75F));
    this.entityRenderers.put(TimedExplosionEntity.class,
        new ShadowRenderer(this));
    this.defaultRenderer = new HumanoidRenderer(this);
    this.nameRendererMap.put(Lang.strings[0x18f7 & 0x1f7],
        this.defaultRenderer);
    this.nameRendererMap.put(Lang.strings[0x7ff & 0x28f6],
        new HumanoidRenderer(this, true));
    OverlayRenderer.attachOverlays(this.nameRendererMap);
  }

  /**
   * Renders an entity at its position interpolated by partialTicks. On the entity's first tick the
   * previous position is set to the current one, so the first frame does not interpolate from a
   * stale starting point.
   */
  public boolean renderEntity(Entity entity, float partialTicks,
      boolean shouldHide) {
    if (entity.ticksExisted == 0) {
      entity.prevPosX = entity.posX;
      entity.prevPosY = entity.posY;
      entity.prevPosZ = entity.posZ;
    }

    double x =
        entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
    double y =
        entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
    double z =
        entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
    float yaw =
        entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw)
            * partialTicks;
    int brightness = entity.getBrightnessForRender(partialTicks);

    // burning entities are drawn at full brightness
    if (entity.isOnFire()) {
      // Packs 240 into both halves: 15728880 % 65536 = 240 and 15728880 / 65536 = 240.
      brightness = 15728880;
    }

    int lightU = brightness % 65536;
    int lightV = brightness / 65536;
    GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst,
        (float) lightU / 1.0F, (float) lightV / 1.0F);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    // Converts to camera-relative coordinates using the offset from setEyeOffset.
    return this.renderEntityAt(entity, x - this.eyeOffsetX,
        y - this.eyeOffsetY, z - this.eyeOffsetZ, yaw, partialTicks,
        shouldHide);
  }

  /**
   * Replaces the whole class map, cached lookups included. Without an Entity.class entry in the
   * new map, classes with no match resolve to null.
   */
  public void setEntityRenderers(Map entityRenderers) {
    this.entityRenderers = entityRenderers;
  }

  public void setShadowEnabled(boolean shadowEnabled) {
    this.shadowEnabled = shadowEnabled;
  }

  public void setRenderHitboxes(boolean renderHitboxes) {
    this.renderHitboxes = renderHitboxes;
  }

  // GameClient2's names (F3+B).
  public void setDebugBoundingBox(boolean show) { this.setRenderHitboxes(show); }

  public boolean isDebugBoundingBox() { return this.isRenderHitboxes(); }

  public Map getEntityRenderers() {
    return entityRenderers;
  }

  /**
   * Draws at caller-given coordinates with shouldHide false; no interpolation, lightmap setup or
   * eye-offset subtraction happens on this path.
   */
  public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    return renderEntityAtNoDebug(entity, x, y, z, yaw, partialTicks);
  }

  public boolean renderEntityAtNoDebug(Entity entityIn, double x, double y,
      double z, float yaw, float partialTicks) {
    return renderEntityAt(entityIn, x, y, z, yaw, partialTicks,
        false);
  }

  /**
   * Tries an exact match first, then recurses to the superclass until one is found or Entity.class
   * is reached. The result, null included, is stored under the original class, so later lookups
   * take a single map get. A Cow subclass without its own entry, for example, resolves to the Cow
   * entry's renderer.
   */
  public Renderer2 getRendererByClass(Class entityClass) {
    Renderer2 renderer = (Renderer2) this.entityRenderers.get(entityClass);

    // walk up the class hierarchy and cache the result for this class
    if (renderer == null && entityClass != Entity.class) {
      renderer = getRendererByClass(entityClass.getSuperclass());
      this.entityRenderers.put(entityClass, renderer);
    }

    return renderer;
  }

  /** RenderGlobal's names for the calls below. */
  public void cacheActiveRenderInfo(World worldIn, FontRenderer2 fontRendererIn, Entity livingPlayer, Entity pointedEntity, GameSettings options, float partialTicks) { this.prepare(worldIn, fontRendererIn, livingPlayer, pointedEntity, options, partialTicks); }

  public void setRenderPosition(double x, double y, double z) { this.setEyeOffset(x, y, z); }

  public boolean renderEntitySimple(Entity entity, float partialTicks) { return this.renderEntityNoDebug(entity, partialTicks); }

  public boolean renderWitherSkull(Entity entity, float partialTicks) { return this.renderEntityNoDebug(entity, partialTicks); }

  /**
   * Outline mode reuses debugRender, which switches living renderers to simple rendering and
   * suppresses name tags.
   */
  public void setRenderOutlines(boolean renderOutlines) { this.setDebugRender(renderOutlines); }

  public boolean shouldRender(Entity entity, Frustum camera, double x, double y, double z) { return this.isInsideFrustum(entity, camera, x, y, z); }

  public void setDebugRender(boolean debugRender) {
    this.debugRender = debugRender;
  }

  /**
   * Draws one entity in three guarded stages: the body, then the name tag unless debugRender is
   * set, then the debug box. The box is drawn only when hitboxes are on, the entity is visible and
   * shouldHide is false. Returns true once drawn; with no renderer, the result is true only when
   * there is no texture manager.
   */
  public boolean renderEntityAt(Entity entity, double posX, double posY,
      double posZ, float yaw, float partialTicks, boolean shouldHide) {
    Renderer2 renderer = null;

    try {
      renderer = this.getRenderer(entity);
      if (renderer != null && this.textureManager != null) {
        try {
          // debugRender is passed to living renderers before each draw because one renderer
          // instance serves every entity of its class.
          if (renderer instanceof LivingRenderer) {
            ((LivingRenderer) renderer).setSimpleRender(this.debugRender);
          }
          renderer.render(entity, posX, posY, posZ, yaw, partialTicks);
        } catch (Throwable throwable) {
          throw new ReportedException(
              CrashReport.fromThrowable(throwable, ColorStrings.strings[~0x7620 & 0x459b]));
        }
        try {
          if (!this.debugRender) {
            renderer.renderNameTag(entity, posX, posY, posZ, partialTicks);
          }
        } catch (Throwable throwable) {
          throw new ReportedException(
              CrashReport.fromThrowable(throwable, ColorStrings.strings[0x1ddd & 0x61be]));
        }
        if (this.renderHitboxes && !entity.isInvisible() && !shouldHide) {
          try {
            this.renderDebugBox(entity, posX, posY, posZ, partialTicks);
            return true;
          } catch (Throwable throwable) {
            throw new ReportedException(
                CrashReport.fromThrowable(throwable, ColorStrings.strings[0x519f & ~0x5422]));
          }
        }
        return true;
      }
      return this.textureManager == null;
    } catch (Throwable throwable) {
      // Catches everything thrown in the try block, including the ReportedExceptions raised by the
      // inner stages. It builds a report with an entity section and a section for renderer,
      // position, yaw and partial ticks, then rethrows.
      CrashReport crashreport = CrashReport.fromThrowable(throwable,
              ColorStrings.strings[0x479b & 0x9bb]);
      entity.addEntityCrashInfo(
          crashreport.addSection(ColorStrings.strings[0x19e & ~0x6261]));
      CrashCategory crashreportcategory = crashreport
          .addSection(ColorStrings.strings[~0x7c00 & 0x119f]);
      crashreportcategory.addDetail(ColorStrings.strings[~0x3c5c & 0x29a4],
          renderer);
      crashreportcategory.addDetail(Labels.strings[~0x7c72 & 0x2f91],
          CrashCategory.formatPosition(posX, posY, posZ));
      crashreportcategory.addDetail(ColorStrings.strings[0x55a & 0x959],
          yaw);
      crashreportcategory.addDetail(ColorStrings.strings[0x3dfd & 0x3a3],
          partialTicks);
      throw new ReportedException(crashreport);
    }
  }

  public boolean renderEntityNoDebug(Entity entityIn, float partialTicks) {
    return renderEntity(entityIn, partialTicks, false);
  }

  /**
   * False when no renderer exists for the entity; otherwise the renderer decides.
   */
  public boolean isInsideFrustum(Entity entity, Frustum camera, double x, double y, double z) {
    Renderer2 renderer = getRenderer(entity);
    return renderer != null && renderer.isInsideFrustum(entity, camera, x, y, z);
  }

  /**
   * Draws the debug overlay at render-space x, y, z with depth writes, texturing, lighting and
   * culling off. The white box is the entity's bounding box, moved from world to render space by
   * subtracting the entity position and adding x, y, z. The red eye-height slab and the blue look
   * line appear only when the debugBoxes setting is false, and the slab only for living entities.
   */
  private void renderDebugBox(Entity entity, double x,
      double y, double z, float partialTicks) {
    GlStateManager.depthMask(false);
    GlStateManager.disableTexture2D();
    GlStateManager.disableLighting();
    GlStateManager.disableCull();
    GlStateManager.disableBlend();
    float halfWidth = entity.width / 2.0F;
    AxisAlignedBox entityBox = entity.getBoundingBox();
    AxisAlignedBox box = new AxisAlignedBox(
        entityBox.minX - entity.posX + x,
        entityBox.minY - entity.posY + y,
        entityBox.minZ - entity.posZ + z,
        entityBox.maxX - entity.posX + x,
        entityBox.maxY - entity.posY + y,
        entityBox.maxZ - entity.posZ + z);
    RenderGlobal.drawOutlinedBox(box, 255, 255, 255, 255);

    if (entity instanceof LivingEntity
        && !WorldRenderer.instance.settings.debugBoxes.getBooleanValue()) {
      // A slab 0.02 tall centred on eye height, as wide as the entity in x and z.
      RenderGlobal.drawOutlinedBox(
          new AxisAlignedBox(x - halfWidth,
              y + entity.getEyeHeight() - 0.009999999776482582D,
              z - halfWidth, x + halfWidth,
              y + entity.getEyeHeight()
                  + 0.009999999776482582D,
              z + halfWidth),
          255, 0, 0, 255);
    }

    if (!WorldRenderer.instance.settings.debugBoxes.getBooleanValue()) {
      RenderContext context = RenderContext.getSharedContext();
      VertexBuilder buffer = context.getBuffer();
      Vec3 look = entity.getLook(partialTicks);
      // Two-point line from the eyes to two blocks along the look vector.
      buffer.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.positionColorFormat);
      buffer.vertex3d(x,
          y + entity.getEyeHeight(), z)
          .color4(0, 0, 255, 255).nextVertex();
      buffer.vertex3d(x + look.xCoord * 2.0D,
          y + entity.getEyeHeight() + look.yCoord * 2.0D,
          z + look.zCoord * 2.0D).color4(0, 0, 255, 255)
          .nextVertex();
      context.uploadBuffer();
    }

    // Restores the state switched off above; blend stays disabled.
    GlStateManager.enableTexture2D();
    GlStateManager.enableLighting();
    GlStateManager.enableCull();
    GlStateManager.disableBlend();
    GlStateManager.depthMask(true);
  }

  /**
   * Stores the camera position that renderEntity and renderShadow subtract; calls made before it
   * in a frame use the previous values.
   */
  public void setEyeOffset(double x,
      double y, double z) {
    this.eyeOffsetX = x;
    this.eyeOffsetY = y;
    this.eyeOffsetZ = z;
  }
}
