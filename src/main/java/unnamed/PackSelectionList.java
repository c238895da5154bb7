/*
 * Builds a scrolling list of key bindings grouped under category headers, using fixed 20-pixel
 * rows between y 63 and height minus 32. The constructor sorts a copy of the bindings and walks
 * it. It inserts a CategoryHeaderEntry each time the description differs from the previous one,
 * and it records the widest translated name, which PackEntry uses to align all names in one
 * column.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class PackSelectionList extends EntryList3 {
    private final EntryRenderer[] entries;
    final ControlsScreen owner;
    final GameClient2 parentScreen;
    /**
     * Holds its final value only after the constructor loop. PackEntry reads it at render time.
     */
    int maxNameWidth = 0;

    public PackSelectionList(ControlsScreen screen, GameClient2 parent) {
        super(parent, screen.width, screen.height, 63, screen.height - 32, 20);
        this.owner = screen;
        this.parentScreen = parent;
        Ability[] resolutions = ArrayUtils.clone(parent.options.keyBindings);
        // Sized as one slot per binding plus one per description that getDescriptions returns.
        this.entries = new EntryRenderer[resolutions.length + Ability.getDescriptions().size()];
        // The copy is sorted, so the options array keeps its order. Headers are inserted only
        // where the description changes, so bindings that share a description must end up
        // adjacent.
        Arrays.sort(resolutions);
        int index = 0;
        String lastDescription = null;
        for (Ability resolution : resolutions) {
            String description = resolution.getDescription();
            if (!description.equals(lastDescription)) {
                lastDescription = description;
                entries[index++] = new CategoryHeaderEntry(this, description);
            }
            int nameWidth = parent.fontRenderer.getStringWidth(Translator.translate(resolution.getName()));
            if (nameWidth > maxNameWidth) {
                maxNameWidth = nameWidth;
            }
            entries[index++] = new PackEntry(this, resolution);
        }
    }

    @Override
    public int getSlotWidth() {
        return super.getSlotWidth() + 32;
    }

    @Override
    protected int getSlotCount() {
        return entries.length;
    }

    @Override
    public EntryRenderer getEntry(int index) {
        return entries[index];
    }

    @Override
    protected int getScrollbarX() {
        return super.getScrollbarX() + 15;
    }
}
