/*
 * Renders each client frame and advances the view state that frames interpolate between game
 * ticks. runGameLoop is the per-frame entry: it checks for a world change, handles focus loss and
 * mouse look, then calls renderFrame, which updates the lightmap and crosshair target and hands
 * off to the private renderWorld. renderWorld draws sky, terrain layers, entities, outlines,
 * particles, weather, translucent blocks and the held item, bracketing stages with AttribLocations
 * and FramebufferPipeline calls when DisplayManager.isShaders() is on. tick moves the FOV scale,
 * light wobble, smoothed brightness, camera smoothing, weather particles and effect strength
 * forward, and frame code blends their previous and current values with partialTicks. A
 * post-processing shaderGroup is loaded, cycled and disposed by several methods, with shaderIndex
 * equal to shaderCount meaning no list shader is chosen.
 */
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

/**
 * Both listener roles serve the post shader and zoom: onEvent fetches the zoom module, and applyTo
 * rebuilds the shader group after a resource reload. The constructor registers the instance
 * through entityModels.addReloadListener as its last step.
 */
public class GameRenderer implements EventListener, ResourceListener {
   final GameClient2 minecraft;
   private ZoomModule fovModifier;
   /**
    * Passed to terrain setup as a frame number and post-incremented by each renderWorld pass, so
    * consecutive passes never share a value.
    */
   public int renderFrameCounter;
   /**
    * Whether the loaded shaderGroup should run. loadShader sets it true on success and false on
    * failure, toggleShaderActive flips it, and runGameLoop runs the group only while this and
    * shaderGroup are both set.
    */
   private boolean shaderActive;
   public HandRenderer handRenderer;
   /**
    * updateWobble sets this on every tick; updateLightmap rebuilds the texture only while it is
    * true and clears it after the upload.
    */
   public boolean lightmapDirty;
   /** Incremented every tick; drives the rain and snow animation. */
   private int tickCounter;
   /**
    * Eased toward the view entity's FOV multiplier each tick and kept within 0.1 to 1.5. getFov
    * blends prevFovScale and fovScale with partialTicks when dynamic FOV is on, so zoom changes
    * glide between ticks.
    */
   private float fovScale;
   private float prevFovScale;
   private final MapRenderer overlayRenderer;
   /** Set once the lightmap has been computed. */
   private boolean lightmapUpdated;
   /**
    * Cinematic-camera smoothers. tick feeds them the mouse movement gathered in camYawAccum and
    * camPitchAccum, and resets them when cinematic mode is off.
    */
   public Smoother smoothCamYaw;
   public Smoother smoothCamPitch;
   /**
    * Smoothed turn per tick. runGameLoop applies only the share of it that matches the
    * partialTicks covered since the previous frame, so the per-tick amount is spread over that
    * tick's frames.
    */
   private float camYawSmoothed;
   private float camPitchSmoothed;

   /**
    * Raw mouse deltas summed over frames in cinematic mode; tick passes them to the smoothers and
    * zeroes them, and non-cinematic frames keep them at 0.
    */
   private float camYawAccum;
   private float camPitchAccum;
   /**
    * Time of the last frame with an active display. runGameLoop opens the pause menu once the
    * window has been inactive for more than 500 ms under its conditions.
    */
   private long lastActiveTime;
   /**
    * partialTicks of the previous cinematic frame, reset to 0 by tick, so partialTicks minus this
    * value is the tick fraction the current frame covers.
    */
   private float lastPartialTicks;
   private final float defaultDistance;
   /**
    * tick copies defaultDistance into this each tick, and setupThirdPersonCamera interpolates from
    * it toward defaultDistance for the camera's distance behind the entity before ray tests
    * shorten it.
    */
   private float thirdPersonDistance;
   /** Fog distance derived from the render distance. */
   private float renderDistance;
   /** Rain sound counter. */
   private int thunderTimer;
   /**
    * Shared by spawnWeatherParticles and renderWeather. Each reseeds it before drawing values, one
    * from the tick counter and one per column, so the sequences depend only on those seeds.
    */
   private final Random random;
   /**
    * 32 by 32 tables filled in the constructor and read by renderWeather at index (dz + 16) * 32 +
    * dx + 16, where dx and dz are a column's offsets from the viewer's block.
    */
   private final float[] rainOffsetX;
   private final float[] rainOffsetZ;
   /**
    * Sixteen-float buffer reused by createColorBuffer for every glFog colour; only the first four
    * slots are written.
    */
   private final FloatBuffer fogColorBuffer;
   private float prevSmoothedBrightness;
   /**
    * Eased each tick toward the eye-level light blended with render distance; updateFogColor
    * multiplies the fog colour by the value interpolated between prevSmoothedBrightness and this.
    */
   private float smoothedBrightness;
   /**
    * Climbs by 0.05 per tick, capped at 1, on ticks where DisplayState.enabled is set, and falls
    * by 0.0125 otherwise while positive. updateFogColor and updateLightmap blend it in, scaling
    * red by 0.7 and green and blue by 0.6 at full strength.
    */
   private float effectStrength;
   private float prevEffectStrength;
   /**
    * Written by updateFogColor each frame and read by setupFog for the GL fog colour; they also
    * set the clear colour.
    */
   public float fogRed;
   public float fogGreen;
   public float fogBlue;
   /**
    * Makes checkWorldChange call ImageUtils.initTextureHandlers exactly once, on its first call.
    */
   private boolean initialized;
   /**
    * Compared by reference with the current world so checkWorldChange notices a world swap,
    * including a change to or from null.
    */
   private World lastWorld;
   private final ResourceProvider resourceManager;
   /**
    * renderWeather binds this for the batch chosen when getSnowChance is at least 0.15, and
    * snowTexture for the other batch.
    */
   private static final ResourceLocation rainTexture = new ResourceLocation(Strings.strings[0x264f & 0x12cd]);
   private static final ResourceLocation snowTexture = new ResourceLocation(Strings.strings[0x12ff & 0x4a4e]);
   /**
    * Reset to false at the start of each setupFog call and set true only in its final branch, the
    * plain distance fog.
    */
   public boolean fogNormal;
   /**
    * Set by setupCamera from the render distance with a floor of 173, or fixed at 256 in dimension
    * 1. renderFarWorld quadruples it for its own projection, and sky setup reuses it.
    */
   private float farPlaneDistance;
   /**
    * Current post-processing group, or null. cycleShader, updateShaderForEntity, applyTo and
    * stopShader dispose the old group before dropping or replacing it, and runGameLoop runs it
    * each frame while shaderActive is set.
    */
   private GuiLayout shaderGroup;
   /**
    * Shader list stepped through by cycleShader and reloaded by applyTo. Indices run from 0 to
    * shaderCount - 1, and shaderCount itself means no list shader.
    */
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
   /**
    * Serves as the 'nothing chosen' value of shaderIndex, one past the last valid index, and as
    * the target of every reset in stopShader and loadShader.
    */
   public static final int shaderCount = shaderLocations.length;
   private static final Logger logger = LogManager.getLogger();
   /**
    * Set at the end of setupThirdPersonCamera from debugOverlay.isInsideBlock at the eye. When
    * true, updateFogColor replaces the fog colour with the cloud colour and setupFog uses dense
    * exponential fog.
    */
   private boolean cameraInBlock;
   /**
    * Measurement state for updateVolumeAdjust. A zero in either field makes the next measuring
    * call restart from the current time and tick count, and checkWorldChange zeroes both on a
    * world change.
    */
   private long lastCheckTime;
   private int lastCheckValue;
   private int volumeAdjust;
   /**
    * Wall-clock time of the last glGetError poll, which limits checkGlError to one poll every 10
    * seconds.
    */
   private long lastGlErrorCheck;
   /**
    * Ten slots, of which ensureShader reads and writes indices 2 and 4 to remember the groups it
    * loaded for those effects.
    */
   private final GuiLayout[] shaderCache;
   /**
    * Position in shaderLocations chosen by cycleShader, or shaderCount for none. It starts at
    * shaderCount, and stopShader and failed loads return it there.
    */
   private int shaderIndex;
   /**
    * Random walk advanced each tick by updateWobble. The walk is copied into wobbleOffset, which
    * scales block light in the lightmap for a flicker.
    */
   private float randomWobble;
   private float wobbleOffset;
   /**
    * 16 by 16 texture; lightmapColors is its pixel array, so updateLightmap writes entries
    * directly and then calls upload. Entry i holds sky level i / 16 and block level i % 16.
    */
   private final DynamicTexture lightmapTexture;
   private final ResourceLocation lightmapLocation;
   private final int[] lightmapColors;

