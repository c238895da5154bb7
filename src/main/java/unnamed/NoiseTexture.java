/*
 * Builds a fixed pseudo-random RGB noise image on the CPU and uploads it once as an OpenGL 2D
 * texture with repeat wrapping and linear filtering. Each byte comes from an xorshift hash of the
 * pixel column, row and channel, so a given size always yields the same image. The texture name
 * stays in textureId until destroy deletes it and sets the field to 0.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class NoiseTexture {
   public final int size = 15;
   public int textureId;

   // RGB bytes, row by row
   private byte[] generateData(int width, int height) {
      // Three bytes per pixel, so a 4 by 2 image needs 24 bytes.
      byte[] data = new byte[3 * width * height];
      int offset = 0;

      for(int row = 0; row < height; ++row) {
         for(int column = 0; column < width; ++column) {
            // Channels run 1 to 3 for R, G and B, and the channel number feeds the hash.
            for(int channel = 1; channel < 4; ++channel) {
               data[offset++] = this.noise(column, row, channel);
            }
         }
      }

      return data;
   }

   public void destroy() {
      GlStateManager.deleteTexture(this.textureId);
      this.textureId = 0;
   }

   public int getTextureId() {
      return this.textureId;
   }

   private byte noise(int x, int y, int channel) {
      // The remainder by 128 keeps the sign of the hash, so bytes fall in -127 to 127 before the
      // cast.
      return (byte)(this.hash((this.hash(x) + this.hash(y * 19)) * this.hash(channel * 23) - channel) % 128);
   }

   // xorshift mixing step
   private int hash(int value) {
      value ^= value << 13;
      value ^= value >> 17;
      value ^= value << 5;
      return value;
   }

   public NoiseTexture(int width, int height) {
      this.textureId = GL11.glGenTextures();
      byte[] data = this.generateData(width, height);
      ByteBuffer buffer = BufferUtils.createByteBuffer(data.length);
      buffer.put(data);
      // flip sets the limit to the bytes written and the position to 0, so GL reads the whole
      // image.
      buffer.flip();
      GlStateManager.bindTexture(this.textureId);
      GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, width, height, 0, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, buffer);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
      // Binding 0 afterwards leaves no texture bound for the code that follows.
      GlStateManager.bindTexture(0);
   }
}
