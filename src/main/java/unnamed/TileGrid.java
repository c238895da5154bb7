/*
 * Cuts a source region into equal tiles, spaced by a gap and inset by a margin, and makes each
 * tile a sub-region of that source. The cell array is built once by ensureCells. The constructor
 * and the count and creation methods all call it first. Painting, invalidation and layout go to
 * the source unless the source is this grid.
 */
package unnamed;

public class TileGrid extends Region {

	private int tileWidth;
	private int tileHeight;
	private Region[][] cells;
	private Region source;
	private int gap;
	/**
	 * The two masks share no bits, so the default is 0; the constructor replaces it.
	 */
	private int margin = 0x2008 & 0x214;

	@Override
	public void paint(Texture texture) {
		// The check against this keeps the delegation from calling itself.
		if (source == this) {
			super.paint(texture);
			return;
		}
		source.paint(texture);
	}

	@Override
	public void invalidate() {
		if (source == this) {
			super.invalidate();
			return;
		}
		source.invalidate();
	}

	@Override
	public void layout() {
		if (source == this) {
			super.layout();
			return;
		}
		source.layout();
	}

	public TileGrid(Region source, int tileWidth, int tileHeight, int gap,
			int margin) {
		super(source);
		this.source = source;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.gap = gap;
		this.margin = margin;
		ensureCells();
	}

	public int getRowCount() {
		source.ensureLoaded();
		ensureCells();
		// Index 0 picks the first inner array, so this is the length of the second dimension.
		return cells[0xa48 & 0x1490].length;
	}

	public Region getCell(int row, int column) {
		ensureLoaded();
		if (row >= 0 && row < cells.length) {
			if (column >= 0 && column < cells[0x11 & 0x40].length) {
				return cells[row][column];
			} else {
				throw new RuntimeException(Strings.values[0x7bff & 0x6b7f & (~0x6c80 & 0x577f)] + row + Strings2.values[~0x7e91 & ~0x7c10 & (0x1ff & 0x11ed)] + column);
			}
		} else {
			throw new RuntimeException(Strings.values[~0x5880 & ~0x7c80 & (0x7b7f & 0x6bff)] + row + Strings2.values[0x536c & 0x7ffc & (0x5fee & 0x2dff)] + column);
		}
	}

	@Override
	protected void ensureCells() {
		if (cells != null) {
			return;
		}
		// The multiplier works out to 2, one margin per side; width 100, margin 0, tileWidth 16
		// and gap 2 give 84 / 18 + 1 = 5.
		int columns = (getWidth() - margin * (0x2822 & ~0x2fe9) - tileWidth)
				/ (tileWidth + gap) + 1;
		int rows = (getHeight() - margin * (0x13e & 0x82) - tileHeight)
				/ (tileHeight + gap) + (~0x4bf2 & 0x1c1);

		// The array is assigned before the loop, so the ensureCells call inside createCell returns
		// at once instead of rebuilding.
		cells = new Region[columns][rows];

		for (int col = 0x10a & 0x50; col < columns; col++) {
			for (int row = 0x7909 & 0x470; row < rows; row++) {
				cells[col][row] = createCell(col, row);
			}
		}
	}

	public int getColumnCount() {
		source.ensureLoaded();
		ensureCells();
		return cells.length;
	}

	public void layoutCell(int x, int y, int row, int column) {
		// There is no range check here, so a bad index throws ArrayIndexOutOfBoundsException.
		cells[row][column].setBounds(x, y, tileWidth, tileHeight);
	}

	public Region createCell(int row, int column) {
		source.ensureLoaded();
		ensureCells();

		if (row >= 0 && row < cells.length) {
			if (column >= 0 && column < cells[0x932 & 0x300d].length) {
				// Offsets step by tile size plus gap from the margin; index 2, tileWidth 16, gap 2
				// and margin 1 give x = 37.
				return source.createSubRegion(
						row * (tileWidth + gap) + margin, 
						column * (tileHeight + gap) + margin, 
						tileWidth,
						tileHeight);
			} else {
				throw new RuntimeException(Strings.values[~0x1c80 & ~0x4880 & (~0x4480 & 0xf7f)] + row + Strings2.values[~0x3e03 & ~0x7e13 & (0x3fec & ~0x7e92)] + column);
			}
		} else {
			throw new RuntimeException(Strings.values[~0xc80 & 0x637f & (~0x6080 & 0x47ff)] + row + Strings2.values[~0x4c83 & ~0x7e01 & (0x61ed & 0x71fd)] + column);
		}
	}

}
