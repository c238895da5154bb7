/*
 * Subclasses supply the slot count, slot drawing, the selection test and click handling.
 * drawScreen is called once per frame and drives everything else: it draws the background, slots,
 * edge strips, scrollbar and overlay, then reads the mouse through handleMouseInput. scrollOffset
 * is the content shift in pixels and scrollVelocity the pending speed. The wheel, the buttons and
 * scrollBy add speed and requeue animator, while drags change the offset directly. Five options
 * under screen.gameOptions.config choose animated selection, shaded edges, a compact scrollbar, a
 * hidden background and a custom GUI scale.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Vertical list of fixed-height slots between top and bottom. Scrolling is inertial: drags, the
 * wheel and the scroll buttons feed scrollOffset or scrollVelocity, and animator integrates them.
 */
public abstract class ScrollList {
    /**
     * Supplies the config options, the texture manager and the scaled resolution used for the
     * scissor.
     */
    protected final GameClient2 screen;
    /**
     * The vertical bounds of the visible area in GUI pixels. Slots that fall outside top..bottom
     * are either clipped or covered.
     */
    public int bottom;
    protected int right;
    protected int left;
    protected int top;
    protected int width;
    /**
     * The full screen height. It is used only to flip y for glScissor and as the lower edge of the
     * bottom strip in shaded-edge mode.
     */
    protected int height;
    /**
     * The distance between slot tops. getSlotAt and handleMouseInput divide by it, so zero throws
     * ArithmeticException.
     */
    protected final int slotHeight;
    /**
     * The pointer position saved by drawScreen, so the input handlers act on the position of the
     * last drawn frame.
     */
    protected int mouseX;
    protected int mouseY;
    protected boolean headerVisible;
    /**
     * Extra height above the first slot. It shifts every slot down, is subtracted in the hit tests
     * and adds to the content height.
     */
    protected int headerOffset;
    // -1: mouse button up, -2: current press does not drag the list
    protected int dragStartY = -2;
    /**
     * Paired with lastClickTime to detect a double click. The start value -1 matches no slot, so
     * the first click is never a double click.
     */
    protected int lastClickedIndex = -1;
    protected long lastClickTime;
    /**
     * These ids are compared with button.id in onWidgetAction. Both start at 0 until setScrollIds
     * is called.
     */
    protected int scrollUpId;
    /**
     * The number of pixels the content is shifted up. It is a float so the animator's sub-pixel
     * steps, such as 0.3 px, accumulate instead of being lost. Drawing and hit tests truncate it
     * to an int.
     */
    public float scrollOffset;
    protected int scrollDownId;
    /**
     * The multiplier applied to pointer movement during a drag. It is chosen once, on the frame
     * the button goes down.
     */
    protected float scrollFactor;
    protected final boolean clipEnabled = true;
    /**
     * Holds one selection tween per slot index, created lazily in drawSlots.
     */
    protected final Map<Integer, Tween> slotCache;
    /**
     * Not queued until the first wheel, button or scrollBy input.
     */
    protected ScheduledTask animator;
    protected boolean smooth = true;
    /**
     * Signed speed, where positive scrolls down. Input adds to it, and only the animator decays
     * it.
     */
    protected double scrollVelocity = 0.0;
    /**
     * When false, neither branch of drawSlots draws selection marks or touches the tweens.
     */
    protected boolean selectionEnabled = true;
    /**
     * Only gates clicks and drags in handleMouseInput; drawScreen draws the list either way.
     */
    private boolean visible = true;

    protected abstract void updateContents();

    protected abstract void drawSlot(int slotIndex, int x, int y, int listWidth, int mouseX, int mouseY);

    /**
     * The width of the slot column. It centres the slots, the selection marks and the hit tests in
     * getSlotAt and handleMouseInput.
     */
    public int getSlotWidth() {
        return 220;
    }

    /** The rows' width, as the entry lists name it. */
    public int getListWidth() {
        return this.getSlotWidth();
    }

