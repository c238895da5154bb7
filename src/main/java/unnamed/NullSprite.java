/*
 * A Uniform2 that ignores every value set on it, so calls on it change no shader state. It is
 * built with a null ShaderProgram and the arguments 4 and 1.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class NullSprite extends Uniform2 {

   @Override
   public void setMatrix4(Matrix4f matrix) {}
   @Override
   public void setFloatArray(float[] values) {}
   @Override
   public void setVec2(float x, float y) {}

   @Override
   public void setMatrix4Values(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
   }

   @Override
   public void setInts4(int x, int y, int z, int w) {}
   @Override
   public void setFloat(float value) {}
   @Override
   public void setVec4Partial(float x, float y, float z, float w) {
   }

   public NullSprite() {
      super(StringTable3.strings[~0x7488 & 0x567f], 4, 1, (ShaderProgram)null);
   }

   @Override
   public void setVec4(float x, float y, float z, float w) {}
   @Override
   public void setVec3(float x, float y, float z) {}
}
