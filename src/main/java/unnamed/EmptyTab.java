/*
 * Placeholder tab that draws nothing, ignores clicks, reports itself not interactable and is
 * titled with a fixed label.
 */
package unnamed;

final class EmptyTab implements Tab {

    @Override
    public void draw(float partialTicks, int alpha) {
    }

    @Override
    public TextComponent getTitle() {
        return new LeafNode(Lang.strings[0x7250 & ~0x7be4]);
    }

    @Override
    public void onClick(TabController controller) {
    }

    @Override
    public boolean isInteractable() {
        return false;
    }
}
