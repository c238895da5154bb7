/*
 * Builds a scrolling list with one row per save slot from UserFileList, numbering each slot's kind
 * from 1 in list order, and forwards typed keys to every row. Compared with the base list, it
 * moves the scrollbar 49 to the right and widens each slot by 100.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntryList extends EntryList3 {
	public EntryRenderer[] entries;
	public int maxScroll;

	@Override
	public EntryRenderer getEntry(int i) {
		return entries[i];
	}

	@Override
	protected int getSlotCount() {
		return entries.length;
	}
	public void keyTyped(char c, int i){
		for(EntryRenderer e : entries) {
			((EntryRow) e).keyTyped(c, i);
		}
	}
	@Override
	protected int getScrollbarX() {
		return super.getScrollbarX() +(0x500f & ~0x7d70)+(0x10e6 & ~0x77c4);
	}

	@Override
	public int getSlotWidth() {
		return super.getSlotWidth() +(~0x7e59 & 0x60)+(~0x76b9 & 0x50e5);
	}

	public EntryList(SaveManagerScreen s, GameClient2 m) {

		super(m, s.width, s.height, 0x2239 & 0x1a0, s.height - (~0x678d & 0x4a4), 0x4a38 & 0x209a);
		// Equals the list's bottom-edge argument, height minus 32. Rows ignore the mouse below it.
		maxScroll = s.height - (0x2032 & ~0x7d5a);
		int i = 0x3070 & 0x800;
		List<EntryRenderer> entries = new ArrayList<>();
		for(SaveSlot c : UserFileList.INSTANCE.entries) {
			// the row reads the slot's kind, so it is numbered first
			i++;
			c.kind = i;
			entries.add(new EntryRow(s, c, screen));
		}
		this.entries = entries.toArray(new EntryRenderer[~0x77fd & 0x4411]);
	}
}
