/*
 * Provides the shared base for the sortable stat tabs: a scroll list with a header of three
 * clickable column buttons and hover tooltips. A click in a header column goes to onSlotClicked,
 * which records the column in hoveredButton. toggleSort then cycles that column's sort state and
 * re-sorts entries with comparator. drawHeader draws the pressed look of a button only while mouse
 * button 0 is held, and marks the sorted column with an arrow cell. Subclasses supply entries,
 * comparator and the column titles. Entries must be set before getSlotCount or toggleSort runs.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.input.Mouse;

abstract class SortableListWidget extends ScrollList {
	final ModeSelectScreen2 owner;
	protected Comparator<SourcedStat> comparator;
	/**
	 * -1 means no column is sorted. sortOrder is then 0, and otherwise -1 or 1.
	 */
	protected int sortColumn = -1;
	protected int sortOrder;
	protected List<SourcedStat> entries;
	protected int hoveredButton = -1;

	protected SortableListWidget(ModeSelectScreen2 owner, GameClient2 game) {
		// Turns off row selection and shows a 20-pixel header, so rows act only as display and
		// header clicks drive sorting.
		super(game, owner.width, owner.height,32, owner.height - 64, 20);
		this.owner = owner;
		this.setSelectionEnabled(false);
		this.setHeaderVisible(true, 20);
	}

	protected abstract String getColumnTitle(int index);

	@Override
	protected final int getSlotCount() {
		return this.entries.size();
	}

	@Override
	protected boolean isSlotSelected(int index) {
		return false;
	}

	/**
	 * Draws the item's translated display name in a box that is padded by 3 pixels and drawn in
	 * semi-transparent black (0xC0000000). Nothing is drawn for a null entry or a blank name.
	 */
	protected void drawTooltip(SourcedStat e, int mouseX, int mouseY) {
		if (e != null) {
			Item item = e.getSource();
			String itemName = new ItemStack(item).getDisplayName();
			String prefix = (Strings2.strings[ 2098 ^ 2082] + Translations.translate(itemName + Strings2.strings[ 35572 ^ 35376])).trim();
			if (prefix.length() > 0) {
				int posX = mouseX + 12;
				int posY = mouseY - 12;
				int fontSize = this.owner.fontRenderer.getStringWidth(prefix);
				this.owner.drawGradientRect(posX - 3, posY - 3, posX + fontSize + 3, posY + 8 + 3, -1073741824, -1073741824);
				this.owner.fontRenderer.drawStringWithShadow(prefix, posX, posY, -1);
			}
		}
	}

	protected final SourcedStat getEntry(int index) {
		return this.entries.get(index);
	}

	@Override
	protected void elementClicked(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {

	}

	@Override
	protected void drawOverlay(int mouseX, int mouseY) {
		if (mouseY >= this.top && mouseY <= this.bottom) {
			int slotIndex = this.getSlotAt(mouseX, mouseY);
			// Starts 108 pixels left of the list's centre. On a row, a tooltip shows only for the
			// 20-pixel icon span from x+40 to x+60.
			int x = this.width / 2 - 92 - 16;
			if (slotIndex >= 0) {
				if (mouseX < x + 40 || mouseX > x + 40 + 20) {
					return;
				}
				this.drawTooltip(this.getEntry(slotIndex), mouseX, mouseY);
			} else {
				String prefix;
				// The header tooltip spans are the 18-pixel button cells. For example, column 0
				// covers x+97 to x+115.
				if (mouseX >= x + 115 - 18 && mouseX <= x + 115) {
					prefix = this.getColumnTitle(0);
				} else if (mouseX >= x + 165 - 18 && mouseX <= x + 165) {
					prefix = this.getColumnTitle(1);
				} else {
					if (mouseX < x + 215 - 18 || mouseX > x + 215) {
						return;
					}
					prefix = this.getColumnTitle(2);
				}
				prefix = (Strings2.strings[8983 ^ 8967] + Translations.translate(prefix)).trim();
				if (prefix.length() > 0) {
					int posX = mouseX + 12;
					int posY = mouseY - 12;
					int fontSize = this.owner.fontRenderer.getStringWidth(prefix);
					this.owner.drawGradientRect(posX - 3, posY - 3, posX + fontSize + 3, posY + 8 + 3, -1073741824, -1073741824);
					this.owner.fontRenderer.drawStringWithShadow(prefix, posX, posY, -1);
				}
			}
		}
	}

	@Override
	protected void drawHeader(int x, int y, RenderContext buffer) {
		// Releasing mouse button 0 clears the pressed state, so the pressed texture (v=0) shows
		// only while the button is held.
		if (!Mouse.isButtonDown(0)) {
			this.hoveredButton = -1;
		}
		if (this.hoveredButton == 0) {
			this.owner.drawTexturedRect(x + 115 - 18, y + 1, 0, 0);
		} else {
			this.owner.drawTexturedRect(x + 115 - 18, y + 1, 0, 18);
		}
		if (this.hoveredButton == 1) {
			this.owner.drawTexturedRect(x + 165 - 18, y + 1, 0, 0);
		} else {
			this.owner.drawTexturedRect(x + 165 - 18, y + 1, 0, 18);
		}
		if (this.hoveredButton == 2) {
			this.owner.drawTexturedRect(x + 215 - 18, y + 1, 0, 0);
		} else {
			this.owner.drawTexturedRect(x + 215 - 18, y + 1, 0, 18);
		}
		if (this.sortColumn != -1) {
			// r is each column's start, 36 pixels before its right edge (115-36=79). s picks the
			// arrow cell: 36 for order 1 and 18 otherwise.
			int r = 79;
			int s = 18;
			if (this.sortColumn == 1) {
				r = 129;
			} else if (this.sortColumn == 2) {
				r = 179;
			}
			if (this.sortOrder == 1) {
				s = 36;
			}
			this.owner.drawTexturedRect(x + r, y + 1, s, 0);
		}
	}

	/**
	 * Right-aligns the text so that it ends at x. It is white when lowerHalf is true and gray
	 * (0x909090) otherwise. A null stat draws a fixed string instead of a count.
	 */
	protected void drawNameCell(Stat stat, int x, int y, boolean lowerHalf) {
		if (stat != null) {
			String s = stat.format(this.owner.mapState.getCount(stat));
			this.owner.drawString(this.owner.fontRenderer, s, x - this.owner.fontRenderer.getStringWidth(s), y + 5, lowerHalf ? 16777215 : 9474192);
		} else {
			String s = GameStringTable.strings[3033 ^ 2376];
			this.owner.drawString(this.owner.fontRenderer, s, x - this.owner.fontRenderer.getStringWidth(s), y + 5, lowerHalf ? 16777215 : 9474192);
		}
	}

	@Override
	protected void updateContents() {
		this.owner.drawScreenBackground();
	}

	@Override
	protected void onSlotClicked(int x, int y) {
		this.hoveredButton = -1;
		// Each 36-pixel range covers a column's 18-pixel arrow cell plus its 18-pixel button. For
		// example, 79..115 matches r=79 and the button at 97. A click in one of these ranges also
		// plays the click sound.
		if (x >= 79 && x < 115) {
			this.hoveredButton = 0;
		} else if (x >= 129 && x < 165) {
			this.hoveredButton = 1;
		} else if (x >= 179 && x < 215) {
			this.hoveredButton = 2;
		}

		if (this.hoveredButton >= 0) {
			this.toggleSort(this.hoveredButton);
			this.screen.getSoundHandler().addParticle(ParticleFactory.createScaled(new ResourceLocation(GameStringTable.strings[916 ^ 260]), 1.0F));
		}

	}

	/**
	 * Each column cycles through three states: a new column gets order -1, the next click gives 1,
	 * and the third clears the sort. For example, three clicks on column 1 give (1,-1), then
	 * (1,1), then (-1,0). Entries are re-sorted with comparator after every change.
	 */
	protected void toggleSort(int column) {
		if (column != this.sortColumn) {
			this.sortColumn = column;
			this.sortOrder = -1;
		} else if (this.sortOrder == -1) {
			this.sortOrder = 1;
		} else {
			this.sortColumn = -1;
			this.sortOrder = 0;
		}

		Collections.sort(this.entries, this.comparator);
	}
}