    /**
     * Lays slots out from y at slotHeight intervals and draws each selection mark before the
     * slot's content, so the content lands on top. The animateSelection option chooses between a
     * static framed box and animated lines.
     */
    protected void drawSlots(int x, int y, int mouseX, int mouseY) {
        if (!this.screen.gameOptions.config.options.animateSelection.isEnabled()) {
            int count = this.getSlotCount();
            RenderContext tessellator = RenderContext.getSharedContext();
            VertexBuilder worldrenderer = tessellator.getBuffer();

            for (int id = 0; id < count; id++) {
                // Slots sit slotHeight apart and are drawn 4 px shorter to leave a gap. With
                // slotHeight 36, id 2 lands at y + 72.
                int y2 = y + id * this.slotHeight + this.headerOffset;
                int slotHeight2 = this.slotHeight - 4;
                // Only slots lying wholly outside top..bottom get drawSlotExtra. drawSlot still
                // runs for every slot.
                if (y2 > this.bottom || y2 + slotHeight2 < this.top) {
                    this.drawSlotExtra(id, x, y2);
                }

                if (this.selectionEnabled && this.isSlotSelected(id)) {
                    // The selection box is centred on the list. For example, width 400 and slot
                    // width 220 give 90..310.
                    int left2 = this.left + (this.width / 2 - this.getSlotWidth() / 2);
                    int right2 = this.left + this.width / 2 + this.getSlotWidth() / 2;
                    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                    GlStateManager.enableBlend();
                    worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                    // A grey quad followed by a black quad inset 1 px leaves a 1-px grey border.
                    // The black one must be drawn second.
                    worldrenderer.vertex3d(left2, y2 + slotHeight2 + 2, 0.0).put2d(0.0, 1.0).color4(128, 128, 128, 255).nextVertex();
                    worldrenderer.vertex3d(right2, y2 + slotHeight2 + 2, 0.0).put2d(1.0, 1.0).color4(128, 128, 128, 255).nextVertex();
                    worldrenderer.vertex3d(right2, y2 - 2, 0.0).put2d(1.0, 0.0).color4(128, 128, 128, 255).nextVertex();
                    worldrenderer.vertex3d(left2, y2 - 2, 0.0).put2d(0.0, 0.0).color4(128, 128, 128, 255).nextVertex();
                    worldrenderer.vertex3d(left2 + 1, y2 + slotHeight2 + 1, 0.0).put2d(0.0, 1.0).color4(0, 0, 0, 255).nextVertex();
                    worldrenderer.vertex3d(right2 - 1, y2 + slotHeight2 + 1, 0.0).put2d(1.0, 1.0).color4(0, 0, 0, 255).nextVertex();
                    worldrenderer.vertex3d(right2 - 1, y2 - 1, 0.0).put2d(1.0, 0.0).color4(0, 0, 0, 255).nextVertex();
                    worldrenderer.vertex3d(left2 + 1, y2 - 1, 0.0).put2d(0.0, 0.0).color4(0, 0, 0, 255).nextVertex();
                    tessellator.uploadBuffer();
                    GlStateManager.disableBlend();
                }

                // Off-screen slots are hidden only by the scissor, or by the edge strips drawn
                // later in drawScreen.
                this.drawSlot(id, x, y2, slotHeight2, mouseX, mouseY);
            }
        } else {
            int count = this.getSlotCount();

            for (int id = 0; id < count; id++) {
                int y2 = y + id * this.slotHeight + this.headerOffset;
                int slotHeight2 = this.slotHeight - 4;
                if (y2 > this.bottom || y2 + slotHeight2 < this.top) {
                    this.drawSlotExtra(id, x, y2);
                }

                if (this.selectionEnabled) {
                    int left2 = this.left + (this.width / 2 - this.getSlotWidth() / 2);
                    int right2 = this.left + this.width / 2 + this.getSlotWidth() / 2;
                    // Tweens are keyed by slot index, so after the contents change, a new entry at
                    // an old index inherits that index's animation state.
                    Tween animation = this.slotCache.get(id);
                    if (animation == null) {
                        animation = new Tween();
                        this.slotCache.put(id, animation);
                    }

                    // The tween moves toward 1 while the slot is selected and toward 0 otherwise.
                    // The top line grows from the left and the bottom line from the right.
                    animation.start(this.isSlotSelected(id) ? 1.0 : 0.0, 0.4, Easings.LINEAR, true);
                    animation.update();
                    // The lines scale with the tween value: at 0.5 with slot width 220, each line
                    // covers 110 px. Nothing is drawn at 0.
                    if (animation.getCurrentValue() > 0.0) {
                        OverlayRenderer2.drawLine(
                            (double)left2,
                            (double)(y2 - 2),
                            (double)left2 + (double)(right2 - left2) * animation.getCurrentValue(),
                            (double)(y2 - 2),
                            1.0F,
                            14737632
                        );
                        // The bottom line lies at y2 + slotHeight - 2, which is the same y as the
                        // next slot's top line. With slotHeight 36 and y2 100, both are at 134.
                        OverlayRenderer2.drawLine(
                            (double)right2 - (double)(right2 - left2) * animation.getCurrentValue(),
                            (double)(y2 - 2 + slotHeight2 + 4),
                            (double)right2,
                            (double)(y2 - 2 + slotHeight2 + 4),
                            1.0F,
                            14737632
                        );
                    }

                    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                }

                this.drawSlot(id, x, y2, slotHeight2, mouseX, mouseY);
            }
        }
    }

