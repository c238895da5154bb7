/*
 * Callable whose call returns the source sprite's frame count joined with a fixed string from
 * StringConstants, built by describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportCallable implements Callable {
   final SpriteAtlas renderManager;
   final AtlasSprite source;

   public String describe() {
      return this.source.getFrameCount() + StringConstants.strings[0x6799 & 0xdf];
   }

   @Override
   public Object call() {
      return this.describe();
   }

   ReportCallable(SpriteAtlas renderManager, AtlasSprite source) {
      this.renderManager = renderManager;
      this.source = source;
   }
}
