/*
 * A setting with no value of its own: getBooleanValue and setObject both go straight to
 * owner.context.options.enabled.
 */
package unnamed;

class BooleanSetting
extends SettingBuilder {
    final ModuleBase owner;

    @Override
    public boolean getBooleanValue() {
        return this.owner.context.options.enabled;
    }

    BooleanSetting(ModuleBase moduleBase, SettingGroup group, String string) {
        super(group, string);
        this.owner = moduleBase;
    }

    @Override
    public SettingBuilder setObject(Object object) {
        // The cast throws ClassCastException for a non-Boolean, and unboxing a null throws
        // NullPointerException. Returning this lets calls be chained.
        this.owner.context.options.enabled = (Boolean)object;
        return this;
    }
}