    public ScrollList(GameClient2 mc, int listWidth, int height, int top, int bottom, int slotHeight) {
        this.screen = mc;
        this.width = listWidth;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
        this.left = 0;
        this.right = listWidth;
        this.slotCache = new WeakHashMap<>();
        // The task cancels itself once the speed is zero and the offset is back in
        // 0..getMaxScroll.
        this.animator = new ScheduledTask(mc.gameOptions, () -> {
            // The settled test runs before any movement, so a list that is already at rest stops
            // the task on its next run. The lambda reads this.animator, which the constructor has
            // already assigned by the time any input can requeue the task.
            if (this.scrollVelocity == 0.0 && this.scrollOffset >= 0.0 && this.scrollOffset <= this.getMaxScroll()) {
                this.animator.cancel();
            } else {
                // Each run moves the offset by velocity * 0.3 / 16. For example, velocity 16 gives
                // 0.3 px.
                double delta = this.scrollVelocity * 0.3 / 16.0;
                if (this.scrollVelocity != 0.0) {
                    // The offset moves first, so the friction below already sees whether this step
                    // went out of range.
                    this.scrollOffset = (float)(this.scrollOffset + delta);
                    // Friction is 1.25% per run in range and 2.5% while overscrolled. Speed below
                    // 0.1 snaps to 0; without that the geometric decay never reaches zero and the
                    // task never cancels.
                    this.scrollVelocity = this.scrollVelocity
                        - this.scrollVelocity * (this.scrollOffset >= 0.0 && this.scrollOffset <= this.getMaxScroll() ? 0.0125 : 0.025);
                    if (Math.abs(this.scrollVelocity) < 0.1) {
                        this.scrollVelocity = 0.0;
                    }
                }

                // After the speed dies, the offset springs back by 20% of the gap per run, for
                // example -10, -8, -6.4, and snaps once within 0.1.
                if (this.scrollOffset < 0.0F && this.scrollVelocity == 0.0) {
                    this.scrollOffset = Math.min(this.scrollOffset + (0.0F - this.scrollOffset) * 0.2F, 0.0F);
                    if (this.scrollOffset > -0.1F && this.scrollOffset < 0.0F) {
                        this.scrollOffset = 0.0F;
                    }
                } else if (this.scrollOffset > this.getMaxScroll() && this.scrollVelocity == 0.0) {
                    // Same spring-back toward getMaxScroll from past the end.
                    this.scrollOffset = Math.max(this.scrollOffset - (this.scrollOffset - (float)this.getMaxScroll()) * 0.2F, (float)this.getMaxScroll());
                    if (this.scrollOffset > (float)this.getMaxScroll() && this.scrollOffset < (float)this.getMaxScroll() + 0.1) {
                        this.scrollOffset = (float)this.getMaxScroll();
                    }
                }
            }
        });
    }

    /**
     * Called once per press, on the frame the button goes down over a slot. mouseX and mouseY are
     * screen coordinates, not coordinates relative to the slot.
     */
    protected abstract void elementClicked(int slotIndex, boolean doubleClick, int mouseX, int mouseY);

