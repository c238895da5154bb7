/*
 * Caches the on/off flag of one GL capability and calls glEnable or glDisable only when the
 * requested state differs from the cached one.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class CapabilityToggle
{
    private final int capability;
    private boolean enabled;
    
    public void enable() {
        this.setEnabled(true);
    }
    
    public void disable() {
        this.setEnabled(false);
    }
    
    public CapabilityToggle(final int capability) {
        // Starts false, so a first disable() makes no GL call and a first enable() always makes
        // one.
        this.enabled = false;
        this.capability = capability;
    }
    
    public void setEnabled(final boolean enabled) {
        // If the capability is changed directly in GL, the cache goes out of step and a later
        // matching request is skipped.
        if (enabled != this.enabled) {
            this.enabled = enabled;
            if (enabled) {
                GL11.glEnable(this.capability);
            }
            else {
                GL11.glDisable(this.capability);
            }
        }
    }
}
