package unnamed;

import com.google.common.base.Predicates;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.NVFogDistance;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Project;

public class GameRenderer implements EventListener, ResourceListener {
   final GameClient2 minecraft;
   private ZoomModule fovModifier;
   public int renderFrameCounter;
   private boolean shaderActive;
   public HandRenderer handRenderer;
   public boolean lightmapDirty;
   /** Incremented every tick; drives the rain and snow animation. */
   private int tickCounter;
   private float fovScale;
   private float prevFovScale;
   private final MapRenderer overlayRenderer;
   /** Set once the lightmap has been computed. */
   private boolean lightmapUpdated;
   public Smoother smoothCamYaw;
   public Smoother smoothCamPitch;
   private float camYawSmoothed;
   private float camPitchSmoothed;

   private float camYawAccum;
   private float camPitchAccum;
   private long lastActiveTime;
   private float lastPartialTicks;
   private final float defaultDistance;
   private float thirdPersonDistance;
   /** Fog distance derived from the render distance. */
   private float renderDistance;
   /** Rain sound counter. */
   private int thunderTimer;
   private final Random random;
   private final float[] rainOffsetX;
   private final float[] rainOffsetZ;
   /**
    * Direct buffer reused by createColorBuffer on every call.
    */
   private final FloatBuffer fogColorBuffer;
   private float prevSmoothedBrightness;
   private float smoothedBrightness;
   private float effectStrength;
   private float prevEffectStrength;
   public float fogRed;
   public float fogGreen;
   public float fogBlue;
   private boolean initialized;
   private World lastWorld;
   private final ResourceProvider resourceManager;
   private static final ResourceLocation rainTexture = new ResourceLocation(Strings.strings[0x264f & 0x12cd]);
   private static final ResourceLocation snowTexture = new ResourceLocation(Strings.strings[0x12ff & 0x4a4e]);
   public boolean fogNormal;
   private float farPlaneDistance;
   private GuiLayout shaderGroup;
   private static final ResourceLocation[] shaderLocations = new ResourceLocation[]{
           new ResourceLocation(Strings.strings[0x4b6f & 0x25f]),
           new ResourceLocation(Strings.strings[0x356 & ~0x5dae]),
           new ResourceLocation(Strings.strings[0x62d1 & 0xe71]),
           new ResourceLocation(Strings.strings[0x2352 & 0x42d6]),
           new ResourceLocation(Strings.strings[0xe5b & 0x1273]),
           new ResourceLocation(Strings.strings[0x674 & ~0x3da9]),
           new ResourceLocation(Strings.strings[0x255 & 0x255]),
           new ResourceLocation(Strings.strings[~0x7928 & 0x2a56]),
           new ResourceLocation(Strings.strings[0x357 & 0x4257]),
           new ResourceLocation(Strings.strings[0x6a3e & 0x2f4]),
           new ResourceLocation(Strings.strings[0xf5d & 0x12f8]),
           new ResourceLocation(Strings.strings[0x1a59 & 0x279]),
           new ResourceLocation(Strings.strings[0x27b & 0x125e]),
           new ResourceLocation(Strings.strings[0x25b & ~0x7da4]),
           new ResourceLocation(Strings.strings[0x22dd & ~0x7583]),
           new ResourceLocation(Strings.strings[0x135d & ~0x3d80]),
           new ResourceLocation(Strings.strings[0x37e & 0x12df]),
           new ResourceLocation(Strings.strings[0x465f & ~0x7520]),
           new ResourceLocation(Strings.strings[~0x559f & 0x262]),
           new ResourceLocation(Strings.strings[0x26b & ~0x199e]),
           new ResourceLocation(Strings.strings[0x5762 & 0x27e]),
           new ResourceLocation(Strings.strings[~0x5d9c & 0x2ff]),
           new ResourceLocation(Strings.strings[0x633 & ~0x2c01]),
           new ResourceLocation(Strings.strings[~0x794c & 0x23b])
   };
   public static final int shaderCount = shaderLocations.length;
   private static final Logger logger = LogManager.getLogger();
   private boolean cameraInBlock;
   private long lastCheckTime;
   private int lastCheckValue;
   /**
    * Sleep in ms per frame applied by updateVolumeAdjust, kept within 0..100.
    */
   private int volumeAdjust;
   private long lastGlErrorCheck;
   private final GuiLayout[] shaderCache;
   /**
    * Index into shaderLocations, or shaderCount when no cycled shader is selected.
    */
   private int shaderIndex;
   private float randomWobble;
   private float wobbleOffset;
   private final DynamicTexture lightmapTexture;
   private final ResourceLocation lightmapLocation;
   private final int[] lightmapColors;

   private void spawnWeatherParticles() {
      float f = this.minecraft.world.getRainStrength(1.0F);
      if (!DisplayManager.isRainFancy()) {
         f /= 2.0F;
      }

      if (f != 0.0F && DisplayManager.isRainSplash()) {
         // Reseeding from the tick counter makes the sampled splash positions depend on the tick
         // alone.
         this.random.setSeed((long)this.tickCounter * 312987231L);
         Entity Entity = this.minecraft.getRenderViewEntity();
         World2 world = this.minecraft.world;
         BlockPos blockpos = new BlockPos(Entity);
         int i = 10;
         double d0 = 0.0D;
         double d1 = 0.0D;
         double d2 = 0.0D;
         int j = 0;
         // Non-fancy rain halves f first. The splash count is 100 * f²: f = 0.5 gives 25, halved
         // to 12 for particle setting 1 and 0 for setting 2.
         int k = (int)(100.0F * f * f);
         if(this.minecraft.options.cloudsMode == 1) {
            k >>= 1;
         }
         else if(this.minecraft.options.cloudsMode == 2) {
            k = 0;
         }
         for (int l = 0; l < k; l++) {
            // Columns are sampled within ±9 blocks horizontally of the viewer.
            BlockPos blockpos1 = world.getTopBlock(blockpos.addXYZ(this.random.nextInt(i) - this.random.nextInt(i), 0, this.random.nextInt(i) - this.random.nextInt(i)));
            Biome2 biomegenbase = world.getBiome(blockpos1);
            BlockPos blockpos2 = blockpos1.down();
            Block Block = world.getBlockStateAt(blockpos2).getBlock();
            // Only columns within 10 blocks vertically, in spawnable biomes at temperature 0.15 or
            // above, count.
            if (blockpos1.getY() <= blockpos.getY() + i && blockpos1.getY() >= blockpos.getY() - i && biomegenbase.isSpawnable() && biomegenbase.getTemperatureAt(blockpos1) >= 0.15F) {
               double d8 = this.random.nextDouble();
               double d7 = this.random.nextDouble();
               if (Block.getMaterial() == Material2.LAVA) {
                  this.minecraft.world.spawnParticle(ParticleType.SMOKE, (double)blockpos1.getX() + d8, (double)((float)blockpos1.getY() + 0.1F) - Block.getMinY(), (double)blockpos1.getZ() + d7, 0.0D, 0.0D, 0.0D, new int[0]);
               }
               else if (Block.getMaterial() != Material2.AIR) {
                  Block.onBlockWillBreak((WorldView)world, blockpos2);
                  ++j;
                  // The j-th splash replaces the stored sound position with probability 1/j, so
                  // every splash of this tick is equally likely to become the sound source.
                  if (this.random.nextInt(j) == 0) {
                     d0 = blockpos2.getX() + d8;
                     d1 = blockpos2.getY() + 0.1F + Block.getMaxY() - 1.0D;
                     d2 = blockpos2.getZ() + d7;
                  }

                  this.minecraft.world.spawnParticle(ParticleType.WATER_SPLASH, (double)blockpos2.getX() + d8, (double)((float)blockpos2.getY() + 0.1F) + Block.getMaxY(), (double)blockpos2.getZ() + d7, 0.0D, 0.0D, 0.0D, new int[0]);
               }
            }
         }

         // The timer rises on every tick with at least one splash. At 0 the test cannot pass and
         // at 3 it always passes, so a sound plays on the second, third or fourth such tick after
         // the last one.
         if (j > 0 && this.random.nextInt(3) < this.thunderTimer++) {
            this.thunderTimer = 0;
            // A splash more than a block above the viewer while the column above the viewer is
            // covered uses the quieter call at volume 0.1 and pitch 0.5.
            if (d1 > (double)(blockpos.getY() + 1) && world.getTopBlock(blockpos).getY() > MathHelper.floorFloat((float)blockpos.getY())) {
               this.minecraft.world.playSound(d0, d1, d2, Strings.strings[0x249 & 0x24f], 0.1F, 0.5F, false);
            } else {
               this.minecraft.world.playSound(d0, d1, d2, Strings.strings[0x3249 & 0x2ff], 0.2F, 1.0F, false);
            }
         }
      }
   }

   /**
    * The zoom module is looked up only on SimpleEvent; getFov dereferences it.
    */
   @Override
   public void onEvent(Event e) {
      if(e instanceof SimpleEvent) {
         this.fovModifier = (ZoomModule)this.minecraft.gameOptions.worldSession.inputHandler.getModule(ZoomModule.class);
      }
   }

