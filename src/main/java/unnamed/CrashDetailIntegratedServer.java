package unnamed;

import java.util.concurrent.Callable;

class CrashDetailIntegratedServer implements Callable {
   final GameClient2 owner;

   public String describe() {
      // Picks one of two table strings from options.visualDefaults (the vertex buffer switch GlCompat reads), which is read at call time.
      return this.owner.options.visualDefaults ? StringTable3.strings[0x69e & 0x2ce] : StringTable3.strings[0x368f & 0x28f];
   }

   CrashDetailIntegratedServer(GameClient2 owner) {
      this.owner = owner;
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
