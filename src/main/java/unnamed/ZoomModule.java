/*
 * Scales a caller-supplied value down by a radius while zooming is on. setZooming records the key
 * state, and scaleValue applies the zoom and flips zoomed on its first call after a change. tick
 * eases scale toward its target when animation is on, and advance lets scrolling change
 * zoomFactor. Because zoomed changes only inside scaleValue, advance and the tick target follow
 * the first scaleValue call, not setZooming.
 */
package unnamed;

public class ZoomModule extends GameObject {
   public final SettingBuilder enabledSetting;
   public final SettingBuilder radiusSetting;
   public final SettingBuilder toggleSetting;
   public final SettingBuilder animateSetting;
   public boolean zooming;
   public boolean zoomed;
   public float zoomFactor = 1.0F;
   public boolean initialized;
   public static ZoomModule instance;
   /** instance under the name the game loop reads it by. */
   public static ZoomModule INSTANCE;
   public float scale;
   public float previousScale;

   /**
    * Returns true only when the scroll is used: zoomed, enabledSetting on and no screen open. A
    * non-negative delta, zero included, adds 0.5 and a negative one subtracts 0.5. The result is
    * clamped to [1.4 / radius, 10], so with radius 4 the factor stays within 0.35 to 10.
    */
   public boolean advance(double scrollDelta) {
      if (this.zoomed && this.enabledSetting.getBooleanValue()) {
         if (this.game.currentScreen != null) {
            return (0x1188 & 0x4222) != 0;
         } else {
            int step = scrollDelta < 0.0 ? ~0 & ~0 : 0x5045 & 0x2b09;
            this.zoomFactor = (float)MathHelper.clamp(
               (double)this.zoomFactor
                  + (double)step * (2.642857142857143 * 0.1891891891891892),
               1.559090909090909 * 0.8979591836734694 / (double)this.radiusSetting.getIntegerValue(),
               0.4 * 25.0
            );
            return (1 & ~0x77ea) != 0;
         }
      } else {
         return (~0x62fb & 0xa2) != 0;
      }
   }

   /**
    * Moves scale three quarters of the way to its target: 1 / getRadius() when zoomed, 1
    * otherwise. From 1 toward 0.25 it goes to 0.4375, then 0.296875.
    */
   @Override
   public void tick() {
      if (this.animateSetting.getBooleanValue()) {
         float target = 1.0F;
         double inverse = 1.0 / (double)this.getRadius();
         if (this.zoomed) {
            target = (float)inverse;
         }

         this.previousScale = this.scale;
         this.scale += (target - this.scale) * (0.94736844F * 0.7916666F);
      }
   }

   /**
    * The radius setting times zoomFactor when enabledSetting is on, else the plain setting. With
    * advance's clamp, enabled values lie between 1.4 and ten times the setting.
    */
   private float getRadius() {
      return (float)this.radiusSetting.getIntegerValue()
         * (this.enabledSetting.getBooleanValue() ? this.zoomFactor : 1.0F);
   }

   /**
    * Without animation, 70 with radius 4 and zoomFactor 1 becomes 17.5. With animation, the value
    * is multiplied by scale interpolated between the last two ticks.
    */
   public float scaleValue(float value, float partialTicks) {
      if (this.zooming) {
         if (!this.zoomed) {
            this.game.debugOverlay.needsRebuild = (0x108d & 0x4441) != 0;
            this.zoomed = (~0x6df8 & 16393) != 0;
         }

         float scaled = value;
         if (this.animateSetting.getBooleanValue()) {
            scaled = value * MathHelper.lerp(this.previousScale, this.scale, partialTicks);
         } else {
            scaled = value / this.getRadius();
         }

         return scaled;
      } else {
         // Leaving zoom resets zoomFactor to 1, so the next zoom starts unscrolled, and marks
         // debugOverlay for a rebuild.
         if (this.zoomed) {
            this.zoomed = (0x854 & 0x4281) != 0;
            this.game.debugOverlay.needsRebuild = (0x2309 & ~0x3fae) != 0;
            this.zoomFactor = 1.0F;
         }

         // keep easing back out until the animation has settled
         if (this.animateSetting.getBooleanValue()) {
            if (this.scale != 1.0F) {
               this.game.debugOverlay.needsRebuild = (~0x77ba & 0x2109) != 0;
               return value * MathHelper.lerp(this.previousScale, this.scale, partialTicks);
            }

            if (!this.initialized) {
               this.game.debugOverlay.needsRebuild = (3 & ~0x1626) != 0;
               this.initialized = (0x3eca & ~0x1689) != 0;
            }
         }

         return value;
      }
   }

   /**
    * Acts only on a change of state, so repeated calls with the same value do nothing. With
    * toggleSetting on, entering zoom turns cinematicCamera on, and leaving turns it off and
    * replaces both camera Smoothers.
    */
   public void setZooming(boolean active) {
      if (active) {
         if (!this.zooming) {
            this.zooming = (~0x7e7e & 0x85d) != 0;
            if (this.toggleSetting.getBooleanValue()) {
               this.game.options.cinematicCamera = (0xc7 & ~0x7ffe) != 0;
            }
         }
      } else if (this.zooming) {
         this.zooming = (0x72 & ~0x1ffb) != 0;
         if (this.toggleSetting.getBooleanValue()) {
            this.game.options.cinematicCamera = (0x2010 & 0x4b40) != 0;
            this.game.gameRenderer.smoothCamYaw = new Smoother();
            this.game.gameRenderer.smoothCamPitch = new Smoother();
         }
      }
   }

   /**
    * Defaults: toggle and animate on, enabledSetting off, radius 4, module active.
    */
   public ZoomModule() {
      super(
         StringTable.strings[~0x32a0 & ~0x6180 & (0x3d6 & 0x257)],
         0x90e & 0x224e
      );
      this.zoomed = (0x5094 & ~0x5fbf) != 0;
      instance = this;
      INSTANCE = this;
      new SettingBuilder(this, StringTable.strings[0x345f & 0x465f & (~0x6c28 & ~0x6300)]);
      this.toggleSetting = new SettingBuilder(
            this, StringTable.strings[0x285f & 0x68da & (0x43d8 & ~0x1e23)]
         )
         .setBoolean((0x195 & 0x3c63) != 0);
      this.animateSetting = new SettingBuilder(
            this, StringTable.strings[~0x6a2 & ~0xe86 & (0x277b & ~0x77a4)]
         )
         .setBoolean((~0x26f6 & 0x281) != 0);
      this.enabledSetting = new SettingBuilder(
            this, StringTable.strings[~0x4da5 & 0x3b5e & (0x1dfe & 0x4dda)]
         )
         .setBoolean((~0x77f7 & 0x21c2) != 0);
      this.radiusSetting = new SettingBuilder(
            this, StringTable.strings[0x8fb & ~0x3ca0 & (~0x2a00 & ~0x4320)]
         )
         .setObject(0x9c5 & 0x742e)
         .setRgb(0x3ac7 & 0x12a, 0x402a & ~0x48e4, 0x2c01 & ~0x3cea);
      this.setActive((0x1309 & 0x411) != 0);
   }
}
