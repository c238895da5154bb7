package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A fixed RGB texture of hashed bytes that repeats on both axes with linear filtering. The same
 * size always yields the same data.
 */
public class NoiseTexture {
   public final int size = 15;
   public int textureId;

   // RGB bytes, row by row
   private byte[] generateData(int var1, int var2) {
      // Three bytes per pixel, so 4 by 2 pixels need 24 bytes.
      byte[] var3 = new byte[3 * var1 * var2];
      int var4 = 0;

      for(int var5 = 0; var5 < var2; ++var5) {
         for(int var6 = 0; var6 < var1; ++var6) {
            // Channels start at 1 because hash(0) is 0 and would zero the product.
            for(int var7 = 1; var7 < 4; ++var7) {
               var3[var4++] = this.noise(var6, var5, var7);
            }
         }
      }

      return var3;
   }

   public void destroy() {
      GlStateManager.deleteTexture(this.textureId);
      // Zero marks the texture as gone for later getTextureId callers.
      this.textureId = 0;
   }

   public int getTextureId() {
      return this.textureId;
   }

   private byte noise(int var1, int var2, int var3) {
      // Java % keeps the sign of the dividend, so values fall in -127 to 127. GL reads them as
      // 0-127 or 129-255.
      return (byte)(this.hash((this.hash(var1) + this.hash(var2 * 19)) * this.hash(var3 * 23) - var3) % 128);
   }

   // xorshift mixing step
   private int hash(int var1) {
      var1 ^= var1 << 13;
      var1 ^= var1 >> 17;
      var1 ^= var1 << 5;
      return var1;
   }

   public NoiseTexture(int var1, int var2) {
      this.textureId = GL11.glGenTextures();
      byte[] var3 = this.generateData(var1, var2);
      ByteBuffer var4 = BufferUtils.createByteBuffer(var3.length);
      var4.put(var3);
      // Rewinds the buffer so GL reads from the first byte.
      var4.flip();
      GlStateManager.bindTexture(this.textureId);
      // 3553 is GL_TEXTURE_2D, 6407 is GL_RGB and 5121 is GL_UNSIGNED_BYTE. Below, 10497 is
      // GL_REPEAT for both wrap axes and 9729 is GL_LINEAR for both filters.
      GL11.glTexImage2D(3553, 0, 6407, var1, var2, 0, 6407, 5121, var4);
      GL11.glTexParameteri(3553, 10242, 10497);
      GL11.glTexParameteri(3553, 10243, 10497);
      GL11.glTexParameteri(3553, 10240, 9729);
      GL11.glTexParameteri(3553, 10241, 9729);
      GlStateManager.bindTexture(0);
   }
}
