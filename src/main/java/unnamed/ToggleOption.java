/*
 * Boolean option that starts or stops a MonitorThread held on the game options, then stores the
 * value through SettingBuilder. Turning it on closes any existing thread and starts a new one;
 * turning it off closes the current one.
 */
package unnamed;

class ToggleOption extends SettingBuilder {
    final OptionsScreen outer;

    ToggleOption(final OptionsScreen outer, final GameObject actor, final String name) {
        super(actor, name);
        this.outer = outer;
    }

    @Override
    public SettingBuilder setObject(final Object obj) {
        // Unboxing cast: a null or non-Boolean value throws before anything changes.
        if ((boolean)obj) {
            if (this.outer.game.gameOptions.autoPilot != null) {
                this.outer.game.gameOptions.autoPilot.close();
            }
            this.outer.game.gameOptions.autoPilot = new MonitorThread(this.outer.game.gameOptions);
            this.outer.game.gameOptions.autoPilot.start();
        }
        else if (this.outer.game.gameOptions.autoPilot != null) {
            // Closing leaves the thread in autoPilot; the field is not cleared.
            this.outer.game.gameOptions.autoPilot.close();
        }
        return super.setObject(obj);
    }
}
