package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

class CrashDetailGlInfo implements Callable {
   final GameClient2 owner;

   CrashDetailGlInfo(GameClient2 owner) {
      this.owner = owner;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      // Joins GL_RENDERER, GL_VERSION and GL_VENDOR with table separators. A
      // current GL context is required.
      return GL11.glGetString(GL11.GL_RENDERER) + StringTable3.strings[0x62ee & 0xabe] + GL11.glGetString(GL11.GL_VERSION) + Strings2.strings[0xd3 & ~0x7729] + GL11.glGetString(GL11.GL_VENDOR);
   }
}
