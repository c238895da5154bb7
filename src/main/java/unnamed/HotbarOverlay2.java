/*
 * Draws a temporary nine-slot bar near the bottom of the screen for picking a tab, and fades it
 * out after inactivity. A TabController held in slotSelector owns the tabs and the selection.
 * show, showAtSlot and moveSelection create or steer that controller and restart the fade clock,
 * while render and renderSelectedName draw from it each frame. When the fade reaches zero, render
 * calls the controller's notifyListener. onChanged drops the controller and zeroes the clock,
 * which makes isActive false until the next show.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HotbarOverlay2 extends GuiDrawer implements TabListener
{
    private static final ResourceLocation hotbarTexture = new ResourceLocation(ArgStrings.strings[0x397 &~ 0x7048]);
    public static final ResourceLocation selectionTexture = new ResourceLocation(Strings.strings[0x1f9a & 0x425b]);
    /**
     * Wall-clock milliseconds of the last show or selection change. onChanged sets it to zero,
     * which pins the fade alpha at 0.
     */
    private long fadeStartTime;
    private final GameClient2 minecraft;
    private TabController slotSelector;
    
    public void render(final ScaledResolution resolution, final float partialTicks) {
        if (this.slotSelector != null) {
            final float fadeAlpha = this.getFadeAlpha();
            if (fadeAlpha <= 0.0f) {
                this.slotSelector.notifyListener();
            }
            else {
                final int centerX = resolution.getScaledWidth() / 2;
                final float savedZLevel = super.zLevel;
                super.zLevel = -90.0f;
                // The bar slides with the fade: at alpha 1 its top is 22 pixels above the bottom
                // edge, and at 0.5 it is only 11. zLevel is set to -90 for this draw and restored
                // afterwards, so later drawing keeps its depth.
                this.renderHotbar(resolution, fadeAlpha, centerX, resolution.getScaledHeight() - 22.0f * fadeAlpha, this.slotSelector.saveState());
                super.zLevel = savedZLevel;
            }
        }
    }
    
    public void show() {
        this.fadeStartTime = GameClient2.getTimeMillis();
        if (this.isActive()) {
            // While a controller is active, the current index is passed back to selectTab unless
            // it is -1, which means nothing is selected.
            final int selected = this.slotSelector.getSelectedIndex();
            if (selected != -1) {
                this.slotSelector.selectTab(selected);
            }
        }
        else {
            this.slotSelector = new TabController(this);
        }
    }
    
    public boolean isActive() {
        return this.slotSelector != null;
    }

    // GameClient2's names: the middle click, the hotbar keys and the wheel while spectating.
    public void onMiddleClick() { this.show(); }

    public boolean isMenuActive() { return this.isActive(); }

    public void onHotbarSelected(final int slot) { this.showAtSlot(slot); }

    public void onMouseScroll(final int delta) { this.moveSelection(delta); }
    
    private void renderSlot(final int index, final int x, final float y, final float alpha, final Tab tab) {
        this.minecraft.getTextureManager().bindTexture(HotbarOverlay2.selectionTexture);
        // Empty slots draw nothing at all, not even a key label.
        if (tab != TabController.emptyTab) {
            final int alphaInt = (int)(alpha * 255.0f);
            GlStateManager.pushMatrix();
            GlStateManager.translate(x, y, 0.0f);
            // Tabs that can't be used are drawn at quarter brightness and get no key label.
            final float tint = tab.isInteractable() ? 1.0f : 0.25f;
            GlStateManager.color(tint, tint, tint, alpha);
            tab.draw(tint, alphaInt);
            GlStateManager.popMatrix();
            final String s = String.valueOf(GameSettings.getKeyDisplayName(this.minecraft.options.hotbarKeys[index].getKeyCode()));
            if (alphaInt > 3 && tab.isInteractable()) {
                // The label is the bound hotbar key's name, right-aligned to end two pixels before
                // the slot's 19-pixel edge. The colour is white with the fade in the top byte, so
                // alpha 0.5 gives (127 << 24) + 0xFFFFFF.
                this.minecraft.fontRenderer.drawString(s, x + 19 - 2 - this.minecraft.fontRenderer.getStringWidth(s), y + 6.0f + 3.0f, 16777215 + (alphaInt << 24));
            }
        }
    }
    
    public void showAtSlot(final int slot) {
        this.fadeStartTime = GameClient2.getTimeMillis();
        if (this.slotSelector != null) {
            this.slotSelector.selectTab(slot);
        }
        else {
            // On first use the requested slot is not applied; only a controller that already
            // exists receives selectTab(slot).
            this.slotSelector = new TabController(this);
        }
    }
    
    /**
     * Requires an active selector, because slotSelector is dereferenced without a null check.
     */
    public void moveSelection(final int delta) {
        int index;
        // Skip empty or non-interactable slots in the given direction
        for (index = this.slotSelector.getSelectedIndex() + delta; index >= 0 && index <= 8 && (this.slotSelector.getTab(index) == TabController.emptyTab || !this.slotSelector.getTab(index).isInteractable()); index += delta) {}
        // Example: with slot 2 selected, delta 1, slot 3 empty and slot 4 usable, the loop stops
        // at 4 and selects it. If the search runs past 8 or below 0, the selection and the fade
        // clock stay unchanged.
        if (index >= 0 && index <= 8) {
            this.slotSelector.selectTab(index);
            this.fadeStartTime = GameClient2.getTimeMillis();
        }
    }
    
    // Fully visible for 3 seconds after the last change, then fades out over 2 seconds
    private float getFadeAlpha() {
        // Worked value: 4000 ms after the last change gives (5000 - 4000) / 2000 = 0.5. At 5000 ms
        // or more the result is 0, and the clamp keeps it from going negative.
        return MathHelper.clamp((this.fadeStartTime - GameClient2.getTimeMillis() + 5000L) / 2000.0f, 0.0f, 1.0f);
    }
    
    @Override
    public void onChanged(final TabController controller) {
        this.slotSelector = null;
        this.fadeStartTime = 0L;
    }
    
    protected void renderHotbar(final ScaledResolution resolution, final float alpha, final int centerX, final float y, final TabSnapshot state) {
        GlStateManager.enableAlphaTest();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color(1.0f, 1.0f, 1.0f, alpha);
        this.minecraft.getTextureManager().bindTexture(HotbarOverlay2.hotbarTexture);
        // The 182-by-22 bar is centred on centerX. The 24-by-22 selection frame sits one pixel
        // further left and up and moves 20 pixels per slot, so slot 3 starts at centerX - 32.
        this.drawTexturedRect(centerX - 91, y, 0, 0, 182, 22);
        if (state.getSelectedIndex() >= 0) {
            this.drawTexturedRect(centerX - 91 - 1 + state.getSelectedIndex() * 20, y - 1.0f, 0, 22, 24, 22);
        }
        LightingHelper.setupLighting();
        for (int i = 0; i < 9; ++i) {
            // Slot contents start 2 pixels inside each 20-pixel cell and 3 pixels below the bar's
            // top.
            this.renderSlot(i, resolution.getScaledWidth() / 2 - 90 + i * 20 + 2, y + 3.0f, alpha, state.getTab(i));
        }
        LightingHelper.disableLighting();
        GlStateManager.disableAlphaTest();
        GlStateManager.disableBlend();
    }
    
    public void renderSelectedName(final ScaledResolution resolution) {
        final int alpha = (int)(this.getFadeAlpha() * 255.0f);
        if (alpha > 3 && this.slotSelector != null) {
            final Tab tab = this.slotSelector.getSelectedTab();
            // When the selected slot holds no tab, the group's title is shown instead. The text is
            // centred horizontally and placed 35 pixels above the bottom.
            final String s = (tab != TabController.emptyTab) ? tab.getTitle().getUnformattedComponentText() : this.slotSelector.getTabGroup().getTitle().getUnformattedComponentText();
            if (s != null) {
                final int x = (resolution.getScaledWidth() - this.minecraft.fontRenderer.getStringWidth(s)) / 2;
                final int y = resolution.getScaledHeight() - 35;
                GlStateManager.pushMatrix();
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                this.minecraft.fontRenderer.drawString(s, x, y, 16777215 + (alpha << 24));
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }
        }
    }
    
    public HotbarOverlay2(final GameClient2 minecraft) {
        this.minecraft = minecraft;
    }
}