    /**
     * A hook for a press in the slot column above the first slot, such as on the header. x is
     * relative to the column's left edge, and such a press never starts a drag.
     */
    protected void onSlotClicked(int slotX, int slotY) {
    }

    protected void clampScroll() {
        // drawScreen calls this every frame before drawing, so no frame shows an offset outside
        // 0..getMaxScroll.
        this.scrollOffset = MathHelper.clamp(this.scrollOffset, 0.0F, (float)this.getMaxScroll());
    }

    /**
     * Queried for every slot on every frame while selection is enabled.
     */
    protected abstract boolean isSlotSelected(int slotIndex);

    /**
     * Texture coordinates come from screen coordinates / 32, so the 32-px tiles line up with the
     * list background.
     */
    protected void drawSlotBorder(int top, int bottom, int topAlpha, int bottomAlpha) {
        // In shaded-edge mode, drawScreen draws this strip over 0..top and bottom..height. There
        // is no scissor in that mode, so the strips hide slots that run past the list.
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder worldrenderer = tessellator.getBuffer();
        this.screen.getTextureManager().bindTexture(GuiDrawer.BUTTON_TEXTURES);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        float tileSize = 32.0F;
        worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
        // Bottom vertices take bottomAlpha and top vertices take topAlpha, so different values
        // give a vertical gradient. drawScreen passes 255 for both.
        worldrenderer.vertex3d(this.left, bottom, 0.0).put2d(0.0, (float)bottom / tileSize).color4(64, 64, 64, bottomAlpha).nextVertex();
        worldrenderer.vertex3d(this.left + this.width, bottom, 0.0)
            .put2d((float)this.width / tileSize, (float)bottom / tileSize)
            .color4(64, 64, 64, bottomAlpha)
            .nextVertex();
        worldrenderer.vertex3d(this.left + this.width, top, 0.0).put2d((float)this.width / tileSize, (float)top / tileSize).color4(64, 64, 64, topAlpha).nextVertex();
        worldrenderer.vertex3d(this.left, top, 0.0).put2d(0.0, (float)top / tileSize).color4(64, 64, 64, topAlpha).nextVertex();
        tessellator.uploadBuffer();
    }