   private void applyHurtTilt(float partialTicks) {
      if (this.minecraft.getRenderViewEntity() instanceof LivingEntity && this.minecraft.gameOptions.config.options.hurtCamera.isEnabled()) {
         LivingEntity EntityLivingBase = (LivingEntity)this.minecraft.getRenderViewEntity();
         float f = (float)EntityLivingBase.hurtTime - partialTicks;
         if (EntityLivingBase.getHealth() <= 0.0F) {
            // The death roll grows from 0 toward 40 degrees. deathTime 0 gives 40 - 8000/200 = 0,
            // and deathTime 20 gives about 3.6.
            float f1 = 40.0F - 8000.0F / ((float)EntityLivingBase.deathTime + partialTicks + 200.0F);
            GlStateManager.rotate(f1, 0.0F, 0.0F, 1.0F);
         }

         // Once the hurt time has run out only the death roll applies.
         if (f < 0.0F) {
            return;
         }

         f = f / (float)EntityLivingBase.hurtDuration;
         float f2 = 3.1415927F;
         // f runs from 1 down to 0. sin(f⁴ * π) is 0 at both ends and peaks near f ≈ 0.84, so the
         // roll is at most 14 degrees.
         float f3 = MathHelper.sin(f * f * f * f * f2);
         float f4 = EntityLivingBase.attackedAtYaw;
         // Turning into the attack yaw and back makes the roll lean along the direction of the
         // hit.
         GlStateManager.rotate(-f4, 0.0F, 1.0F, 0.0F);
         GlStateManager.rotate(-f3 * 14.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager.rotate(f4, 0.0F, 1.0F, 0.0F);
      }
   }

   private void renderWorld(int pass, float partialTicks, long finishTimeNano) {
      boolean flag1 = DisplayManager.isShaders();
      if(flag1) {
         AttribLocations.beginRender();
      }

      RenderGlobal RenderGlobal = this.minecraft.debugOverlay;
      ParticleManager EffectRenderer = this.minecraft.levelRenderer;
      boolean flag = this.shouldRenderHand();
      GlStateManager.enableCull();
      this.minecraft.profiler.switchSection(Labels.strings[0x2f1 & ~0x2007]);
      if(flag1) {
         AttribLocations.setViewport();
      }
      else {
         GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
      }

      this.updateFogColor(partialTicks);
      // 16640 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT. updateFogColor, just above, has passed
      // the fog colour to AttribLocations.setClearColor.
      GlStateManager.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
      if(flag1) {
         AttribLocations.clearRenderBuffer();
      }

      this.minecraft.profiler.switchSection(LocaleStrings.strings[0x1bfc & 0x37e]);
      this.setupCamera(partialTicks);
      if(flag1) {
         AttribLocations.setCamera(partialTicks);
      }
      ActiveRenderInfo.applyViewEffect(this.minecraft.player, this.minecraft.options.thirdPersonView == 2);
      this.minecraft.profiler.switchSection(Strings.strings[0x1bbd & 0x267d]);
      MatrixState.reset();
      this.minecraft.profiler.switchSection(LocaleStrings.strings[0x37e & 0x37f]);
      Frustum frustum = new Frustum();
      Entity Entity = this.minecraft.getRenderViewEntity();
      double d0 = Entity.prevPosX + (Entity.posX - Entity.prevPosX) * (double)partialTicks;
      double d1 = Entity.prevPosY + (Entity.posY - Entity.prevPosY) * (double)partialTicks;
      double d2 = Entity.prevPosZ + (Entity.posZ - Entity.prevPosZ) * (double)partialTicks;
      if(flag1) {
         FramebufferPipeline.setFrustumPosition(frustum, d0, d1, d2);
      }
      else {
         frustum.setPosition(d0, d1, d2);
      }

      // With sky, sun, moon and stars all off, or in the shadow pass, the sky and its fog setup
      // are skipped.
      if (!DisplayManager.isSkyEnabled() && !DisplayManager.isSunMoonEnabled() && !DisplayManager.isStarsEnabled() || AttribLocations.isShadowPass) {
         GlStateManager.disableBlend();
      }
      else {
         this.setupFog(-1, partialTicks);
         this.minecraft.profiler.switchSection(Strings.strings[~0x79c0 & 0xa3e]);
         GlStateManager.matrixMode(GL11.GL_PROJECTION);
         GlStateManager.loadIdentity();
         Project.gluPerspective(this.getFov(partialTicks, true), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
         GlStateManager.matrixMode(GL11.GL_MODELVIEW);
         if(flag1) {
            AttribLocations.beginSky();
         }

         RenderGlobal.renderSkyBox(partialTicks, pass);
         if(flag1) {
            AttribLocations.endSky();
         }
         // The standard perspective is reloaded after the sky so terrain uses farPlaneDistance,
         // whatever the sky pass left in the projection matrix.
         GlStateManager.matrixMode(GL11.GL_PROJECTION);
         GlStateManager.loadIdentity();
         Project.gluPerspective(this.getFov(partialTicks, true), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
         GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      }

      this.setupFog(0, partialTicks);
      GlStateManager.shadeModel(GL11.GL_SMOOTH);
      // Far terrain is drawn here, before the opaque layers, only while the eye is below 128 +
      // cloudHeight * 128 (256 at cloudHeight 1). At or above that height, the same test at 415
      // draws it after the translucent layer instead, so exactly one of the two runs.
      if (Entity.posY + (double)Entity.getEyeHeight() < 128.0D + (double)(this.minecraft.options.hudScale * 128.0F)) {
         this.renderFarWorld(RenderGlobal, partialTicks, pass);
      }

      this.minecraft.profiler.switchSection(Strings.strings[0x63f & ~0x7dc0]);
      this.setupFog(0, partialTicks);
      this.minecraft.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
      LightingHelper.disableLighting();
      this.minecraft.profiler.switchSection(Strings.strings[~0x59af & 0xb40]);

      if(flag1)
         FramebufferPipeline.dispatchRenderPass(RenderGlobal, Entity, partialTicks, frustum, this.renderFrameCounter++, this.minecraft.player.isSpectator());
      else RenderGlobal.setupTerrain(Entity, partialTicks, frustum, this.renderFrameCounter++, this.minecraft.player.isSpectator());

      // Chunk updates with the frame deadline run only on passes 0 and 2; renderFrame always
      // passes 2.
      if (pass == 0 || pass == 2) {
         this.minecraft.profiler.switchSection(Strings.strings[~0x79be & 0x424d]);
         this.minecraft.debugOverlay.updateChunks(finishTimeNano);
      }

      this.minecraft.profiler.switchSection(Strings.strings[0x1666 & 0x225b]);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.pushMatrix();
      // Solid blocks are drawn with the alpha test off; the cutout layers need it back on.
      GlStateManager.disableAlpha();
      if(flag1) {
         FramebufferPipeline.beginSolidLayer();
      }
      RenderGlobal.renderBlockLayer(OffsetType.SOLID, partialTicks, pass, Entity);
      GlStateManager.enableAlpha();
      if(flag1) {
         FramebufferPipeline.beginCutoutMippedLayer();
      }

      RenderGlobal.renderBlockLayer(OffsetType.CUTOUT_MIPPED, partialTicks, pass, Entity);
      // Mipmap blur is off only for the CUTOUT layer and restored right after it.
      this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).setBlurMipmap(false, false);
      if(flag1) {
         FramebufferPipeline.beginCutoutLayer();
      }
      RenderGlobal.renderBlockLayer(OffsetType.CUTOUT, partialTicks, pass, Entity);
      this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).restoreLastBlurMipmap();
      if(flag1) {
         FramebufferPipeline.endCutoutLayer();
      }
      GlStateManager.shadeModel(GL11.GL_FLAT);
      GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.popMatrix();
      GlStateManager.pushMatrix();
      LightingHelper.enableLighting();
      this.minecraft.profiler.switchSection(Captions.strings[0x110d & 0x491f]);
      RenderGlobal.renderEntities(Entity, frustum, partialTicks);
      LightingHelper.disableLighting();
      this.disableLightmap();
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.popMatrix();
      GlStateManager.pushMatrix();
      // The cast relies on flag, which shouldRenderHand sets only for an PlayerEntity. The
      // underwater outline is drawn inside the pushed matrix, the dry one after the pop.
      if (this.minecraft.crosshairTarget != null && Entity.isInMaterial(Material2.WATER) && flag) {
         PlayerEntity PlayerEntity = (PlayerEntity)Entity;
         GlStateManager.disableAlpha();
         this.minecraft.profiler.switchSection(ColorStrings.strings[~0x1cb0 & 0x34d]);
         if (!this.minecraft.options.hideGUI) {
            RenderGlobal.renderBlockOutline(PlayerEntity, this.minecraft.crosshairTarget, partialTicks);
         }

         GlStateManager.enableAlpha();
      }

      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.popMatrix();
      if (flag && this.minecraft.crosshairTarget != null && !Entity.isInMaterial(Material2.WATER)) {
         PlayerEntity EntityPlayer1 = (PlayerEntity)Entity;
         GlStateManager.disableAlpha();
         this.minecraft.profiler.switchSection(ColorStrings.strings[~0x7492 & 0x134d]);
         if (!this.minecraft.options.hideGUI) {
            RenderGlobal.renderBlockOutline(EntityPlayer1, this.minecraft.crosshairTarget, partialTicks);
         }

         GlStateManager.enableAlpha();
      }
      if (!RenderGlobal.destroyProgress.isEmpty()) {
         this.minecraft.profiler.switchSection(Strings.strings[0x5a43 & 0x2667]);
         GlStateManager.enableBlend();
         // 770, 1 is SRC_ALPHA, ONE: additive blending for the break overlay. Line 357 restores
         // SRC_ALPHA, ONE_MINUS_SRC_ALPHA.
         GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
         this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).setBlurMipmap(false, false);
         RenderGlobal.renderDestroyProgress(RenderContext.getInstance(), RenderContext.getInstance().getBuffer(), Entity, partialTicks);
         this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).restoreLastBlurMipmap();
         GlStateManager.disableBlend();
      }
      GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
      GlStateManager.disableBlend();
      this.enableLightmap();
      this.minecraft.profiler.switchSection(Strings.strings[0x327c & ~0x3539]);
      if(flag1) {
         AttribLocations.beginLitParticles();
      }
      EffectRenderer.renderLit(Entity, partialTicks);
      LightingHelper.disableLighting();
      this.setupFog(0, partialTicks);
      this.minecraft.profiler.switchSection(Strings.strings[0x645 & ~0x6da2]);
      if(flag1) {
         AttribLocations.beginParticles();
      }
      EffectRenderer.renderParticles(Entity, partialTicks);
      if(flag1) {
         AttribLocations.endParticles();
      }
      this.disableLightmap();
      // Weather writes no depth, so rain quads do not hide anything drawn after them.
      GlStateManager.depthMask(false);
      GlStateManager.enableCull();
      this.minecraft.profiler.switchSection(SectionLabels.strings[0x2bd4 & ~0x7aa3]);
      if(flag1) {
         AttribLocations.beginWeather();
      }
      this.renderWeather(partialTicks);
      if(flag1) {
         AttribLocations.endWeather();
      }
      GlStateManager.depthMask(true);
      RenderGlobal.renderWeatherLayer(Entity, partialTicks);
      if (flag1) {
         FramebufferPipeline.renderWeatherPass(this, partialTicks);
         AttribLocations.prepareTranslucent();
      }
      GlStateManager.disableBlend();
      GlStateManager.enableCull();
      GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
      GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
      this.setupFog(0, partialTicks);
      GlStateManager.enableBlend();
      // Translucent blocks blend and write no depth; depth writes return at 410.
      GlStateManager.depthMask(false);
      this.minecraft.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
      GlStateManager.shadeModel(GL11.GL_SMOOTH);
      this.minecraft.profiler.switchSection(Strings.strings[0x256 & 0x1e66]);
      if(flag1) {
         AttribLocations.beginTranslucent();
      }
      RenderGlobal.renderBlockLayer(OffsetType.TRANSLUCENT, partialTicks, pass, Entity);
      if(flag1) {
         AttribLocations.endTranslucent();
      }
      GlStateManager.shadeModel(GL11.GL_FLAT);
      GlStateManager.depthMask(true);
      GlStateManager.enableCull();
      GlStateManager.disableBlend();
      GlStateManager.disableFog();

      if (Entity.posY + (double)Entity.getEyeHeight() >= 128.0D + (double)(this.minecraft.options.hudScale * 128.0F)) {
         this.minecraft.profiler.switchSection(Strings.strings[0x347 & 0x2e7]);
         this.renderFarWorld(RenderGlobal, partialTicks, pass);
      }

      if (RenderCategory.instance.isActive()) {
         for (ProfileData waypoint : this.minecraft.gameOptions.waypointManager.getVisibleWaypoints()) {
            this.minecraft.gameOptions.waypointManager.renderWaypoint(waypoint, this.minecraft.timer.renderPartialTicks);
         }
      }

