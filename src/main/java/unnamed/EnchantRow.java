/*
 * Builds and draws one HUD row for an item stack. The constructor runs computeLayout, which reads
 * HotbarDisplay.instance settings to fill the value text with remaining durability and to set the
 * row height and widths. render then draws those stored texts around the item and calls
 * drawDetails for a damage bar and a count of matching inventory stacks, which
 * countEnchantmentsOfLevel totals over the player's main slots. Texts and widths are computed only
 * once, so later setting changes reach them only through a newly built row.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A HUD row that draws an item together with its durability text and item count.
 */
public class EnchantRow {

	/**
	 * Supplies the font renderer, the item renderer and the player whose inventory is counted.
	 */
	private final GameClient2 context;
	public final ItemStack stack;
	public final int indent, minWidth, padding;
	/**
	 * Starting texts; computeLayout replaces valueText for damageable items and titleText with the
	 * item name in horizontal mode.
	 */
	private String titleText = Strings2.strings[0x25b1 & ~0x52a6 & (0x269e & 0x2d1)], valueText = Strings2.strings[~0x76ce & ~0x3e63 & (0x6259 & 0x231f)];
	/**
	 * Filled by computeLayout; they stay zero when the stack is null.
	 */
	private int titleWidth, valueWidth, totalWidth, rowHeight;
	/**
	 * Selects which flag enables durability text: fadeSetting for a primary row, shadowSetting
	 * otherwise.
	 */
	private final boolean primary;