    /**
     * Resets left to 0. Call setLeft afterwards to shift the list.
     */
    public void setBounds(int width, int height, int top, int bottom) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setScrollIds(int up, int down) {
        this.scrollUpId = up;
        this.scrollDownId = down;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Keeps the width and moves right along with left.
     */
    public void setLeft(int left) {
        this.left = left;
        this.right = left + this.width;
    }

    protected void drawOverlay(int mouseX, int mouseY) {
    }

    /**
     * Order per frame: refresh contents, clamp, background, clipped slots, edge fades, scrollbar,
     * overlay, and finally mouse input. Input therefore takes effect on the next frame.
     */
    public void drawScreen(int mouseXIn, int mouseYIn) {
        this.mouseX = mouseXIn;
        this.mouseY = mouseYIn;
        this.updateContents();
        // For width 400 the bar spans 324..330, or 324..327 in compact mode.
        int scrollBarX = this.getScrollbarX();
        boolean fade = this.screen.gameOptions.config.options.shadedEdges.isEnabled();
        boolean compact = this.screen.gameOptions.config.options.compactScrollbar.isEnabled();
        int scrollBarRight = scrollBarX + (compact ? 3 : 6);
        this.clampScroll();
        GlStateManager.disableLighting();
        GlStateManager.disableDepthTest();
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder worldrenderer = tessellator.getBuffer();
        // With hideBackground on, nothing is drawn behind the slots, so whatever was drawn earlier
        // shows through.
        if (!this.screen.gameOptions.config.options.hideBackground.isEnabled()) {
            this.screen.getTextureManager().bindTexture(GuiDrawer.BUTTON_TEXTURES);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            float tileSize = 32.0F;
            worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
            // The v coordinate is shifted by the scroll offset so the tiled background moves with
            // the content.
            worldrenderer.vertex3d(this.left, this.bottom, 0.0)
                .put2d((float)this.left / tileSize, (float)(this.bottom + (int)this.scrollOffset) / tileSize)
                .color4(32, 32, 32, 255)
                .nextVertex();
            worldrenderer.vertex3d(this.right, this.bottom, 0.0)
                .put2d((float)this.right / tileSize, (float)(this.bottom + (int)this.scrollOffset) / tileSize)
                .color4(32, 32, 32, 255)
                .nextVertex();
            worldrenderer.vertex3d(this.right, this.top, 0.0)
                .put2d((float)this.right / tileSize, (float)(this.top + (int)this.scrollOffset) / tileSize)
                .color4(32, 32, 32, 255)
                .nextVertex();
            worldrenderer.vertex3d(this.left, this.top, 0.0)
                .put2d((float)this.left / tileSize, (float)(this.top + (int)this.scrollOffset) / tileSize)
                .color4(32, 32, 32, 255)
                .nextVertex();
            tessellator.uploadBuffer();
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The 4-px inset here matches the -4 in getSlotAt, handleMouseInput and getMaxScroll.
        int top = this.top + 4 - (int)this.scrollOffset;
        // The left edge of the slot content, 2 px inside the column. For width 400 and slot width
        // 220 it is 92, and drawSlots passes it unchanged to every slot.
        int x = this.left + this.width / 2 - this.getSlotWidth() / 2 + 2;
        // The header is drawn before the scissor is set, so it is not clipped to top..bottom.
        if (this.headerVisible) {
            this.drawHeader(x, top, tessellator);
        }

        if (!fade) {
            // glScissor works in framebuffer pixels with the origin at the bottom left, hence
            // height - bottom, all scaled. For example, height 240, top 32, bottom 200 and scale 2
            // give y 80 and height 336.
            boolean useScaledRes = this.screen.gameOptions.config.options.customGuiScale.isEnabled();
            // Without customGuiScale, a new ScaledResolution is built from the client on every
            // frame.
            ScaledResolution scaledResolution = useScaledRes ? this.screen.gameOptions.getScaledResolution() : new ScaledResolution(this.screen);
            int scale = scaledResolution.getScale();
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL11.glScissor(this.left * scale, (this.height - this.bottom) * scale, this.width * scale, (this.bottom - this.top) * scale);
        }

        this.drawSlots(x, top, this.mouseX, this.mouseY);
        // Turned off in both modes, so no later drawing is clipped.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GlStateManager.disableTexture2D();
        // Fade mode draws without a scissor, so these two strips cover any slot drawn above top or
        // below bottom.
        if (fade) {
            this.drawSlotBorder(0, this.top, 255, 255);
            this.drawSlotBorder(this.bottom, this.height, 255, 255);
        }

        GlStateManager.enableTexture2D();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
        GlStateManager.enableAlphaTest();
        GlStateManager.shadeModel(GL11.GL_SMOOTH);
        GlStateManager.enableBlend();
        if (fade) {
            GlStateManager.disableTexture2D();
            // Each gradient is drawn inside the list, over the first and last 4 px of the slot
            // area.
            int fadeHeight = 4;
            GlStateManager.enableTexture2D();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
            GlStateManager.enableAlphaTest();
            GlStateManager.shadeModel(GL11.GL_SMOOTH);
            GlStateManager.enableBlend();
            worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
            // 4-px gradients that go from opaque black at the list edge to transparent inward.
            worldrenderer.vertex3d(this.left, this.top + fadeHeight, 0.0).put2d(0.0, 1.0).color4(0, 0, 0, 0).nextVertex();
            worldrenderer.vertex3d(this.right, this.top + fadeHeight, 0.0).put2d(1.0, 1.0).color4(0, 0, 0, 0).nextVertex();
            worldrenderer.vertex3d(this.right, this.top, 0.0).put2d(1.0, 0.0).color4(0, 0, 0, 255).nextVertex();
            worldrenderer.vertex3d(this.left, this.top, 0.0).put2d(0.0, 0.0).color4(0, 0, 0, 255).nextVertex();
            tessellator.uploadBuffer();
            worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
            worldrenderer.vertex3d(this.left, this.bottom, 0.0).put2d(0.0, 1.0).color4(0, 0, 0, 255).nextVertex();
            worldrenderer.vertex3d(this.right, this.bottom, 0.0).put2d(1.0, 1.0).color4(0, 0, 0, 255).nextVertex();
            worldrenderer.vertex3d(this.right, this.bottom - fadeHeight, 0.0).put2d(1.0, 0.0).color4(0, 0, 0, 0).nextVertex();
            worldrenderer.vertex3d(this.left, this.bottom - fadeHeight, 0.0).put2d(0.0, 0.0).color4(0, 0, 0, 0).nextVertex();
            tessellator.uploadBuffer();
        }

        int maxScroll = this.getMaxScroll();
        // The scrollbar is drawn only when the content overflows, which also keeps maxScroll
        // non-zero for the divisions below.
        if (maxScroll > 0) {
            if (compact) {
                // Thumb height is view² / content, clamped to 32..view - 8. For example, view 168
                // and content 336 give 84.
                int height2 = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 32, this.bottom - this.top - 8);
                // Integer maths. With scroll 84, view 168, thumb 84 and maxScroll 172, the thumb
                // sits at top + 41. A negative offset is held at top.
                int y = (int)this.scrollOffset * (this.bottom - this.top - height2) / maxScroll + this.top;
                if (y < this.top) {
                    y = this.top;
                }

                // Compact style: a 1-px track line down the middle of the bar's x range, then the
                // thumb as a filled rectangle 3 px wide.
                OverlayRenderer2.drawLine((scrollBarRight + scrollBarX) / 2.0F, this.top, (scrollBarRight + scrollBarX) / 2.0F, this.bottom, 1.0F, -8355712);
                RectDrawer.drawRect(scrollBarX, y, scrollBarRight - scrollBarX, height2, 14737632);
            } else {
                // The thumb is sized the same way as in compact mode. For long content the 32
                // floor wins: view 168 and content 3600 give 7, which is raised to 32.
                int height = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 32, this.bottom - this.top - 8);
                int y = (int)this.scrollOffset * (this.bottom - this.top - height) / maxScroll + this.top;
                if (y < this.top) {
                    y = this.top;
                }

                // Black track, grey thumb, then a lighter quad 1 px short on the right and bottom
                // to form a bevel.
                worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                worldrenderer.vertex3d(scrollBarX, this.bottom, 0.0).put2d(0.0, 1.0).color4(0, 0, 0, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarRight, this.bottom, 0.0).put2d(1.0, 1.0).color4(0, 0, 0, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarRight, this.top, 0.0).put2d(1.0, 0.0).color4(0, 0, 0, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarX, this.top, 0.0).put2d(0.0, 0.0).color4(0, 0, 0, 255).nextVertex();
                tessellator.uploadBuffer();
                worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                worldrenderer.vertex3d(scrollBarX, y + height, 0.0).put2d(0.0, 1.0).color4(128, 128, 128, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarRight, y + height, 0.0).put2d(1.0, 1.0).color4(128, 128, 128, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarRight, y, 0.0).put2d(1.0, 0.0).color4(128, 128, 128, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarX, y, 0.0).put2d(0.0, 0.0).color4(128, 128, 128, 255).nextVertex();
                tessellator.uploadBuffer();
                worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                worldrenderer.vertex3d(scrollBarX, y + height - 1, 0.0).put2d(0.0, 1.0).color4(192, 192, 192, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarRight - 1, y + height - 1, 0.0).put2d(1.0, 1.0).color4(192, 192, 192, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarRight - 1, y, 0.0).put2d(1.0, 0.0).color4(192, 192, 192, 255).nextVertex();
                worldrenderer.vertex3d(scrollBarX, y, 0.0).put2d(0.0, 0.0).color4(192, 192, 192, 255).nextVertex();
                tessellator.uploadBuffer();
            }
        }

        this.drawOverlay(this.mouseX, this.mouseY);
        GlStateManager.disableBlend();
        GlStateManager.shadeModel(GL11.GL_FLAT);
        GlStateManager.enableDepthTest();
        GlStateManager.disableLighting();
        this.handleMouseInput();
    }

