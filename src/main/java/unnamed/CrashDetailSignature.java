/*
 * Callable whose describe() compares the game version with a table string. A different version is
 * wrapped between two other table strings. A match yields one of two strings, chosen by whether
 * GameClient2's class has signers.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailSignature implements Callable {
   final GameClient2 owner;

   public String describe() {
      String version = VersionUtil.getGameVersion();
      return !version.equals(Strings2.strings[0xd3f & 0x513b]) ? StringTable3.strings[0x5399 & ~0x710f] + version + Strings2.strings[0x5157 & 0x657] : (GameClient2.class.getSigners() == null ? StringTable3.strings[0x12d1 & ~0x7c68] : StringTable3.strings[~0x525 & 0x7b2]);
   }

   @Override
   public Object call() {
      return this.describe();
   }

   CrashDetailSignature(GameClient2 owner) {
      this.owner = owner;
   }
}
