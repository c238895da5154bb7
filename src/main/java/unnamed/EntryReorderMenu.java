/*
 * Reorderable list of entries. While a selected row is drawn, the mouse position over its
 * right-hand arrow area sets a mode. A later selection uses that mode to swap the entry with a
 * neighbour or, in NONE, to take it out of the list. On removal, the base directory and its
 * unmarked subdirectories are searched for the pack file that loads to an equal entry. The entry
 * is then handed back to the screen or to the matching folder node.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class EntryReorderMenu extends EntryListWidget {
    private final WorldListScreen parentScreen;

    /**
     * Texture bound before the arrow images of a selected row are drawn.
     */
    private final static ResourceLocation hintStyle = new ResourceLocation(Exceptions.strings[886]);
    /**
     * Starts as NONE each frame. It then changes only while a selected row is drawn.
     */
    private ReorderMode mode;

    /**
     * Searches packDir recursively for a pack file with the same name whose loaded entry equals
     * entry, then offers the entry to every world folder tree.
     */
    private void assignEntry(File packDir, ResourcePackEntry entry) {
        for (File file : Objects.requireNonNull(packDir.listFiles())) {

            if (PackFiles.isPackFile(file)) {
                if (file.getName().equals(entry.getPackName())) {
                    Optional<ResourcePackEntry> possibleEntry = PackFiles.loadPack(file);

                    if (possibleEntry.isPresent() && possibleEntry.get().equals(entry))
                        for (FolderNode worldFolder : parentScreen.getWorlds()) {
                            assignEntryIn(worldFolder, packDir, entry);
                        }
                }
            } else if (PackFiles.isUnmarkedDirectory(file)) {
                assignEntry(file, entry);
            }
        }
    }

    /**
     * Depth-first walk that stops descending at the first node whose path equals the directory
     * name. With an empty search, the entry goes to the screen's filtered list only if that node
     * already holds it. Otherwise it is added to the node once, and the node's files are
     * re-sorted.
     */
    private void assignEntryIn(FolderNode node, File packDir, ResourcePackEntry entry) {
        if (node.getPath().equals(packDir.getName())) {
            if (parentScreen.isSearchEmpty()) {
                if (node.getFiles().contains(entry)) {
                    screen.addFiltered(entry);
                }
            } else {
                if (!node.getFiles().contains(entry)) {
                    node.getFiles().add(entry);
                }

                parentScreen.sortList(node.getFiles());
            }
        } else {
            for (FolderNode subNode : node.getSubFolders()) {
                assignEntryIn(subNode, packDir, entry);
            }
        }
    }

    public EntryReorderMenu(
            WorldListScreen parent, int left, int right, int top, int bottom, int entryHeight, List<ResourcePackEntry> entries) {
                super(parent, left, right, top, bottom, entryHeight, Translations.translate(Exceptions.strings[885]), entries);
        this.parentScreen = parent;
        mode = ReorderMode.NONE;
    }

    @Override
    protected void onSelect(int index, boolean selected) {
        // The mode comes from the last drawn frame, so a click acts on the arrow shown then.
        // Example: with 3 entries and DOWN at index 2, index + 1 = 3 is not below 3, so nothing is
        // swapped.
        if (0 <= index && index < super.getEntryCount()) {
            switch (mode) {
                case DOWN:
                    if (index + 1 < super.getEntryCount())
                        Collections.swap(entries, index, index + 1);
                    break;
                case UP:
                    if (index - 1 >= 0)
                        Collections.swap(entries, index, index - 1);
                    break;
                default:
                    // deleteEntry runs while the entry is still in the list, and only then is the
                    // entry removed by equality.
                    ResourcePackEntry entry = entries.get(index);
                    deleteEntry(entry);
                    entries.remove(entry);
                    break;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY) {
        // A mode is kept only from this frame's draw of the row under the mouse.
        mode = ReorderMode.NONE;
        super.drawScreen(mouseX, mouseY);
    }

    @Override
    protected void drawEntry(int index, int rowRight, int rowTop, int height, int mouseX, int mouseY, boolean selected) {
        if (selected) {
            GuiDrawer.drawRect(left, rowTop - 2, rowRight + 1, rowTop + height + 2, 0xcac0f0e0 & 0xa1f0c7d4);
            GlStateManager.color(1, 1, 1, 1);
        }

        super.drawEntry(index, rowRight, rowTop, height, mouseX, mouseY, selected);

        if (selected) {
            GlStateManager.color(1, 1, 1, 1);

            renderer.getTextureManager().bindTexture(hintStyle);
            // the arrow buttons sit at the right edge of the row
            if (rowRight - 40 <= mouseX && mouseX < rowRight) {
                // Upper half of the arrow area, ending 2 pixels short of mid-row; with rowTop 100
                // and height 36 it covers y 100 to 115.
                if (rowTop <= mouseY && mouseY < rowTop + height / 2 - 2) {
                    // The first row cannot move up, so it sets no UP mode and clears any DOWN.
                    if (index == 0) {
                        if (mode == ReorderMode.DOWN)
                            mode = ReorderMode.NONE;
                    } else {
                        mode = ReorderMode.UP;
                        GuiDrawer.drawCustomTexturedRect(
                                rowRight - 40, rowTop, 182.63414F * 0.525641F, 1.2295082F * 26.026667F, 32, 32, 2.8F * 91.42857F, 0.74698794F * 342.7097F);
                    }

                    // The last row has nothing below it, so no down arrow is drawn for it.
                    if (index == super.getEntryCount() - 1)
                        return;

                    GuiDrawer.drawCustomTexturedRect(
                            rowRight - 40, rowTop, 0.07777778F * 822.8571F, 0.0F, 32, 32, 5.9534883F * 43.0F, 2.0F * 128.0F);
                } else {
                    if (index != 0)
                        GuiDrawer.drawCustomTexturedRect(
                                rowRight - 40, rowTop, 111.52941F * 0.8607595F, 0.0F, 32, 32, 768.0F * 0.33333334F, 13.0F * 19.692308F);

                    // Mirror of the upper half: the last row cannot move down, so it sets no DOWN
                    // mode and clears UP.
                    if (index == super.getEntryCount() - 1)  {
                        if (mode == ReorderMode.UP)
                            mode = ReorderMode.NONE;

                        return;
                    }

                    mode = ReorderMode.DOWN;
                    GuiDrawer.drawCustomTexturedRect(
                            rowRight - 40, rowTop, 55.703705F * 1.1489362F, 1.3709677F * 23.341177F, 32, 32, 0.75F * 341.33334F, 5.2105265F * 49.131313F);
                }
            } else {
                // With the mouse outside the arrow area no move is armed, so a click removes the
                // entry; the arrows are still drawn unless the row is first or last.
                mode = ReorderMode.NONE;

                if (index != 0) {
                    GuiDrawer.drawCustomTexturedRect(
                            rowRight - 40, rowTop, 4.3809524F * 21.913044F, 0.0F, 32, 32, 256.0F * 1.0F, 3839.9998F * 0.06666667F);
                }

                if (index == super.getEntryCount() - 1)
                    return;

                GuiDrawer.drawCustomTexturedRect(
                        rowRight - 40, rowTop, 316.0F * 0.20253165F, 0.0F, 32, 32, 499.80954F * 0.5121951F, 0.06153846F * 4160.0F);
            }
        }
    }

    private void deleteEntry(ResourcePackEntry entry) {
        // Only the top level is scanned here; subdirectories go to assignEntry. A matching pack
        // file sends the entry to the filtered list when the search is empty, or through addEntry
        // otherwise.
        for (File packDir : Objects.requireNonNull(renderer.getModManager().getBaseDir().listFiles())) {
            if (PackFiles.isPackFile(packDir)) {
                if (packDir.getName().equals(entry.getPackName())) {
                    Optional<ResourcePackEntry> possibleEntry = PackFiles.loadPack(packDir);

                    if (possibleEntry.isPresent() && possibleEntry.get().equals(entry)) {
                        if (parentScreen.isSearchEmpty())
                            screen.addFiltered(entry);
                        else screen.addEntry(entry);
                    }
                }
            } else if (PackFiles.isUnmarkedDirectory(packDir)) {
                assignEntry(packDir, entry);
            }
        }
    }
}
