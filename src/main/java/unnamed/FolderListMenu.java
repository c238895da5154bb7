/*
 * Shows folder rows ahead of pack entries when hasFolders is set. Rows below folders.size() are
 * folders, and the rest map to entries shifted by that count. Selecting a folder row asks the
 * screen to open a folder. Selecting an entry row asks the screen to add it to the order, and the
 * entry leaves this list only if the screen accepts it. drawFolder shows each folder's name with
 * its sub-folder and file counts.
 */
package unnamed;

import java.util.List;

public class FolderListMenu extends EntryListWidget {
    private final boolean hasFolders;
    private final static ResourceLocation titleStyle = new ResourceLocation(MenuStrings.strings[877], MenuStrings.strings[878]);

    private final List<FolderNode> folders;

    private void removeEntry(ResourcePackEntry entry) {
        // On a false result the entry stays in this list.
        if (screen.addToOrder(entry)) {
            entries.remove(entry);
        }
    }

    @Override
    protected void drawEntry(int index, int rowRight, int rowTop, int height, int mouseX, int mouseY, boolean selected) {
        if (selected) {
            GuiDrawer.drawRect(left, rowTop - 2, rowRight + 1, rowTop + height + 2, 0x82e1c8c0 & 0x80d0c6e4);
            GlStateManager.color(1, 1, 1, 1);
        }

        // Example: with 2 folders and 3 entries, rows 0 and 1 are folders and row 4 draws entry 2.
        if (hasFolders) {
            if (0 <= index && index < folders.size()) {
                drawFolder(folders.get(index), rowTop);
            } else if (folders.size() <= index && index < getEntryCount()) {
                super.drawEntry(index - folders.size(), rowRight, rowTop, height, mouseX, mouseY, selected);
            }
        } else if (0 <= index && index < getEntryCount()) {
            super.drawEntry(index, rowRight, rowTop, height, mouseX, mouseY, selected);
        }
    }

    @Override
    protected int getEntryCount() {
        // Folder rows count only when hasFolders is true; otherwise the folders list is ignored
        // entirely.
        return hasFolders ? entries.size() + folders.size() : entries.size();
    }

    public FolderListMenu(WorldListScreen parent, int left, int right, int top, int bottom, int entryHeight, List<ResourcePackEntry> entries, List<FolderNode> folders, boolean hasFolders) {
        super(parent, left, right, top, bottom, entryHeight, Translations.translate(MenuStrings.strings[871]), entries);
        this.folders = folders;
        this.hasFolders = hasFolders;
    }

    /**
     * With select true, this opens null when the path equals strings[876], otherwise the parent if
     * there is one, otherwise the node itself. With select false, the node itself is opened.
     */
    private void selectFolder(FolderNode node, boolean select) {
        if (select) {
            if (node.getPath().equals(MenuStrings.strings[876])) screen.openFolder(null);
            else if (node.getParent() != null) screen.openFolder(node.getParent());
            else screen.openFolder(node);
        } else {
            screen.openFolder(node);
        }
    }

    @Override
    protected void onSelect(int index, boolean selected) {
        if (hasFolders) {
            if (0 <= index && index < folders.size()) {
                // Only row 0 is passed select true; every other folder row opens its own folder.
                selectFolder(folders.get(index), index == 0 ? true : false);
            } else if (folders.size() <= index && index < getEntryCount()) {
                removeEntry(entries.get(index - folders.size()));
            }
        } else if (0 <= index && index < getEntryCount()) {
            removeEntry(entries.get(index));
        }
    }

    private void drawFolder(FolderNode node, int y) {
        renderer.getTextureManager().bindTexture(titleStyle);
        GlStateManager.enableBlend();
        GuiDrawer.drawScaledTexturedRect(left + 4, y + 5, 0.0F, 0.0F, 256, 256, 32, 32, 1587.2001F * 0.16129032F, 12544.0F * 0.020408163F);
        renderer.fontRenderer.drawString(renderer.fontRenderer.trimToWidth(node.getPath(), width - 46), left + 82.10526F * 0.4871795F, y + 2.0F, ~0 & ~0, true);
        
        // the first sub-folder entry is the link back to the parent
        int subFolderCount = node.getSubFolders().size() - 1;
        // ~0 & ~0 is -1, reached only when the node has no sub-folders at all, and then no counts
        // are drawn.
        if (subFolderCount != (~0 & ~0)) {
            float renderY = y + 0.03448276F * 377.0F;
            // A zero count skips its line, and the file count then takes that y position.
            if (subFolderCount != 0) {
                String rendered = renderer.fontRenderer.trimToWidth((subFolderCount) + ((subFolderCount == 1) ? MenuStrings.strings[872] : MenuStrings.strings[873]), width - 46);
                renderer.fontRenderer.drawString(rendered, left + 56.47059F * 0.7083333F, renderY, ~0x555555, true);
                renderY += 4.2857146F * 2.3333333F;
            }

            int fileCount = node.getFiles().size();
            if (fileCount != 0) {
                String rendered = renderer.fontRenderer.trimToWidth(fileCount + ((fileCount == 1) ? MenuStrings.strings[874] : MenuStrings.strings[875]), width - 46);
                renderer.fontRenderer.drawString(rendered, left + 0.083333336F * 480.0F, renderY, ~0x555555, true);
            }
        }
    }
}
