/*
 * Whenever a value is set while its owning category is active, sets the world time to that
 * Integer's negation, then stores the value.
 */
package unnamed;

class SliderSetting extends SettingBuilder {

   final SliderCategory owner6;

   @Override
   public SettingBuilder setObject(Object value) {
      if (this.owner6.getActive()) {
         this.owner6.game.world.setWorldTime(-((Integer)value));
      }

      return super.setObject(value);
   }

   SliderSetting(SliderCategory owner, GameObject parent, String name) {
      super(parent, name);
      owner6 = owner;
   }
}