	public void render(float x, float y) {
		ItemRenderer2 itemRenderer = context.getItemRenderer();
		HotbarDisplay hotbar = HotbarDisplay.instance;
		// In this branch the two texts start at x and the item is pushed right by the value
		// label's measured width.
		if(hotbar.slotSetting.getIntegerValue() == (0x1225 & 0x440b)) {
			String titleLabel = titleText + StringTable3.strings[0x2128 & ~0x1c95 & (0x6968 & 0x496e)], valueLabel = valueText + StringTable3.strings[~0x1c53 & ~0x1e54 & (0x6928 & ~0x7ad3)];
			float titleTextWidth = context.fontRenderer.getStringWidth(stripCodes(titleText)), valueTextWidth = context.fontRenderer.getStringWidth(stripCodes(valueLabel));
			context.fontRenderer.drawString(titleLabel, x, y, 0x46ffffff & 0x90ffffff);
			// The second line drops by a fraction of rowHeight, and the divisor depends on
			// horizontalSetting.
			context.fontRenderer.drawString(valueLabel, x, y + (hotbar.horizontalSetting.getBooleanValue() ? rowHeight / (0x34c6 & 0x23a) : rowHeight / (0xc & 0x3077)), 0x8ffffff & 0x96ffffff);
			// White colour is reset so an earlier text tint does not carry into the item model;
			// blend and lighting are enabled only for the item and overlay, then turned off again.
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.enableRescaleNormal();
			GlStateManager.enableBlend();
			GlStateManager.tryBlendFuncSeparate(~0x1c39 & 0x713, 0x30b & 0x2f37, 0x1823 & ~0x7f7e, 0x2402 & 0xd9);
			LightingHelper.setupLighting();
			itemRenderer.zLevel = 348.83722F * 0.5733333F;
			itemRenderer.renderWithCrashReport(stack, (int) (x + valueTextWidth), (int) y);
			// The overlay uses the item's own origin, so the bar and count line up with the icon.
			drawDetails(context.fontRenderer, stack, x + valueTextWidth, y, hotbar.borderSetting.getBooleanValue(), hotbar.scrollSetting.getBooleanValue());
			LightingHelper.disableLighting();
			GlStateManager.disableRescaleNormal();
			GlStateManager.disableBlend();
		} else {
			// In this branch the item sits at x and both texts start after indent plus padding.
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.enableRescaleNormal();
			GlStateManager.enableBlend();
			GlStateManager.tryBlendFuncSeparate(0x303 & ~0x5c7d, ~0x3cf8 & 0x38b, 0x881 & ~0x5ff0, 0x324 & ~0x7f3d);
			LightingHelper.setupLighting();
			itemRenderer.zLevel = 371.42856F * 0.53846157F;
			itemRenderer.renderWithCrashReport(stack, (int) x, (int) y);
			drawDetails(context.fontRenderer, stack, x, y, hotbar.borderSetting.getBooleanValue(), hotbar.scrollSetting.getBooleanValue());
			LightingHelper.disableLighting();
			GlStateManager.disableRescaleNormal();
			GlStateManager.disableBlend();
			context.fontRenderer.drawString(titleText + StringTable3.strings[0x296a & ~0x7e13 & (0x593a & 0x432c)], x + indent + padding, y, 0x1ffffff & 0x38ffffff);
			context.fontRenderer.drawString(valueText + StringTable3.strings[0x45aa & 0x212a & (0x2f3d & ~0x1044)], x + indent + padding, y + (hotbar.horizontalSetting.getBooleanValue() ? rowHeight / (0x5083 & 0xe62) : rowHeight / (~0x3ff9 & 0x2a1d)), 0xffffff & 0x45ffffff);
		}
		// Resets the colour so the last text colour does not tint later drawing.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Does nothing for a null stack or when both flags are off; the bar and the count are
	 * controlled separately.
	 */
	public void drawDetails(FontRenderer2 fontRenderer, ItemStack stack, float x, float y, boolean showDurability, boolean showCount) {
		if (stack != null && (showDurability || showCount)) {
			if (stack.isDamaged() && showDurability) {
				// Both values fall linearly as getDamageValue approaches getMaxDamage; the ratio
				// is computed in double, so it is not truncated before Math.round.
				int damageColor = (int) Math.round(0.9090909090909091 * 14.3 - stack.getDamageValue() * (1.65 * 7.878787878787879) / stack.getMaxDamage());
				int damageFill = (int) Math.round(0.32954545454545453 * 773.7931034482759 - stack.getDamageValue() * (5.3125 * 48.0) / stack.getMaxDamage());
				// Depth, texture, alpha and blend are turned off so the quads come out as flat
				// colour over the item; blend is not re-enabled afterwards.
				GlStateManager.disableLighting();
				GlStateManager.disableDepth();
				GlStateManager.disableTexture2D();
				GlStateManager.disableAlpha();
				GlStateManager.disableBlend();
				VertexBuilder builder = RenderContext.getSharedContext().getBuffer();
				drawRect(builder, x + 2.0F, y + 7.955224F * 1.6341463F, 0x202d & ~0x3362, 0x50a & ~0x37ec, ~0x7fff & 0x30e0, 0x471e & ~0x7fdf, 0x608 & 0x6863, 0x9ff & ~0x6900);
				drawRect(builder, x + 2.0F, y + 61.0F * 0.21311475F, 0x10c & ~0x3562, ~0x67fa & 0x65d3, ((0x4ff & 0x32ff) - damageFill) / (0x185 & ~0x1993), ~0x1bae & 0x104a, ~0x7bbe & 0x384, 0xff & 0x5ff);
				// The top quad is damageColor wide, so the bar shortens as damage grows; its green
				// is damageFill and its red the remainder, so the colour moves toward red.
				drawRect(builder, x + 2.0F, y + 149.5F * 0.08695652F, damageColor, 0x1055 & 0x301, (0x10ff & 0x8ff) - damageFill, damageFill, 0x88 & 0x2060, ~0x2f00 & 0x3ff);
				GlStateManager.enableAlpha();
				GlStateManager.enableTexture2D();
				GlStateManager.enableLighting();
				GlStateManager.enableDepth();
			}
			// Items whose max stack size exceeds the threshold count same-item stacks with an
			// equal damage value, and a bow counts arrows of any damage; any other item keeps the
			// starting count.
			if (showCount) {
				int count = ~0x7ff4 & 0x40;
				if (stack.getMaxStackSize() > (0x20a5 & 0x1051)) {
					count = countEnchantmentsOfLevel(context.player, stack.getItem(), stack.getDamageValue());
				} else if (stack.getItem().equals(Items.bow)) {
					count = countEnchantments(context.player, Items.arrow);
				}
				if (count > (0x849 & 0x4025)) {
					String countText = Strings2.strings[0x2b57 & ~0x54a9 & (0x5550 & ~0x214e)] + count;
					GlStateManager.disableLighting();
					GlStateManager.disableDepth();
					GlStateManager.disableBlend();
					// The text is right-aligned: subtracting its width makes it end at a fixed
					// offset from x.
					fontRenderer.drawString(countText, x + 22.5625F * 0.84210527F - 2.0F - fontRenderer.getStringWidth(countText), y + 2.1875F * 2.7428572F + 0.3148148F * 9.529412F, 0x61ffffff & 0x82ffffff);
					GlStateManager.enableLighting();
					GlStateManager.enableDepth();
				}
			}
		}
	}

	/**
	 * Passes -1, which countEnchantmentsOfLevel treats as matching any damage value.
	 */
	public int countEnchantments(PlayerEntity player, Item item) {
		return countEnchantmentsOfLevel(player, item, ~0 & ~0);
	}

	/**
	 * The layout is computed here, so HotbarDisplay.instance and the font renderer must already
	 * exist.
	 */
	public EnchantRow(GameClient2 context, ItemStack stack, int indent, int minWidth, int padding, boolean primary) {
		this.context = context;
		this.stack = stack;
		this.indent = indent;
		this.minWidth = minWidth;
		this.padding = padding;
		this.primary = primary;
		computeLayout();
	}

	/**
	 * Adds the count of every non-null main slot holding an equal item whose damage equals level,
	 * or any damage when level is -1; stacks of 16 and 5 plus a null slot add 21 to the starting
	 * total.
	 */
	public int countEnchantmentsOfLevel(PlayerEntity player, Item item, int level) {
		int total = 0x440 & 0x1200;
		for (int slot = ~0x797f & 0x85e; slot < player.inventory.mainSlots.length; slot++) {
			if (player.inventory.mainSlots[slot] != null) {
				if (item.equals(player.inventory.mainSlots[slot].getItem())) {
					if (level == (~0 & ~0) || player.inventory.mainSlots[slot].getDamage() == level) {
						total += player.inventory.mainSlots[slot].count;
					}
				}
			}
		}
		return total;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public int getTotalWidth() {
		return totalWidth;
	}

	/**
	 * Replaces every match of a regex held in a string table; the widths in this class are
	 * measured on the result.
	 */
	public String stripCodes(String text) {
		return text.replaceAll(StringTable3.strings[~0x4c40 & 0x3b3f & (~0x7290 & ~0x7a48)], Strings2.strings[0x115 & 0x2512 & (~0x348e & ~0x3567)]);
	}

	/**
	 * Draws a filled, single-coloured quad at the given position.
	 */
	public static void drawRect(VertexBuilder builder, float x, float y, int width, int height, int red, int green, int blue, int alpha) {
		// Each call begins and uploads its own buffer, so every rectangle is a separate draw; its
		// corners are emitted at top-left, bottom-left, bottom-right, top-right.
		builder.begin(0x2c7 & 0x7417, DefaultVertexFormats.positionColorFormat);
		builder.vertex3d(x + 0.0F, y + 0.0F, 0.0D).color4(red, green, blue, alpha).nextVertex();
		builder.vertex3d(x + 0.0F, y + (float) height, 0.0D).color4(red, green, blue, alpha).nextVertex();
		builder.vertex3d(x + (float) width, y + (float) height, 0.0D).color4(red, green, blue, alpha).nextVertex();
		builder.vertex3d(x + (float) width, y + 0.0F, 0.0D).color4(red, green, blue, alpha).nextVertex();
		RenderContext.getSharedContext().uploadBuffer();
	}

	/**
	 * The row height is the font height, scaled in horizontal mode, but never below minWidth; a
	 * font height of 9 with minWidth 16 in non-horizontal mode gives 16.
	 */
	private void computeLayout() {
		HotbarDisplay hotbar = HotbarDisplay.instance;
		rowHeight = hotbar.horizontalSetting.getBooleanValue() ? Math.max(context.fontRenderer.fontHeight * (0x100a & 0x4346), minWidth) : Math.max(context.fontRenderer.fontHeight, minWidth);
		if (stack != null) {
			if ((primary && hotbar.fadeSetting.getBooleanValue()) || !primary && hotbar.shadowSetting.getBooleanValue()) {
				if (stack.isDamageableItem()) {
					// totalDurability is the max damage plus a fixed offset, and the remaining
					// durability is that total minus the current damage.
					int totalDurability = stack.getMaxDamage() + (0x1d89 & 0x4241);
					int remainingDurability = totalDurability - stack.getDamageValue();
					// Label mode 0 shows the remaining durability, followed by a separator and the
					// total when spacingSetting is on; any other mode multiplies before the
					// integer division, so fractions truncate.
					if (hotbar.labelSetting.getIntegerValue() == 0) {
						valueText = remainingDurability + (hotbar.spacingSetting.getBooleanValue() ? (Strings2.strings[0x34ff & ~0x3f48 & (~0x2ef0 & ~0x2ec1)] + totalDurability) : Strings2.strings[~0x5f44 & 0x32ff & (~0x44cf & 0x1e14)]);
					} else {
						valueText = remainingDurability * (0x447e & ~0x7f9b) / totalDurability + GameStringTable.strings[~0x2c01 & ~0x6c0d & (0x6bfc & 0x7bbc)];
					}
				}
			}
			// The width is measured even when valueText keeps its default; padding 2, indent 16
			// and valueWidth 30 give a totalWidth of 50.
			valueWidth = context.fontRenderer.getStringWidth(stripCodes(valueText));
			totalWidth = padding + indent + padding + valueWidth;
			// In horizontal mode the title line is shown too, so the row is as wide as the wider
			// of its two texts.
			if (hotbar.horizontalSetting.getBooleanValue()) {
				titleText = stack.getName();
				totalWidth = padding + indent + padding + Math.max(context.fontRenderer.getStringWidth(stripCodes(titleText)), valueWidth);
			}
			titleWidth = context.fontRenderer.getStringWidth(stripCodes(titleText));
		}
	}
}
