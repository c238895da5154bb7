/*
 * Maps blend mode names to small integer codes and applies the matching OpenGL blend function and
 * colour through GlStateManager. parseBlendName turns a configured name into a code from 0 to 8,
 * falling back to 1, and applyBlend takes that code with an alpha value to set the blend factors
 * and a tint. applyAlphaBlend sets the same factors and colour as mode 1 but pushes without
 * popping, so the caller is left holding the pushed state.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class BlendStates {
    /**
     * Modes 0 to 7 set a blend function and colour, and mode 8 turns off alpha testing instead.
     * Other values change nothing. Only modes 0 to 7 push, so only they pop.
     */
    static void applyBlend(int mode, float alpha) {
        // Each of modes 0 to 7 resets blending before setting its factors, so no earlier mode's
        // factors carry over. Alpha goes into the alpha channel for modes 0 and 1 and into all
        // four channels for mode 3. The other modes put alpha into the RGB channels and keep alpha
        // at 1.
        switch (mode) {
            case 0:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
                break;

            case 1:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
                break;

            case 2:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ZERO);
                GlStateManager.color(alpha, alpha, alpha, 1.0F);
                break;

            case 3:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_DST_COLOR, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GlStateManager.color(alpha, alpha, alpha, alpha);
                break;

            case 4:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
                GlStateManager.color(alpha, alpha, alpha, 1.0F);
                break;

            case 5:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR);
                GlStateManager.color(alpha, alpha, alpha, 1.0F);
                break;

            case 6:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_COLOR);
                GlStateManager.color(alpha, alpha, alpha, 1.0F);
                break;

            case 7:
                GlStateManager.pushState();
                GlStateManager.resetBlend();
                GlStateManager.blendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR);
                GlStateManager.color(alpha, alpha, alpha, 1.0F);
                break;

            // Mode 8 does no push, so its changes to alpha testing and blending stay in place
            // after the call returns.
            case 8:
                GlStateManager.disableAlphaTest();
                GlStateManager.enableBlendFunc();
                GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
                break;

            default:
                break;
        }
        if (mode >= 0 && mode <= 7) {
            GlStateManager.popState();
        }
    }

    /**
     * Returns the blend code for a mode name, matched case-insensitively after trimming
     * surrounding whitespace. A null name returns 1 without logging. An unknown name logs a
     * warning that includes the lowercased, trimmed name, and also returns 1.
     */
    static int parseBlendName(String name) {
        if (name == null) return 1;
        String lower = name.toLowerCase().trim();
        String key = lower;
        int mode = -1;
        // match the name against the known blend mode names by hash
        switch (key.hashCode()) {
            // The hash only narrows the candidates, and the equals check confirms the name. A
            // different string that shares the hash leaves mode at -1.
            case -2060248300:
                if (key.equals(GameStringTable.strings[0x235c & 0x31c])) {
                    mode = 2;
                }
                break;
            case -1091287984:
                if (key.equals(GameStringTable.strings[0x432b & ~0x7019])) {
                    mode = 7;
                }
                break;
            case -907689876:
                if (key.equals(GameStringTable.strings[0x333 & 0x3e9])) {
                    mode = 6;
                }
                break;
            case 96417:
                if (key.equals(Strings2.strings[0x69e & ~0x5db0])) {
                    mode = 1;
                }
                break;
            case 3035599:
                if (key.equals(GameStringTable.strings[0x3f0 & ~0x70d3])) {
                    mode = 5;
                }
                break;
            case 92909918:
                if (key.equals(GameStringTable.strings[0xb5f & ~0x4ce2])) {
                    mode = 0;
                }
                break;
            case 95758295:
                if (key.equals(GameStringTable.strings[0x31f & 0x577f])) {
                    mode = 4;
                }
                break;
            case 653829668:
                if (key.equals(GameStringTable.strings[0x339e & 0x475e])) {
                    mode = 3;
                }
                break;
            case 1094496948:
                if (key.equals(GameStringTable.strings[0x1327 & 0x333])) {
                    mode = 8;
                }
                break;
            default:
                break;
        }
        // Each matched code from 0 to 8 passes straight through, and -1 from a failed match
        // reaches the warning default.
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                DisplayManager.logWarning(GameStringTable.strings[0x334 & 0x4764] + lower);
                return 1;
        }
    }

    /**
     * Sets up additive alpha blending the same way as mode 1 of applyBlend, with a white colour at
     * the given alpha. The pushed state stays on the stack until the caller pops it.
     */
    static void applyAlphaBlend(float alpha) {
        GlStateManager.pushState();
        GlStateManager.resetBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
    }
}
