/*
 * Beacon-style screen that shows tiers of effect buttons from BeaconBlockEntity.effectsByLevel and
 * stores clicked choices in dataSource fields 1 and 2. Confirm sends both choices as a custom
 * payload. Buttons are rebuilt lazily: initGui sets needsRebuild, and updateScreen builds the
 * effect rows once the tier it reads through getSlotStackLimit(0) is non-negative. The primary and
 * secondary ids are read back through getSlotStackLimit(1) and (2).
 */
package unnamed;

import io.netty.buffer.Unpooled;

public class SelectionGui extends AbstractContainerScreen {
	static final ResourceLocation BACKGROUND_TEXTURE2 = new ResourceLocation(LocaleStrings.strings[0x3aa & 0x6fe7]);
	private final IContainerInventory dataSource;
	private ConfirmButton confirmButton;
	private boolean needsRebuild;

	public SelectionGui(PlayerInventory playerContext, IContainerInventory dataSource) {
		super(new BeaconContainer(playerContext, dataSource));
		this.dataSource = dataSource;
		// Fixed panel size, which drawBackground uses to centre the texture.
		xSize = 230;
		ySize = 219;
	}

	@Override
	public void initGui() {
		super.initGui();
		// buttonClicked tells these two buttons apart from the effect buttons by their negative
		// ids.
		buttons.add(confirmButton = new ConfirmButton(this, -0x0001, guiLeft + 164, guiTop + 107));
		buttons.add(new CloseButton(this, -0x0002, guiLeft + 190, guiTop + 107));
		// Effect buttons are added later by updateScreen; confirm stays disabled until
		// updateScreen sees an item in slot 0 and a chosen primary.
		needsRebuild = true;
		confirmButton.enabled = false;
	}

	@Override
	protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.setColor(1f, 1f, 1f, 1f);
		mc.getTextureManager().bindTexture(BACKGROUND_TEXTURE2);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
		// Raises z so the four payment icons render above the background, then resets it.
		drawContext.zLevel = 100;
		drawContext.renderItem(new ItemStack(Items.emerald), x + 42, y + 109);
		drawContext.renderItem(new ItemStack(Items.diamond), x + 42 + 22, y + 109);
		drawContext.renderItem(new ItemStack(Items.goldIngot), x + 42 + 44, y + 109);
		drawContext.renderItem(new ItemStack(Items.ironIngot), x + 42 + 66, y + 109);
		drawContext.zLevel = 0;
	}

	@Override
	protected void buttonClicked(GuiButton button) {
		if (button.id == -0x0002) {
			mc.setScreen(null);
		} else if (button.id == -0x0001) {
			String string = LocaleStrings.strings[0x39f];
			PacketBuffer packetbuffer = new PacketBuffer(Unpooled.buffer());
			// The payload carries the primary effect id and then the secondary effect id, as two
			// ints.
			packetbuffer.writeInt(dataSource.getSlotStackLimit(1));
			packetbuffer.writeInt(dataSource.getSlotStackLimit(2));
			mc.getNetHandler().sendPacket(new BufferedPayload(string, packetbuffer));
			mc.setScreen(null);
		} else if (button instanceof ItemSelectButton) {
			// Clicking an already selected effect does nothing.
			if (((ItemSelectButton) button).isSelected()) {
				return;
			}
			// the id holds the tier above the low byte and the effect id in the low byte
			int id = button.id;
			int itemIndex = id & 255;
			// Tiers 0 to 2 set the primary effect and tier 3 sets the secondary; for example, id
			// 0x310 is tier 3 with effect 16.
			if (id >> 8 < 3) {
				dataSource.setField(1, itemIndex);
			} else {
				dataSource.setField(2, itemIndex);
			}
			// Re-running initGui sets needsRebuild again, so the next updateScreen rebuilds every
			// button with the new choice highlighted.
			buttons.clear();
			initGui();
			updateScreen();
		}
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		LightingHelper.disableLighting();
		drawCenteredString(fontRenderer, Translator.translate(LocaleStrings.strings[0x3e2 & ~0x785f]), 62, 10, 14737632);
		drawCenteredString(fontRenderer, Translator.translate(LocaleStrings.strings[0x43ab & 0x3a1]), 169, 10, 14737632);
		// Only the first hovered button draws its tooltip, at coordinates relative to the panel
		// like the other foreground text.
		for (Object guibutton0 : buttons) {
			GuiButton guibutton = (GuiButton) guibutton0;
			if (guibutton.isHovered()) {
				guibutton.mouseReleased(mouseX - guiLeft, mouseY - guiTop);
				break;
			}
		}
		LightingHelper.setupLighting();
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
		int unlockedTier = dataSource.getSlotStackLimit(0);
		int primaryItemId = dataSource.getSlotStackLimit(1);
		int secondaryItemId = dataSource.getSlotStackLimit(2);
		// A negative tier leaves needsRebuild set, so the rebuild is tried again on a later call.
		if (needsRebuild && unlockedTier >= 0) {
			needsRebuild = false;
			for (int tierIndex = 0; tierIndex <= 2; ++tierIndex) {
				int count = BeaconBlockEntity.effectsByLevel[tierIndex].length;
				// Each row is centred on guiLeft + 76: three buttons give 3 * 22 + 2 * 2 = 70, so
				// the row starts 35 pixels left of that point, with buttons 24 pixels apart.
				int rowWidth = count * 22 + (count - 1) * 2;
				for (int slot = 0; slot < count; ++slot) {
					int effectId = BeaconBlockEntity.effectsByLevel[tierIndex][slot].id;
					ItemSelectButton button = new ItemSelectButton(this, tierIndex << 8 | effectId, guiLeft + 76 + slot * 24 - rowWidth / 2, guiTop + 22 + tierIndex * 25, effectId, tierIndex);
					buttons.add(button);
					// Rows at or above the unlocked tier are disabled; an unlocked button whose
					// effect matches the primary is highlighted.
					if (tierIndex >= unlockedTier) {
						button.enabled = false;
					} else if (effectId == primaryItemId) {
						button.setSelected(true);
					}
				}
			}
			int tierIndex = 3;
			// The tier-3 row has one extra slot, filled below with the current primary effect.
			int count = BeaconBlockEntity.effectsByLevel[tierIndex].length + 1;
			int rowWidth = count * 22 + (count - 1) * 2;
			for (int slot = 0; slot < count - 1; ++slot) {
				int effectId = BeaconBlockEntity.effectsByLevel[tierIndex][slot].id;
				ItemSelectButton button = new ItemSelectButton(this, tierIndex << 8 | effectId, guiLeft + 167 + slot * 24 - rowWidth / 2, guiTop + 47, effectId, tierIndex);
				buttons.add(button);
				if (tierIndex >= unlockedTier) {
					button.enabled = false;
				} else if (effectId == secondaryItemId) {
					button.setSelected(true);
				}
			}
			// The extra button appears only once a primary is chosen, and is selected when the
			// secondary equals the primary.
			if (primaryItemId > 0) {
				ItemSelectButton button = new ItemSelectButton(this, tierIndex << 8 | primaryItemId, guiLeft + 167 + (count - 1) * 24 - rowWidth / 2, guiTop + 47, primaryItemId, tierIndex);
				buttons.add(button);
				if (tierIndex >= unlockedTier) {
					button.enabled = false;
				} else if (primaryItemId == secondaryItemId) {
					button.setSelected(true);
				}
			}
		}
		// This runs on every update, even before the buttons are rebuilt.
		confirmButton.enabled = dataSource.getStackInSlot(0) != null && primaryItemId > 0;
	}
}