      this.minecraft.profiler.switchSection(Strings.strings[0x1ad8 & 0x248]);
      if (!AttribLocations.isShadowPass) {
         if (flag1) {
            FramebufferPipeline.renderHandPrepass(this, partialTicks);
            AttribLocations.prepareHand();
         }
         // 256 is GL_DEPTH_BUFFER_BIT. Clearing depth alone lets the hand draw over the world
         // without being cut by nearby blocks.
         GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
         if (flag1) {
            FramebufferPipeline.renderHand(this, partialTicks);
         } else {
            this.renderHeldItems(partialTicks);
         }
      }
      if(flag1) {
         AttribLocations.endRender();
      }
   }

   /**
    * Orthographic with y pointing down and depth 1000..3000; the -2000 shift places GUI drawn at z
    * 0 mid-range.
    */
   public void setupOverlayProjection() {
      ScaledResolution scaledresolution = this.minecraft.gameOptions.config.options.customGuiScale.isEnabled() ? this.minecraft.gameOptions.getScaledResolution() : new ScaledResolution(this.minecraft);
      GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.loadIdentity();
      GlStateManager.ortho(0.0D, scaledresolution.getScaledWidthD(), scaledresolution.getScaledHeightD(), 0.0D, 1000.0D, 3000.0D);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.loadIdentity();
      GlStateManager.translate(0.0F, 0.0F, -2000.0F);
   }

   public GuiLayout getShader() {
      return this.shaderGroup;
   }

   public boolean hasShader() {
      return GlCompat.fboShaderReady && this.shaderGroup != null;
   }

   public GuiLayout getShaderGroup() {
      return this.shaderGroup;
   }

   public boolean isShaderActive() {
      return this.shaderGroup != null && this.shaderActive;
   }

   /**
    * Fast render turns framebuffers off, so the post shader group cannot run and is dropped.
    */
   public void refresh() {
      this.stopShader();
   }

   public void setupOverlayRendering() {
      this.setupOverlayProjection();
   }

   public void cycleShader() {
      if (GlCompat.fboShaderReady && this.minecraft.getRenderViewEntity() instanceof PlayerEntity) {
         if (this.shaderGroup != null) {
            this.shaderGroup.dispose();
         }

         // Cycles through shaderCount + 1 states, where shaderCount means no shader. With 24
         // locations: 23, then 24 (off), then 0.
         this.shaderIndex = (this.shaderIndex + 1) % (shaderLocations.length + 1);
         if (this.shaderIndex != shaderCount) {
            this.loadShader(shaderLocations[this.shaderIndex]);
         } else {
            this.shaderGroup = null;
         }
      }
   }

   private void checkWorldChange() {
      if(!this.initialized) {
         ImageUtils.initTextureHandlers();
         this.initialized = true;
      }
      DisplayManager.updateFrame();
      World2 world2 = this.minecraft.world;
      if(this.lastWorld != world2) {
         DisplayManager.onWorldChanged();
         this.lastCheckTime = 0L;
         this.lastCheckValue = 0;
         this.lastWorld = world2;
      }
      // A false result resets the post-effect index to 0.
      if(!this.ensureShader(AttribLocations.postEffectIndex)) {
         AttribLocations.postEffectIndex = 0;
      }
   }

   /**
    * With shaderIndex set to shaderCount, applyTo loads the entity shader instead of a cycled one.
    */
   public void stopShader() {
      if(this.shaderGroup != null) {
         this.shaderGroup.dispose();
      }
      this.shaderGroup = null;
      this.shaderIndex = shaderCount;
   }

   /**
    * The 16x16 lightmap gives 256 pixels for updateLightmap's loop. shaderIndex starts at off.
    */
   public GameRenderer(GameClient2 minecraftIn, ResourceProvider resourceManagerIn) {
      this.smoothCamYaw = new Smoother();
      this.smoothCamPitch = new Smoother();
      this.defaultDistance = 4.0F;
      this.thirdPersonDistance = 4.0F;
      this.lastActiveTime = GameClient2.getTimeMillis();
      this.random = new Random();
      this.rainOffsetX = new float[1024];
      this.rainOffsetZ = new float[1024];
      this.fogColorBuffer = BufferAllocator.createFloatBuffer(16);
      this.initialized = false;
      this.lastWorld = null;
      this.fogNormal = false;
      this.farPlaneDistance = 128.0F;
      this.lastCheckTime = 0L;
      this.lastCheckValue = 0;
      this.volumeAdjust = 0;
      this.lastGlErrorCheck = 0L;
      this.shaderCache = new GuiLayout[10];
      this.shaderIndex = shaderCount;
      this.shaderActive = false;
      this.renderFrameCounter = 0;
      this.minecraft = minecraftIn;
      this.resourceManager = resourceManagerIn;
      this.handRenderer = minecraftIn.getItemRenderer();
      this.overlayRenderer = new MapRenderer(minecraftIn.getTextureManager());
      this.lightmapTexture = new DynamicTexture(16, 16);
      this.lightmapLocation = minecraftIn.getTextureManager().registerTexture(Strings.strings[~0x55c6 & 0x4235], this.lightmapTexture);
      this.lightmapColors = this.lightmapTexture.getPixels();
      this.shaderGroup = null;
      for (int i = 0; i < 32; ++i) {
         for (int j = 0; j < 32; ++j) {
            float f = (float)(j - 16);
            float f1 = (float)(i - 16);
            float f2 = MathHelper.sqrt(f * f + f1 * f1);
            // Entry [i << 5 | j] holds the unit vector perpendicular to the direction from the
            // grid centre (16, 16) to (j, i). Each rain quad is therefore turned side-on to the
            // viewer. Example: j = 20, i = 16 gives f = 4, f1 = 0, stored as (0, 1).
            this.rainOffsetX[i << 5 | j] = -f1 / f2;
            this.rainOffsetZ[i << 5 | j] = f / f2;
         }
      }
      // Registered for reloads so applyTo rebuilds the shader group.
      this.minecraft.entityModels.addReloadListener(this);
   }

   /**
    * Random walk damped by 0.9 per tick; wobbleOffset ends equal to randomWobble. Marking the
    * lightmap dirty limits rebuilds to one per tick.
    */
   private void updateWobble() {
      this.randomWobble = (float)((double)this.randomWobble + (Math.random() - Math.random()) * Math.random() * Math.random());
      this.randomWobble = (float)((double)this.randomWobble * 0.9D);
      this.wobbleOffset += this.randomWobble - this.wobbleOffset;
      this.lightmapDirty = true;
   }

   private void renderHeldItems(float partialTicks) {
      renderHandView(partialTicks, true, true, false);
   }

   public void setupCameraTransform(float partialTicks) { this.setupCamera(partialTicks); }

   public void renderLayer(float partialTicks, boolean renderLast, boolean depthYawDir, boolean depthPitchDir) { this.renderHandView(partialTicks, renderLast, depthYawDir, depthPitchDir); }

   // GameClient2's names for the frame, tick and shader calls below.
   public void updateCameraAndRender(float partialTicks, long time) { this.runGameLoop(partialTicks, time); }

   public void updateRenderer() { this.tick(); }

   public void loadEntityShader(Entity entity) { this.updateShaderForEntity(entity); }

   public void switchUseShader() { this.cycleShader(); }

   public void stopUseShader() { this.stopShader(); }

   public void setupCamera(float partialTicks) {
      // Fog distance is chunks * 16 blocks, cut to 95% for fancy fog and 83% for fast fog.
      // Example: 8 chunks give 128, or 121.6 with fancy fog.
      this.renderDistance = (float)(this.minecraft.options.renderDistance * 16);
      if (DisplayManager.isFogFancy()) {
         this.renderDistance *= 0.95F;
      }

      if(DisplayManager.isFogFast()) {
         this.renderDistance *= 0.83F;
      }

      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.loadIdentity();
      // The far plane is twice the fog distance, never below 173, and fixed at 256 in dimension 1.
      // Example: 121.6 gives 243.2; 4 chunks (64) give 128, raised to 173.
      this.farPlaneDistance = this.renderDistance * 2.0F;
      if (this.farPlaneDistance < 173.0F) {
         this.farPlaneDistance = 173.0F;
      }

      if (this.minecraft.world.provider.getDimensionId() == 1) {
         this.farPlaneDistance = 256.0F;
      }

      Project.gluPerspective(this.getFov(partialTicks, true), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.loadIdentity();
      this.applyHurtTilt(partialTicks);
      if (this.minecraft.options.debugOverlay) {
         if (!this.minecraft.gameOptions.config.options.minimalBobbing.isEnabled()) {
            this.applyViewBobbing(partialTicks);
         }
      }

      float f = this.minecraft.player.prevChargeProgress + (this.minecraft.player.chargeProgress - this.minecraft.player.prevChargeProgress) * partialTicks;
      if (f > 0.0F) {
         int i = 20;
         if (this.minecraft.player.hasPotionEffect(StatusEffect2.NAUSEA)) {
            i = 7;
         }

         // Rotate, stretch on x, rotate back: the stretch runs along a spinning axis, turning 20
         // degrees per tick, or 7 with nausea. Example: f = 1 gives (5/6 - 0.04)² ≈ 0.629, a
         // stretch of about 1.59.
         float f1 = 5.0F / (f * f + 5.0F) - f * 0.04F;
         f1 *= f1;
         GlStateManager.rotate(((float)this.tickCounter + partialTicks) * (float)i, 0.0F, 1.0F, 1.0F);
         GlStateManager.scale(1.0F / f1, 1.0F, 1.0F);
         GlStateManager.rotate(-((float)this.tickCounter + partialTicks) * (float)i, 0.0F, 1.0F, 1.0F);
      }

      this.setupThirdPersonCamera(partialTicks);
   }

   private void applyViewBobbing(float partialTicks) {
      if (this.minecraft.getRenderViewEntity() instanceof PlayerEntity) {
         PlayerEntity PlayerEntity = (PlayerEntity)this.minecraft.getRenderViewEntity();
         float f = PlayerEntity.distanceWalked - PlayerEntity.prevDistanceWalked;
         float f1 = -(PlayerEntity.distanceWalked + f * partialTicks);
         float f2 = PlayerEntity.prevLandMovementFactor + (PlayerEntity.landMovementFactor - PlayerEntity.prevLandMovementFactor) * partialTicks;
         float f3 = PlayerEntity.prevCameraPitch + (PlayerEntity.cameraPitch - PlayerEntity.prevCameraPitch) * partialTicks;
         GlStateManager.translate(MathHelper.sin(f1 * 3.1415927F) * f2 * 0.5F, -Math.abs(MathHelper.cos(f1 * 3.1415927F) * f2), 0.0F);
         GlStateManager.rotate(MathHelper.sin(f1 * 3.1415927F) * f2 * 3.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager.rotate(Math.abs(MathHelper.cos(f1 * 3.1415927F - 0.2F) * f2) * 5.0F, 1.0F, 0.0F, 0.0F);
         GlStateManager.rotate(f3, 1.0F, 0.0F, 0.0F);
      }
   }

   /**
    * Runs once per tick; getFov interpolates prevFovScale to fovScale with partialTicks.
    */
   private void updateFovScale() {
      float f = 1.0F;
      if (this.minecraft.getRenderViewEntity() instanceof AbstractClientPlayer) {
         f = ((AbstractClientPlayer)this.minecraft.getRenderViewEntity()).getFovMultiplier();
      }
      this.prevFovScale = this.fovScale;
      // Moves half the remaining way per tick, then clamps to 0.1..1.5. Example: 1.0 toward 1.3
      // goes 1.15, then 1.225.
      this.fovScale += (f - this.fovScale) * 0.5F;
      if (this.fovScale > 1.5F) {
         this.fovScale = 1.5F;
      }
      if (this.fovScale < 0.1F) {
         this.fovScale = 0.1F;
      }
   }

   /**
    * Handles only cached groups 2 and 4, and leaves any other group alone. Returns false when
    * framebuffers are off, or when a fresh load ends with shaderActive false. Any other index
    * disposes a cached group.
    */
   public boolean ensureShader(int index) {
      if(!GlCompat.isFramebufferEnabled()) {
         return false;
      }
      else {
         if (this.shaderGroup == null || this.shaderGroup == this.shaderCache[2] || this.shaderGroup == this.shaderCache[4]) {
            if (index == 2 || index == 4) {
               if(this.shaderGroup != null && this.shaderGroup == this.shaderCache[index]) {
                  return true;
               }
               else {
                  // Without a world nothing loads, but true keeps the index.
                  if (this.minecraft.world == null) {
                     return true;
                  }
                  this.loadShader(new ResourceLocation(Strings.strings[0x34b & ~0x5110] + index + Strings.strings[~0x4cb2 & 0xa7c]));
                  this.shaderCache[index] = this.shaderGroup;

                  return this.shaderActive;
               }
            } else {
               if (this.shaderGroup == null) {
                  return true;
               }
               this.shaderGroup.dispose();
               this.shaderGroup = null;
               return true;
            }
         } else return true;
      }
   }

   private void updateFogColor(float partialTicks) {
      World2 world = this.minecraft.world;
      Entity entity = this.minecraft.getRenderViewEntity();
      // Share of sky colour mixed into the fog, larger at short distances. 32 chunks give 0; 8
      // chunks give 1 - 0.4375^0.25 ≈ 0.19.
      float f = 1.0F - (float)Math.pow((double)(0.25F + 0.75F * (float)this.minecraft.options.renderDistance / 32.0F), 0.25D);
      Vec3 Vec3d = WorldColors.getWorldColor(world.getSkyColor(this.minecraft.getRenderViewEntity(), partialTicks), (World)world, this.minecraft.getRenderViewEntity());
      float f1 = (float)Vec3d.xCoord;
      float f2 = (float)Vec3d.yCoord;
      float f3 = (float)Vec3d.zCoord;
      Vec3d = WorldColors.getWorldColor(world.getFogColor(partialTicks), world, this.minecraft.getRenderViewEntity());
      this.fogRed = (float)Vec3d.xCoord;
      this.fogGreen = (float)Vec3d.yCoord;
      this.fogBlue = (float)Vec3d.zCoord;
      if (this.minecraft.options.renderDistance >= 4) {
         // The sign of the celestial angle's sine picks the horizon side of the sun. The look
         // vector's x toward that side weights the sunset colour, and its alpha scales it further.
         double d0 = MathHelper.sin(world.getCelestialAngleRadians(partialTicks)) > 0.0F ? -1.0D : 1.0D;
         Vec3 Vec3d1 = new Vec3(d0, 0.0D, 0.0D);
         float f5 = (float)entity.getLook(partialTicks).dotProduct(Vec3d1);
         if (f5 < 0.0F) {
            f5 = 0.0F;
         }

         if (f5 > 0.0F) {
            float[] afloat = world.provider.getSunsetColors(world.getCelestialAngle(partialTicks), partialTicks);
            if (afloat != null) {
               f5 *= afloat[3];
               this.fogRed = this.fogRed * (1.0F - f5) + afloat[0] * f5;
               this.fogGreen = this.fogGreen * (1.0F - f5) + afloat[1] * f5;
               this.fogBlue = this.fogBlue * (1.0F - f5) + afloat[2] * f5;
            }
         }
      }
      this.fogRed += (f1 - this.fogRed) * f;
      this.fogGreen += (f2 - this.fogGreen) * f;
      this.fogBlue += (f3 - this.fogBlue) * f;

      float f7 = world.getRainStrength(partialTicks);
      if (f7 > 0.0F) {
         // Full rain leaves (0.5, 0.5, 0.6) of red, green and blue; thunder then halves all three
         // again.
         float f4 = 1.0F - f7 * 0.5F;
         float f6 = 1.0F - f7 * 0.4F;
         this.fogRed *= f4;
         this.fogGreen *= f4;
         this.fogBlue *= f6;
      }

      f7 = world.getThunderStrength(partialTicks);
      if (f7 > 0.0F) {
         float f4 = 1.0F - f7 * 0.5F;
         this.fogRed *= f4;
         this.fogGreen *= f4;
         this.fogBlue *= f4;
      }
      Block block = ActiveRenderInfo.getBlockAtCamera(this.minecraft.world, entity, partialTicks);
      // cameraInBlock is written at the end of setupThirdPersonCamera, which renderWorld calls
      // after updateFogColor, so here it still holds the previous frame's value.
      if (this.cameraInBlock) {
         Vec3d = world.getCloudColor(partialTicks);
         this.fogRed = (float)Vec3d.xCoord;
         this.fogGreen = (float)Vec3d.yCoord;
         this.fogBlue = (float)Vec3d.zCoord;
      } else if (block.getMaterial() == Material2.WATER) {
         // Each respiration level lifts underwater fog by 0.2; water breathing maps that to 0.6 +
         // 0.3 * value.
         float f8 = (float)EnchantmentHelper.getRespirationLevel(entity) * 0.2F;
         if (entity instanceof LivingEntity && ((LivingEntity)entity).hasPotionEffect(StatusEffect2.WATER_BREATHING)) {
            f8 = f8 * 0.3F + 0.6F;
         }

         this.fogRed = 0.02F + f8;
         this.fogGreen = 0.02F + f8;
         this.fogBlue = 0.2F + f8;
         // A fog colour from WorldColors for the water replaces the computed one when present.
         Vec3 Vec3d2 = WorldColors.getFogColor(this.minecraft.world, this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().posY + 1.0D, this.minecraft.getRenderViewEntity().posZ);
         if (Vec3d2 != null) {
            this.fogRed = (float)Vec3d2.xCoord;
            this.fogGreen = (float)Vec3d2.yCoord;
            this.fogBlue = (float)Vec3d2.zCoord;
         }
      } else if (block.getMaterial() == Material2.LAVA) {
         this.fogRed = 0.6F;
         this.fogGreen = 0.1F;
         this.fogBlue = 0.0F;
      }

      float f9 = this.prevSmoothedBrightness + (this.smoothedBrightness - this.prevSmoothedBrightness) * partialTicks;
      this.fogRed *= f9;
      this.fogGreen *= f9;
      this.fogBlue *= f9;
      double d1 = world.provider.getHorizonHeight();
      // Below a factor of 1 the fog darkens by its square: 0.5 keeps 25%, and 0 or less gives
      // black.
      double d2 = (entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks) * d1;
      if (entity instanceof LivingEntity && ((LivingEntity)entity).hasPotionEffect(StatusEffect2.BLINDNESS)) {
         int i = ((LivingEntity)entity).getActivePotionEffect(StatusEffect2.BLINDNESS).getDuration();
         // Blindness with under 20 ticks left fades the darkening out; with more left, the fog is
         // black.
         if (i < 20) {
            d2 *= (double)(1.0F - (float)i / 20.0F);
         }
         else d2 = 0.0D;
      }

      if (d2 < 1.0D) {
         if (d2 < 0.0D) {
            d2 = 0.0D;
         }
         d2 = d2 * d2;
         this.fogRed = (float)((double)this.fogRed * d2);
         this.fogGreen = (float)((double)this.fogGreen * d2);
         this.fogBlue = (float)((double)this.fogBlue * d2);
      }
      if (this.effectStrength > 0.0F) {
         // At full effect strength, red keeps 70% and green and blue 60%.
         float f10 = this.prevEffectStrength + (this.effectStrength - this.prevEffectStrength) * partialTicks;
         this.fogRed = this.fogRed * (1.0F - f10) + this.fogRed * 0.7F * f10;
         this.fogGreen = this.fogGreen * (1.0F - f10) + this.fogGreen * 0.6F * f10;
         this.fogBlue = this.fogBlue * (1.0F - f10) + this.fogBlue * 0.6F * f10;
      }
      if (entity instanceof LivingEntity && ((LivingEntity)entity).hasPotionEffect(StatusEffect2.NIGHT_VISION)) {
         float f11 = this.getNightVisionStrength((LivingEntity)entity, partialTicks);
         // Night vision scales by the reciprocal of the largest channel, so the brightest reaches
         // 1 at full strength. Example: (0.2, 0.4, 0.5) becomes (0.4, 0.8, 1.0).
         float f6 = 1.0F / this.fogRed;

         if (f6 > 1.0F / this.fogGreen) {
            f6 = 1.0F / this.fogGreen;
         }

         if (f6 > 1.0F / this.fogBlue) {
            f6 = 1.0F / this.fogBlue;
         }

         this.fogRed = this.fogRed * (1.0F - f11) + this.fogRed * f6 * f11;
         this.fogGreen = this.fogGreen * (1.0F - f11) + this.fogGreen * f6 * f11;
         this.fogBlue = this.fogBlue * (1.0F - f11) + this.fogBlue * f6 * f11;
      }

      AttribLocations.setClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0F);
   }

   /**
    * Returns the FOV setting, used in computing projections
    */
   private float getFov(float partialTicks, boolean useFOVSetting) {
      Entity entity = this.minecraft.getRenderViewEntity();
      // 70 is the base when the FOV setting is not used, so renderHandView's projection ignores
      // the setting.
      float f = 70.0F;

      if (useFOVSetting) {
         f = this.minecraft.options.fieldOfView;
         if (DisplayManager.isDynamicFov()) {
            f *= this.prevFovScale + (this.fovScale - this.prevFovScale) * partialTicks;
         }
      }

      if(this.fovModifier.isActive()) {
         this.fovModifier.setActive2(this.minecraft.options.keyExtra.isPressed());
         f = this.fovModifier.scaleValue(f, partialTicks);
      }

      if (entity instanceof LivingEntity && ((LivingEntity)entity).getHealth() <= 0.0F) {
         float f1 = (float)((LivingEntity)entity).deathTime + partialTicks;
         // The divisor is 1 at deathTime 0 and 2 at deathTime 500, approaching 3.
         f /= (1.0F - 500.0F / (f1 + 500.0F)) * 2.0F + 1.0F;
      }

      Block block = ActiveRenderInfo.getBlockAtCamera(this.minecraft.world, entity, partialTicks);
      if (block.getMaterial() == Material2.WATER) {
         // Underwater the view narrows by 60/70.
         f = f * 60.0F / 70.0F;
      }

      return f;
   }

   /**
    * When throttling applies in singleplayer, sleeps volumeAdjust ms per frame (0..100). Every 50
    * ms it retunes from the growth of getTickCount(): no growth adds 2, growth above 1 removes
    * 1.
    */
   private void updateVolumeAdjust() {
      if(DisplayManager.isSmoothWorld() && DisplayManager.isServerThrottled()) {
         if(this.minecraft.isWorldLoaded()) {
            LanServer IntegratedServer = this.minecraft.getLocalServer();
            if(IntegratedServer != null) {
               if(!this.minecraft.isGameplayActive() && !(this.minecraft.currentScreen instanceof ProgressScreen2)) {
                  if(this.volumeAdjust > 0) {
                     DisplayManager.sleep((long)this.volumeAdjust);
                  }

                  long gameTime = System.nanoTime() / 1000000L;
                  if (this.lastCheckTime != 0L && this.lastCheckValue != 0) {
                     long diff = gameTime - this.lastCheckTime;
                     // A clock that went backwards restarts the interval.
                     if (diff < 0L) {
                        this.lastCheckTime = gameTime;
                        diff = 0L;
                     }

                     if (diff >= 50L) {
                        this.lastCheckTime = gameTime;
                        int i = IntegratedServer.getTickCount();
                        int j = i - this.lastCheckValue;
                        if (j < 0) {
                           this.lastCheckValue = i;
                           j = 0;
                        }

                        if (j < 1 && this.volumeAdjust < 100) {
                           this.volumeAdjust += 2;
                        }

                        if (j > 1 && this.volumeAdjust > 0) {
                           --this.volumeAdjust;
                        }

                        this.lastCheckValue = i;
                     }
                  } else {
                     this.lastCheckTime = gameTime;
                     this.lastCheckValue = IntegratedServer.getTickCount();
                  }
               } else {
                  if (this.minecraft.currentScreen instanceof ProgressScreen2) {
                     DisplayManager.sleep(20L);
                  }

                  // Paused or on a LoadingScreen, the sampling restarts; the loading screen also
                  // sleeps 20 ms.
                  this.lastCheckTime = 0L;
                  this.lastCheckValue = 0;
               }
            }
         }
      } else {
         this.lastCheckTime = 0L;
         this.lastCheckValue = 0;
      }
   }

   /**
    * Returns the same shared buffer every call, cleared, filled with four floats and flipped. The
    * caller must hand it to GL before the next call.
    */
   private FloatBuffer createColorBuffer(float red, float green, float blue, float alpha) {
      if (DisplayManager.isShaders()) {
         AttribLocations.setFogColor(red, green, blue);
      }
      this.fogColorBuffer.clear();
      this.fogColorBuffer.put(red).put(green).put(blue).put(alpha);
      this.fogColorBuffer.flip();
      return this.fogColorBuffer;
   }

   public void renderWorld(float partialTicks, long finishTimeNano) {
      this.renderFrame(partialTicks, finishTimeNano);
   }

   public void renderFrame(float partialTicks, long finishTimeNano) {
      // The lightmap is refreshed before any pass so the whole frame samples one texture.
      this.updateLightmap(partialTicks);

      // A null view entity is replaced with the player before any code below dereferences it.
      if (this.minecraft.getRenderViewEntity() == null) {
         this.minecraft.setRenderViewEntity(this.minecraft.player);
      }

      this.updateTargetedEntity(partialTicks);
      if(DisplayManager.isShaders()) {
         AttribLocations.beginFrame(this.minecraft, partialTicks);
      }

      GlStateManager.enableDepth();
      GlStateManager.enableAlpha();
      GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);

      this.minecraft.profiler.beginSection(SectionLabels.strings[0x76f & ~0x6694]);
      this.renderWorld(2, partialTicks, finishTimeNano);

      this.minecraft.profiler.endSection();
   }

   protected void renderWeather(float partialTicks) {
      float f1 = this.minecraft.world.getRainStrength(partialTicks);

      if (f1 > 0.0F) {
         if(DisplayManager.isRainOff()) {
            return;
         }
         this.enableLightmap();
         Entity EntityLiving = this.minecraft.getRenderViewEntity();
         World2 world = this.minecraft.world;
         int i = MathHelper.floor(EntityLiving.posX);
         int j = MathHelper.floor(EntityLiving.posY);
         int k = MathHelper.floor(EntityLiving.posZ);
         RenderContext tessellator = RenderContext.getInstance();
         VertexBuilder worldrenderer = tessellator.getBuffer();
         GlStateManager.disableCull();
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
         GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
         double d0 = EntityLiving.prevPosX + (EntityLiving.posX - EntityLiving.prevPosX) * (double)partialTicks;
         double d1 = EntityLiving.prevPosY + (EntityLiving.posY - EntityLiving.prevPosY) * (double)partialTicks;
         double d2 = EntityLiving.prevPosZ + (EntityLiving.posZ - EntityLiving.prevPosZ) * (double)partialTicks;
         int k1 = MathHelper.floor(d1);
         byte b0 = 5;

         if (DisplayManager.isRainFancy()) {
            b0 = 10;
         }

         byte b1 = -1;
         float f2 = (float)this.tickCounter + partialTicks;
         worldrenderer.setOffset(-d0, -d1, -d2);

         if (DisplayManager.isRainFancy()) {
            b0 = 10;
         }

         GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
         MutableBlockVec blockpos$mutableblockpos = new MutableBlockVec();

         for (int l1 = k - b0; l1 <= k + b0; ++l1) {
            for (int i2 = i - b0; i2 <= i + b0; ++i2) {
               // The table index is (dz + 16) * 32 + (dx + 16) for the column's offsets from the
               // viewer. With a radius of at most 10, the row and column stay within 6..26. A
               // radius above 15 would run past a 32-wide row or past the 1024-entry table.
               int j2 = (l1 - k + 16) * 32 + i2 - i + 16;
               double d3 = (double)this.rainOffsetX[j2] * 0.5D;
               double d4 = (double)this.rainOffsetZ[j2] * 0.5D;
               blockpos$mutableblockpos.set(i2, 0, l1);
               Biome2 biomegenbase = world.getBiome(blockpos$mutableblockpos);

               if (biomegenbase.isSpawnable() || biomegenbase.isFrozen()) {
                  int k2 = world.getTopBlock(blockpos$mutableblockpos).getY();
                  int l2 = j - b0;
                  int i3 = j + b0;

                  // The quad runs from the higher of top block and viewerY - radius to the higher
                  // of top block and viewerY + radius. When the top block is above viewerY +
                  // radius both ends meet, and the test at 980 skips the column.
                  if (l2 < k2) {
                     l2 = k2;
                  }

                  if (i3 < k2) {
                     i3 = k2;
                  }

                  int j3 = k2;

                  if (k2 < k1) {
                     j3 = k1;
                  }

                  if (l2 != i3) {
                     // Seeding from the column coordinates gives each column the same random
                     // values on every frame, so texture offsets and snow drift keep still between
                     // frames.
                     this.random.setSeed((long)i2 * i2 * 3121L + i2 * 45238971L ^ (long)l1 * l1 * 418711L + l1 * 13761L);
                     blockpos$mutableblockpos.set(i2, l2, l1);
                     float f3 = biomegenbase.getTemperatureAt(blockpos$mutableblockpos);

                     if (world.getPrecipitationHelper().getSnowChance(f3, k2) >= 0.15F) {
                        // b1 tracks the open batch: -1 none, 0 rain, 1 snow. A texture switch
                        // uploads the previous batch first, since the buffer is drawn with one
                        // bound texture.
                        if (b1 != 0) {
                           if (b1 >= 0) {
                              tessellator.uploadBuffer();
                           }

                           b1 = 0;
                           this.minecraft.getTextureManager().bindTexture(rainTexture);
                           worldrenderer.begin(7, DefaultVertexFormats.positionTexColorLightFormat);
                        }

                        // Since + binds tighter than &, the whole sum is masked to 0..31, giving
                        // each column its own phase. Adding partialTicks and dividing by 32
                        // scrolls the texture, at a speed scaled by 3 to 4 from the column's
                        // seeded random.
                        double d5 = ((double)(this.tickCounter + i2 * i2 * 3121 + i2 * 45238971 + l1 * l1 * 418711 + l1 * 13761 & 31) + (double)partialTicks) / 32.0D * (3.0D + this.random.nextDouble());
                        double d6 = (double)((float)i2 + 0.5F) - EntityLiving.posX;
                        double d7 = (double)((float)l1 + 0.5F) - EntityLiving.posZ;
                        float f4 = MathHelper.sqrtDouble(d6 * d6 + d7 * d7) / (float)b0;
                        // Alpha falls off from full rain strength at the centre column to half of
                        // it at the radius edge. Example: strength 1 and f4 = 0.5 give 0.75 * 0.5
                        // + 0.5 = 0.875.
                        float f5 = ((1.0F - f4 * f4) * 0.5F + 0.5F) * f1;
                        blockpos$mutableblockpos.set(i2, j3, l1);
                        int k3 = world.getCombinedLight(blockpos$mutableblockpos, 0);
                        // The upper and lower 16 bits of the packed light become the two lightmap
                        // coordinates.
                        int l3 = k3 >> 16 & 65535;
                        int i4 = k3 & 65535;
                        worldrenderer.vertex3d((double)i2 - d3 + 0.5D, (double)l2, (double)l1 - d4 + 0.5D).put2d(0.0D, (double)l2 * 0.25D + d5).color(1.0F, 1.0F, 1.0F, f5).put2i(l3, i4).nextVertex();
                        worldrenderer.vertex3d((double)i2 + d3 + 0.5D, (double)l2, (double)l1 + d4 + 0.5D).put2d(1.0D, (double)l2 * 0.25D + d5).color(1.0F, 1.0F, 1.0F, f5).put2i(l3, i4).nextVertex();
                        worldrenderer.vertex3d((double)i2 + d3 + 0.5D, (double)i3, (double)l1 + d4 + 0.5D).put2d(1.0D, (double)i3 * 0.25D + d5).color(1.0F, 1.0F, 1.0F, f5).put2i(l3, i4).nextVertex();
                        worldrenderer.vertex3d((double)i2 - d3 + 0.5D, (double)i3, (double)l1 - d4 + 0.5D).put2d(0.0D, (double)i3 * 0.25D + d5).color(1.0F, 1.0F, 1.0F, f5).put2i(l3, i4).nextVertex();
                     } else {
                        if (b1 != 1) {
                           if (b1 >= 0) {
                              tessellator.uploadBuffer();
                           }

                           b1 = 1;
                           this.minecraft.getTextureManager().bindTexture(snowTexture);
                           worldrenderer.begin(7, DefaultVertexFormats.positionTexColorLightFormat);
                        }

                        // The snow texture scroll repeats every 512 ticks.
                        double d8 = (double)(((float)(this.tickCounter & 511) + partialTicks) / 512.0F);
                        double d9 = this.random.nextDouble() + (double)f2 * 0.01D * (double)(float)this.random.nextGaussian();
                        double d10 = this.random.nextDouble() + (double)(f2 * (float)this.random.nextGaussian()) * 0.001D;
                        double d5 = (double)((float)i2 + 0.5F) - EntityLiving.posX;
                        double d6 = (double)((float)l1 + 0.5F) - EntityLiving.posZ;
                        float f6 = MathHelper.sqrtDouble(d5 * d5 + d6 * d6) / (float)b0;
                        float f7 = ((1.0F - f6 * f6) * 0.3F + 0.5F) * f1;
                        blockpos$mutableblockpos.set(i2, j3, l1);
                        // Snow light is the packed light times 3 plus one fixed packed value,
                        // divided by 4, worked on the whole packed int.
                        int i4 = (world.getCombinedLight(blockpos$mutableblockpos, 0) * 3 + 15728880) / 4;
                        int j4 = i4 >> 16 & 65535;
                        int k4 = i4 & 65535;
                        worldrenderer.vertex3d((double)i2 - d3 + 0.5D, (double)l2, (double)l1 - d4 + 0.5D).put2d(0.0D + d9, (double)l2 * 0.25D + d8 + d10).color(1.0F, 1.0F, 1.0F, f7).put2i(j4, k4).nextVertex();
                        worldrenderer.vertex3d((double)i2 + d3 + 0.5D, (double)l2, (double)l1 + d4 + 0.5D).put2d(1.0D + d9, (double)l2 * 0.25D + d8 + d10).color(1.0F, 1.0F, 1.0F, f7).put2i(j4, k4).nextVertex();
                        worldrenderer.vertex3d((double)i2 + d3 + 0.5D, (double)i3, (double)l1 + d4 + 0.5D).put2d(1.0D + d9, (double)i3 * 0.25D + d8 + d10).color(1.0F, 1.0F, 1.0F, f7).put2i(j4, k4).nextVertex();
                        worldrenderer.vertex3d((double)i2 - d3 + 0.5D, (double)i3, (double)l1 - d4 + 0.5D).put2d(0.0D + d9, (double)i3 * 0.25D + d8 + d10).color(1.0F, 1.0F, 1.0F, f7).put2i(j4, k4).nextVertex();
                     }
                  }
               }
            }
         }

         // Uploads the last open batch; nothing was begun if every column was skipped.
         if (b1 >= 0) {
            tessellator.uploadBuffer();
         }

         // The shared buffer's viewer offset is cleared so later users of it start at the origin.
         worldrenderer.setOffset(0.0D, 0.0D, 0.0D);
         GlStateManager.enableCull();
         GlStateManager.disableBlend();
         GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
         this.disableLightmap();
      }
   }

   public void updateShaderForEntity(Entity entityIn) {
      if (GlCompat.fboShaderReady) {
         if (this.shaderGroup != null) {
            this.shaderGroup.dispose();
         }

         this.shaderGroup = null;
         if (entityIn instanceof Creeper) {
            this.loadShader(new ResourceLocation(Strings.strings[~0x1dcd & 0x12bb]));
         } else if (entityIn instanceof Spider) {
            this.loadShader(new ResourceLocation(Strings.strings[~0x79c8 & 0x22f3]));
         } else if (entityIn instanceof Enderman) {
            this.loadShader(new ResourceLocation(Strings.strings[0x623e & 0x1a35]));
         }

      }
   }

   @Override
   public void applyTo(ResourceProvider resourceManager) {
      if (this.shaderGroup != null) {
         this.shaderGroup.dispose();
      }

      this.shaderGroup = null;
      // After a resource reload the group is rebuilt: the cycled shader if one is selected, else
      // the view entity's.
      if (this.shaderIndex != shaderCount) {
         this.loadShader(shaderLocations[this.shaderIndex]);
      } else {
         this.updateShaderForEntity(this.minecraft.getRenderViewEntity());
      }

   }

   /**
    * skyDim -1 is the sky pass, where linear fog starts at the eye. fogNormal is true only in the
    * open-air branch, and fog and colour material always end up enabled.
    */
   private void setupFog(int skyDim, float partialTicks) {
      Entity entitylivingbase = this.minecraft.getRenderViewEntity();
      this.fogNormal = false;
      // 2918 is GL_FOG_COLOR. The buffer is the shared one refilled by createColorBuffer on each
      // call.
      GL11.glFog(GL11.GL_FOG_COLOR, this.createColorBuffer(this.fogRed, this.fogGreen, this.fogBlue, 1.0F));
      GL11.glNormal3f(0.0F, -1.0F, 0.0F);
      GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
      Block block = ActiveRenderInfo.getBlockAtCamera(this.minecraft.world, entitylivingbase, partialTicks);

      if (entitylivingbase instanceof LivingEntity && ((LivingEntity)entitylivingbase).hasPotionEffect(StatusEffect2.BLINDNESS)) {
         float f = 5.0F;
         int i = ((LivingEntity)entitylivingbase).getActivePotionEffect(StatusEffect2.BLINDNESS).getDuration();

         if (i < 20) {
            // In the last 20 ticks of blindness the fog end widens back toward the render
            // distance. With 10 ticks left and a distance of 160: 5 + 155 * 0.5 = 82.5.
            f = 5.0F + (this.renderDistance - 5.0F) * (1.0F - (float)i / 20.0F);
         }

         if(DisplayManager.isShaders()) {
            // 9729 is GL_LINEAR; the 2048 in the other branches is GL_EXP, used with a density.
            AttribLocations.setFogMode(9729);
         } else GlStateManager.setFogMode(GL11.GL_LINEAR);

         if (skyDim == -1) {
            GlStateManager.setFogStart(0.0F);
            GlStateManager.setFogEnd(f * 0.8F);
         }
         else {
            GlStateManager.setFogStart(f * 0.25F);
            GlStateManager.setFogEnd(f);
         }

         if (GLContext.getCapabilities().GL_NV_fog_distance && DisplayManager.isFogFancy()) {
            // 34138 is the NV fog distance mode, set here to eye-radial (34139); fast fog at 1166
            // uses eye-plane-absolute (34140).
            GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
         }
      }
      else if (this.cameraInBlock) {
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(2048);
         } else GlStateManager.setFogMode(GL11.GL_EXP);
         GlStateManager.setFogDensity(0.1F);
      }
      else if (block.getMaterial() == Material2.WATER) {
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(2048);
         } else GlStateManager.setFogMode(GL11.GL_EXP);

         if (entitylivingbase instanceof LivingEntity && ((LivingEntity)entitylivingbase).hasPotionEffect(StatusEffect2.WATER_BREATHING)) {
            GlStateManager.setFogDensity(0.01F);
         } else {
            // Each respiration level lowers density by 0.03 from 0.1; clear water then overrides
            // it with 0.02.
            GlStateManager.setFogDensity(0.1F - (float)EnchantmentHelper.getRespirationLevel(entitylivingbase) * 0.03F);
         }

         if(DisplayManager.isClearWater()) {
            GlStateManager.setFogDensity(0.02F);
         }
      }
      else if (block.getMaterial() == Material2.LAVA) {
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(2048);
         } else GlStateManager.setFogMode(GL11.GL_EXP);
         GlStateManager.setFogDensity(2.0F);
      }
      else {
         float f1 = this.renderDistance;
         this.fogNormal = true;
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(9729);
         } else GlStateManager.setFogMode(GL11.GL_LINEAR);

         if (skyDim == -1) {
            GlStateManager.setFogStart(0.0F);
            GlStateManager.setFogEnd(f1);
         }
         else {
            GlStateManager.setFogStart(f1 * DisplayManager.getFogStart());
            GlStateManager.setFogEnd(f1);
         }

         if (GLContext.getCapabilities().GL_NV_fog_distance) {
            if (DisplayManager.isFogFancy())
               GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
            if (DisplayManager.isFogFast())
               GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_PLANE_ABSOLUTE_NV);
         }
         // showsFogAt pulls the fog start in to 5% of the distance.
         if (this.minecraft.world.provider.showsFogAt((int)entitylivingbase.posX, (int)entitylivingbase.posZ)) {
            GlStateManager.setFogStart(f1 * 0.05F);
            GlStateManager.setFogEnd(f1);
         }
      }

      GlStateManager.enableFog();
      GlStateManager.enableColorMaterial();
      // 1028 and 4608 are GL_FRONT and GL_AMBIENT.
      GlStateManager.colorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
   }

   public void renderHandView(float partialTicks, boolean renderLast, boolean depthYawDir, boolean depthPitchDir) {
      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.loadIdentity();
      if(DisplayManager.isShaders()) {
         AttribLocations.applyHandProjection();
      }
      // The hand uses the base FOV without the setting and a far plane of twice the fog distance,
      // not farPlaneDistance.
      Project.gluPerspective(this.getFov(partialTicks, false), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.renderDistance * 2.0F);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.loadIdentity();
      boolean flag = false;
      if (renderLast) {
         // Tilt and bobbing are pushed so they reach only the hand drawn here.
         GlStateManager.pushMatrix();
         this.applyHurtTilt(partialTicks);
         if (this.minecraft.options.debugOverlay) {
               this.applyViewBobbing(partialTicks);
         }
         flag = this.minecraft.getRenderViewEntity() instanceof LivingEntity && ((LivingEntity)this.minecraft.getRenderViewEntity()).isSleeping();
         if (this.minecraft.options.thirdPersonView == 0 && !flag && !this.minecraft.options.hideGUI && !this.minecraft.playerController.isSpectator()) {
            this.enableLightmap();
            if(DisplayManager.isShaders()) {
               FramebufferPipeline.renderItemInHand(this.handRenderer, partialTicks, depthPitchDir);
            }
            else this.handRenderer.renderHand(partialTicks);
            this.disableLightmap();
         }
         GlStateManager.popMatrix();
      }

      if (!depthYawDir) {
         return;
      }

      this.disableLightmap();
      if (this.minecraft.options.thirdPersonView == 0 && !flag) {
         this.handRenderer.renderHandFlat(partialTicks);
         this.applyHurtTilt(partialTicks);
      }
      if(this.minecraft.options.debugOverlay) {
         this.applyViewBobbing(partialTicks);
      }
   }

   public void toggleShaderActive() {
      this.shaderActive = !this.shaderActive;
   }

   public void loadShader(ResourceLocation resourceLocationIn) {
      if (GlCompat.isFramebufferEnabled()) {
         try {
            this.shaderGroup = new GuiLayout(this.minecraft.getTextureManager(), this.resourceManager, this.minecraft.getFramebuffer(), resourceLocationIn);
            this.shaderGroup.resize(this.minecraft.displayWidth, this.minecraft.displayHeight);
            this.shaderActive = true;
         }
         catch (IOException | JsonSyntaxException ioexception) {
            logger.warn(LocaleStrings.strings[~0x5c08 & 0x77b] + resourceLocationIn, ioexception);
            this.shaderIndex = shaderCount;
            this.shaderActive = false;
         }
      }
   }

   public void updateTargetedEntity(float partialTicks) {
      Entity entity = this.minecraft.getRenderViewEntity();
      if (entity != null) {
         if (this.minecraft.world != null) {
            this.minecraft.profiler.beginSection(Strings.strings[0x3335 & 0x6b5]);
            this.minecraft.pointedEntity = null;
            double d0 = (double)this.minecraft.playerController.getReachDistance();
            this.minecraft.crosshairTarget = entity.rayTrace(d0, partialTicks);
            double d2 = d0;
            Vec3 vec3 = entity.getPositionEyes(partialTicks);
            boolean flag = false;
            // Creative reach is fixed at 6. Otherwise a reach above 3 limits entity hits to 3
            // blocks at 1299.
            if (this.minecraft.playerController.isCreative()) {
               d0 = 6.0D;
               d2 = 6.0D;
            } else {
               if (d0 > 3.0D) {
                  flag = true;
               }
            }
            if (this.minecraft.crosshairTarget != null) {
               // d2 becomes the block hit distance, so an entity wins only if nearer.
               d2 = this.minecraft.crosshairTarget.hitVec.distanceTo(vec3);
            }
            Vec3 vec31 = entity.getLook(partialTicks);
            Vec3 vec32 = vec3.add(vec31.xCoord * d0, vec31.yCoord * d0, vec31.zCoord * d0);
            Entity pointedEntity = null;
            Vec3 vec33 = null;
            float f = 1.0F;
            // Candidates lie in the box swept along the look vector by the reach and grown by 1 on
            // each side.
            List<Entity> list = this.minecraft.world.getEntitiesWithin(entity, entity.getEntityBoundingBox().stretch(vec31.xCoord * d0, vec31.yCoord * d0, vec31.zCoord * d0).grow((double)f, (double)f, (double)f), Predicates.and(EntityPredicates.nonSpectator, new CollidablePredicate(this)));
            double d3 = d2;

            for (Entity Entity : list) {
               float f1 = Entity.getCollisionBorderSize();
               AxisAlignedBox axisalignedbb = Entity.getEntityBoundingBox().grow((double)f1, (double)f1, (double)f1);
               HitResult movingobjectposition = axisalignedbb.calculateIntercept(vec3, vec32);

               // An eye inside an entity's box counts as distance 0.
               if (axisalignedbb.isVecInside(vec3)) {
                  if (d3 >= 0.0D) {
                     pointedEntity = Entity;
                     vec33 = movingobjectposition == null ? vec3 : movingobjectposition.hitVec;
                     d3 = 0.0D;
                  }
               } else if (movingobjectposition != null) {
                  double d4 = vec3.distanceTo(movingobjectposition.hitVec);

                  if (d4 < d3 || d3 == 0.0D) {
                     // The ridden entity is taken only while d3 is 0 and never lowers d3.
                     if (Entity == entity.ridingEntity) {
                        if (d3 == 0.0D) {
                           pointedEntity = Entity;
                           vec33 = movingobjectposition.hitVec;
                        }
                     } else {
                        pointedEntity = Entity;
                        vec33 = movingobjectposition.hitVec;
                        d3 = d4;
                     }
                  }
               }
            }

            if (pointedEntity != null && flag && vec3.distanceTo(vec33) > 3.0D) {
               pointedEntity = null;
               // A too-distant entity hit becomes a MISS there, dropping the block target as well.
               this.minecraft.crosshairTarget = new HitResult(RayResultType.MISS, vec33, null, new Vec3i(vec33));
            }

            // An entity replaces the block target only if nearer or if no block was hit.
            if (pointedEntity != null && (d3 < d2 || this.minecraft.crosshairTarget == null)) {
               this.minecraft.crosshairTarget = new HitResult(pointedEntity, vec33);

               if (pointedEntity instanceof LivingEntity || pointedEntity instanceof CropBlock) {
                  this.minecraft.pointedEntity = pointedEntity;
               }
            }
            this.minecraft.profiler.endSection();
         }
      }
   }

   /**
    * Full strength with more than 200 ticks left. Below that, 0.7 ± 0.3 with a 10-tick period,
    * between 0.4 and 1.0.
    */
   public float getNightVisionStrength(LivingEntity entitylivingbaseIn, float partialTicks) {
      int i = entitylivingbaseIn.getActivePotionEffect(StatusEffect2.NIGHT_VISION).getDuration();
      return i > 200 ? 1.0F : 0.7F + MathHelper.sin(((float)i - partialTicks) * 3.1415927F * 0.2F) * 0.3F;
   }

   public void runGameLoop(float partialTicks, long time) {
      this.checkWorldChange();
      boolean flag = Display.isActive();
      // Losing focus opens the pause menu only after 500 ms without the window active. Holding the
      // right button in touchscreen mode prevents it.
      if (!flag && this.minecraft.options.showScreenEffects && (!this.minecraft.options.showFog || !Mouse.isButtonDown(1))) {
         if (GameClient2.getTimeMillis() - this.lastActiveTime > 500L) {
            this.minecraft.openPauseMenu();
         }
      }
      else {
         this.lastActiveTime = GameClient2.getTimeMillis();
      }
      this.minecraft.profiler.beginSection(Strings.strings[~0x75c8 & 0x723f]);
      if (flag && GameClient2.onMac && this.minecraft.paused && !Mouse.isInsideWindow()) {
         Mouse.setGrabbed(false);
         Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
         Mouse.setGrabbed(true);
      }
      if (this.minecraft.paused && flag && this.minecraft.gameOptions.camera.updateCamera()) {
         this.minecraft.mouseHelper.updateDeltas();
         // Sensitivity is cubed. Setting 0.5 gives f = 0.5 and 0.5³ * 8 = 1.0; setting 0 gives
         // 0.064 and setting 1 gives 4.096.
         float f = this.minecraft.options.masterVolume * 0.6F + 0.2F;
         float f1 = f * f * f * 8.0F;
         float f2 = (float)this.minecraft.mouseHelper.deltaX * f1;
         float f3 = (float)this.minecraft.mouseHelper.deltaY * f1;
         int i = 1;
         // Inversion affects the pitch delta only.
         if (this.minecraft.options.reverseMouse) {
            i = -1;
         }

         // Raw deltas only accumulate here for tick() to smooth. Each frame turns by the smoothed
         // per-tick rate times the fraction of a tick since the previous frame.
         if (this.minecraft.options.cinematicCamera) {
            this.camYawAccum += f2;
            this.camPitchAccum += f3;
            float f4 = partialTicks - this.lastPartialTicks;
            this.lastPartialTicks = partialTicks;
            f2 = this.camYawSmoothed * f4;
            f3 = this.camPitchSmoothed * f4;
            this.minecraft.player.setAngles(f2, f3 * (float)i);
         } else {
            this.camYawAccum = 0.0F;
            this.camPitchAccum = 0.0F;
            this.minecraft.player.setAngles(f2, f3 * (float)i);
         }
      }

      this.minecraft.profiler.endSection();
      if (!this.minecraft.frozen) {
         ScaledResolution scaledresolution = this.minecraft.gameOptions.config.options.customGuiScale.isEnabled() ? this.minecraft.gameOptions.getScaledResolution() : new ScaledResolution(this.minecraft);
         int i1 = scaledresolution.getScaledWidth();
         int j1 = scaledresolution.getScaledHeight();
         int k1 = Mouse.getX() * i1 / this.minecraft.displayWidth;
         // Mouse Y counts from the bottom and is flipped to count from the top. Example: with a
         // scaled height of 240, Y 0 becomes 239.
         int l1 = j1 - Mouse.getY() * j1 / this.minecraft.displayHeight - 1;
         int i2 = this.minecraft.options.maxFramerate;
         if (this.minecraft.world != null) {
            this.minecraft.profiler.beginSection(LocaleStrings.strings[0x58b5 & ~0x5fca]);
            // The fps is clamped to at least 60, and chunk updates get a quarter frame minus the
            // time already spent, never below zero. At 60 fps that is 1e9 / 60 / 4 = 4,166,666 ns.
            int fps = Math.max(Math.min(GameClient2.getCurrentFps(), i2), 60);
            long j2 = System.nanoTime() - time;
            long k2 = Math.max((long)(1000000000 / fps / 4) - j2, 0L);
            this.renderFrame(partialTicks, System.nanoTime() + k2);
            if (GlCompat.fboShaderReady) {
               this.minecraft.debugOverlay.renderEntityOutlineFramebuffer();
               if (this.shaderGroup != null && this.shaderActive) {
                  // 5890 is GL_TEXTURE. The texture matrix is pushed and reset so the post pass
                  // starts from identity and leaves it unchanged.
                  GlStateManager.matrixMode(GL11.GL_TEXTURE);
                  GlStateManager.pushMatrix();
                  GlStateManager.loadIdentity();
                  this.shaderGroup.updateTime(partialTicks);
                  GlStateManager.popMatrix();
               }
               // The main framebuffer is bound again so the GUI draws into it.
               this.minecraft.getFramebuffer().bindFramebuffer(true);
            }
            this.minecraft.profiler.switchSection(OverlayLabels.strings[0x43a3 & 0xfd6]);
            if (!this.minecraft.options.hideGUI || this.minecraft.currentScreen != null) {
               GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
               HudOverlay.render(this, this.minecraft.inGameGui, partialTicks);
               if (this.minecraft.options.showDebugInfo && !this.minecraft.options.showDebugProfilerChart) {
                  DisplayManager.drawDebugInfo();
               }
            }
            this.minecraft.profiler.endSection();
         } else {
            GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
            GlStateManager.matrixMode(GL11.GL_PROJECTION);
            GlStateManager.loadIdentity();
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.loadIdentity();
            this.setupOverlayProjection();
            EntityRenderDispatcher.instance.textureManager = this.minecraft.getTextureManager();
         }
         if (this.minecraft.currentScreen != null) {
            GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);

            try {
               this.minecraft.currentScreen.drawScreen(k1, l1, partialTicks);
            } catch (Throwable throwable) {
               CrashReport CrashReport = unnamed.CrashReport.fromThrowable(throwable, Strings.strings[0xa79 & ~0x2dc7]);
               CrashCategory CrashReportCategory = CrashReport.addSection(Strings.strings[0x223d & 0xa3b]);
               CrashReportCategory.addDetail(Strings.strings[0xe7a & 0x63ba], new RenderStateDetail(this));
               CrashReportCategory.addDetail(Strings.strings[0x67b & 0xa3f], new MouseStateDetail(this, k1, l1));
               CrashReportCategory.addDetail(Strings.strings[0x27d & 0x42bc], new ScaleDetail(this, scaledresolution));
               throw new ReportedException(CrashReport);
            }
         }
      }
      checkGlError();
      updateVolumeAdjust();
      if (this.minecraft.options.autoSave) {
         // With autoSave on, the profiler chart is turned on every frame.
         this.minecraft.options.showDebugProfilerChart = true;
      }
   }

   public void enableLightmap() {
      GlStateManager.activeTexture(GlCompat.texture1UnitConst);
      GlStateManager.matrixMode(GL11.GL_TEXTURE);
      GlStateManager.loadIdentity();
      // Scaling by 1/256 and offsetting by 8 puts lightmap coordinate 16n on the centre of texel
      // n. Coordinate 0 gives 8/256 = 0.03125 (texel 0), and 240 gives 248/256 = 0.96875 (texel
      // 15).
      float f = 0.00390625F;
      GlStateManager.scale(f, f, f);
      GlStateManager.translate(8.0F, 8.0F, 8.0F);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      this.minecraft.getTextureManager().bindTexture(this.lightmapLocation);
      // 9729 (GL_LINEAR) filtering and 10496 (GL_CLAMP) wrapping blend neighbouring texels without
      // wrapping.
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
      GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.enableTexture2D();
      // Unit 0 is made active again so callers' binds go to it.
      GlStateManager.activeTexture(GlCompat.texture0UnitConst);
      if(DisplayManager.isShaders()) {
         AttribLocations.enableLightmap();
      }
   }

   private void checkGlError() {
      if (this.minecraft.world != null && this.minecraft.options.glErrorChecks) {
         long i = System.currentTimeMillis();

         // Polls at most every 10 seconds and reads one error code per poll.
         if (i > this.lastGlErrorCheck + 10000L) {
            this.lastGlErrorCheck = i;
            int j = GL11.glGetError();

            if (j != 0) {
               String s = GLU.gluErrorString(j);
               LeafNode ChatComponentText = new LeafNode(Translator.translate(Strings.strings[0x6ca & 0x435f], Integer.valueOf(j), s));
               this.minecraft.inGameGui.getChatGUI().addMessage(ChatComponentText);
            }
         }
      }
   }

   public MapRenderer getOverlayRenderer() {
      return this.overlayRenderer;
   }

   public MapRenderer getMapItemRenderer() { return this.getOverlayRenderer(); }

   public MapRenderer getMapRenderer() { return this.getOverlayRenderer(); }

   public void disableLightmap() {
      GlStateManager.activeTexture(GlCompat.texture1UnitConst);
      GlStateManager.disableTexture2D();
      GlStateManager.activeTexture(GlCompat.texture0UnitConst);
      if(DisplayManager.isShaders()) {
         AttribLocations.disableLightmap();
      }
   }

   /**
    * sets up player's eye (or camera in third person mode)
    */
   private void setupThirdPersonCamera(float partialTicks) {
      Entity entity = this.minecraft.getRenderViewEntity();
      float f = entity.getEyeHeight();
      double d0 = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
      double d1 = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks + f;
      double d2 = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
      if (entity instanceof LivingEntity && ((LivingEntity)entity).isSleeping()) {
         f = (float)((double)f + 1.0D);
         GlStateManager.translate(0.0F, 0.3F, 0.0F);

         if (!this.minecraft.options.debugCamera) {
            BlockPos blockpos = new BlockPos(entity);
            BlockState iblockstate = this.minecraft.world.getBlockStateAt(blockpos);

            if (iblockstate.getBlock() == Blocks.BED) {
               int j = iblockstate.getValue(DoorBlock2.FACING).getHorizontalIndex();
               // In bed the view turns 90 degrees per horizontal facing index.
               GlStateManager.rotate((float)(j * 90), 0.0F, 1.0F, 0.0F);
            }

            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothYaw(entity.prevRotationYaw) + (this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw) - this.minecraft.gameOptions.camera.smoothYaw(entity.prevRotationYaw)) * partialTicks + 180.0F, 0.0F, -1.0F, 0.0F);
            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothPitch(entity.prevRotationPitch) + (this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch) - this.minecraft.gameOptions.camera.smoothPitch(entity.prevRotationPitch)) * partialTicks, -1.0F, 0.0F, 0.0F);
         }
      } else if (this.minecraft.options.thirdPersonView > 0) {
         // tick resets thirdPersonDistance to defaultDistance, so this equals 4 as the code
         // stands.
         double d3 = (double)(this.thirdPersonDistance + (this.defaultDistance - this.thirdPersonDistance) * partialTicks);
         if (this.minecraft.options.debugCamera) {
            GlStateManager.translate(0.0F, 0.0F, (float)(-d3));
         } else {
            float f1 = this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw);
            float f2 = this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch);

            // Front view flips the pitch by 180; the turn at 1540 faces the camera back at the
            // entity.
            if (this.minecraft.options.thirdPersonView == 2) {
               f2 += 180.0F;
            }

            double d4 = (double)(-MathHelper.sin(f1 / 180.0F * 3.1415927F) * MathHelper.cos(f2 / 180.0F * 3.1415927F)) * d3;
            double d5 = (double)(MathHelper.cos(f1 / 180.0F * 3.1415927F) * MathHelper.cos(f2 / 180.0F * 3.1415927F)) * d3;
            double d6 = (double)(-MathHelper.sin(f2 / 180.0F * 3.1415927F)) * d3;

            // Eight rays start at the corners of a 0.2 box around the eye, with bits 0, 1 and 2 of
            // i picking -0.1 or +0.1 on x, y and z. The nearest block hit shortens the camera
            // distance.
            for (int i = 0; i < 8; ++i) {
               float f4 = (float)((i & 1) * 2 - 1);
               float f5 = (float)((i >> 1 & 1) * 2 - 1);
               float f6 = (float)((i >> 2 & 1) * 2 - 1);
               f4 = f4 * 0.1F;
               f5 = f5 * 0.1F;
               f6 = f6 * 0.1F;
               HitResult movingobjectposition = this.minecraft.world.rayTraceBlocks(new Vec3(d0 + (double)f4, d1 + (double)f5, d2 + (double)f6), new Vec3(d0 - d4 + (double)f4 + (double)f6, d1 - d6 + (double)f5, d2 - d5 + (double)f6));

               if (movingobjectposition != null) {
                  double d7 = movingobjectposition.hitVec.distanceTo(new Vec3(d0, d1, d2));

                  if (d7 < d3) {
                     d3 = d7;
                  }
               }
            }

            if (this.minecraft.options.thirdPersonView == 2) {
               GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            }

            // Rotate, push back by d3, rotate back: the camera moves out along the view without
            // changing orientation.
            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch) - f2, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw) - f1, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(0.0F, 0.0F, (float)(-d3));
            GlStateManager.rotate(f1 - this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw), 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(f2 - this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch), 1.0F, 0.0F, 0.0F);
         }
      } else {
         GlStateManager.translate(0.0F, 0.0F, -0.1F);
      }

      if (!this.minecraft.options.debugCamera) {
         GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothPitch(entity.prevRotationPitch) + (this.minecraft.gameOptions.camera.smoothPitch(entity.prevRotationPitch) - this.minecraft.gameOptions.camera.smoothPitch(entity.prevRotationPitch)) * partialTicks, 1.0F, 0.0F, 0.0F);

         if (entity instanceof AbstractFeedableMob) {
            AbstractFeedableMob entityanimal = (AbstractFeedableMob)entity;
            GlStateManager.rotate(entityanimal.prevRenderYawOffset + (entityanimal.renderYawOffset - entityanimal.prevRenderYawOffset) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
         } else {
            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothYaw(entity.prevRotationYaw) + (this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw) - this.minecraft.gameOptions.camera.smoothYaw(entity.prevRotationYaw)) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
         }
      }

      GlStateManager.translate(0.0F, -f, 0.0F);
      d0 = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
      d1 = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks + f;
      d2 = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
      // Recomputed every frame. updateFogColor reads it before this runs, and setupFog reads it
      // after.
      this.cameraInBlock = this.minecraft.debugOverlay.isInsideBlock(d0, d1, d2, partialTicks);
   }

   /**
    * Resizes only when shaders are supported.
    */
   public void onResize(int width, int height) {
      if(GlCompat.fboShaderReady) {
         if(this.shaderGroup != null) {
            this.shaderGroup.resize(width, height);
         }
         this.minecraft.debugOverlay.onResize(width, height);
      }
   }

   /**
    * Renders distant terrain when the render distance is at least 4 chunks.
    */
   private void renderFarWorld(RenderGlobal renderGlobal, float partialTicks, int pass) {
      if(this.minecraft.options.renderDistance >= 4) {
         if(!DisplayManager.isFarWorldOff() && AttribLocations.isFarWorldEnabled(this.minecraft.options)) {
            this.minecraft.profiler.switchSection(ColorStrings.strings[0x3de3 & 0x43f3]);
            GlStateManager.matrixMode(GL11.GL_PROJECTION);
            GlStateManager.loadIdentity();
            // Far terrain uses four times the far plane; the normal projection is restored
            // afterwards and fog is left disabled.
            Project.gluPerspective(this.getFov(partialTicks, true), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.farPlaneDistance * 4.0F);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.pushMatrix();
            this.setupFog(0, partialTicks);
            renderGlobal.renderFarTerrain(partialTicks, pass);
            GlStateManager.disableFog();
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(GL11.GL_PROJECTION);
            GlStateManager.loadIdentity();
            Project.gluPerspective(this.getFov(partialTicks, true), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
         }
      }
   }

   /**
    * renderWorld uses this to decide the block outline. It is true only for an PlayerEntity with
    * the GUI shown. Without edit rights, spectator mode needs a transparent block with a Container
    * block entity; otherwise (adventure) the held stack must harvest or be effective on the block.
    */
   private boolean shouldRenderHand() {
      Entity entity = this.minecraft.getRenderViewEntity();
      boolean flag = entity instanceof PlayerEntity && !this.minecraft.options.hideGUI;

      if (flag && !((PlayerEntity)entity).abilities.allowEdit) {
         ItemStack stack = ((PlayerEntity)entity).getActiveItemStack();

         if (this.minecraft.crosshairTarget != null && this.minecraft.crosshairTarget.type == RayResultType.BLOCK) {
            BlockPos blockpos = this.minecraft.crosshairTarget.getBlockPos();
            BlockState iblockstate = this.minecraft.world.getBlockStateAt(blockpos);
            Block block = iblockstate.getBlock();

            if (this.minecraft.playerController.getGameMode() == GameMode.SPECTATOR) {
               flag = iblockstate.getBlock().isTransparent() && this.minecraft.world.getBlockEntity(blockpos) instanceof IContainerInventory;
            }
            else {
               flag = stack != null && (stack.canDestroy(block) || stack.canPlaceOn(block));
            }
         }
      }

      return flag;
   }

   /**
    * Recomputes the lightmap texture when it is marked dirty.
    */
   private void updateLightmap(float partialTicks) {
      // While ReloadScreen is active, only the first computation runs and the texture then stays
      // as it is.
      if(!this.lightmapUpdated || !ReloadScreen.instance.isActive()) {
         if (this.lightmapDirty) {
            this.minecraft.profiler.beginSection(Strings.strings[~0x3d41 & 0x1a36]);
            World2 world = this.minecraft.world;
            if(world != null) {
               if(DisplayManager.isCustomColors()) {
                  if(WorldColors.updateLightmap(world, this.wobbleOffset, this.lightmapColors, this.minecraft.player.hasPotionEffect(StatusEffect2.NIGHT_VISION))) {
                     this.lightmapTexture.upload();
                     this.lightmapDirty = false;
                     this.minecraft.profiler.endSection();
                     return;
                  }
               }
               float f = world.getSunBrightness(1.0F);
               // Sky brightness keeps a floor of 5%.
               float f1 = f * 0.95F + 0.05F;
               // Pixel i holds sky level i / 16 and block level i % 16, matching the 16x16
               // texture. Example: i = 37 is sky 2, block 5.
               for (int i = 0; i < 256; ++i) {
                  float f2 = world.provider.getLightBrightnessTable()[i / 16] * f1;
                  // Block light flickers with wobbleOffset around a gain of 1.5.
                  float f3 = world.provider.getLightBrightnessTable()[i % 16] * (this.wobbleOffset * 0.1F + 1.5F);
                  if(world.getSkyLightLevel() > 0) {
                     f2 = world.provider.getLightBrightnessTable()[i / 16];
                  }
                  float f4 = f2 * (f * 0.65F + 0.35F);
                  float f5 = f2 * (f * 0.65F + 0.35F);
                  float f6 = f3 * ((f3 * 0.6F + 0.4F) * 0.6F + 0.4F);
                  float f7 = f3 * (f3 * f3 * 0.6F + 0.4F);
                  float f8 = f4 + f3;
                  float f9 = f5 + f6;
                  float f10 = f2 + f7;
                  f8 = f8 * 0.96F + 0.03F;
                  f9 = f9 * 0.96F + 0.03F;
                  f10 = f10 * 0.96F + 0.03F;
                  if(this.effectStrength > 0.0F) {
                     float f11 = this.prevEffectStrength + (this.effectStrength - this.prevEffectStrength) * partialTicks;
                     f8 = f8 * (1.0F - f11) + f8 * 0.7F * f11;
                     f9 = f9 * (1.0F - f11) + f9 * 0.6F * f11;
                     f10 = f10 * (1.0F - f11) + f10 * 0.6F * f11;
                  }
                  // Dimension 1 replaces the sky-driven colours with a fixed base plus block
                  // light.
                  if (world.provider.getDimensionId() == 1) {
                     f8 = 0.22F + f3 * 0.75F;
                     f9 = 0.28F + f6 * 0.75F;
                     f10 = 0.25F + f7 * 0.75F;
                  }
                  if (this.minecraft.player.hasPotionEffect(StatusEffect2.NIGHT_VISION)) {
                     float f15 = this.getNightVisionStrength(this.minecraft.player, partialTicks);
                     float f12 = 1.0F / f8;
                     if (f12 > 1.0F / f9) {
                        f12 = 1.0F / f9;
                     }
                     if (f12 > 1.0F / f10) {
                        f12 = 1.0F / f10;
                     }
                     f8 = f8 * (1.0F - f15) + f8 * f12 * f15;
                     f9 = f9 * (1.0F - f15) + f9 * f12 * f15;
                     f10 = f10 * (1.0F - f15) + f10 * f12 * f15;
                  }
                  if (f8 > 1.0F) {
                     f8 = 1.0F;
                  }
                  if (f9 > 1.0F) {
                     f9 = 1.0F;
                  }
                  if (f10 > 1.0F) {
                     f10 = 1.0F;
                  }
                  float f16 = this.minecraft.options.mouseSpeed;
                  float f13 = 1.0F - f8;
                  float f14 = 1.0F - f9;
                  float f17 = 1.0F - f10;
                  // Gamma blends each channel with 1 - (1 - v)⁴. v = 0.5 gives 0.9375, so gamma 1
                  // raises a half channel to 0.9375.
                  f13 = 1.0F - f13 * f13 * f13 * f13;
                  f14 = 1.0F - f14 * f14 * f14 * f14;
                  f17 = 1.0F - f17 * f17 * f17 * f17;
                  f13 = f8 * (1.0F - f16) + f13 * f16;
                  f14 = f9 * (1.0F - f16) + f14 * f16;
                  f17 = f10 * (1.0F - f16) + f17 * f16;
                  // 0.96v + 0.03 maps 0..1 into 0.03..0.99 before the clamps.
                  f8 = f13 * 0.96F + 0.03F;
                  f9 = f14 * 0.96F + 0.03F;
                  f10 = f17 * 0.96F + 0.03F;
                  if (f8 > 1.0F) {
                     f8 = 1.0F;
                  }
                  if (f9 > 1.0F) {
                     f9 = 1.0F;
                  }
                  if (f10 > 1.0F) {
                     f10 = 1.0F;
                  }
                  if (f8 < 0.0F) {
                     f8 = 0.0F;
                  }
                  if (f9 < 0.0F) {
                     f9 = 0.0F;
                  }
                  if (f10 < 0.0F) {
                     f10 = 0.0F;
                  }
                  int j = 255;
                  int k = (int)(f8 * 255.0F);
                  int l = (int)(f9 * 255.0F);
                  int i1 = (int)(f10 * 255.0F);
                  // Packed ARGB with opaque alpha.
                  this.lightmapColors[i] = j << 24 | k << 16 | l << 8 | i1;
               }
               this.lightmapTexture.upload();
               this.lightmapDirty = false;
               this.minecraft.profiler.endSection();
               this.lightmapUpdated = true;
            }
         }
      }
   }

   public void tick() {
      // GlContext is created on the first tick that finds it missing.
      if(GlCompat.fboShaderReady && GlContext.getInstance() == null) {
         GlContext.init();
      }
      this.updateFovScale();
      this.updateWobble();
      this.prevSmoothedBrightness = this.smoothedBrightness;
      this.thirdPersonDistance = this.defaultDistance;
      if(this.minecraft.options.cinematicCamera) {
         float f1 = this.minecraft.options.masterVolume * 0.6F + 0.2F;
         float f2 = f1 * f1 * f1 * 8.0F;
         // Smoothing uses the same cubed sensitivity as runGameLoop.
         this.camYawSmoothed = this.smoothCamYaw.smooth(this.camYawAccum, 0.05F * f2);
         this.camPitchSmoothed = this.smoothCamPitch.smooth(this.camPitchAccum, 0.05F * f2);
         this.lastPartialTicks = 0.0F;
         this.camYawAccum = 0.0F;
         this.camPitchAccum = 0.0F;
      }
      else {
         this.camYawSmoothed = 0.0F;
         this.camPitchSmoothed = 0.0F;
         this.smoothCamYaw.reset();
         this.smoothCamPitch.reset();
      }
      if (this.minecraft.getRenderViewEntity() == null) {
         this.minecraft.setRenderViewEntity(this.minecraft.player);
      }
      Entity EntityLivingBase = this.minecraft.getRenderViewEntity();
      double d0 = EntityLivingBase.posX;
      double d1 = EntityLivingBase.posY + (double)EntityLivingBase.getEyeHeight();
      double d2 = EntityLivingBase.posZ;
      float f4 = this.minecraft.world.getLightBrightness(new BlockPos(d0, d1, d2));
      // Render distance raises the brightness target. 16 or more chunks target 1; 8 chunks target
      // 0.5 * light + 0.5. The value moves 10% of the way per tick.
      float f5 = MathHelper.clamp((float)this.minecraft.options.renderDistance / 16.0F, 0.0F, 1.0F);
      this.smoothedBrightness += (f4 * (1.0F - f5) + f5 - this.smoothedBrightness) * 0.1F;
      ++this.tickCounter;
      this.handRenderer.tick();
      this.spawnWeatherParticles();
      this.prevEffectStrength = this.effectStrength;
      if (DisplayState.enabled) {
         // Fades in over 20 ticks while DisplayState.enabled is raised each tick, and out over 80
         // ticks. The flag is cleared here.
         this.effectStrength += 0.05F;
         if (this.effectStrength > 1.0F)
            this.effectStrength = 1.0F;
         DisplayState.enabled = false;
      }
      else if (this.effectStrength > 0.0F) {
         this.effectStrength -= 0.0125F;
      }
   }
}
