/*
 * Scrolling list of entity types, each slot showing a name and two counts that owner.mapState
 * returns for the egg's front and back icon keys. The constructor keeps only entries where at
 * least one count is above zero. Each slot draws three text lines, and both the slot height and
 * getContentHeight use four font lines per slot. Clicking does nothing and no slot is ever shown
 * as selected.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class EntryListWidget2 extends ScrollList {
	private final List<SpawnEggInfo> entries = Lists.newArrayList();
	final ModeSelectScreen2 owner;

	@Override
	protected void elementClicked(int slot, boolean doubleClick, int mouseX, int mouseY) {}

	@Override
	protected boolean isSlotSelected(int slot) {
		return false;
	}

	@Override
	protected void updateContents() {
		owner.drawBackground();
	}

	@Override
	protected int getSlotCount() {
		return entries.size();
	}

	@Override
	protected void drawSlot(int slot, int x, int y, int a, int b, int c) {
		SpawnEggInfo slotContents = entries.get(slot);
		// The display name is a translation key built by wrapping the registry name between two
		// fixed strings.
		String entityName = Translator.translate(Lang.strings[205 & 20695] + EntityRegistry.getNameById(slotContents.entityId) + Lang.strings[9468 & 708]);
		int spawnedCount = owner.mapState.getCount(slotContents.eggFrontIcon);
		int killedCount = owner.mapState.getCount(slotContents.eggBackIcon);
		String spawnedText = Translator.translate(Captions.strings[318 & ~32256], Integer.valueOf(spawnedCount), entityName);
		String killedText = Translator.translate(Exceptions.strings[4834 & 740], entityName, Integer.valueOf(killedCount));
		// A zero count switches to a different translation and is drawn in the darker grey 6316128
		// rather than 9474192.
		if (spawnedCount == 0) spawnedText = Translator.translate(Captions.strings[511 & 4415], entityName);
		if (killedCount == 0) killedText = Translator.translate(Captions.strings[22856 & 320], entityName);
		// The name line starts 10 pixels left of the two count lines.
		owner.drawString(owner.fontRenderer, entityName, x + 2 - 10, y + 1, 16777215);
		owner.drawString(owner.fontRenderer, spawnedText, x + 2, y + 1 + owner.fontRenderer.fontHeight, spawnedCount == 0 ? 6316128 : 9474192);
		owner.drawString(owner.fontRenderer, killedText, x + 2, y + 1 + owner.fontRenderer.fontHeight * 2, killedCount == 0 ? 6316128 : 9474192);
	}

	@Override
	protected int getContentHeight() {
		// With 5 entries and a 9-pixel font this gives 5 * 9 * 4 = 180.
		return this.getSlotCount() * owner.fontRenderer.fontHeight * 4;
	}

	public EntryListWidget2(ModeSelectScreen2 stats, GameClient2 mcIn) {
		// The list runs from 32 pixels below the top of the owner screen to 64 pixels above its
		// bottom.
		super(mcIn, stats.width, stats.height, 32, stats.height - 64, stats.fontRenderer.fontHeight * 4);
		this.owner = stats;
		this.setSelectionEnabled(false);
		for (SpawnEggInfo spawnEggInfo : EntityRegistry.idToEntry.values()) {
			if (owner.mapState.getCount(spawnEggInfo.eggFrontIcon) > 0 || owner.mapState.getCount(spawnEggInfo.eggBackIcon) > 0) {
				entries.add(spawnEggInfo);
			}
		}
	}
}
