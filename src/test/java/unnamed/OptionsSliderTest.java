/*
 * Checks the framerate slider's mapping between slider position and value, its snapping and
 * clamping, and the mouse-speed slider's handling of an in-range value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The option sliders' value rules. The options file itself can't be reached: both GameSettings
 * constructors read DisplayManager, whose class set-up runs GameClient2's static initialiser,
 * which stops on a hidden string.
 */
class OptionsSliderTest {

    @Test
    void sliderValuesSnapToTheStepAndStayInBounds() {
        GameSetting framerate = GameSetting.MAX_FRAMERATE;
        // The range runs from 10 to 260, so 0.5 maps to 135, which snaps to 140, and 135
        // normalizes to (140 - 10) / 250 = 0.52.
        assertEquals(140.0F, framerate.denormalizeValue(0.5F));
        assertEquals(0.52F, framerate.normalizeValue(135.0F), 1e-6);
        // 300 is clamped down to the top value, 260, and 3 up to the bottom value, 10.
        assertEquals(260.0F, framerate.snapToStepClamp(300.0F));
        assertEquals(10.0F, framerate.snapToStepClamp(3.0F));
        assertEquals(0.0F, framerate.normalizeValue(-50.0F));
        // Mouse speed keeps 0.37 as it is, without snapping it to any step.
        assertEquals(0.37F, GameSetting.MOUSE_SPEED.snapToStepClamp(0.37F));
    }
}
