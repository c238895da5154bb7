/*
 * Shows every waypoint held by the game options' waypoint manager as a scrollable list of 30-pixel
 * rows, with two text lines per row and one selectable row whose top and bottom lines animate in.
 * The slot count and each row's waypoint are read from the manager's live list on every frame, so
 * adding or removing there shows up on the next draw. drawScreen clamps the scroll, draws the
 * header and clips drawSlots to the area between top and bottom. It then adds the scrollbar and
 * overlay, and passes mouse input to the superclass last. A single click only moves selectedIndex,
 * while a double click opens EditProfileScreen for that waypoint with parentScreen as its parent.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class WaypointListScreen extends ScrollList
{
    /**
     * Handed to EditProfileScreen as its parent when a row is double-clicked.
     */
    public ProfileScreen parentScreen;
    /**
     * -1 means no row is selected. A click sets it to the clicked index without a range check, and
     * isSlotSelected compares against it.
     */
    private int selectedIndex;

    @Override
    protected void updateContents() {
    }

    @Override
    protected void drawSlot(final int index, final int x, final int y, final int height, final int mouseX, final int mouseY) {
        // The index comes from drawSlots, which counts up to the list's current size.
        final ProfileData waypoint = this.screen.gameOptions.waypointManager.getWaypoints().get(index);
        // The slot is centred in the list. Text starts half a slot width right of x, so a 220-wide
        // slot puts it 110 pixels in. An odd width loses one pixel to integer division, so 219
        // gives 109.
        final int leftEdge = this.left + (this.width / 2 - this.getSlotWidth() / 2);
        final int rightEdge = this.left + this.width / 2 + this.getSlotWidth() / 2;
        // The first line is drawn in the colour value from waypoint.getLevel(), the same value
        // WaypointManager turns into its label colour.
        WorldRenderer.largeFont.drawString(waypoint.getName() + Strings2.strings[982] + waypoint.getCategory().toString() + Strings2.strings[983] + waypoint.getId() + Strings2.strings[3], x + (rightEdge - leftEdge) / 2, y, waypoint.getLevel());
        // Ten pixels below the first line, this prints the three values that WaypointManager uses
        // as the waypoint's x, y and z.
        WorldRenderer.largeFont.drawString(Strings2.strings[984] + waypoint.getMaxHealth() + Strings2.strings[985] + waypoint.getHealth() + Strings2.strings[986] + waypoint.getSlot(), x + (rightEdge - leftEdge) / 2, y + 10, -1);
    }

    @Override
    protected boolean isSlotSelected(final int index) {
        return this.selectedIndex == index;
    }

    public WaypointListScreen(final ProfileScreen screen) {
        // Sets the top edge at 64 and the bottom edge 64 above the screen height, with 30-pixel
        // slots; drawSlots draws 26 of those 30.
        super(screen.mc, screen.width, screen.height, 64, screen.height - 64, 30);
        this.setVisible(true);
        this.selectedIndex = -1;
        this.parentScreen = screen;
    }

    @Override
    protected void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
        // Any click selects; only a double click also opens the editor for the same index.
        this.selectedIndex = index;
        if (doubleClick) {
            final ProfileData waypoint = this.screen.gameOptions.waypointManager.getWaypoints().get(this.selectedIndex);
            this.screen.setScreen(new EditProfileScreen(this.parentScreen, waypoint));
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.updateContents();
        // Taken before clamping. The track and thumb span scrollbarX - 5 to scrollbarX - 2, that
        // is 1 to 4 pixels right of getScrollbarX().
        final int scrollbarX = this.getScrollbarX() + 6;
        // Clamped before listY and the thumb are computed, so both read the corrected offset.
        this.clampScroll();
        GlStateManager.enableRescaleNormal();
        GlStateManager.disableFog();
        final RenderContext renderContext = RenderContext.getSharedContext();
        final int listX = this.left + this.width / 2 - this.getSlotWidth() / 2 + 2;
        // Rows move up as the offset grows: with top 64 and an offset of 100, the first row starts
        // at -32.
        final int listY = this.top + 4 - (int)this.scrollOffset;
        if (this.headerVisible) {
            this.drawHeader(listX, listY, renderContext);
        }
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // glScissor takes window pixels measured from the bottom, so the box starts at (height -
        // bottom) times the scale. For example, height 480, top 64, bottom 416 and scale 2 give y
        // 128 and a box height of 704.
        GL11.glScissor(0, (this.height - this.bottom) * this.getScaleFactor(), this.width * this.getScaleFactor(), (this.bottom - this.top) * this.getScaleFactor());
        this.drawSlots(listX, listY, mouseX, mouseY);
        // Scissoring ends here, so the scrollbar and overlay are not clipped to the list area.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GlStateManager.enableBlend();
        GlStateManager.disableLighting();
        // In this four-factor form, colour blends by source alpha while the framebuffer's alpha is
        // kept (source factor zero, destination one).
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
        GlStateManager.enableAlpha();
        GlStateManager.setShadeModel(GL11.GL_SMOOTH);
        GlStateManager.disableDepthTest();
        if (this.getMaxScroll() > 0) {
            // The track length squared over the content height is clamped to [32, track - 8]. A
            // 352-pixel track over 1000 pixels of content gives 123.
            final int scrollbarHeight = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 32, this.bottom - this.top - 8);
            // shrink the thumb while the list is scrolled past either end
            final int thumbHeight = scrollbarHeight - (int)Math.min((this.scrollOffset < 0.0) ? (int)-this.scrollOffset : ((this.scrollOffset > this.getMaxScroll()) ? ((int)this.scrollOffset - this.getMaxScroll()) : 0), scrollbarHeight * 0.75);
            // The thumb's travel is spread over the scroll range and then clamped inside the
            // track. With an offset of 324 out of 648, a 352 track and a 123 thumb, it sits 114
            // below top. Overscrolling by 20 shrinks the thumb to 103, and the shrink can never
            // exceed three quarters of it.
            final int thumbTop = Math.min(Math.max(this.getScrollOffset() * (this.bottom - this.top - thumbHeight) / this.getMaxScroll() + this.top, this.top), this.bottom - thumbHeight);
            ColorUtils.drawRoundedRectFilled(scrollbarX - 5, this.top, scrollbarX - 5 + 3, this.bottom - 1, 1.5f, new Color(0, 0, 0, 100).getRGB());
            // The thumb is drawn twice in the same colour, the second time 0.25 narrower and
            // shorter.
            ColorUtils.drawRoundedRectFilled(scrollbarX - 5, thumbTop, scrollbarX - 5 + 3, thumbTop + thumbHeight - 1, 1.5f, new Color(214, 31, 60).getRGB());
            ColorUtils.drawRoundedRectFilled(scrollbarX - 5, thumbTop, scrollbarX - 5 + 2.75f, thumbTop + thumbHeight - 1.25f, 1.5f, new Color(214, 31, 60).getRGB());
        }
        // Drawn after the scrollbar, so the overlay lands on top of it.
        this.drawOverlay(mouseX, mouseY);
        GlStateManager.enableTexture2D();
        GlStateManager.setShadeModel(GL11.GL_FLAT);
        GlStateManager.resetColor();
        GlStateManager.enableLighting();
        // Mouse input is handled once per frame, after everything is drawn.
        super.handleMouseInput();
    }

    @Override
    protected void drawSlots(final int x, final int y, final int mouseX, final int mouseY) {
        final int slotCount = this.getSlotCount();
        for (int index = 0; index < slotCount; ++index) {
            // With 30-pixel slots, row 2 sits 60 pixels below y plus headerOffset.
            final int slotY = y + index * this.slotHeight + this.headerOffset;
            final int height = this.slotHeight - 4;
            // drawSlotExtra runs only for rows wholly above top or below bottom. drawSlot still
            // runs for every row, and the caller's scissor hides the parts outside.
            if (slotY > this.bottom || slotY + height < this.top) {
                this.drawSlotExtra(index, x, slotY);
            }
            if (this.selectionEnabled) {
                final int leftEdge = this.left + (this.width / 2 - this.getSlotWidth() / 2);
                final int rightEdge = this.left + this.width / 2 + this.getSlotWidth() / 2;
                // Tweens are cached by row index and created on first use, so each row keeps its
                // animation across frames. After a removal, a row inherits the tween of the index
                // it moves into.
                Tween tween = this.slotCache.get(index);
                if (tween == null) {
                    tween = new Tween();
                    this.slotCache.put(index, tween);
                }
                // Restarted every frame with target 1.0 for the selected row and 0.0 for the
                // others, over 0.4 with linear easing.
                tween.start(this.isSlotSelected(index) ? 1.0 : 0.0, 0.4, Easings.LINEAR, true);
                tween.update();
                if (tween.getCurrentValue() > 0.0) {
                    // lines above and below the selected slot grow in from opposite sides
                    OverlayRenderer2.drawHighlight(leftEdge, slotY - 2, leftEdge + (rightEdge - leftEdge) * tween.getCurrentValue(), slotY - 2, 1.0f, 0xE0E0E0);
                    OverlayRenderer2.drawHighlight(rightEdge - (rightEdge - leftEdge) * tween.getCurrentValue(), slotY - 2 + height + 4, rightEdge, slotY - 2 + height + 4, 1.0f, 0xE0E0E0);
                }
                // Sets the colour to opaque white before drawSlot draws the row's text.
                GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            }
            this.drawSlot(index, x, slotY, height, mouseX, mouseY);
        }
    }

    private int getScaleFactor() {
        // With customGuiScale on, the scale comes from the game options' ScaledResolution;
        // otherwise a new ScaledResolution is built from the screen. Either way it converts the
        // scissor box to window pixels.
        return (this.screen.gameOptions.config.options.customGuiScale.isEnabled() ? this.screen.gameOptions.getScaledResolution() : new ScaledResolution(this.screen)).getScale();
    }

    @Override
    protected int getSlotCount() {
        return this.screen.gameOptions.waypointManager.getWaypoints().size();
    }

    /**
     * Returns -1 until a row is clicked, so callers must check before indexing the waypoint list.
     */
    public int getSelectedIndex() {
        return this.selectedIndex;
    }
}
