/*
 * Collects LayoutRows for SettingsPanel. setGap and setWidth must come before addRow, because
 * addRow shares the current width among a row's elements after taking out the gaps and uses the
 * tallest element as the row height; updateTotalHeight then adds row heights and gaps.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

/**
 * Manages the layout of rows in the settings panel.
 */
public class RowLayout {

	private int gap;
	private float totalHeight, width;
	public final List<LayoutRow> rows = Lists.newArrayList();

	public void setTotalHeight(float totalHeight) {
		this.totalHeight = totalHeight;
	}

	public RowLayout setGap(int gap) {
		this.gap = gap;
		return this;
	}

	public RowLayout setWidth(float width) {
		this.width = width;
		return this;
	}

	public float getTotalHeight() {
		return totalHeight;
	}

	public RowLayout addRow(ModuleElement... elements) {
		// The width and gap are read at call time, so changing them later does not resize rows
		// already added.
		double elementWidth = (width - gap * (elements.length - (0x431 & ~0x4f7c))) / elements.length;
		// An empty row gets height 0.
		double maxHeight = Arrays.stream(elements).mapToDouble(ModuleElement::getHeight).max().orElse(0.0D);
		rows.add(new LayoutRow(elements, elementWidth, maxHeight));
		return this;
	}

	public RowLayout updateTotalHeight() {
		// The int cast truncates the fractional part of the height.
		totalHeight = (int) (rows.stream().mapToDouble(LayoutRow::getHeight).sum() + gap * (rows.size() - (0x4043 & 0x42d)));
		return this;
	}

	public int getGap() {
		return gap;
	}

	public float getWidth() {
		return width;
	}
}
