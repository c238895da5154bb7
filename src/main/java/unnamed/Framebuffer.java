/*
 * Wraps an OpenGL framebuffer object that has one RGBA8 colour texture and, optionally, a 24-bit
 * depth renderbuffer. It clears the buffer, binds it for drawing and draws its texture as a
 * full-screen quad. When GlCompat reports that FBOs are disabled, most methods do nothing and
 * resize only records the size. Handles of -1 mean "not allocated": resize deletes the old
 * objects, setup creates new ones, and checkStatus throws if the result is incomplete.
 * bindFramebuffer sends the client's main buffer to HudOverlay's buffer while the overlay is
 * drawing.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class Framebuffer {

   /**
    * RGBA clear colour used by clear(). The constructor sets it to opaque-white RGB with 0 alpha.
    */
   public float[] clearColor;
   public int texture;
   public int width;
   public int frameBuffer;
   public boolean depth;
   public int height;
   /**
    * Texture dimensions. setup sets them equal to width and height, so the UV extents in
    * renderToScreen work out to 1.0.
    */
   public int textureHeight;
   public int depthBuffer;
   public int filter;
   public int textureWidth;


   /**
    * With FBOs disabled only the logical size changes and no GL objects are touched.
    */
   public void resize(int width, int height) {
      if(!GlCompat.isFboEnabled()) {
         this.width = width;
         this.height = height;
      } else {
         GlStateManager.pushState();
         // Skipped on the first call from the constructor, because frameBuffer starts at -1 there.
         if(this.frameBuffer >= 0) {
            this.delete();
         }

         this.setup(width, height);
         this.checkStatus();
         // Leaves the default framebuffer bound once the new buffer has been built and checked.
         GlCompat.bindFramebuffer(GlCompat.framebufferBindConst, 0);
      }
   }

   public void checkStatus() {
      int status = GlCompat.checkFramebufferStatus(GlCompat.framebufferBindConst);
      // framebufferCompleteConst counts as complete. Any other status throws, and unknown codes put
      // the number in the message.
      if(status != GlCompat.framebufferCompleteConst) {
         if(status == GlCompat.framebufferIncompleteAttachmentConst) {
            throw new RuntimeException(StringTable3.strings[0x6430 & 0x236]);
         } else if(status == GlCompat.framebufferIncompleteMissingAttachmentConst) {
            throw new RuntimeException(StringTable3.strings[0x2039 & 0x131]);
         } else if(status == GlCompat.framebufferIncompleteDrawBufferConst) {
            throw new RuntimeException(StringTable3.strings[0x1e32 & 0x37]);
         } else if(status == GlCompat.framebufferIncompleteReadBufferConst) {
            throw new RuntimeException(StringTable3.strings[0x27b & ~0x374c]);
         } else {
            throw new RuntimeException(StringTable3.strings[0x6bc & 0x36] + status);
         }
      }
   }

   public Framebuffer(int width, int height, boolean depth) {
      this.depth = depth;
      // All handles start at -1 so that resize's delete step and delete's guards treat them as not
      // yet allocated.
      this.frameBuffer = -1;
      this.texture = -1;
      this.depthBuffer = -1;
      this.clearColor = new float[4];
      this.clearColor[0] = 1.0F;
      this.clearColor[1] = 1.0F;
      this.clearColor[2] = 1.0F;
      this.clearColor[3] = 0.0F;
      this.resize(width, height);
   }

   public void framebufferClear() { this.clear(); }

   public void framebufferRenderExt(int screenWidth, int screenHeight, boolean resetBlend) { this.renderToScreen(screenWidth, screenHeight, resetBlend); }

   public void clear() {
      this.bindFramebuffer(true);
      GlStateManager.clearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
      // GL_DEPTH_BUFFER_BIT is added only when there is a depth buffer,
      // which is then cleared to 1.0.
      int mask = GL11.GL_COLOR_BUFFER_BIT;
      if(this.depth) {
         GlStateManager.clearDepth(1.0D);
         mask |= GL11.GL_DEPTH_BUFFER_BIT;
      }

      GlStateManager.clear(mask);
      this.unbindFramebuffer();
   }

   /**
    * Frees the depth renderbuffer, then the texture, then the framebuffer, and resets each handle
    * to -1 so a repeated call does nothing. The framebuffer is unbound before it is deleted.
    */
   public void delete() {
      if(GlCompat.isFboEnabled()) {
         this.unbindTexture();
         this.unbindFramebuffer();
         if(this.depthBuffer > -1) {
            GlCompat.deleteRenderbuffer(this.depthBuffer);
            this.depthBuffer = -1;
         }

         if(this.texture > -1) {
            GlStateManager.deleteTexture(this.texture);
            this.texture = -1;
         }

         if(this.frameBuffer > -1) {
            GlCompat.bindFramebuffer(GlCompat.framebufferBindConst, 0);
            GlCompat.deleteFramebuffer(this.frameBuffer);
            this.frameBuffer = -1;
         }

      }
   }

   public void setup(int width, int height) {
      this.width = width;
      this.height = height;
      this.textureWidth = width;
      this.textureHeight = height;
      // Without FBOs, only clear runs. Its bind and unbind are then no-ops unless the overlay
      // redirect in bindFramebuffer applies.
      if(!GlCompat.isFboEnabled()) {
         this.clear();
      } else {
         this.frameBuffer = GlCompat.genFramebuffer();
         this.texture = TextureUtil.generateTexture();
         if(this.depth) {
            this.depthBuffer = GlCompat.genRenderbuffer();
         }

         // setFilter binds this.texture, so the handle must be assigned before
         // it.
         this.setFilter(GL11.GL_NEAREST);
         GlStateManager.bindTexture(this.texture);
         // Passing a null buffer allocates texture storage of textureWidth by textureHeight
         // without uploading any pixels.
         GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, this.textureWidth, this.textureHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);
         GlCompat.bindFramebuffer(GlCompat.framebufferBindConst, this.frameBuffer);
         GlCompat.framebufferTexture2D(GlCompat.framebufferBindConst, GlCompat.colorAttachment0Const, GL11.GL_TEXTURE_2D, this.texture, 0);
         if(this.depth) {
            GlCompat.bindRenderbuffer(GlCompat.renderbufferConst, this.depthBuffer);
            // The depth storage matches the colour texture's size, which the complete-status check
            // in checkStatus relies on.
            GlCompat.renderbufferStorage(GlCompat.renderbufferConst, GL14.GL_DEPTH_COMPONENT24, this.textureWidth, this.textureHeight);
            GlCompat.framebufferRenderbuffer(GlCompat.framebufferBindConst, GlCompat.depthAttachmentConst, GlCompat.renderbufferConst, this.depthBuffer);
         }

         // Clearing binds and then unbinds this framebuffer, so setup ends with the default
         // framebuffer bound and texture 0 bound.
         this.clear();
         this.unbindTexture();
      }
   }

   public void bindFramebuffer(boolean setViewport) {
      // While the HUD overlay draws, binding the client's main framebuffer binds the overlay's
      // buffer instead. Any other Framebuffer binds normally.
      if(HudOverlay.drawingOverlay && this == GameClient2.getInstance().getFramebuffer()) {
         HudOverlay.framebuffer.bindFramebuffer(setViewport);
      } else {
         if(GlCompat.isFboEnabled()) {
            GlCompat.bindFramebuffer(GlCompat.framebufferBindConst, this.frameBuffer);
            // Callers pass false when they have already set the viewport, as PostProcessor does
            // for its target.
            if(setViewport) {
               GlStateManager.viewport(0, 0, this.width, this.height);
            }
         }

      }
   }

   public void unbindFramebuffer() {
      if(GlCompat.isFboEnabled()) {
         GlCompat.bindFramebuffer(GlCompat.framebufferBindConst, 0);
      }

   }

   public void unbindTexture() {
      if(GlCompat.isFboEnabled()) {
         GlStateManager.bindTexture(0);
      }

   }

   public void setClearColor(float red, float green, float blue, float alpha) {
      this.clearColor[0] = red;
      this.clearColor[1] = green;
      this.clearColor[2] = blue;
      this.clearColor[3] = alpha;
   }

   public void renderToScreen(int screenWidth, int screenHeight, boolean resetBlend) {
      if(GlCompat.isFboEnabled()) {
         // The alpha write is masked off while the quad is drawn, so the destination keeps its
         // alpha. Both masks are restored at the end.
         GlStateManager.colorMask(true, true, true, false);
         GlStateManager.disableLighting();
         GlStateManager.depthMask(false);
         GlStateManager.matrixMode(GL11.GL_PROJECTION);
         GlStateManager.loadIdentity();
         // The orthographic projection has y = 0 at the top and depth 1000 to 3000. The -2000
         // translate below puts the z = 0 quad in the middle of that range.
         GlStateManager.ortho(0.0D, (double)screenWidth, (double)screenHeight, 0.0D, 1000.0D, 3000.0D);
         GlStateManager.matrixMode(GL11.GL_MODELVIEW);
         GlStateManager.loadIdentity();
         GlStateManager.translate(0.0F, 0.0F, -2000.0F);
         GlStateManager.viewport(0, 0, screenWidth, screenHeight);
         GlStateManager.disableCullFace();
         GlStateManager.disableFog();
         GlStateManager.enableTexture2D();
         // When true, this ends with blending disabled.
         if(resetBlend) {
            GlStateManager.enableBlend();
            GlStateManager.disableBlend();
         }

         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         this.bindTexture();
         float quadWidth = (float)screenWidth;
         float quadHeight = (float)screenHeight;
         // Example: width 854 and textureWidth 854 give maxU = 1.0. A texture larger than the used
         // area would give a fraction, so only the used region is sampled.
         float maxU = (float)this.width / (float)this.textureWidth;
         float maxV = (float)this.height / (float)this.textureHeight;
         RenderContext context = RenderContext.getSharedContext();
         VertexBuilder buffer = context.getBuffer();
         buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
         // The bottom-left screen corner takes v = 0, so the texture's bottom row lands at the
         // bottom of the screen under this top-down projection.
         buffer.vertex3d(0.0D, (double)quadHeight, 0.0D).put2d(0.0D, 0.0D).color4(255, 255, 255, 255).nextVertex();
         buffer.vertex3d((double)quadWidth, (double)quadHeight, 0.0D).put2d((double)maxU, 0.0D).color4(255, 255, 255, 255).nextVertex();
         buffer.vertex3d((double)quadWidth, 0.0D, 0.0D).put2d((double)maxU, (double)maxV).color4(255, 255, 255, 255).nextVertex();
         buffer.vertex3d(0.0D, 0.0D, 0.0D).put2d(0.0D, (double)maxV).color4(255, 255, 255, 255).nextVertex();
         context.uploadBuffer();
         this.unbindTexture();
         GlStateManager.depthMask(true);
         GlStateManager.colorMask(true, true, true, true);
      }
   }

   /**
    * The value is stored and applied to both the min and mag filters, with clamped wrapping on S
    * and T. Texture 0 is bound afterwards, so the caller's texture binding is not kept.
    */
   public void setFilter(int filter) {
      if(GlCompat.isFboEnabled()) {
         this.filter = filter;
         GlStateManager.bindTexture(this.texture);
         GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, (float)filter);
         GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, (float)filter);
         GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
         GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
         GlStateManager.bindTexture(0);
      }
   }

   public void bindTexture() {
      if(GlCompat.isFboEnabled()) {
         GlStateManager.bindTexture(this.texture);
      }
   }

   /**
    * Same as the three-argument form with resetBlend set to true.
    */
   public void renderToScreen(int screenWidth, int screenHeight) {
      this.renderToScreen(screenWidth, screenHeight, true);
   }
}