    /**
     * Truncates toward zero, so -0.7 reads as 0 and 12.9 as 12.
     */
    public int getScrollOffset() {
        return (int)this.scrollOffset;
    }

    protected abstract int getSlotCount();

    public int getMaxScroll() {
        // Content height minus the view less its 4-px inset, never below 0. For example, content
        // 336 and view 168 give 172.
        return Math.max(0, this.getContentHeight() - (this.bottom - this.top - 4));
    }

    protected void drawSlotExtra(int slotIndex, int x, int y) {
    }

    /**
     * Returns -1 outside the slot column, at or right of the scrollbar, above the first slot, or
     * past the last one.
     */
    public int getSlotAt(int mouseX, int mouseY) {
        int x = this.left + this.width / 2 - this.getSlotWidth() / 2;
        int r = this.left + this.width / 2 + this.getSlotWidth() / 2;
        // Converts the pointer's y into a y within the content. With top 32, no header, offset 40
        // and mouseY 100, it is 104, which is slot 2 for slotHeight 36.
        int index = mouseY - this.top - this.headerOffset + (int)this.scrollOffset - 4;
        int thing = index / this.slotHeight;
        // The index >= 0 test is needed because integer division truncates toward zero, so -5 / 36
        // would otherwise report slot 0.
        return mouseX < this.getScrollbarX() && mouseX >= x && mouseX <= r && thing >= 0 && index >= 0 && thing < this.getSlotCount() ? thing : -1;
    }

