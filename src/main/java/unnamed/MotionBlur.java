/*
 * Blends each frame with earlier ones through the OpenGL accumulation buffer, using a weight
 * derived from two numeric settings. A boolean setting pauses the blur while a screen is open.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MotionBlur extends GameObject
{
    public static MotionBlur instance;
    public final SettingBuilder strengthSetting;
    public final SettingBuilder extraSetting;
    public final SettingBuilder enabledSetting;

    public MotionBlur()
    {
        super(StringTable2.strings[42], 14);
        instance = this;
        new SettingBuilder(this, StringTable2.strings[43]);
        this.strengthSetting = new SettingBuilder(this,
            StringTable2.strings[44]).setNumber(Integer.valueOf(50)).setRgb(0,
            90,
            1);
        this.extraSetting = new SettingBuilder(this,
            StringTable2.strings[45]).setNumber(Integer.valueOf(0)).setRgb(0,
            90,
            1);
        this.enabledSetting = new SettingBuilder(this,
            StringTable2.strings[46]).setBoolean(false);
    }
    
    @Override
    public void setActive(final boolean active) {
        // Turning on without the hasGpu flag shows a hint panel naming the GL vendor and leaves
        // the state unchanged; turning off always goes through.
        if (active && !this.game.gameOptions.hasGpu) {
            this.game.setScreen(new HintPanel(this.game.currentScreen, new String[] { StringTable2.strings[47], DisplayManager.glVendor }));
        }
        else {
            super.setActive(active);
        }
    }
    
    public void applyBlur() {
        if (this.game.currentScreen != null && this.enabledSetting.getBooleanValue()) {
            return;
        }
        final float weight = this.computeWeight();
        // The buffer is scaled by the weight, the new frame is added at 1 - weight and the result
        // is written back, so a larger weight keeps more of the older frames.
        GL11.glAccum(GL11.GL_MULT, weight);
        GL11.glAccum(GL11.GL_ACCUM, 1.0f - weight);
        GL11.glAccum(GL11.GL_RETURN, 1.0f);
    }
    
    private float computeWeight() {
        float weight = this.strengthSetting.getIntegerValue() * 10.0f;
        final int extra = this.extraSetting.getIntegerValue();
        if (extra != 0) {
            // With strength 50 and extra 10, the sum is 500 + 2 = 502, and dividing by 1000 gives
            // a weight of 0.502.
            weight += extra / 5.0f;
        }
        return weight / 1000.0f;
    }
}
