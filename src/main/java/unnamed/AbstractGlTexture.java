/*
 * Base for GL textures that create their texture name lazily and track their filtering mode.
 * getGlTextureId generates an id on first use and caches it in glTextureId, where -1 means none;
 * releaseGlId hands the id to TextureUploader, deletes it and resets the field to -1.
 * setBlurMipmap saves the current blur and mipmap flags before applying new ones, so
 * restoreLastBlurMipmap can reapply the saved pair.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class AbstractGlTexture implements Texture2 {
   public BlockPos2 textureData;
   protected int glTextureId = -1;
   protected boolean mipmapLast;
   protected boolean blur;
   protected boolean mipmap;
   protected boolean blurLast;

   @Override
   public BlockPos2 getTextureData() {
      return TextureUploader.getOrCreateTexture(this);
   }

   @Override
   public void restoreLastBlurMipmap() {
      this.applyBlurMipmap(this.blurLast, this.mipmapLast);
   }

   @Override
   public void setBlurMipmap(boolean blurIn, boolean mipmapIn) {
      // Saving before applying is what lets restoreLastBlurMipmap step back. Only one level is
      // kept, so two calls in a row lose the older setting.
      this.blurLast = this.blur;
      this.mipmapLast = this.mipmap;
      this.applyBlurMipmap(blurIn, mipmapIn);
   }

   public void releaseGlId() {
      TextureUploader.releaseTexture(this, this.glTextureId);
      if (this.glTextureId != -1) {
         GlStateManager.deleteTexture(this.glTextureId);
         this.glTextureId = -1;
      }
   }

   public void applyBlurMipmap(boolean blurIn, boolean mipmapIn) {
      this.blur = blurIn;
      this.mipmap = mipmapIn;
      int i;
      int j;
      // The mag filter never uses mipmaps.
      if (blurIn) {
         i = mipmapIn ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR;
         j = GL11.GL_LINEAR;
      } else {
         i = mipmapIn ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST;
         j = GL11.GL_NEAREST;
      }

      // glTexParameteri acts on whichever texture is bound, so this bind is needed. It also
      // creates the id if none exists yet.
      GlStateManager.bindTextureId(this.getGlTextureId());
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, i);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, j);
   }

   @Override
   public int getGlTextureId() {
      if (this.glTextureId == -1) {
         this.glTextureId = TextureUtil.generateTexture();
      }

      return this.glTextureId;
   }
}
