/*
 * Runs one shader pass that reads the source framebuffer and draws a full-size quad into the
 * target framebuffer. Extra samplers are added through addUniform; the names, values and x/y
 * offsets sit in four lists kept in step by index. process sets fixed GL state, uploads the
 * uniforms, clears and binds the target, draws, and then unbinds the shader, the target and the
 * textures. setProjection must be called before process, since the projection field stays null
 * until then.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Matrix4f;

public class PostProcessor {

   public final Framebuffer source;
   private final List<Integer> offsetsX = Lists.newArrayList();
   private final List<Object> extras = Lists.newArrayList();
   private final List<Integer> offsetsY = Lists.newArrayList();
   public final Framebuffer target;
   private final ShaderProgram shader;
   private Matrix4f projection;
   private final List<String> names = Lists.newArrayList();


   public PostProcessor(ResourceProvider provider, String shaderName, Framebuffer source, Framebuffer target) {
      this.shader = new ShaderProgram(provider, shaderName);
      this.source = source;
      this.target = target;
   }

   private void setupGlState() {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.disableBlend();
      GlStateManager.disableLighting();
      GlStateManager.enableTexture2D();
      GlStateManager.enableDepthTest();
      GlStateManager.disableFog();
      GlStateManager.disableAlpha();
      GlStateManager.disableCullFace();
      GlStateManager.bindTexture(0);
   }

   public void shaderInit() {
      this.shader.enqueue();
   }

   public ShaderProgram getShader() {
      return this.shader;
   }

   public void setProjection(Matrix4f projection) {
      this.projection = projection;
   }

   /**
    * The time value is passed straight to a float uniform.
    */
   public void process(float time) {
      this.setupGlState();
      this.source.unbindFramebuffer();
      float targetWidth = (float)this.target.textureWidth;
      float targetHeight = (float)this.target.textureHeight;
      // The viewport is set to the target's texture size here, which is why the target is later
      // bound with setViewport false.
      GlStateManager.viewport(0, 0, (int)targetWidth, (int)targetHeight);
      this.shader.setUniform(StringTable.strings[~0xd4d & 0x4ba], this.source);

      Framebuffer framebuffer;
      // The extra at index i gets its sampler, and a vec2 uniform whose name is a fixed prefix
      // plus i receives offsetsX[i] and offsetsY[i].
      for(int index = 0; index < this.extras.size(); ++index) {
         this.shader.setUniform(this.names.get(index), this.extras.get(index));
         this.shader.getSamplerOrDefault(StringTable.strings[0x20f7 & ~0x3f44] + index).setVec2(this.offsetsX.get(index).intValue(), this.offsetsY.get(index).intValue());
      }

      this.shader.getSamplerOrDefault(StringTable.strings[~0x5f4b & 0x3b5]).setMatrix4(this.projection);
      this.shader.getSamplerOrDefault(StringTable.strings[0x3fd & 0x48b5]).setVec2((float)this.source.textureWidth, (float)this.source.textureHeight);
      this.shader.getSamplerOrDefault(StringTable.strings[0x44b6 & 0xbb6]).setVec2(targetWidth, targetHeight);
      this.shader.getSamplerOrDefault(StringTable5.strings[~0x7dd2 & 0x629]).setFloat(time);
      GameClient2 client = GameClient2.getInstance();
      this.shader.getSamplerOrDefault(StringTable.strings[~0x6a40 & 0xf7]).setVec2((float)client.displayWidth, (float)client.displayHeight);
      this.shader.upload();
      // clear binds and then unbinds the target, so it must be bound again before the quad is
      // drawn.
      this.target.clear();
      this.target.bindFramebuffer(false);
      GlStateManager.depthMask(false);
      GlStateManager.colorMask(true, true, true, true);
      RenderContext context = RenderContext.getSharedContext();
      VertexBuilder buffer = context.getBuffer();
      buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
      // The quad covers the target from (0,0) to (targetWidth,targetHeight) at z = 500, using only
      // position and colour. Texture lookups come from the shader.
      buffer.vertex3d(0.0D, (double)targetHeight, 500.0D).color4(255, 255, 255, 255).nextVertex();
      buffer.vertex3d((double)targetWidth, (double)targetHeight, 500.0D).color4(255, 255, 255, 255).nextVertex();
      buffer.vertex3d((double)targetWidth, 0.0D, 500.0D).color4(255, 255, 255, 255).nextVertex();
      buffer.vertex3d(0.0D, 0.0D, 500.0D).color4(255, 255, 255, 255).nextVertex();
      context.uploadBuffer();
      GlStateManager.depthMask(true);
      GlStateManager.colorMask(true, true, true, true);
      this.shader.unbind();
      this.target.unbindFramebuffer();
      this.source.unbindTexture();
      Iterator iterator = this.extras.iterator();

      // Only Framebuffer extras are unbound, and unbindTexture binds texture 0.
      while(iterator.hasNext()) {
         Object extra = iterator.next();
         if(extra instanceof Framebuffer) {
            framebuffer = (Framebuffer)extra;
            framebuffer.unbindTexture();
         }
      }

   }

   /**
    * Each call appends one entry to all four lists, so index i refers to the same uniform in each
    * of them.
    */
   public void addUniform(String name, Object value, int offsetX, int offsetY) {
      this.names.add(this.names.size(), name);
      this.extras.add(this.extras.size(), value);
      this.offsetsX.add(this.offsetsX.size(), Integer.valueOf(offsetX));
      this.offsetsY.add(this.offsetsY.size(), Integer.valueOf(offsetY));
   }
}
