/*
 * Holds an animation strip of raw RGBA pixels and copies one frame at a time into a rectangle of
 * an existing GL texture. The constructor sizes the frame list from the pixel array and from
 * per-frame properties. On its first call, uploadFrame resolves the texture id once and moves the
 * pixels into a direct buffer. After that it calls advanceFrame and uploads only when that call
 * reports a frame change. currentFrameIndex is the cursor shared by advanceFrame and
 * getCurrentFrameIndex, and each AnimationFrame keeps its own tick counter.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class AnimatedTexture {
   private final String textureName;
   ResourceLocation location;
   /**
    * -1 means the GL texture id has not been looked up yet; uploadFrame resolves it lazily on each
    * call until the texture is found.
    */
   private int glTextureId = -1;
   private final int originX;
   private final int originY;
   private final int frameWidth;
   private final int frameHeight;
   /**
    * Set to null once copied into uploadBuffer, so it is readable only before the first successful
    * upload.
    */
   byte[] pixelData;
   private ByteBuffer uploadBuffer = null;
   private final AnimationFrame[] frames;
   private int currentFrameIndex = 0;

   public String getTextureName() {
      return this.textureName;
   }

   /**
    * Returns the strip index stored in the current frame, which can differ from its position in
    * the list; it wraps the cursor to 0 if the cursor ran past the end.
    */
   public int getCurrentFrameIndex() {
      if (this.frames.length <= 0) {
         return 0;
      } else {
         if (this.currentFrameIndex >= this.frames.length) {
            this.currentFrameIndex = 0;
         }

         return this.frames[this.currentFrameIndex].index;
      }
   }

   public AnimatedTexture(
      byte[] pixelData, String textureName, ResourceLocation location, int originX, int originY, int frameWidth, int frameHeight, Properties properties, int defaultDuration
   ) {
      this.textureName = textureName;
      this.location = location;
      this.originX = originX;
      this.originY = originY;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      // Bytes per frame at 4 bytes per pixel; e.g. a 16x16 frame is 1024 bytes, so a 4096-byte
      // strip yields 4 frames.
      int frameSize = frameWidth * frameHeight * 4;
      // A trailing partial frame only logs a warning; the integer division below drops it.
      if (pixelData.length % frameSize != 0) {
         DisplayManager.logWarning(
            ArgStrings.strings[0x3bf & 0x49f7] + pixelData.length + ArgStrings.strings[0x3fc & 0x1ba] + frameWidth + ArgStrings.strings[~0x7e46 & 0x41bb] + frameHeight
         );
      }

      this.pixelData = pixelData;
      int frameCount = pixelData.length / frameSize;
      // When this property is present, frameCount becomes the number of consecutively numbered
      // keys starting at 0, stopping at the first gap; e.g. keys ending 0, 1 and 2 give 3 frames
      // whatever the strip length.
      if (properties.get(ArgStrings.strings[0x65bb & 0x9be]) != null) {
         for (int index = 0; properties.get(GameStringTable.strings[0x96 & 0x52b4] + index) != null; index++) {
            frameCount = index + 1;
         }
      }

      // Shared tick duration for frames that have no entry of their own, falling back to the
      // caller's value.
      int duration = DisplayManager.parseIntOr((String)properties.get(GameStringTable.strings[0x57bd & 0x3bb]), defaultDuration);
      this.frames = new AnimationFrame[frameCount];

      for (int index = 0; index < this.frames.length; index++) {
         // Each frame's strip index defaults to its own position, and its duration defaults to the
         // shared duration.
         int frameIndex = DisplayManager.parseIntOr((String)properties.get(GameStringTable.strings[~0x7743 & 0x7094] + index), index);
         int frameTime = DisplayManager.parseIntOr((String)properties.get(ArgStrings.strings[~0x7640 & 0x3bb] + index), duration);
         AnimationFrame frame = new AnimationFrame(frameIndex, frameTime);
         this.frames[index] = frame;
      }
   }

   /**
    * Returns true only when a frame was uploaded on this call; it returns false if the texture is
    * not loaded yet, the frame did not change, or the frame's bytes lie past the end of the
    * buffer.
    */
   public boolean uploadFrame() {
      if (this.glTextureId < 0) {
         Texture2 texture = ImageUtils.getOrLoadTexture(this.location);
         if (texture == null) {
            return false;
         }

         this.glTextureId = texture.getGlTextureId();
      }

      if (this.uploadBuffer == null) {
         // The buffer is filled once; its position is set on each upload so glTexSubImage2D reads
         // from the current frame's offset.
         this.uploadBuffer = BufferAllocator.createDirectByteBuffer(this.pixelData.length);
         this.uploadBuffer.put(this.pixelData);
         this.pixelData = null;
      }

      if (!this.advanceFrame()) {
         return false;
      } else {
         int frameSize = this.frameWidth * this.frameHeight * 4;
         int offset = frameSize * this.getCurrentFrameIndex();
         // Stops a strip index taken from properties from reading past the data; e.g. index 5 of a
         // 4096-byte strip of 1024-byte frames gives offset 5120, and 5120 + 1024 > 4096, so
         // nothing is uploaded.
         if (offset + frameSize > this.uploadBuffer.capacity()) {
            return false;
         } else {
            this.uploadBuffer.position(offset);
            GlStateManager.bindTexture(this.glTextureId);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, this.originX, this.originY, this.frameWidth, this.frameHeight, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, this.uploadBuffer);
            return true;
         }
      }
   }

   /**
    * Adds one tick to the current frame. When the count reaches frameTime, it resets the count to
    * 0, moves to the next frame with wraparound and returns true. E.g. with frameTime 3, calls 1
    * and 2 return false and call 3 returns true.
    */
   public boolean advanceFrame() {
      if (this.frames.length <= 0) {
         return false;
      } else {
         if (this.currentFrameIndex >= this.frames.length) {
            this.currentFrameIndex = 0;
         }

         AnimationFrame frame = this.frames[this.currentFrameIndex];
         frame.ticksRemaining++;
         if (frame.ticksRemaining < frame.frameTime) {
            return false;
         } else {
            frame.ticksRemaining = 0;
            this.currentFrameIndex++;
            if (this.currentFrameIndex >= this.frames.length) {
               this.currentFrameIndex = 0;
            }

            return true;
         }
      }
   }
}