   /**
    * Picks random columns within 9 blocks of the view entity on each axis and spawns smoke above
    * lava or a splash on other non-air ground. It then may play a rain sound at one splash
    * position. Non-fancy rain halves the strength, and rain splash must be enabled.
    */
   private void spawnWeatherParticles() {
      float rainStrength = this.minecraft.world.getRainStrength(1.0F);
      if (!DisplayManager.isRainFancy()) {
         rainStrength /= 2.0F;
      }

      if (rainStrength != 0.0F && DisplayManager.isRainSplash()) {
         // Seeding from tickCounter makes the picked columns and offsets a function of the tick
         // number alone.
         this.random.setSeed((long)this.tickCounter * 312987231L);
         Entity Entity = this.minecraft.getRenderViewEntity();
         World2 world = this.minecraft.world;
         BlockPos blockpos = new BlockPos(Entity);
         // nextInt(range) - nextInt(range) yields offsets from -9 to 9, with 0 most likely and the
         // ends least likely.
         int range = 10;
         double soundX = 0.0D;
         double soundY = 0.0D;
         double soundZ = 0.0D;
         int splashCount = 0;
         // Non-fancy rain halves rainStrength first. The column count is 100 * rainStrength²: 0.5
         // gives 25, halved to 12 for particle setting 1 and 0 for setting 2.
         int columnCount = (int)(100.0F * rainStrength * rainStrength);
         if(this.minecraft.options.cloudsMode == 1) {
            columnCount >>= 1;
         }
         else if(this.minecraft.options.cloudsMode == 2) {
            columnCount = 0;
         }
         for (int l = 0; l < columnCount; l++) {
            BlockPos columnTop = world.getTopBlock(blockpos.addXYZ(this.random.nextInt(range) - this.random.nextInt(range), 0, this.random.nextInt(range) - this.random.nextInt(range)));
            Biome2 biomegenbase = world.getBiome(columnTop);
            BlockPos groundPos = columnTop.down();
            Block Block = world.getBlockStateAt(groundPos).getBlock();
            // Columns whose top lies more than 10 blocks above or below the entity are skipped, as
            // are biomes failing isSpawnable or with a temperature below 0.15 at the top.
            if (columnTop.getY() <= blockpos.getY() + range && columnTop.getY() >= blockpos.getY() - range && biomegenbase.isSpawnable() && biomegenbase.getTemperatureAt(columnTop) >= 0.15F) {
               double offsetX = this.random.nextDouble();
               double offsetZ = this.random.nextDouble();
               if (Block.getMaterial() == Material2.LAVA) {
                  // Smoke starts 0.1 above the column top, lowered by the lava block's getMinY.
                  this.minecraft.world.spawnParticle(ParticleType.SMOKE, (double)columnTop.getX() + offsetX, (double)((float)columnTop.getY() + 0.1F) - Block.getMinY(), (double)columnTop.getZ() + offsetZ, 0.0D, 0.0D, 0.0D, new int[0]);
               }
               else if (Block.getMaterial() != Material2.AIR) {
                  Block.onBlockWillBreak((WorldView)world, groundPos);
                  ++splashCount;
                  // The n-th splash replaces the stored sound position with probability 1/n, so
                  // every splash of this tick is equally likely to become the sound source.
                  if (this.random.nextInt(splashCount) == 0) {
                     soundX = groundPos.getX() + offsetX;
                     soundY = groundPos.getY() + 0.1F + Block.getMaxY() - 1.0D;
                     soundZ = groundPos.getZ() + offsetZ;
                  }

                  this.minecraft.world.spawnParticle(ParticleType.WATER_SPLASH, (double)groundPos.getX() + offsetX, (double)((float)groundPos.getY() + 0.1F) + Block.getMaxY(), (double)groundPos.getZ() + offsetZ, 0.0D, 0.0D, 0.0D, new int[0]);
               }
            }
         }

         // Sound gate: the comparison uses thunderTimer before its increment. From 0 the check
         // fails and the timer becomes 1, then passes with chance 1/3, then 2/3, then always at 3.
         // A sound therefore comes on the second to fourth tick with splashes after the previous
         // one, and success resets the timer to 0.
         if (splashCount > 0 && this.random.nextInt(3) < this.thunderTimer++) {
            this.thunderTimer = 0;
            // The quieter, lower sound (volume 0.1, pitch 0.5) is used when the chosen splash is
            // more than one block above the entity and the top block of the entity's column is
            // above its Y. Otherwise volume 0.2 and pitch 1.0 are used.
            if (soundY > (double)(blockpos.getY() + 1) && world.getTopBlock(blockpos).getY() > MathHelper.floorFloat((float)blockpos.getY())) {
               this.minecraft.world.playSound(soundX, soundY, soundZ, Strings.strings[0x249 & 0x24f], 0.1F, 0.5F, false);
            } else {
               this.minecraft.world.playSound(soundX, soundY, soundZ, Strings.strings[0x3249 & 0x2ff], 0.2F, 1.0F, false);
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

   /**
    * Adds the hurt and death rolls to the current modelview matrix. It runs only for a living view
    * entity with the hurt camera option on, and setupCamera and renderHandView call it.
    */
   private void applyHurtTilt(float partialTicks) {
      if (this.minecraft.getRenderViewEntity() instanceof LivingEntity && this.minecraft.gameOptions.config.options.hurtCamera.isEnabled()) {
         LivingEntity EntityLivingBase = (LivingEntity)this.minecraft.getRenderViewEntity();
         float hurtLeft = (float)EntityLivingBase.hurtTime - partialTicks;
         if (EntityLivingBase.getHealth() <= 0.0F) {
            // While dead, the entity rolls by 40 - 8000 / (deathTime + partialTicks + 200). At
            // deathTime 0 that is 0 degrees, at 20 it is about 3.6, and it approaches 40 as the
            // death animation runs.
            float deathRoll = 40.0F - 8000.0F / ((float)EntityLivingBase.deathTime + partialTicks + 200.0F);
            GlStateManager.rotate(deathRoll, 0.0F, 0.0F, 1.0F);
         }

         // A negative hurtLeft means no hurt animation is running; returning here still keeps the
         // death roll applied above.
         if (hurtLeft < 0.0F) {
            return;
         }

         hurtLeft = hurtLeft / (float)EntityLivingBase.hurtDuration;
         float pi = 3.1415927F;
         // hurtLeft runs from 1 down to 0. sin(hurtLeft⁴ * π) is 0 at both ends and peaks near
         // hurtLeft ≈ 0.84, so the roll is at most 14 degrees.
         float rollScale = MathHelper.sin(hurtLeft * hurtLeft * hurtLeft * hurtLeft * pi);
         float attackYaw = EntityLivingBase.attackedAtYaw;
         // Rotating by -attackYaw, rolling, and turning back by attackYaw tilts the view about an
         // axis aligned with the direction the hit came from instead of the fixed screen axis.
         GlStateManager.rotate(-attackYaw, 0.0F, 1.0F, 0.0F);
         GlStateManager.rotate(-rollScale * 14.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager.rotate(attackYaw, 0.0F, 1.0F, 0.0F);
      }
   }

   /**
    * Draws one world pass; renderFrame always passes 2. The fixed order is sky, far terrain below
    * a height threshold, terrain setup and chunk updates, then the solid and cutout layers.
    * Entities, block outlines, the break overlay, lit and plain particles and weather follow, then
    * the translucent layer, far terrain above the threshold, waypoints, and finally the hand after
    * a depth clear. Many steps assume the matrix, blend and fog state left by the step before.
    */
   private void renderWorld(int pass, float partialTicks, long finishTimeNano) {
      boolean shaders = DisplayManager.isShaders();
      if(shaders) {
         AttribLocations.beginRender();
      }

      RenderGlobal RenderGlobal = this.minecraft.debugOverlay;
      ParticleManager EffectRenderer = this.minecraft.levelRenderer;
      // Evaluated once before drawing starts, from the crosshair target of this frame, and reused
      // for both outline checks below.
      boolean renderOutline = this.shouldRenderHand();
      GlStateManager.enableCull();
      this.minecraft.profiler.switchSection(Labels.strings[0x2f1 & ~0x2007]);
      if(shaders) {
         AttribLocations.setViewport();
      }
      else {
         GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
      }

      this.updateFogColor(partialTicks);
      // updateFogColor, just above, has passed
      // the fog colour to AttribLocations.setClearColor.
      GlStateManager.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
      if(shaders) {
         AttribLocations.clearRenderBuffer();
      }

      this.minecraft.profiler.switchSection(LocaleStrings.strings[0x1bfc & 0x37e]);
      // setupCamera also refreshes cameraInBlock, which setupFog reads later in this pass.
      // updateFogColor, called above, reads it as the previous frame left it.
      this.setupCamera(partialTicks);
      if(shaders) {
         AttribLocations.setCamera(partialTicks);
      }
      ActiveRenderInfo.applyViewEffect(this.minecraft.player, this.minecraft.options.thirdPersonView == 2);
      this.minecraft.profiler.switchSection(Strings.strings[0x1bbd & 0x267d]);
      MatrixState.reset();
      this.minecraft.profiler.switchSection(LocaleStrings.strings[0x37e & 0x37f]);
      Frustum frustum = new Frustum();
      Entity Entity = this.minecraft.getRenderViewEntity();
      // Interpolated viewer position; the frustum is placed here so culling matches the eye
      // position the camera used this frame.
      double viewX = Entity.prevPosX + (Entity.posX - Entity.prevPosX) * (double)partialTicks;
      double viewY = Entity.prevPosY + (Entity.posY - Entity.prevPosY) * (double)partialTicks;
      double viewZ = Entity.prevPosZ + (Entity.posZ - Entity.prevPosZ) * (double)partialTicks;
      if(shaders) {
         FramebufferPipeline.setFrustumPosition(frustum, viewX, viewY, viewZ);
      }
      else {
         frustum.setPosition(viewX, viewY, viewZ);
      }

      // Sky drawing is skipped when sky, sun/moon and stars are all disabled, or during the shader
      // shadow pass.
      if (!DisplayManager.isSkyEnabled() && !DisplayManager.isSunMoonEnabled() && !DisplayManager.isStarsEnabled() || AttribLocations.isShadowPass) {
         GlStateManager.disableBlend();
      }
      else {
         this.setupFog(-1, partialTicks);
         this.minecraft.profiler.switchSection(Strings.strings[~0x79c0 & 0xa3e]);
         GlStateManager.matrixMode(GL11.GL_PROJECTION);
         GlStateManager.loadIdentity();
         // The same perspective is loaded before and after the sky box. Whatever the sky leaves in
         // the projection matrix, later stages start from the standard projection with
         // farPlaneDistance.
         Project.gluPerspective(this.getFov(partialTicks, true), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
         GlStateManager.matrixMode(GL11.GL_MODELVIEW);
         if(shaders) {
            AttribLocations.beginSky();
         }

         RenderGlobal.renderSkyBox(partialTicks, pass);
         if(shaders) {
            AttribLocations.endSky();
         }
         GlStateManager.matrixMode(GL11.GL_PROJECTION);
         GlStateManager.loadIdentity();
         Project.gluPerspective(this.getFov(partialTicks, true), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
         GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      }

      this.setupFog(0, partialTicks);
      GlStateManager.shadeModel(GL11.GL_SMOOTH);
      // Far terrain is drawn here, before the terrain layers, while the eye is below 128 +
      // hudScale * 128, and after the translucent layer otherwise. The two tests are exact
      // complements, so exactly one of the calls runs each pass. With hudScale 0.5 the threshold
      // is 192.
      if (Entity.posY + (double)Entity.getEyeHeight() < 128.0D + (double)(this.minecraft.options.hudScale * 128.0F)) {
         this.renderFarWorld(RenderGlobal, partialTicks, pass);
      }

      this.minecraft.profiler.switchSection(Strings.strings[0x63f & ~0x7dc0]);
      this.setupFog(0, partialTicks);
      this.minecraft.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
      LightingHelper.disableLighting();
      this.minecraft.profiler.switchSection(Strings.strings[~0x59af & 0xb40]);

      // The post-increment hands the current counter value to terrain setup and then advances it
      // for the next pass.
      if(shaders)
         FramebufferPipeline.dispatchRenderPass(RenderGlobal, Entity, partialTicks, frustum, this.renderFrameCounter++, this.minecraft.player.isSpectator());
      else RenderGlobal.setupTerrain(Entity, partialTicks, frustum, this.renderFrameCounter++, this.minecraft.player.isSpectator());

      // Chunk rebuilds get finishTimeNano as their deadline and run only for passes 0 and 2.
      if (pass == 0 || pass == 2) {
         this.minecraft.profiler.switchSection(Strings.strings[~0x79be & 0x424d]);
         this.minecraft.debugOverlay.updateChunks(finishTimeNano);
      }

      this.minecraft.profiler.switchSection(Strings.strings[0x1666 & 0x225b]);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      // The solid layer is drawn with alpha testing off, since it has no cut-out pixels; alpha
      // testing is back on for the two cutout layers.
      GlStateManager.pushMatrix();
      GlStateManager.disableAlpha();
      if(shaders) {
         FramebufferPipeline.beginSolidLayer();
      }
      RenderGlobal.renderBlockLayer(OffsetType.SOLID, partialTicks, pass, Entity);
      GlStateManager.enableAlpha();
      if(shaders) {
         FramebufferPipeline.beginCutoutMippedLayer();
      }

      RenderGlobal.renderBlockLayer(OffsetType.CUTOUT_MIPPED, partialTicks, pass, Entity);
      // Mipmap blur is switched off for the plain cutout layer and restored right after it. The
      // setBlurMipmap and restoreLastBlurMipmap calls must stay paired, or the atlas keeps the
      // changed filter for the rest of the frame.
      this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).setBlurMipmap(false, false);
      if(shaders) {
         FramebufferPipeline.beginCutoutLayer();
      }
      RenderGlobal.renderBlockLayer(OffsetType.CUTOUT, partialTicks, pass, Entity);
      this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).restoreLastBlurMipmap();
      if(shaders) {
         FramebufferPipeline.endCutoutLayer();
      }
      GlStateManager.shadeModel(GL11.GL_FLAT);
      GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.popMatrix();
      // Entities get their own pushed matrix with fixed-function lighting on. Lighting and the
      // lightmap are switched off right after them.
      GlStateManager.pushMatrix();
      LightingHelper.enableLighting();
      this.minecraft.profiler.switchSection(Captions.strings[0x110d & 0x491f]);
      RenderGlobal.renderEntities(Entity, frustum, partialTicks);
      LightingHelper.disableLighting();
      this.disableLightmap();
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.popMatrix();
      GlStateManager.pushMatrix();
      // The cast relies on renderOutline, which shouldRenderHand sets only for an PlayerEntity. The
      // underwater outline is drawn inside the pushed matrix, the dry one after the pop.
      if (this.minecraft.crosshairTarget != null && Entity.isInMaterial(Material2.WATER) && renderOutline) {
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
      if (renderOutline && this.minecraft.crosshairTarget != null && !Entity.isInMaterial(Material2.WATER)) {
         PlayerEntity EntityPlayer1 = (PlayerEntity)Entity;
         GlStateManager.disableAlpha();
         this.minecraft.profiler.switchSection(ColorStrings.strings[~0x7492 & 0x134d]);
         if (!this.minecraft.options.hideGUI) {
            RenderGlobal.renderBlockOutline(EntityPlayer1, this.minecraft.crosshairTarget, partialTicks);
         }

         GlStateManager.enableAlpha();
      }
      // The break overlay is drawn only while some block shows destroy progress, again with mipmap
      // blur suspended around it.
      if (!RenderGlobal.destroyProgress.isEmpty()) {
         this.minecraft.profiler.switchSection(Strings.strings[0x5a43 & 0x2667]);
         GlStateManager.enableBlend();
         // Additive blending for the break overlay. Line 357 restores
         // SRC_ALPHA, ONE_MINUS_SRC_ALPHA.
         GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
         this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).setBlurMipmap(false, false);
         RenderGlobal.renderDestroyProgress(RenderContext.getInstance(), RenderContext.getInstance().getBuffer(), Entity, partialTicks);
         this.minecraft.getTextureManager().getTexture(SpriteAtlas.atlasLocation).restoreLastBlurMipmap();
         GlStateManager.disableBlend();
      }
      GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
      GlStateManager.disableBlend();
      // The lightmap is on for the lit particles and the plain particles, and is switched off
      // again once both are drawn.
      this.enableLightmap();
      this.minecraft.profiler.switchSection(Strings.strings[0x327c & ~0x3539]);
      if(shaders) {
         AttribLocations.beginLitParticles();
      }
      EffectRenderer.renderLit(Entity, partialTicks);
      LightingHelper.disableLighting();
      this.setupFog(0, partialTicks);
      this.minecraft.profiler.switchSection(Strings.strings[0x645 & ~0x6da2]);
      if(shaders) {
         AttribLocations.beginParticles();
      }
      EffectRenderer.renderParticles(Entity, partialTicks);
      if(shaders) {
         AttribLocations.endParticles();
      }
      this.disableLightmap();
      // Depth writes are off while weather draws, so the semi-transparent rain and snow quads do
      // not hide what lies behind them; depth testing still hides them behind solid blocks.
      GlStateManager.depthMask(false);
      GlStateManager.enableCull();
      this.minecraft.profiler.switchSection(SectionLabels.strings[0x2bd4 & ~0x7aa3]);
      if(shaders) {
         AttribLocations.beginWeather();
      }
      this.renderWeather(partialTicks);
      if(shaders) {
         AttribLocations.endWeather();
      }
      GlStateManager.depthMask(true);
      RenderGlobal.renderWeatherLayer(Entity, partialTicks);
      if (shaders) {
         FramebufferPipeline.renderWeatherPass(this, partialTicks);
         AttribLocations.prepareTranslucent();
      }
      GlStateManager.disableBlend();
      GlStateManager.enableCull();
      GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
      GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
      this.setupFog(0, partialTicks);
      // The translucent layer draws with blending on and depth writes off, so overlapping
      // translucent faces do not cut each other out.
      GlStateManager.enableBlend();
      GlStateManager.depthMask(false);
      this.minecraft.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
      GlStateManager.shadeModel(GL11.GL_SMOOTH);
      this.minecraft.profiler.switchSection(Strings.strings[0x256 & 0x1e66]);
      if(shaders) {
         AttribLocations.beginTranslucent();
      }
      RenderGlobal.renderBlockLayer(OffsetType.TRANSLUCENT, partialTicks, pass, Entity);
      if(shaders) {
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

      // Waypoints use minecraft.timer.renderPartialTicks, not this pass's partialTicks.
      if (RenderCategory.instance.isActive()) {
         for (ProfileData waypoint : this.minecraft.gameOptions.waypointManager.getVisibleWaypoints()) {
            this.minecraft.gameOptions.waypointManager.renderWaypoint(waypoint, this.minecraft.timer.renderPartialTicks);
         }
      }

      this.minecraft.profiler.switchSection(Strings.strings[0x1ad8 & 0x248]);
      // The hand is skipped entirely during the shadow pass.
      if (!AttribLocations.isShadowPass) {
         if (shaders) {
            FramebufferPipeline.renderHandPrepass(this, partialTicks);
            AttribLocations.prepareHand();
         }
         // Clearing depth alone lets the hand draw over the world
         // without being cut by nearby blocks.
         GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
         if (shaders) {
            FramebufferPipeline.renderHand(this, partialTicks);
         } else {
            this.renderHeldItems(partialTicks);
         }
      }
      if(shaders) {
         AttribLocations.endRender();
      }
   }

   /**
    * Sets up 2D GUI drawing. The orthographic projection spans the scaled width and height with y
    * flipped so the origin is top-left. The depth range is 1000 to 3000, and the modelview moves
    * to z = -2000, so GUI z values around 0 fall inside it. The depth buffer is cleared first so
    * world depth cannot hide the GUI.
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

   /**
    * Also requires GlCompat.fboShaderReady, so it can be false while a group is still held.
    */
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

   /**
    * Steps through the shader list plus one 'off' state, only for a player view entity with
    * fboShaderReady. The index wraps modulo shaderCount + 1: from the last list entry it goes to
    * shaderCount, meaning none, and from shaderCount back to 0. The old group is disposed before
    * anything is loaded.
    */
   public void cycleShader() {
      if (GlCompat.fboShaderReady && this.minecraft.getRenderViewEntity() instanceof PlayerEntity) {
         if (this.shaderGroup != null) {
            this.shaderGroup.dispose();
         }

         this.shaderIndex = (this.shaderIndex + 1) % (shaderLocations.length + 1);
         if (this.shaderIndex != shaderCount) {
            this.loadShader(shaderLocations[this.shaderIndex]);
         } else {
            this.shaderGroup = null;
         }
      }
   }

   /**
    * runGameLoop calls this first. It initialises texture handlers on the first call and calls
    * DisplayManager.updateFrame each time. On a new world instance it notifies DisplayManager and
    * restarts the throttling measurement. A post effect that ensureShader cannot satisfy resets
    * postEffectIndex to 0.
    */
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
      if(!this.ensureShader(AttribLocations.postEffectIndex)) {
         AttribLocations.postEffectIndex = 0;
      }
   }

   /**
    * Disposes and drops the current group and marks no list shader as chosen, so a later applyTo
    * reload picks the entity shader instead.
    */
   public void stopShader() {
      if(this.shaderGroup != null) {
         this.shaderGroup.dispose();
      }
      this.shaderGroup = null;
      this.shaderIndex = shaderCount;
   }

   /**
    * Sets all fields before registering the instance as a reload listener. The lightmap texture is
    * registered with the texture manager, and its pixel array is kept in lightmapColors so
    * updateLightmap writes straight into it. shaderIndex starts at shaderCount, meaning no shader
    * chosen.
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
      this.handRenderer = minecraftIn.getHandRenderer();
      this.overlayRenderer = new MapRenderer(minecraftIn.getTextureManager());
      this.lightmapTexture = new DynamicTexture(16, 16);
      this.lightmapLocation = minecraftIn.getTextureManager().registerTexture(Strings.strings[~0x55c6 & 0x4235], this.lightmapTexture);
      this.lightmapColors = this.lightmapTexture.getPixels();
      this.shaderGroup = null;
      for (int i = 0; i < 32; ++i) {
         for (int j = 0; j < 32; ++j) {
            float dx = (float)(j - 16);
            float dz = (float)(i - 16);
            float distance = MathHelper.sqrt(dx * dx + dz * dz);
            // Entry [i << 5 | j] holds the unit vector perpendicular to the direction from the
            // grid centre (16, 16) to (j, i). Each rain quad is therefore turned side-on to the
            // viewer. Example: j = 20, i = 16 gives dx = 4, dz = 0, stored as (0, 1).
            this.rainOffsetX[i << 5 | j] = -dz / distance;
            this.rainOffsetZ[i << 5 | j] = dx / distance;
         }
      }
      this.minecraft.entityModels.addReloadListener(this);
   }

   /**
    * Adds (r1 - r2) * r3 * r4, a value strictly between -1 and 1 from four Math.random draws, then
    * decays by 0.9. The next step sets wobbleOffset equal to randomWobble. Marking the lightmap
    * dirty makes updateLightmap rebuild it after every tick.
    */
   private void updateWobble() {
      this.randomWobble = (float)((double)this.randomWobble + (Math.random() - Math.random()) * Math.random() * Math.random());
      this.randomWobble = (float)((double)this.randomWobble * 0.9D);
      this.wobbleOffset += this.randomWobble - this.wobbleOffset;
      this.lightmapDirty = true;
   }

   /**
    * The shader path calls renderLayer instead; this fixed-function path draws the hand and then
    * runs the second stage of renderHandView.
    */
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

   /**
    * Builds the world projection and camera modelview. renderDistance is render distance in chunks
    * times 16, cut 5% with fancy fog and 17% with fast fog. Example: 8 chunks with fancy fog gives
    * 121.6, so the far plane is 243.2; with 4 chunks the far plane of 128 is raised to 173. Hurt
    * tilt, bobbing and the charge distortion come before setupThirdPersonCamera, so they act in
    * view space.
    */
   public void setupCamera(float partialTicks) {
      this.renderDistance = (float)(this.minecraft.options.renderDistance * 16);
      if (DisplayManager.isFogFancy()) {
         this.renderDistance *= 0.95F;
      }

      if(DisplayManager.isFogFast()) {
         this.renderDistance *= 0.83F;
      }

      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.loadIdentity();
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
      // Bobbing depends on the options.debugOverlay flag and is suppressed when the minimalBobbing
      // option is enabled.
      if (this.minecraft.options.debugOverlay) {
         if (!this.minecraft.gameOptions.config.options.minimalBobbing.isEnabled()) {
            this.applyViewBobbing(partialTicks);
         }
      }

      // Interpolated chargeProgress; the distortion below runs only while it is positive.
      float charge = this.minecraft.player.prevChargeProgress + (this.minecraft.player.chargeProgress - this.minecraft.player.prevChargeProgress) * partialTicks;
      if (charge > 0.0F) {
         int spinRate = 20;
         if (this.minecraft.player.hasPotionEffect(StatusEffect2.NAUSEA)) {
            spinRate = 7;
         }

         // Rotate, stretch on x, rotate back: the stretch runs along a spinning axis, turning 20
         // degrees per tick, or 7 with nausea. Example: charge = 1 gives (5/6 - 0.04)² ≈ 0.629, a
         // stretch of about 1.59.
         float inverseStretch = 5.0F / (charge * charge + 5.0F) - charge * 0.04F;
         inverseStretch *= inverseStretch;
         GlStateManager.rotate(((float)this.tickCounter + partialTicks) * (float)spinRate, 0.0F, 1.0F, 1.0F);
         GlStateManager.scale(1.0F / inverseStretch, 1.0F, 1.0F);
         GlStateManager.rotate(-((float)this.tickCounter + partialTicks) * (float)spinRate, 0.0F, 1.0F, 1.0F);
      }

      this.setupThirdPersonCamera(partialTicks);
   }

   /**
    * Applies walking bob for a player view entity: a sideways shift of sin(phase * pi) * amount *
    * 0.5, a downward dip of |cos(phase * pi)| * amount, a roll of 3 times the sway and a forward
    * tilt of up to 5 * amount degrees. Then the interpolated camera pitch is applied. Example:
    * amount 0.1 at phase 0.5 shifts 0.05 sideways, with no dip, and rolls 0.3 degrees.
    */
   private void applyViewBobbing(float partialTicks) {
      if (this.minecraft.getRenderViewEntity() instanceof PlayerEntity) {
         PlayerEntity PlayerEntity = (PlayerEntity)this.minecraft.getRenderViewEntity();
         float walkedDelta = PlayerEntity.distanceWalked - PlayerEntity.prevDistanceWalked;
         float walkPhase = -(PlayerEntity.distanceWalked + walkedDelta * partialTicks);
         float bobAmount = PlayerEntity.prevLandMovementFactor + (PlayerEntity.landMovementFactor - PlayerEntity.prevLandMovementFactor) * partialTicks;
         float pitch = PlayerEntity.prevCameraPitch + (PlayerEntity.cameraPitch - PlayerEntity.prevCameraPitch) * partialTicks;
         GlStateManager.translate(MathHelper.sin(walkPhase * 3.1415927F) * bobAmount * 0.5F, -Math.abs(MathHelper.cos(walkPhase * 3.1415927F) * bobAmount), 0.0F);
         GlStateManager.rotate(MathHelper.sin(walkPhase * 3.1415927F) * bobAmount * 3.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager.rotate(Math.abs(MathHelper.cos(walkPhase * 3.1415927F - 0.2F) * bobAmount) * 5.0F, 1.0F, 0.0F, 0.0F);
         GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
      }
   }

   /**
    * Moves fovScale halfway toward the target multiplier each tick, or toward 1.0 for non-player
    * view entities. Example: from 1.0 toward 1.3 it goes 1.15, 1.225, 1.2625. The clamp to
    * 0.1..1.5 bounds the zoom whatever multiplier is reported.
    */
   private void updateFovScale() {
      float fovMultiplier = 1.0F;
      if (this.minecraft.getRenderViewEntity() instanceof AbstractClientPlayer) {
         fovMultiplier = ((AbstractClientPlayer)this.minecraft.getRenderViewEntity()).getFovMultiplier();
      }
      this.prevFovScale = this.fovScale;
      this.fovScale += (fovMultiplier - this.fovScale) * 0.5F;
      if (this.fovScale > 1.5F) {
         this.fovScale = 1.5F;
      }
      if (this.fovScale < 0.1F) {
         this.fovScale = 0.1F;
      }
   }

   /**
    * Returns whether post effect index can be considered satisfied. Without framebuffers it
    * returns false. A group that is neither cached slot 2 nor slot 4 counts as user-chosen, is
    * left alone, and returns true. For index 2 or 4 it reuses the cached group if current, returns
    * true with no world, or loads and caches the group and returns shaderActive. Any other index
    * disposes a cached effect group.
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
                  if (this.minecraft.world == null) {
                     return true;
                  }
                  // The location is built by placing the index between two fixed strings, so
                  // effects 2 and 4 each load their own resource.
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

   /**
    * Computes the fog and clear colour. Steps run in order: world fog, sunset blend, a pull toward
    * the sky colour, rain and thunder dimming, a medium override, brightness, height darkening,
    * the effect tint, and night vision. Each step rescales the result of the one before, so
    * reordering changes the colours.
    */
   private void updateFogColor(float partialTicks) {
      World2 world = this.minecraft.world;
      Entity entity = this.minecraft.getRenderViewEntity();
      // skyMix shrinks as render distance grows. At 8 chunks the base is 0.25 + 0.75 * 8 / 32 =
      // 0.4375, its fourth root is about 0.813, and skyMix is about 0.187. At 32 chunks it is 0,
      // and the fog keeps its own colour.
      float skyMix = 1.0F - (float)Math.pow((double)(0.25F + 0.75F * (float)this.minecraft.options.renderDistance / 32.0F), 0.25D);
      Vec3 Vec3d = WorldColors.getWorldColor(world.getSkyColor(this.minecraft.getRenderViewEntity(), partialTicks), (World)world, this.minecraft.getRenderViewEntity());
      float skyRed = (float)Vec3d.xCoord;
      float skyGreen = (float)Vec3d.yCoord;
      float skyBlue = (float)Vec3d.zCoord;
      Vec3d = WorldColors.getWorldColor(world.getFogColor(partialTicks), world, this.minecraft.getRenderViewEntity());
      this.fogRed = (float)Vec3d.xCoord;
      this.fogGreen = (float)Vec3d.yCoord;
      this.fogBlue = (float)Vec3d.zCoord;
      if (this.minecraft.options.renderDistance >= 4) {
         // The sign of sin(celestial angle) picks the +x or -x axis as the sun side. The dot
         // product with the look vector, floored at 0, says how directly the viewer faces that
         // side.
         double sunSide = MathHelper.sin(world.getCelestialAngleRadians(partialTicks)) > 0.0F ? -1.0D : 1.0D;
         Vec3 sunAxis = new Vec3(sunSide, 0.0D, 0.0D);
         float sunsetWeight = (float)entity.getLook(partialTicks).dotProduct(sunAxis);
         if (sunsetWeight < 0.0F) {
            sunsetWeight = 0.0F;
         }

         if (sunsetWeight > 0.0F) {
            float[] sunsetColors = world.provider.getSunsetColors(world.getCelestialAngle(partialTicks), partialTicks);
            if (sunsetColors != null) {
               // The sunset colour's fourth component scales the weight, so a faint sunset tints
               // the fog only slightly even when looking straight at it.
               sunsetWeight *= sunsetColors[3];
               this.fogRed = this.fogRed * (1.0F - sunsetWeight) + sunsetColors[0] * sunsetWeight;
               this.fogGreen = this.fogGreen * (1.0F - sunsetWeight) + sunsetColors[1] * sunsetWeight;
               this.fogBlue = this.fogBlue * (1.0F - sunsetWeight) + sunsetColors[2] * sunsetWeight;
            }
         }
      }
      this.fogRed += (skyRed - this.fogRed) * skyMix;
      this.fogGreen += (skyGreen - this.fogGreen) * skyMix;
      this.fogBlue += (skyBlue - this.fogBlue) * skyMix;

      float f7 = world.getRainStrength(partialTicks);
      if (f7 > 0.0F) {
         // Rain at full strength halves red and green but keeps 60% of blue, leaving a bluish fog;
         // thunder then dims all three channels evenly.
         float dim = 1.0F - f7 * 0.5F;
         float blueDim = 1.0F - f7 * 0.4F;
         this.fogRed *= dim;
         this.fogGreen *= dim;
         this.fogBlue *= blueDim;
      }

      f7 = world.getThunderStrength(partialTicks);
      if (f7 > 0.0F) {
         float dim = 1.0F - f7 * 0.5F;
         this.fogRed *= dim;
         this.fogGreen *= dim;
         this.fogBlue *= dim;
      }
      Block block = ActiveRenderInfo.getBlockAtCamera(this.minecraft.world, entity, partialTicks);
      if (this.cameraInBlock) {
         Vec3d = world.getCloudColor(partialTicks);
         this.fogRed = (float)Vec3d.xCoord;
         this.fogGreen = (float)Vec3d.yCoord;
         this.fogBlue = (float)Vec3d.zCoord;
      } else if (block.getMaterial() == Material2.WATER) {
         // Underwater fog gets a lift of 0.2 per respiration level; with water breathing the lift
         // becomes lift * 0.3 + 0.6. Example: no respiration plus water breathing gives 0.62,
         // 0.62, 0.8. A non-null colour from WorldColors.getFogColor, sampled one block above the
         // entity, replaces it.
         float waterLift = (float)EnchantmentHelper.getRespirationLevel(entity) * 0.2F;
         if (entity instanceof LivingEntity && ((LivingEntity)entity).hasPotionEffect(StatusEffect2.WATER_BREATHING)) {
            waterLift = waterLift * 0.3F + 0.6F;
         }

         this.fogRed = 0.02F + waterLift;
         this.fogGreen = 0.02F + waterLift;
         this.fogBlue = 0.2F + waterLift;
         Vec3 waterFogColor = WorldColors.getFogColor(this.minecraft.world, this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().posY + 1.0D, this.minecraft.getRenderViewEntity().posZ);
         if (waterFogColor != null) {
            this.fogRed = (float)waterFogColor.xCoord;
            this.fogGreen = (float)waterFogColor.yCoord;
            this.fogBlue = (float)waterFogColor.zCoord;
         }
      } else if (block.getMaterial() == Material2.LAVA) {
         this.fogRed = 0.6F;
         this.fogGreen = 0.1F;
         this.fogBlue = 0.0F;
      }

      float brightness = this.prevSmoothedBrightness + (this.smoothedBrightness - this.prevSmoothedBrightness) * partialTicks;
      this.fogRed *= brightness;
      this.fogGreen *= brightness;
      this.fogBlue *= brightness;
      double horizonHeight = world.provider.getHorizonHeight();
      // heightFactor is the interpolated entity Y times the provider's horizon height. Below 1 it
      // is squared and scales every channel, so 0.5 leaves a quarter of the colour; negative
      // values clamp to 0, giving black.
      double heightFactor = (entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks) * horizonHeight;
      // With blindness, 20 or more remaining ticks force black fog. Fewer ticks fade the factor
      // back in: 10 ticks left halves it before squaring.
      if (entity instanceof LivingEntity && ((LivingEntity)entity).hasPotionEffect(StatusEffect2.BLINDNESS)) {
         int blindTicks = ((LivingEntity)entity).getActivePotionEffect(StatusEffect2.BLINDNESS).getDuration();
         if (blindTicks < 20) {
            heightFactor *= (double)(1.0F - (float)blindTicks / 20.0F);
         }
         else heightFactor = 0.0D;
      }

      if (heightFactor < 1.0D) {
         if (heightFactor < 0.0D) {
            heightFactor = 0.0D;
         }
         heightFactor = heightFactor * heightFactor;
         this.fogRed = (float)((double)this.fogRed * heightFactor);
         this.fogGreen = (float)((double)this.fogGreen * heightFactor);
         this.fogBlue = (float)((double)this.fogBlue * heightFactor);
      }
      if (this.effectStrength > 0.0F) {
         float effect = this.prevEffectStrength + (this.effectStrength - this.prevEffectStrength) * partialTicks;
         // At full effect strength red keeps 70% and green and blue 60%, a slight red shift,
         // blended by the interpolated strength.
         this.fogRed = this.fogRed * (1.0F - effect) + this.fogRed * 0.7F * effect;
         this.fogGreen = this.fogGreen * (1.0F - effect) + this.fogGreen * 0.6F * effect;
         this.fogBlue = this.fogBlue * (1.0F - effect) + this.fogBlue * 0.6F * effect;
      }
      if (entity instanceof LivingEntity && ((LivingEntity)entity).hasPotionEffect(StatusEffect2.NIGHT_VISION)) {
         float nightVision = this.getNightVisionStrength((LivingEntity)entity, partialTicks);
         // boost is 1 divided by the largest channel, so at full night vision the brightest
         // channel reaches 1 and the others scale with it. Example: (0.2, 0.4, 0.5) becomes (0.4,
         // 0.8, 1.0).
         float boost = 1.0F / this.fogRed;

         if (boost > 1.0F / this.fogGreen) {
            boost = 1.0F / this.fogGreen;
         }

         if (boost > 1.0F / this.fogBlue) {
            boost = 1.0F / this.fogBlue;
         }

         this.fogRed = this.fogRed * (1.0F - nightVision) + this.fogRed * boost * nightVision;
         this.fogGreen = this.fogGreen * (1.0F - nightVision) + this.fogGreen * boost * nightVision;
         this.fogBlue = this.fogBlue * (1.0F - nightVision) + this.fogBlue * boost * nightVision;
      }

      // renderWorld clears to this colour right after the call, and the zero alpha is passed along
      // with it.
      AttribLocations.setClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0F);
   }

   /**
    * Returns the FOV setting, used in computing projections
    */
   private float getFov(float partialTicks, boolean useFOVSetting) {
      // useFOVSetting false gives a base of 70, which the hand projection uses, ignoring the
      // option and dynamic FOV. A dead entity divides the FOV by (1 - 500 / (t + 500)) * 2 + 1: 1
      // at t = 0, 2 at t = 500, approaching 3. Water then multiplies by 60/70, turning 70 into 60.
      Entity entity = this.minecraft.getRenderViewEntity();
      float fov = 70.0F;

      if (useFOVSetting) {
         fov = this.minecraft.options.fieldOfView;
         if (DisplayManager.isDynamicFov()) {
            fov *= this.prevFovScale + (this.fovScale - this.prevFovScale) * partialTicks;
         }
      }

      if(this.fovModifier.isActive()) {
         this.fovModifier.setZooming(this.minecraft.options.keyExtra.isPressed());
         fov = this.fovModifier.scaleValue(fov, partialTicks);
      }

      if (entity instanceof LivingEntity && ((LivingEntity)entity).getHealth() <= 0.0F) {
         float deathTicks = (float)((LivingEntity)entity).deathTime + partialTicks;
         fov /= (1.0F - 500.0F / (deathTicks + 500.0F)) * 2.0F + 1.0F;
      }

      Block block = ActiveRenderInfo.getBlockAtCamera(this.minecraft.world, entity, partialTicks);
      if (block.getMaterial() == Material2.WATER) {
         fov = fov * 60.0F / 70.0F;
      }

      return fov;
   }

   /**
    * When throttling applies in singleplayer, sleeps volumeAdjust ms per frame (0..100). Every 50
    * ms it retunes from the growth of getTickCount(): no growth adds 2, growth above 1 removes
    * 1.
    */
   private void updateVolumeAdjust() {
      // Runs only with smooth world and server throttling enabled, a loaded world and a local
      // server. Measuring and sleeping happen only while isGameplayActive is false and no
      // ProgressScreen2 is shown. Otherwise the measurement restarts, with an extra 20 ms sleep
      // during a ProgressScreen2.
      if(DisplayManager.isSmoothWorld() && DisplayManager.isServerThrottled()) {
         if(this.minecraft.isWorldLoaded()) {
            LanServer IntegratedServer = this.minecraft.getLocalServer();
            if(IntegratedServer != null) {
               if(!this.minecraft.isGameplayActive() && !(this.minecraft.currentScreen instanceof ProgressScreen2)) {
                  if(this.volumeAdjust > 0) {
                     DisplayManager.sleep((long)this.volumeAdjust);
                  }

                  // Milliseconds from nanoTime, which does not jump with wall-clock changes. A
                  // zero time or tick count starts a fresh measurement from the current values,
                  // and that also happens if the server tick count really is 0.
                  long gameTime = System.nanoTime() / 1000000L;
                  if (this.lastCheckTime != 0L && this.lastCheckValue != 0) {
                     long diff = gameTime - this.lastCheckTime;
                     // Time or tick counts that run backwards rebase the measurement instead of
                     // adjusting volumeAdjust.
                     if (diff < 0L) {
                        this.lastCheckTime = gameTime;
                        diff = 0L;
                     }

                     if (diff >= 50L) {
                        this.lastCheckTime = gameTime;
                        int tickCount = IntegratedServer.getTickCount();
                        int ticksPassed = tickCount - this.lastCheckValue;
                        if (ticksPassed < 0) {
                           this.lastCheckValue = tickCount;
                           ticksPassed = 0;
                        }

                        // Exactly one server tick in the window leaves the sleep unchanged, no
                        // ticks add 2, and several ticks subtract 1, so the sleep settles where
                        // the server just keeps pace.
                        if (ticksPassed < 1 && this.volumeAdjust < 100) {
                           this.volumeAdjust += 2;
                        }

                        if (ticksPassed > 1 && this.volumeAdjust > 0) {
                           --this.volumeAdjust;
                        }

                        this.lastCheckValue = tickCount;
                     }
                  } else {
                     this.lastCheckTime = gameTime;
                     this.lastCheckValue = IntegratedServer.getTickCount();
                  }
               } else {
                  if (this.minecraft.currentScreen instanceof ProgressScreen2) {
                     DisplayManager.sleep(20L);
                  }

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
    * Refills the shared buffer: clear, four puts, then flip leaves position 0 and limit 4 for
    * glFog. The same buffer is returned every time, so the caller must use it before the next
    * call. With shaders on, the RGB values also go to AttribLocations.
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

   /**
    * Updates the lightmap first so this frame's world pass samples current light. It then falls
    * back to the player as view entity and refreshes the crosshair target before drawing.
    * finishTimeNano is forwarded as the chunk-update deadline.
    */
   public void renderFrame(float partialTicks, long finishTimeNano) {
      this.updateLightmap(partialTicks);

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

   /**
    * Draws falling rain or snow as one vertical quad per column within 5 blocks, or 10 with fancy
    * rain, of the viewer. Each quad is turned side-on to the viewer using the rain tables and
    * spans from max(viewerY - radius, top) to max(viewerY + radius, top). Rain and snow columns go
    * into separate batches through the shared tessellator. Vertices are placed relative to the
    * camera through setOffset.
    */
   protected void renderWeather(float partialTicks) {
      float rainStrength = this.minecraft.world.getRainStrength(partialTicks);

      if (rainStrength > 0.0F) {
         if(DisplayManager.isRainOff()) {
            return;
         }
         this.enableLightmap();
         Entity EntityLiving = this.minecraft.getRenderViewEntity();
         World2 world = this.minecraft.world;
         int viewerX = MathHelper.floor(EntityLiving.posX);
         int viewerY = MathHelper.floor(EntityLiving.posY);
         int viewerZ = MathHelper.floor(EntityLiving.posZ);
         RenderContext tessellator = RenderContext.getInstance();
         VertexBuilder worldrenderer = tessellator.getBuffer();
         GlStateManager.disableCull();
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
         GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
         double camX = EntityLiving.prevPosX + (EntityLiving.posX - EntityLiving.prevPosX) * (double)partialTicks;
         double camY = EntityLiving.prevPosY + (EntityLiving.posY - EntityLiving.prevPosY) * (double)partialTicks;
         double camZ = EntityLiving.prevPosZ + (EntityLiving.posZ - EntityLiving.prevPosZ) * (double)partialTicks;
         int camBlockY = MathHelper.floor(camY);
         byte radius = 5;

         if (DisplayManager.isRainFancy()) {
            radius = 10;
         }

         byte batch = -1;
         float time = (float)this.tickCounter + partialTicks;
         worldrenderer.setOffset(-camX, -camY, -camZ);

         if (DisplayManager.isRainFancy()) {
            radius = 10;
         }

         GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
         MutableBlockVec blockpos$mutableblockpos = new MutableBlockVec();

         for (int columnZ = viewerZ - radius; columnZ <= viewerZ + radius; ++columnZ) {
            for (int columnX = viewerX - radius; columnX <= viewerX + radius; ++columnX) {
               // Example: a column 3 east and 2 north of the viewer gives (14) * 32 + 19 = 467.
               // Radius 10 keeps both table coordinates between 6 and 26, inside the 32 by 32
               // table.
               int tableIndex = (columnZ - viewerZ + 16) * 32 + columnX - viewerX + 16;
               double halfWidthX = (double)this.rainOffsetX[tableIndex] * 0.5D;
               double halfWidthZ = (double)this.rainOffsetZ[tableIndex] * 0.5D;
               blockpos$mutableblockpos.set(columnX, 0, columnZ);
               Biome2 biomegenbase = world.getBiome(blockpos$mutableblockpos);

               if (biomegenbase.isSpawnable() || biomegenbase.isFrozen()) {
                  // Clamping both ends to the top block keeps precipitation above the ground under
                  // it. Example: viewerY 64, radius 10 and top 70 give a quad from 70 to 74; with
                  // top 80 both ends are 80 and the column is skipped below.
                  int topY = world.getTopBlock(blockpos$mutableblockpos).getY();
                  int quadBottom = viewerY - radius;
                  int quadTop = viewerY + radius;

                  if (quadBottom < topY) {
                     quadBottom = topY;
                  }

                  if (quadTop < topY) {
                     quadTop = topY;
                  }

                  // Light is sampled at the higher of the top block and the camera's block, so
                  // columns under the viewer's level are lit as at eye height.
                  int lightY = topY;

                  if (topY < camBlockY) {
                     lightY = camBlockY;
                  }

                  if (quadBottom != quadTop) {
                     // The seed depends only on the column, so each column draws the same random
                     // scroll speed and snow drift every frame and the pattern stays steady.
                     this.random.setSeed((long)columnX * columnX * 3121L + columnX * 45238971L ^ (long)columnZ * columnZ * 418711L + columnZ * 13761L);
                     blockpos$mutableblockpos.set(columnX, quadBottom, columnZ);
                     float temperature = biomegenbase.getTemperatureAt(blockpos$mutableblockpos);

                     // Columns where getSnowChance reports at least 0.15 go to the rainTexture
                     // batch, the rest to the snowTexture batch.
                     if (world.getPrecipitationHelper().getSnowChance(temperature, topY) >= 0.15F) {
                        // batch tracks the open batch: -1 none, 0 rain, 1 snow. A texture switch
                        // uploads the previous batch first, since the buffer is drawn with one
                        // bound texture.
                        if (batch != 0) {
                           if (batch >= 0) {
                              tessellator.uploadBuffer();
                           }

                           batch = 0;
                           this.minecraft.getTextureManager().bindTexture(rainTexture);
                           worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorLightFormat);
                        }

                        // The column hash plus tickCounter, masked to 0..31, gives each column its
                        // own phase that repeats every 32 ticks. It is scaled by a per-column
                        // speed between 3 and 4. Example: phase 16, partialTicks 0 and speed 3.5
                        // give 16 / 32 * 3.5 = 1.75.
                        double scroll = ((double)(this.tickCounter + columnX * columnX * 3121 + columnX * 45238971 + columnZ * columnZ * 418711 + columnZ * 13761 & 31) + (double)partialTicks) / 32.0D * (3.0D + this.random.nextDouble());
                        double dx = (double)((float)columnX + 0.5F) - EntityLiving.posX;
                        double dz = (double)((float)columnZ + 0.5F) - EntityLiving.posZ;
                        float distanceRatio = MathHelper.sqrtDouble(dx * dx + dz * dz) / (float)radius;
                        // Alpha falls off from full rain strength at the centre column to half of
                        // it at the radius edge. Example: strength 1, half the radius: 0.75 * 0.5
                        // + 0.5 = 0.875.
                        float alpha = ((1.0F - distanceRatio * distanceRatio) * 0.5F + 0.5F) * rainStrength;
                        blockpos$mutableblockpos.set(columnX, lightY, columnZ);
                        int packedLight = world.getCombinedLight(blockpos$mutableblockpos, 0);
                        // The packed light's upper and lower 16 bits become the two lightmap
                        // coordinates of each vertex.
                        int lightU = packedLight >> 16 & 65535;
                        int lightV = packedLight & 65535;
                        // Corners go bottom-left, bottom-right, top-right, top-left. v is y * 0.25
                        // plus the scroll, so the texture repeats every 4 blocks of height and
                        // slides down as scroll grows.
                        worldrenderer.vertex3d((double)columnX - halfWidthX + 0.5D, (double)quadBottom, (double)columnZ - halfWidthZ + 0.5D).put2d(0.0D, (double)quadBottom * 0.25D + scroll).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                        worldrenderer.vertex3d((double)columnX + halfWidthX + 0.5D, (double)quadBottom, (double)columnZ + halfWidthZ + 0.5D).put2d(1.0D, (double)quadBottom * 0.25D + scroll).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                        worldrenderer.vertex3d((double)columnX + halfWidthX + 0.5D, (double)quadTop, (double)columnZ + halfWidthZ + 0.5D).put2d(1.0D, (double)quadTop * 0.25D + scroll).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                        worldrenderer.vertex3d((double)columnX - halfWidthX + 0.5D, (double)quadTop, (double)columnZ - halfWidthZ + 0.5D).put2d(0.0D, (double)quadTop * 0.25D + scroll).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                     } else {
                        if (batch != 1) {
                           if (batch >= 0) {
                              tessellator.uploadBuffer();
                           }

                           batch = 1;
                           this.minecraft.getTextureManager().bindTexture(snowTexture);
                           worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorLightFormat);
                        }

                        // Snow scrolls far slower, wrapping every 512 ticks. It also drifts
                        // sideways and vertically by per-column random offsets plus time
                        // multiplied by a gaussian draw.
                        double scroll = (double)(((float)(this.tickCounter & 511) + partialTicks) / 512.0F);
                        double driftU = this.random.nextDouble() + (double)time * 0.01D * (double)(float)this.random.nextGaussian();
                        double driftV = this.random.nextDouble() + (double)(time * (float)this.random.nextGaussian()) * 0.001D;
                        double dx = (double)((float)columnX + 0.5F) - EntityLiving.posX;
                        double dz = (double)((float)columnZ + 0.5F) - EntityLiving.posZ;
                        float distanceRatio = MathHelper.sqrtDouble(dx * dx + dz * dz) / (float)radius;
                        float alpha = ((1.0F - distanceRatio * distanceRatio) * 0.3F + 0.5F) * rainStrength;
                        blockpos$mutableblockpos.set(columnX, lightY, columnZ);
                        // Weights the sampled light three to one against the constant 15728880,
                        // computed on the whole packed int.
                        int packedLight = (world.getCombinedLight(blockpos$mutableblockpos, 0) * 3 + 15728880) / 4;
                        int lightU = packedLight >> 16 & 65535;
                        int lightV = packedLight & 65535;
                        worldrenderer.vertex3d((double)columnX - halfWidthX + 0.5D, (double)quadBottom, (double)columnZ - halfWidthZ + 0.5D).put2d(0.0D + driftU, (double)quadBottom * 0.25D + scroll + driftV).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                        worldrenderer.vertex3d((double)columnX + halfWidthX + 0.5D, (double)quadBottom, (double)columnZ + halfWidthZ + 0.5D).put2d(1.0D + driftU, (double)quadBottom * 0.25D + scroll + driftV).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                        worldrenderer.vertex3d((double)columnX + halfWidthX + 0.5D, (double)quadTop, (double)columnZ + halfWidthZ + 0.5D).put2d(1.0D + driftU, (double)quadTop * 0.25D + scroll + driftV).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                        worldrenderer.vertex3d((double)columnX - halfWidthX + 0.5D, (double)quadTop, (double)columnZ - halfWidthZ + 0.5D).put2d(0.0D + driftU, (double)quadTop * 0.25D + scroll + driftV).color(1.0F, 1.0F, 1.0F, alpha).put2i(lightU, lightV).nextVertex();
                     }
                  }
               }
            }
         }

         // Draws whichever batch is still open; if no column qualified, nothing was begun and
         // nothing is uploaded.
         if (batch >= 0) {
            tessellator.uploadBuffer();
         }

         // The shared buffer's offset is reset so later users of the tessellator are not shifted
         // by the camera position.
         worldrenderer.setOffset(0.0D, 0.0D, 0.0D);
         GlStateManager.enableCull();
         GlStateManager.disableBlend();
         GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
         this.disableLightmap();
      }
   }

   /**
    * Replaces the post shader with the one tied to the view entity's type: one each for Creeper,
    * Spider and Enderman, and none for anything else. It requires fboShaderReady and leaves
    * shaderIndex untouched.
    */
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
      if (this.shaderIndex != shaderCount) {
         this.loadShader(shaderLocations[this.shaderIndex]);
      } else {
         this.updateShaderForEntity(this.minecraft.getRenderViewEntity());
      }

   }

   /**
    * Sets GL fog for the next drawing stage. skyDim -1 is used for the sky, where linear fog
    * starts at 0, and 0 for world geometry. Branches are checked in priority order: blindness,
    * camera inside a block, water, lava, then plain distance fog. The fog colour is set before the
    * branch in every case.
    */
   private void setupFog(int skyDim, float partialTicks) {
      Entity entitylivingbase = this.minecraft.getRenderViewEntity();
      this.fogNormal = false;
      // The buffer is the shared one refilled by createColorBuffer on each
      // call.
      GL11.glFog(GL11.GL_FOG_COLOR, this.createColorBuffer(this.fogRed, this.fogGreen, this.fogBlue, 1.0F));
      GL11.glNormal3f(0.0F, -1.0F, 0.0F);
      GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
      Block block = ActiveRenderInfo.getBlockAtCamera(this.minecraft.world, entitylivingbase, partialTicks);

      if (entitylivingbase instanceof LivingEntity && ((LivingEntity)entitylivingbase).hasPotionEffect(StatusEffect2.BLINDNESS)) {
         float fogEnd = 5.0F;
         int blindTicks = ((LivingEntity)entitylivingbase).getActivePotionEffect(StatusEffect2.BLINDNESS).getDuration();

         if (blindTicks < 20) {
            // Fewer than 20 remaining blindness ticks widen the fog back toward the render
            // distance. Example: renderDistance 128 with 10 ticks left gives an end of 5 + 123 *
            // 0.5 = 66.5, starting at a quarter of that for world geometry.
            fogEnd = 5.0F + (this.renderDistance - 5.0F) * (1.0F - (float)blindTicks / 20.0F);
         }

         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(GL11.GL_LINEAR);
         } else GlStateManager.setFogMode(GL11.GL_LINEAR);

         if (skyDim == -1) {
            GlStateManager.setFogStart(0.0F);
            GlStateManager.setFogEnd(fogEnd * 0.8F);
         }
         else {
            GlStateManager.setFogStart(fogEnd * 0.25F);
            GlStateManager.setFogEnd(fogEnd);
         }

         if (GLContext.getCapabilities().GL_NV_fog_distance && DisplayManager.isFogFancy()) {
            GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
         }
      }
      else if (this.cameraInBlock) {
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(GL11.GL_EXP);
         } else GlStateManager.setFogMode(GL11.GL_EXP);
         GlStateManager.setFogDensity(0.1F);
      }
      else if (block.getMaterial() == Material2.WATER) {
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(GL11.GL_EXP);
         } else GlStateManager.setFogMode(GL11.GL_EXP);

         if (entitylivingbase instanceof LivingEntity && ((LivingEntity)entitylivingbase).hasPotionEffect(StatusEffect2.WATER_BREATHING)) {
            GlStateManager.setFogDensity(0.01F);
         } else {
            // Density drops 0.03 per respiration level, so level 3 gives 0.01. The clear water
            // option below sets 0.02 regardless, even over water breathing.
            GlStateManager.setFogDensity(0.1F - (float)EnchantmentHelper.getRespirationLevel(entitylivingbase) * 0.03F);
         }

         if(DisplayManager.isClearWater()) {
            GlStateManager.setFogDensity(0.02F);
         }
      }
      else if (block.getMaterial() == Material2.LAVA) {
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(GL11.GL_EXP);
         } else GlStateManager.setFogMode(GL11.GL_EXP);
         GlStateManager.setFogDensity(2.0F);
      }
      else {
         float fogDistance = this.renderDistance;
         this.fogNormal = true;
         if(DisplayManager.isShaders()) {
            AttribLocations.setFogMode(GL11.GL_LINEAR);
         } else GlStateManager.setFogMode(GL11.GL_LINEAR);

         if (skyDim == -1) {
            GlStateManager.setFogStart(0.0F);
            GlStateManager.setFogEnd(fogDistance);
         }
         else {
            // World geometry fog starts at the fraction returned by DisplayManager.getFogStart and
            // ends at the render-distance fog end.
            GlStateManager.setFogStart(fogDistance * DisplayManager.getFogStart());
            GlStateManager.setFogEnd(fogDistance);
         }

         // With the NV fog distance extension, fancy fog measures radial eye distance and fast fog
         // plane distance.
         if (GLContext.getCapabilities().GL_NV_fog_distance) {
            if (DisplayManager.isFogFancy())
               GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
            if (DisplayManager.isFogFast())
               GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_PLANE_ABSOLUTE_NV);
         }
         // Where the provider shows fog at the entity's column, the start is pulled in to 5% of
         // the distance, for example 6.4 of 128, while the end stays.
         if (this.minecraft.world.provider.showsFogAt((int)entitylivingbase.posX, (int)entitylivingbase.posZ)) {
            GlStateManager.setFogStart(fogDistance * 0.05F);
            GlStateManager.setFogEnd(fogDistance);
         }
      }

      // Fog and colour material are enabled after every branch. Vertex colour then drives the
      // front ambient material.
      GlStateManager.enableFog();
      GlStateManager.enableColorMaterial();
      GlStateManager.colorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
   }

   /**
    * Uses its own projection: getFov(false), a base of 70 without the FOV option or dynamic FOV,
    * and a far plane of renderDistance * 2 without setupCamera's 173 floor. With renderLast it
    * applies hurt tilt and bobbing in a pushed matrix, then draws the hand in first person, not
    * sleeping, with the GUI shown and outside spectator mode. depthYawDir false stops there.
    */
   public void renderHandView(float partialTicks, boolean renderLast, boolean depthYawDir, boolean depthPitchDir) {
      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.loadIdentity();
      if(DisplayManager.isShaders()) {
         AttribLocations.applyHandProjection();
      }
      Project.gluPerspective(this.getFov(partialTicks, false), (float)this.minecraft.displayWidth / (float)this.minecraft.displayHeight, 0.05F, this.renderDistance * 2.0F);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.loadIdentity();
      boolean sleeping = false;
      if (renderLast) {
         GlStateManager.pushMatrix();
         this.applyHurtTilt(partialTicks);
         if (this.minecraft.options.debugOverlay) {
               this.applyViewBobbing(partialTicks);
         }
         // sleeping is computed only inside the renderLast branch; without it the later check
         // treats the entity as awake.
         sleeping = this.minecraft.getRenderViewEntity() instanceof LivingEntity && ((LivingEntity)this.minecraft.getRenderViewEntity()).isSleeping();
         if (this.minecraft.options.thirdPersonView == 0 && !sleeping && !this.minecraft.options.hideGUI && !this.minecraft.playerController.isSpectator()) {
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

      // The second stage draws renderHandFlat in first person and then applies the hurt tilt and
      // bobbing to the modelview, which stays set after return.
      this.disableLightmap();
      if (this.minecraft.options.thirdPersonView == 0 && !sleeping) {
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

   /**
    * Does nothing without framebuffers. Otherwise it builds the group from the texture manager,
    * resources, the main framebuffer and the location, then sizes it to the display. On
    * IOException or JsonSyntaxException it logs a warning and marks no list shader and an inactive
    * shader. shaderGroup then keeps its earlier value, because the failed constructor never
    * assigns it.
    */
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

   /**
    * Picks the crosshair target. A block ray trace to the controller's reach comes first. Entities
    * inside the look-stretched bounding box, grown by 1, are then tested against the segment from
    * the eye to the reach end. The nearest entity hit replaces the block target only if it is
    * closer.
    */
   public void updateTargetedEntity(float partialTicks) {
      Entity entity = this.minecraft.getRenderViewEntity();
      if (entity != null) {
         if (this.minecraft.world != null) {
            this.minecraft.profiler.beginSection(Strings.strings[0x3335 & 0x6b5]);
            this.minecraft.pointedEntity = null;
            double reach = (double)this.minecraft.playerController.getReachDistance();
            this.minecraft.crosshairTarget = entity.rayTrace(reach, partialTicks);
            double blockDistance = reach;
            Vec3 eyePos = entity.getPositionEyes(partialTicks);
            boolean limitReach = false;
            // Creative sets the entity search reach to 6 after the block trace above has already
            // used the controller's reach. A survival reach above 3 turns on limitReach.
            if (this.minecraft.playerController.isCreative()) {
               reach = 6.0D;
               blockDistance = 6.0D;
            } else {
               if (reach > 3.0D) {
                  limitReach = true;
               }
            }
            if (this.minecraft.crosshairTarget != null) {
               // blockDistance becomes the block hit distance, so an entity wins only if nearer.
               blockDistance = this.minecraft.crosshairTarget.hitVec.distanceTo(eyePos);
            }
            Vec3 look = entity.getLook(partialTicks);
            Vec3 reachEnd = eyePos.add(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach);
            Entity pointedEntity = null;
            Vec3 entityHitVec = null;
            float margin = 1.0F;
            // Candidates are limited to non-spectators accepted by CollidablePredicate; each is
            // tested with its box grown by its collision border.
            List<Entity> list = this.minecraft.world.getEntitiesWithin(entity, entity.getEntityBoundingBox().stretch(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach).grow((double)margin, (double)margin, (double)margin), Predicates.and(EntityPredicates.nonSpectator, new CollidablePredicate(this)));
            double entityDistance = blockDistance;

            for (Entity Entity : list) {
               float border = Entity.getCollisionBorderSize();
               AxisAlignedBox axisalignedbb = Entity.getEntityBoundingBox().grow((double)border, (double)border, (double)border);
               HitResult movingobjectposition = axisalignedbb.calculateIntercept(eyePos, reachEnd);

               // An entity whose grown box contains the eye is taken at distance 0. While the
               // distance is 0, any later entity the ray hits still replaces it through the
               // entityDistance == 0 clause below.
               if (axisalignedbb.isVecInside(eyePos)) {
                  if (entityDistance >= 0.0D) {
                     pointedEntity = Entity;
                     entityHitVec = movingobjectposition == null ? eyePos : movingobjectposition.hitVec;
                     entityDistance = 0.0D;
                  }
               } else if (movingobjectposition != null) {
                  double distance = eyePos.distanceTo(movingobjectposition.hitVec);

                  if (distance < entityDistance || entityDistance == 0.0D) {
                     // The ridden entity is taken only at entityDistance 0 and never lowers it.
                     if (Entity == entity.ridingEntity) {
                        if (entityDistance == 0.0D) {
                           pointedEntity = Entity;
                           entityHitVec = movingobjectposition.hitVec;
                        }
                     } else {
                        pointedEntity = Entity;
                        entityHitVec = movingobjectposition.hitVec;
                        entityDistance = distance;
                     }
                  }
               }
            }

            // Example: survival reach 4.5 with an entity hit 3.5 away drops the entity and leaves
            // a MISS result at the hit point, so attacks still stop at 3 blocks.
            if (pointedEntity != null && limitReach && eyePos.distanceTo(entityHitVec) > 3.0D) {
               pointedEntity = null;
               this.minecraft.crosshairTarget = new HitResult(RayResultType.MISS, entityHitVec, null, new Vec3i(entityHitVec));
            }

            // The entity becomes the crosshair target when it is nearer than the block hit or
            // there is none. pointedEntity is set only for LivingEntity or CropBlock, while other
            // entities only become the target.
            if (pointedEntity != null && (entityDistance < blockDistance || this.minecraft.crosshairTarget == null)) {
               this.minecraft.crosshairTarget = new HitResult(pointedEntity, entityHitVec);

               if (pointedEntity instanceof LivingEntity || pointedEntity instanceof CropBlock) {
                  this.minecraft.pointedEntity = pointedEntity;
               }
            }
            this.minecraft.profiler.endSection();
         }
      }
   }

   /**
    * Callers must check hasPotionEffect first, since the active effect's duration is read
    * directly. Above 200 ticks it returns 1. Otherwise 0.7 + 0.3 * sin((duration - partialTicks) *
    * 0.2 * pi) swings between 0.4 and 1.0 every 10 ticks, so the vision flickers as it ends; at
    * exactly 200 ticks it is 0.7.
    */
   public float getNightVisionStrength(LivingEntity entitylivingbaseIn, float partialTicks) {
      int duration = entitylivingbaseIn.getActivePotionEffect(StatusEffect2.NIGHT_VISION).getDuration();
      return duration > 200 ? 1.0F : 0.7F + MathHelper.sin(((float)duration - partialTicks) * 3.1415927F * 0.2F) * 0.3F;
   }

   /**
    * Per-frame entry. The order is world check, focus handling, mouse look, then the world frame,
    * post shader and HUD, or a bare 2D setup without a world. The current screen follows, with
    * crash reporting, then the GL error poll and the server throttling.
    */
   public void runGameLoop(float partialTicks, long time) {
      this.checkWorldChange();
      boolean active = Display.isActive();
      // When inactive with showScreenEffects set, and unless showFog is set while the right button
      // is held, the pause menu opens after 500 ms inactive. An active window keeps refreshing
      // lastActiveTime.
      if (!active && this.minecraft.options.showScreenEffects && (!this.minecraft.options.showFog || !Mouse.isButtonDown(1))) {
         if (GameClient2.getTimeMillis() - this.lastActiveTime > 500L) {
            this.minecraft.openPauseMenu();
         }
      }
      else {
         this.lastActiveTime = GameClient2.getTimeMillis();
      }
      this.minecraft.profiler.beginSection(Strings.strings[~0x75c8 & 0x723f]);
      // On Mac, grabbing the mouse again after moving it to the centre brings back a cursor that
      // left the window.
      if (active && GameClient2.onMac && this.minecraft.paused && !Mouse.isInsideWindow()) {
         Mouse.setGrabbed(false);
         Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
         Mouse.setGrabbed(true);
      }
      // Mouse look runs when the paused flag is set, the window is active and the camera's
      // updateCamera returns true.
      if (this.minecraft.paused && active && this.minecraft.gameOptions.camera.updateCamera()) {
         this.minecraft.mouseHelper.updateDeltas();
         // Sensitivity is cubed. Setting 0.5 gives 0.5 and 0.5³ * 8 = 1.0; setting 0 gives
         // 0.064 and setting 1 gives 4.096.
         float sensitivity = this.minecraft.options.masterVolume * 0.6F + 0.2F;
         float speed = sensitivity * sensitivity * sensitivity * 8.0F;
         float yawDelta = (float)this.minecraft.mouseHelper.deltaX * speed;
         float pitchDelta = (float)this.minecraft.mouseHelper.deltaY * speed;
         int invert = 1;
         if (this.minecraft.options.reverseMouse) {
            invert = -1;
         }

         // Cinematic mode stores the raw deltas for tick's smoothers and rotates now by the
         // smoothed per-tick amount times this frame's tick fraction. Example: smoothed yaw 12
         // with partialTicks going from 0.25 to 0.6 turns 12 * 0.35 = 4.2.
         if (this.minecraft.options.cinematicCamera) {
            this.camYawAccum += yawDelta;
            this.camPitchAccum += pitchDelta;
            float tickFraction = partialTicks - this.lastPartialTicks;
            this.lastPartialTicks = partialTicks;
            yawDelta = this.camYawSmoothed * tickFraction;
            pitchDelta = this.camPitchSmoothed * tickFraction;
            this.minecraft.player.setAngles(yawDelta, pitchDelta * (float)invert);
         } else {
            this.camYawAccum = 0.0F;
            this.camPitchAccum = 0.0F;
            this.minecraft.player.setAngles(yawDelta, pitchDelta * (float)invert);
         }
      }

      this.minecraft.profiler.endSection();
      if (!this.minecraft.frozen) {
         ScaledResolution scaledresolution = this.minecraft.gameOptions.config.options.customGuiScale.isEnabled() ? this.minecraft.gameOptions.getScaledResolution() : new ScaledResolution(this.minecraft);
         int width = scaledresolution.getScaledWidth();
         int height = scaledresolution.getScaledHeight();
         // Converts display pixels to scaled GUI units and flips y, since Mouse.getY counts from
         // the bottom. Example: 1920 by 1080 scaled to 480 by 270, with the mouse at (960, 540),
         // gives x 240 and y 270 - 135 - 1 = 134.
         int mouseX = Mouse.getX() * width / this.minecraft.displayWidth;
         int mouseY = height - Mouse.getY() * height / this.minecraft.displayHeight - 1;
         int maxFps = this.minecraft.options.maxFramerate;
         if (this.minecraft.world != null) {
            this.minecraft.profiler.beginSection(LocaleStrings.strings[0x58b5 & ~0x5fca]);
            // The frame rate is capped at maxFps but never treated as below 60. Chunk updates get
            // a quarter of that frame's time minus the time already spent since time. Example: 60
            // fps gives about 4.17 ms, less 1 ms already elapsed, for a deadline about 3.17 ms
            // ahead.
            int fps = Math.max(Math.min(GameClient2.getCurrentFps(), maxFps), 60);
            long elapsed = System.nanoTime() - time;
            long chunkBudget = Math.max((long)(1000000000 / fps / 4) - elapsed, 0L);
            this.renderFrame(partialTicks, System.nanoTime() + chunkBudget);
            if (GlCompat.fboShaderReady) {
               // The entity outline buffer and the post shader run after the world; the main
               // framebuffer is then rebound so the HUD draws into it.
               this.minecraft.debugOverlay.renderEntityOutlineFramebuffer();
               if (this.shaderGroup != null && this.shaderActive) {
                  // The texture matrix is pushed and reset so the post pass
                  // starts from identity and leaves it unchanged.
                  GlStateManager.matrixMode(GL11.GL_TEXTURE);
                  GlStateManager.pushMatrix();
                  GlStateManager.loadIdentity();
                  this.shaderGroup.updateTime(partialTicks);
                  GlStateManager.popMatrix();
               }
               this.minecraft.getFramebuffer().bindFramebuffer(true);
            }
            this.minecraft.profiler.switchSection(OverlayLabels.strings[0x43a3 & 0xfd6]);
            // The HUD draws unless the GUI is hidden, but an open screen forces it even when
            // hidden.
            if (!this.minecraft.options.hideGUI || this.minecraft.currentScreen != null) {
               GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
               HudOverlay.render(this, this.minecraft.inGameGui, partialTicks);
               if (this.minecraft.options.showDebugInfo && !this.minecraft.options.showDebugProfilerChart) {
                  DisplayManager.drawDebugInfo();
               }
            }
            this.minecraft.profiler.endSection();
         } else {
            // Without a world there is no world pass, so the viewport and matrices are reset and
            // the 2D projection is set up directly for the screen.
            GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
            GlStateManager.matrixMode(GL11.GL_PROJECTION);
            GlStateManager.loadIdentity();
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.loadIdentity();
            this.setupOverlayProjection();
            EntityRenderDispatcher.instance.textureManager = this.minecraft.getTextureManager();
         }
         if (this.minecraft.currentScreen != null) {
            // Depth is cleared so nothing drawn earlier can hide the screen. Any Throwable from
            // drawing becomes a crash report with render-state, mouse-position and
            // scaled-resolution details, thrown as ReportedException.
            GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);

            try {
               this.minecraft.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
            } catch (Throwable throwable) {
               CrashReport CrashReport = unnamed.CrashReport.fromThrowable(throwable, Strings.strings[0xa79 & ~0x2dc7]);
               CrashCategory CrashReportCategory = CrashReport.addSection(Strings.strings[0x223d & 0xa3b]);
               CrashReportCategory.addDetail(Strings.strings[0xe7a & 0x63ba], new RenderStateDetail(this));
               CrashReportCategory.addDetail(Strings.strings[0x67b & 0xa3f], new MouseStateDetail(this, mouseX, mouseY));
               CrashReportCategory.addDetail(Strings.strings[0x27d & 0x42bc], new ScaleDetail(this, scaledresolution));
               throw new ReportedException(CrashReport);
            }
         }
      }
      checkGlError();
      updateVolumeAdjust();
      // The flag stays set afterwards, so turning it off while autoSave is on lasts only until the
      // next frame.
      if (this.minecraft.options.autoSave) {
         // With autoSave on, the profiler chart is turned on every frame.
         this.minecraft.options.showDebugProfilerChart = true;
      }
   }

   /**
    * Activates the lightmap on texture unit 1. The texture matrix maps coordinate c to (c + 8) /
    * 256, so 0 lands on 8/256, the centre of the first of 16 texels, and 240 on 248/256, the
    * centre of the last. Linear filtering with clamping then blends between neighbouring levels.
    * Unit 0 is made active again so later binds target the main texture.
    */
   public void enableLightmap() {
      GlStateManager.activeTexture(GlCompat.texture1UnitConst);
      GlStateManager.matrixMode(GL11.GL_TEXTURE);
      GlStateManager.loadIdentity();
      float coordScale = 0.00390625F;
      GlStateManager.scale(coordScale, coordScale, coordScale);
      GlStateManager.translate(8.0F, 8.0F, 8.0F);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      this.minecraft.getTextureManager().bindTexture(this.lightmapLocation);
      // GL_LINEAR filtering and GL_CLAMP wrapping blend neighbouring texels without
      // wrapping.
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
      GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.enableTexture2D();
      GlStateManager.activeTexture(GlCompat.texture0UnitConst);
      if(DisplayManager.isShaders()) {
         AttribLocations.enableLightmap();
      }
   }

   /**
    * glGetError hands back one pending error code per call, so at most one error is reported every
    * 10 seconds, as a chat message with the code and its GLU description.
    */
   private void checkGlError() {
      if (this.minecraft.world != null && this.minecraft.options.glErrorChecks) {
         long now = System.currentTimeMillis();

         if (now > this.lastGlErrorCheck + 10000L) {
            this.lastGlErrorCheck = now;
            int error = GL11.glGetError();

            if (error != 0) {
               String errorText = GLU.gluErrorString(error);
               LeafNode ChatComponentText = new LeafNode(Translator.translate(Strings.strings[0x6ca & 0x435f], Integer.valueOf(error), errorText));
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

   /**
    * Turns texturing off on unit 1 and returns to unit 0; each enableLightmap call in this class
    * is followed by one of these.
    */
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
      // Builds the view transform from the eye. A sleeping entity raises the eye by 1 and turns to
      // the bed's facing. Third person backs off along the view, shortened by ray tests, and first
      // person steps back 0.1. Pitch and yaw, or a feedable mob's body yaw, are then applied and
      // the eye height translated. cameraInBlock is refreshed at the end.
      Entity entity = this.minecraft.getRenderViewEntity();
      float eyeHeight = entity.getEyeHeight();
      double camX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
      double camY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks + eyeHeight;
      double camZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
      if (entity instanceof LivingEntity && ((LivingEntity)entity).isSleeping()) {
         eyeHeight = (float)((double)eyeHeight + 1.0D);
         GlStateManager.translate(0.0F, 0.3F, 0.0F);

         if (!this.minecraft.options.debugCamera) {
            BlockPos blockpos = new BlockPos(entity);
            BlockState iblockstate = this.minecraft.world.getBlockStateAt(blockpos);

            if (iblockstate.getBlock() == Blocks.BED) {
               int facing = iblockstate.getValue(DoorBlock2.FACING).getHorizontalIndex();
               // The bed's horizontal index times 90 degrees turns the view to match the bed;
               // without a bed only the yaw and pitch rotations below apply.
               GlStateManager.rotate((float)(facing * 90), 0.0F, 1.0F, 0.0F);
            }

            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothYaw(entity.prevRotationYaw) + (this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw) - this.minecraft.gameOptions.camera.smoothYaw(entity.prevRotationYaw)) * partialTicks + 180.0F, 0.0F, -1.0F, 0.0F);
            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothPitch(entity.prevRotationPitch) + (this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch) - this.minecraft.gameOptions.camera.smoothPitch(entity.prevRotationPitch)) * partialTicks, -1.0F, 0.0F, 0.0F);
         }
      } else if (this.minecraft.options.thirdPersonView > 0) {
         double distance = (double)(this.thirdPersonDistance + (this.defaultDistance - this.thirdPersonDistance) * partialTicks);
         if (this.minecraft.options.debugCamera) {
            GlStateManager.translate(0.0F, 0.0F, (float)(-distance));
         } else {
            float yaw = this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw);
            float pitch = this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch);

            if (this.minecraft.options.thirdPersonView == 2) {
               pitch += 180.0F;
            }

            // Unit look direction from yaw and pitch in degrees, scaled by distance. Example: yaw
            // 0 and pitch 0 give (0, 0, distance), so the camera is placed distance blocks toward
            // -z from the eye.
            double backX = (double)(-MathHelper.sin(yaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F)) * distance;
            double backZ = (double)(MathHelper.cos(yaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F)) * distance;
            double backY = (double)(-MathHelper.sin(pitch / 180.0F * 3.1415927F)) * distance;

            // Bits 0, 1 and 2 of i select -0.1 or +0.1 on x, y and z, so eight rays start from the
            // corners of a 0.2 cube around the eye. The nearest block hit among them limits the
            // distance, keeping the near plane out of walls.
            for (int i = 0; i < 8; ++i) {
               float cornerX = (float)((i & 1) * 2 - 1);
               float cornerY = (float)((i >> 1 & 1) * 2 - 1);
               float cornerZ = (float)((i >> 2 & 1) * 2 - 1);
               cornerX = cornerX * 0.1F;
               cornerY = cornerY * 0.1F;
               cornerZ = cornerZ * 0.1F;
               HitResult movingobjectposition = this.minecraft.world.rayTraceBlocks(new Vec3(camX + (double)cornerX, camY + (double)cornerY, camZ + (double)cornerZ), new Vec3(camX - backX + (double)cornerX + (double)cornerZ, camY - backY + (double)cornerY, camZ - backZ + (double)cornerZ));

               if (movingobjectposition != null) {
                  double hitDistance = movingobjectposition.hitVec.distanceTo(new Vec3(camX, camY, camZ));

                  if (hitDistance < distance) {
                     distance = hitDistance;
                  }
               }
            }

            if (this.minecraft.options.thirdPersonView == 2) {
               GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            }

            // Rotate, push back, rotate back: the camera moves out along the view without
            // changing orientation.
            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch) - pitch, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw) - yaw, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(0.0F, 0.0F, (float)(-distance));
            GlStateManager.rotate(yaw - this.minecraft.gameOptions.camera.smoothYaw(entity.rotationYaw), 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(pitch - this.minecraft.gameOptions.camera.smoothPitch(entity.rotationPitch), 1.0F, 0.0F, 0.0F);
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

      // Moves the origin down from the eye to the entity position. The eye position is then
      // recomputed with the possibly raised eyeHeight for the cameraInBlock test.
      GlStateManager.translate(0.0F, -eyeHeight, 0.0F);
      camX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
      camY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks + eyeHeight;
      camZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
      this.cameraInBlock = this.minecraft.debugOverlay.isInsideBlock(camX, camY, camZ, partialTicks);
   }

   /**
    * Resizes happen only with fboShaderReady; the shader group and the debugOverlay buffers follow
    * the new display size.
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
      // Draws far terrain with its own projection whose far plane is four times farPlaneDistance,
      // inside a pushed modelview with world fog. It then disables fog and restores the standard
      // projection, so the caller's matrix state is unchanged.
      if(this.minecraft.options.renderDistance >= 4) {
         if(!DisplayManager.isFarWorldOff() && AttribLocations.isFarWorldEnabled(this.minecraft.options)) {
            this.minecraft.profiler.switchSection(ColorStrings.strings[0x3de3 & 0x43f3]);
            GlStateManager.matrixMode(GL11.GL_PROJECTION);
            GlStateManager.loadIdentity();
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

      // With allowEdit the outline is always shown; without it, only block targets are re-checked,
      // so entity or missed targets keep true.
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
      // After the first full computation, further rebuilds are skipped while ReloadScreen is
      // active. A dirty flag is also required, and there must be a world.
      if(!this.lightmapUpdated || !ReloadScreen.instance.isActive()) {
         if (this.lightmapDirty) {
            this.minecraft.profiler.beginSection(Strings.strings[~0x3d41 & 0x1a36]);
            World2 world = this.minecraft.world;
            if(world != null) {
               if(DisplayManager.isCustomColors()) {
                  // If custom colours fill the table, it is uploaded and the built-in formula is
                  // skipped; lightmapUpdated is not set on this path.
                  if(WorldColors.updateLightmap(world, this.wobbleOffset, this.lightmapColors, this.minecraft.player.hasPotionEffect(StatusEffect2.NIGHT_VISION))) {
                     this.lightmapTexture.upload();
                     this.lightmapDirty = false;
                     this.minecraft.profiler.endSection();
                     return;
                  }
               }
               float sunBrightness = world.getSunBrightness(1.0F);
               float skyBrightness = sunBrightness * 0.95F + 0.05F;
               // Entry i combines sky level i / 16 and block level i % 16 through the provider's
               // brightness table. Example: i = 37 is sky 2 and block 5.
               for (int i = 0; i < 256; ++i) {
                  float skyLight = world.provider.getLightBrightnessTable()[i / 16] * skyBrightness;
                  // Block light is scaled by 1.5 plus a tenth of wobbleOffset, giving the
                  // tick-to-tick flicker.
                  float blockLight = world.provider.getLightBrightnessTable()[i % 16] * (this.wobbleOffset * 0.1F + 1.5F);
                  // While lightning is recent, sky light skips the sun-brightness scaling and is
                  // shown at full table value.
                  if(world.getLastLightningBolt() > 0) {
                     skyLight = world.provider.getLightBrightnessTable()[i / 16];
                  }
                  // Sky light keeps full blue but only 35% of red and green at sun brightness 0,
                  // so night light looks blue. Block light loses green and blue as it dims.
                  // Example: block light 0.5 gives red 0.5, green 0.41 and blue 0.275, a warm
                  // tint.
                  float skyRed = skyLight * (sunBrightness * 0.65F + 0.35F);
                  float skyGreen = skyLight * (sunBrightness * 0.65F + 0.35F);
                  float blockGreen = blockLight * ((blockLight * 0.6F + 0.4F) * 0.6F + 0.4F);
                  float blockBlue = blockLight * (blockLight * blockLight * 0.6F + 0.4F);
                  float red = skyRed + blockLight;
                  float green = skyGreen + blockGreen;
                  float blue = skyLight + blockBlue;
                  // 0.96x + 0.03 maps 0..1 to 0.03..0.99, so no light level is fully black.
                  red = red * 0.96F + 0.03F;
                  green = green * 0.96F + 0.03F;
                  blue = blue * 0.96F + 0.03F;
                  if(this.effectStrength > 0.0F) {
                     float effect = this.prevEffectStrength + (this.effectStrength - this.prevEffectStrength) * partialTicks;
                     red = red * (1.0F - effect) + red * 0.7F * effect;
                     green = green * (1.0F - effect) + green * 0.6F * effect;
                     blue = blue * (1.0F - effect) + blue * 0.6F * effect;
                  }
                  // Dimension 1 replaces the result with fixed bases plus 75% of the block light
                  // parts, discarding sky light and the effect tint.
                  if (world.provider.getDimensionId() == 1) {
                     red = 0.22F + blockLight * 0.75F;
                     green = 0.28F + blockGreen * 0.75F;
                     blue = 0.25F + blockBlue * 0.75F;
                  }
                  if (this.minecraft.player.hasPotionEffect(StatusEffect2.NIGHT_VISION)) {
                     float nightVision = this.getNightVisionStrength(this.minecraft.player, partialTicks);
                     float boost = 1.0F / red;
                     if (boost > 1.0F / green) {
                        boost = 1.0F / green;
                     }
                     if (boost > 1.0F / blue) {
                        boost = 1.0F / blue;
                     }
                     red = red * (1.0F - nightVision) + red * boost * nightVision;
                     green = green * (1.0F - nightVision) + green * boost * nightVision;
                     blue = blue * (1.0F - nightVision) + blue * boost * nightVision;
                  }
                  if (red > 1.0F) {
                     red = 1.0F;
                  }
                  if (green > 1.0F) {
                     green = 1.0F;
                  }
                  if (blue > 1.0F) {
                     blue = 1.0F;
                  }
                  // The mouseSpeed option is used as the gamma blend. The curve 1 - (1 - x)^4
                  // brightens dark values: 0.5 becomes 0.9375, so gamma 1 turns 0.5 into about
                  // 0.93 after the final 0.96x + 0.03.
                  float gamma = this.minecraft.options.mouseSpeed;
                  float gammaRed = 1.0F - red;
                  float gammaGreen = 1.0F - green;
                  float gammaBlue = 1.0F - blue;
                  gammaRed = 1.0F - gammaRed * gammaRed * gammaRed * gammaRed;
                  gammaGreen = 1.0F - gammaGreen * gammaGreen * gammaGreen * gammaGreen;
                  gammaBlue = 1.0F - gammaBlue * gammaBlue * gammaBlue * gammaBlue;
                  gammaRed = red * (1.0F - gamma) + gammaRed * gamma;
                  gammaGreen = green * (1.0F - gamma) + gammaGreen * gamma;
                  gammaBlue = blue * (1.0F - gamma) + gammaBlue * gamma;
                  red = gammaRed * 0.96F + 0.03F;
                  green = gammaGreen * 0.96F + 0.03F;
                  blue = gammaBlue * 0.96F + 0.03F;
                  if (red > 1.0F) {
                     red = 1.0F;
                  }
                  if (green > 1.0F) {
                     green = 1.0F;
                  }
                  if (blue > 1.0F) {
                     blue = 1.0F;
                  }
                  if (red < 0.0F) {
                     red = 0.0F;
                  }
                  if (green < 0.0F) {
                     green = 0.0F;
                  }
                  if (blue < 0.0F) {
                     blue = 0.0F;
                  }
                  int alpha = 255;
                  int redByte = (int)(red * 255.0F);
                  int greenByte = (int)(green * 255.0F);
                  int blueByte = (int)(blue * 255.0F);
                  // Packed as ARGB with alpha 255 into the texture's own pixel array, which upload
                  // sends to the GPU.
                  this.lightmapColors[i] = alpha << 24 | redByte << 16 | greenByte << 8 | blueByte;
               }
               this.lightmapTexture.upload();
               this.lightmapDirty = false;
               this.minecraft.profiler.endSection();
               this.lightmapUpdated = true;
            }
         }
      }
   }

   /**
    * Advances the per-tick state that frames interpolate. The GL context is created on demand.
    * Previous values are saved before the new ones are computed, cinematic smoothing consumes the
    * frame accumulators, and brightness, tickCounter, the hand renderer, weather particles and
    * effect strength then move on.
    */
   public void tick() {
      if(GlCompat.fboShaderReady && GlContext.getInstance() == null) {
         GlContext.init();
      }
      this.updateFovScale();
      this.updateWobble();
      this.prevSmoothedBrightness = this.smoothedBrightness;
      this.thirdPersonDistance = this.defaultDistance;
      if(this.minecraft.options.cinematicCamera) {
         float sensitivity = this.minecraft.options.masterVolume * 0.6F + 0.2F;
         float speed = sensitivity * sensitivity * sensitivity * 8.0F;
         // The smoothing factor grows with the cubed sensitivity. The accumulators and
         // lastPartialTicks reset so the next tick gathers fresh input.
         this.camYawSmoothed = this.smoothCamYaw.smooth(this.camYawAccum, 0.05F * speed);
         this.camPitchSmoothed = this.smoothCamPitch.smooth(this.camPitchAccum, 0.05F * speed);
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
      double eyeX = EntityLivingBase.posX;
      double eyeY = EntityLivingBase.posY + (double)EntityLivingBase.getEyeHeight();
      double eyeZ = EntityLivingBase.posZ;
      float light = this.minecraft.world.getLightBrightness(new BlockPos(eyeX, eyeY, eyeZ));
      // The share is render distance over 16 chunks, clamped to 0..1; from 16 chunks on the
      // brightness target is 1 whatever the light. Example: light 0.5 at 8 chunks targets 0.75,
      // closing 10% of the gap each tick.
      float distanceShare = MathHelper.clamp((float)this.minecraft.options.renderDistance / 16.0F, 0.0F, 1.0F);
      this.smoothedBrightness += (light * (1.0F - distanceShare) + distanceShare - this.smoothedBrightness) * 0.1F;
      ++this.tickCounter;
      this.handRenderer.tick();
      // Runs after tickCounter is incremented, so the particle seed uses the new tick number.
      this.spawnWeatherParticles();
      this.prevEffectStrength = this.effectStrength;
      // DisplayState.enabled is cleared here after each use, so the strength keeps rising only
      // while something sets the flag every tick. Set for 20 ticks in a row, it reaches 1, then
      // takes 80 ticks to fall back.
      if (DisplayState.enabled) {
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
