/*
 * Implements Tab for an always-interactable slot: a click calls the controller's notifyListener,
 * the title comes from ClassNameTable entry 15, and the icon is drawn from texture column 128.
 */
package unnamed;

/**
 * The spectator menu's last slot: closes the menu.
 */
class PageButtonTab implements Tab {

    @Override
    public void onClick(TabController controller) {
        controller.notifyListener();
    }

    @Override
    public TextComponent getTitle() {
        return new LeafNode(ClassNameTable.strings[15]);
    }

    @Override
    public void draw(float tint, int alpha) {
        GuiDrawer.drawScaledTexturedRect(0, 0, 128.0F, 0.0F, 16, 16, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isInteractable() {
        return true;
    }
}
