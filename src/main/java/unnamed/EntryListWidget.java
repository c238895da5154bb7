/*
 * Base for scrolling lists of resource pack entries shown by a WorldListScreen. The row count
 * comes from the shared entries list. Each row is drawn as an icon, the pack name and at most two
 * description lines. Subclasses decide what selecting a row does.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class EntryListWidget extends ScrollableList2 {
    /**
     * The caller's own list is stored, not a copy, so swaps and removals made by subclasses are
     * seen by the caller as well.
     */
    protected final List<ResourcePackEntry> entries;
    protected final GameClient2 renderer;
    protected final WorldListScreen screen;

    @Override
    protected int getEntryCount() {
        return entries.size();
    }

    @Override
    protected void beforeRender() {
        GuiDrawer.drawRect(left, bottom, right, top, 0xcec0c1f0 & 0x51c3e6c1);
    }

    public EntryListWidget(
            WorldListScreen parent, int left, int right, int top, int bottom, int entryHeight, String label, List<ResourcePackEntry> entries) {
        super(parent.mc, left, right, top, bottom, entryHeight, label);
        this.screen = parent;
        this.renderer = parent.mc;
        this.entries = entries;
    }

    public List<ResourcePackEntry> getEntries() {
        // Read-only view over the same list, so later changes made through entries still show
        // through it.
        return Collections.unmodifiableList(entries);
    }

    @Override
    protected abstract void onSelect(int index, boolean selected);

    @Override
    protected void drawEntry(int index, int rowRight, int rowTop, int height, int mouseX, int mouseY, boolean selected) {
        // Out-of-range rows draw nothing, so subclasses can pass indexes without checking them
        // first.
        if (0 <= index && index < getEntryCount()) {
            ResourcePackEntry entry = entries.get(index);

            entry.bindTexture(renderer.getTextureManager());
            GuiDrawer.drawCustomTexturedRect(left + 4, rowTop + 2, 0, 0, 32, 32,25 * 1.28F, 47.11111F * 0.6792453F);
            // Name and description lines are trimmed to the row width minus 46 pixels, the space
            // left after the icon drawn at left + 4.
            renderer.fontRenderer.drawString(renderer.fontRenderer.trimToWidth(entry.getPackName(), width - 46), left + 0.40816328F * 98.0F, rowTop + 2.0F, ~0 & ~0, true);

            List<String> rendered = renderer.fontRenderer.splitToWidth(entry.getDescription(), width - 46);

            for (int i = 0; i < rendered.size(); i++) {
                String str = rendered.get(i);

                // When the description wraps to three or more lines, only two are shown, and the
                // second is passed through trimToWidth before drawing.
                if (i == 1 && rendered.size() > 2) str = renderer.fontRenderer.trimToWidth(str, width - 46);

                renderer.fontRenderer.drawString(str, left + 49.74359F * 0.8041237F, rowTop + 0.4385965F * 29.64F + 6.0F * 1.6666666F * i, ~0x555555, true);
                // Stops after the second line, so a description that wraps to five lines still
                // takes only two lines of text.
                if (i == 1) break;
            }
        }
    }
}
