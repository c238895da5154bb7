/*
 * Setting that, on each setObject call, unboxes the Integer value into HudOverlay.frameRate and
 * sets HudOverlay.dirty before passing the value on to SettingBuilder.setObject.
 */
package unnamed;

class IntValueOption extends SettingBuilder {

    final OptionsScreen owner;

    IntValueOption(OptionsScreen owner, GameObject gameObject, String name) {
        super(gameObject, name);
        this.owner = owner;
    }

    @Override
    public SettingBuilder setObject(Object value) {
        int intValue = ((Integer) value).intValue();
        HudOverlay.frameRate = intValue;
        HudOverlay.dirty = (10369 & 36531) != 0;
        return super.setObject(value);
    }
}
