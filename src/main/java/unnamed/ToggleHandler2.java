/*
 * Option handler. When the option is turned on while GlCompat.isFboEnabled() is false, it prints a
 * chat message (only if a player exists) and forces the value to false. The final value is written
 * to HudOverlay's static flags and passed on to super.setObject.
 */
package unnamed;

class ToggleHandler2 extends SettingBuilder {

    final OptionsScreen owner3;

    @Override
    public SettingBuilder setObject(Object value) {
        // The value is unboxed with a cast. A non-Boolean value throws ClassCastException, and
        // null throws NullPointerException.
        boolean enabled = (Boolean) value;
        if(enabled && !GlCompat.isFboEnabled()) {
            // The message needs a player, but the value is forced to false either way.
            if(this.owner3.game.player != null) {
                String reason = q.q[0x15f & 0x115f & (0x6e5d & ~0x5122)] + ChatColor.blue + w.q[~0x6404 & 0x3fb & (0x5f7f & 0x4e7b)] + ChatColor.darkRed + w.q[~0x1403 & 0x4b7c & (~0x6d01 & 0x167f)] + ChatColor.gray + ChatColor.white + GlCompat.fboSupported;
                this.owner3.game.inGameGui.getChatGUI().printMessage(new LeafNode(ChatColor.blue + w.q[0x46fd & ~0x4182 & (~0xd00 & ~0x402)] + reason));
            }

            enabled = false;
        }

        HudOverlay.enabled = enabled;
        // dirty is set on every call, even when the value has not changed.
        HudOverlay.dirty = true;
        return super.setObject(enabled);
    }

    ToggleHandler2(OptionsScreen owner, GameObject actor, String name) {
        super(actor, name);
        this.owner3 = owner;
    }
}