    public int getSlotHeight() {
        return this.slotHeight;
    }

    public boolean isMouseInside(int mouseY) {
        // Takes y as a parameter but always uses the stored mouseX. All four bounds are inclusive.
        return mouseY >= this.top && mouseY <= this.bottom && this.mouseX >= this.left && this.mouseX <= this.right;
    }

    protected int getContentHeight() {
        // Slot rows plus the header. The 4-px top inset is left out here and is taken from the
        // view height in getMaxScroll instead.
        return this.getSlotCount() * this.slotHeight + this.headerOffset;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Each button press adds 2/3 of a slot height of speed in integer maths, so slotHeight 36 adds
     * 24. It also cancels any drag.
     */
    public void onWidgetAction(GuiButton button) {
        if (button.enabled) {
            if (button.id == this.scrollUpId) {
                // The division is in integers first, so slotHeight 25 gives 50 / 3 = 16.
                this.scrollVelocity -= (float)(this.slotHeight * 2 / 3);
                this.dragStartY = -2;
                // requeue is skipped while the task is already queued, so it is never added twice.
                if (!this.animator.isQueued()) {
                    this.animator.requeue();
                }
            } else if (button.id == this.scrollDownId) {
                this.scrollVelocity += (float)(this.slotHeight * 2 / 3);
                this.dragStartY = -2;
                if (!this.animator.isQueued()) {
                    this.animator.requeue();
                }
            }
        }
    }

    /**
     * The header height only counts toward layout while the header is visible.
     */
    protected void setHeaderVisible(boolean visible, int headerHeight) {
        this.headerVisible = visible;
        this.headerOffset = headerHeight;
        if (!visible) {
            this.headerOffset = 0;
        }
    }

    /**
     * A hook drawn only while the header is visible. endX receives the content's left edge and
     * startY the scrolled content top.
     */
    protected void drawHeader(int endX, int startY, RenderContext tessellator) {
    }

    protected int getScrollbarX() {
        // Measured from the centre of width, not from left.
        return this.width / 2 + 124;
    }

    /**
     * Positive values scroll down. Any drag in progress is cancelled.
     */
    public void scrollBy(int scrollIn) {
        // Unlike the wheel, this adds speed even when the offset is already past an end.
        this.scrollVelocity += (float)scrollIn;
        if (!this.animator.isQueued()) {
            this.animator.requeue();
        }

        this.dragStartY = -2;
    }

    /**
     * Only the wheel direction matters, at 16 speed per event.
     */
    public void handleMouseWheel() {
        if (this.isMouseInside(this.mouseY)) {
            int i = Mouse.getEventDWheel();
            if (i != 0) {
                // i is non-zero here, so one of the branches below always sets the direction.
                int wheelDirection = 1;
                if (i > 0) {
                    wheelDirection = 1;
                } else if (i < 0) {
                    wheelDirection = -1;
                }

                // These guards stop the wheel from adding speed once the offset is already past
                // the end it moves toward.
                if (this.scrollOffset <= this.getMaxScroll() && wheelDirection < 0) {
                    // A negative wheel delta adds 16 speed and scrolls down; a positive delta
                    // subtracts 16 and scrolls up.
                    this.scrollVelocity += 16.0;
                }

                if (this.scrollOffset >= 0.0 && wheelDirection > 0) {
                    this.scrollVelocity -= 16.0;
                }

                if (!this.animator.isQueued()) {
                    this.animator.requeue();
                }
            }
        }
    }

    public void handleMouseInput() {
        // Nothing here changes state while the pointer is outside the list. A release outside it
        // therefore leaves dragStartY as it was until the pointer comes back inside.
        if (this.isMouseInside(this.mouseY)) {
            if (Mouse.isButtonDown(0) && this.isVisible()) {
                // -1 means the button has just gone down, so this frame decides between a slot
                // click, a header click and a drag.
                if (this.dragStartY == -1) {
                    // flag says whether this press may start a drag. Only a press above the first
                    // slot clears it.
                    boolean flag = true;
                    if (this.mouseY >= this.top && this.mouseY <= this.bottom) {
                        int x = this.left + (this.width - this.getSlotWidth()) / 2;
                        int r = this.left + (this.width + this.getSlotWidth()) / 2;
                        int index = this.mouseY - this.top - this.headerOffset + (int)this.scrollOffset - 4;
                        int thing = index / this.slotHeight;
                        if (thing < this.getSlotCount() && this.mouseX >= x && this.mouseX <= r && thing >= 0 && index >= 0) {
                            // a second click on the same slot within 250 ms counts as a double click
                            this.elementClicked(
                                thing,
                                thing == this.lastClickedIndex && GameClient2.getTimeMillis() - this.lastClickTime < 250L,
                                this.mouseX,
                                this.mouseY
                            );
                            this.lastClickedIndex = thing;
                            this.lastClickTime = GameClient2.getTimeMillis();
                        } else if (this.mouseX >= x && this.mouseX <= r && index < 0) {
                            // The y passed leaves out headerOffset, so it is 0 at the header's top
                            // edge and negative in the inset above it.
                            this.onSlotClicked(this.mouseX - x, this.mouseY - this.top + (int)this.scrollOffset - 4);
                            flag = false;
                        }

                        int scrollbarX = this.getScrollbarX();
                        int scrollbarRight = scrollbarX + 6;
                        // On the scrollbar, a negative factor makes the thumb follow the mouse.
                        // With view 168, thumb 84 and maxScroll 172, the factor is about -2.05, so
                        // moving 10 px down scrolls 20.5 px.
                        if (this.mouseX >= scrollbarX && this.mouseX <= scrollbarRight) {
                            this.scrollFactor = -1.0F;
                            int maxScroll = this.getMaxScroll();
                            // Floor of 1 avoids dividing by zero.
                            if (maxScroll < 1) {
                                maxScroll = 1;
                            }

                            // This is the same clamp as the drawn thumb, so the thumb's free
                            // travel, view minus thumb, maps onto 0..maxScroll.
                            int barHeight = MathHelper.clamp(
                                (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight()), 32, this.bottom - this.top - 8
                            );
                            this.scrollFactor /= (this.bottom - this.top - barHeight) / (float)maxScroll;
                        } else {
                            // Factor 1 makes content follow the pointer, so dragging down 10 px
                            // lowers the offset by 10.
                            this.scrollFactor = 1.0F;
                        }

                        // A press on a slot or on the scrollbar also starts a drag, so a click
                        // that then moves scrolls the list.
                        if (flag) {
                            this.dragStartY = this.mouseY;
                        } else {
                            this.dragStartY = -2;
                        }
                    } else {
                        this.dragStartY = -2;
                    }
                } else if (this.dragStartY >= 0) {
                    // Applies the movement since the last frame, then rebases on the current y.
                    this.scrollOffset -= (this.mouseY - this.dragStartY) * this.scrollFactor;
                    // A drag leaves scrollVelocity untouched, so an animator that is still queued
                    // keeps moving the offset as well.
                    this.dragStartY = this.mouseY;
                }
            } else {
                // Release re-arms press detection for the next click.
                this.dragStartY = -1;
            }

            // While the button is held, the offset is hard-clamped, so dragging cannot overscroll.
            if (Mouse.isButtonDown(0)) {
                this.clampScroll();
            }
        }
    }
}
