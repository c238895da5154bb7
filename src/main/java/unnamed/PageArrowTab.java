/*
 * Implements Tab for one arrow of the spectator menu. A click adds the stored direction to the
 * controller's scrollOffset, and the direction also picks the title token and the icon's texture
 * column. The enabled flag alone decides whether the slot reacts.
 */
package unnamed;

/**
 * A spectator menu slot that turns the page of tabs back (direction -1) or on (1); on the last
 * page the forward arrow is shown but does nothing.
 */
class PageArrowTab implements Tab {

    private final int direction;
    private final boolean enabled;

    PageArrowTab(int direction, boolean enabled) {
        this.direction = direction;
        this.enabled = enabled;
    }

    @Override
    public void onClick(TabController controller) {
        // Adds the raw direction, so -1 at offset 0 gives -1; this method clamps nothing.
        controller.scrollOffset += this.direction;
    }

    @Override
    public TextComponent getTitle() {
        return this.direction < 0 ? new TranslatableComponent(Tokens.of(PageArrowTab.class, 0)) : new TranslatableComponent(Tokens.of(PageArrowTab.class, 1));
    }

    @Override
    public void draw(float tint, int alpha) {
        GuiDrawer.drawScaledTexturedRect(0, 0, this.direction < 0 ? 144.0F : 160.0F, 0.0F, 16, 16, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isInteractable() {
        return this.enabled;
    }
}
