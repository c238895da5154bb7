/*
 * HUD element that lays out key boxes in rows: two fixed rows for four movement keys, plus
 * optional rows gated by showDetails, showStatus and showIcon. The constructor registers the
 * settings, and those that change geometry or row content rebuild layout through change listeners.
 * render, getHeight and getWidth build the layout lazily if it is still null. render walks the
 * rows with GL matrix translations and uses scrollOffset as a running value that each element
 * reads for its hue.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

/**
 * HUD element that lays out key elements in rows.
 */
public class SettingsPanel extends AbstractSizedElement {

	/**
	 * During render this holds the summed heights of the elements already drawn in the current
	 * row, and it is reset to zero at each row end; ModuleElement feeds it into its hue offsets.
	 */
	public float scrollOffset;
	public final SettingBuilder enabled, showOutline, showDetails, showIcon, showStatus, fillColor, outlineColor, backgroundColor, borderColor, accentColor, gapSetting, height, animationTime;
	public RowLayout layout;

	public SettingsPanel() {
		super(StringTable3.strings[0x41df & 0x9ff & (~0x2422 & 0x73fd)], 0x400e & 0x2c9e);
		new SettingBuilder(this, StringTable3.strings[0x49df & 0x6fff & (~0x4420 & ~0x4821)]);
		backgroundColor = new SettingBuilder(this, StringTable3.strings[0x29df & ~0x5e00 & (~0x6e20 & ~0x7620)]).setIntPair(new Color(0x21c8 & 0x4400, 0x1005 & 0x4642, 0x260 & 0xc0d, ~0x7f4d & 0x1c76).getRGB(), 0x108a & 0x4865);
		borderColor = new SettingBuilder(this, StringTable3.strings[0x47e2 & 0x13f6 & (~0x4a0a & ~0x20a)]).setIntPair(new Color(~0x7300 & 0x71ff, 0x10ff & 0x21ff, 0x4ff & ~0x7500, ~0x7b09 & 0x506d).getRGB(), 0x66 & 0x5e08);
		// height sets each element's size and the layout width, so changing it rebuilds the
		// layout.
		height = new SettingBuilder(this, StringTable3.strings[0x29f5 & 0x43f7 & (~0x5616 & ~0x560e)]).setNumber(Float.valueOf(87.27273F * 0.22916667F)).setColor(237.49998F * 0.042105265F, 102.22223F * 0.29347825F, 86.0F * 0.0011627907F).setChangeListener((setting) -> {
			layout = buildLayout();
		});
		// animationTime needs no rebuild because updateAnimation reads it on every frame.
		animationTime = new SettingBuilder(this, StringTable3.strings[~0x4e18 & 0x5fe2 & (~0xe18 & ~0x1a1c)]).setNumber(Integer.valueOf(0xbe & 0x1096)).setRgb(0x198a & 0x2401, ~0x7e03 & 0x5f6, ~0x587c & 0x1041);
		gapSetting = new SettingBuilder(this, StringTable3.strings[~0x4614 & ~0x420c & (~0x7a04 & 0x1ff)]).setNumber(Integer.valueOf(0x3282 & 0x113)).setRgb(0x4385 & 0x401, ~0x72f8 & 0x226d, 0x853 & 0x6429).setChangeListener((setting) -> {
			layout = buildLayout();
		});
		enabled = new SettingBuilder(this, StringTable3.strings[0x23e7 & 0x55e5 & (~0x2213 & ~0x2a13)]).setBoolean((0x831 & 0x1185) != 0);
		// Each of these toggles adds or removes a row, so a change rebuilds the layout.
		showDetails = new SettingBuilder(this, StringTable3.strings[~0x2c18 & 0x43ed & (~8 & ~0x4a08)]).setBoolean((0x6217 & ~0x72f6) != 0).setChangeListener((setting) -> {
			layout = buildLayout();
		});
		showStatus = new SettingBuilder(this, StringTable3.strings[0x27e6 & ~0x7411 & (~0x5a19 & ~0x5819)]).setBoolean((0x1587 & 0x209) != 0).setChangeListener((setting) -> {
			layout = buildLayout();
		});
		showIcon = new SettingBuilder(this, StringTable3.strings[~0x5610 & ~0x4610 & (0x35ff & 0x19f7)]).setBoolean((0x60c0 & ~0x7fcf) != 0).setChangeListener((setting) -> {
			layout = buildLayout();
		});
		fillColor = new SettingBuilder(this, StringTable.strings[~0x4b09 & ~0x5d89 & (0x4c7f & 0x447f)]).setIntPair(new Color(~0x7300 & 0x30ff, 0x1cff & 0x22ff, 0x5aff & ~0x5e00, 0x1ff & 0x2cff).getRGB(), ~0x4efb & 0x4e12);
		accentColor = new SettingBuilder(this, StringTable3.strings[0x5bf8 & 0x59e8 & (0x17eb & ~0x7a14)]).setIntPair(new Color(0x4181 & ~0x779b, 0x2a40 & 0x5000, 0x1c04 & 0x182, 0xff & 0x29ff).getRGB(), 0xa81 & 0x4100);
		showOutline = new SettingBuilder(this, GameStringTable.strings[~0x6c12 & ~0x3c12 & (~0x501b & 0x2f76)]).setBoolean((0x2c1 & ~0x3eef) != 0);
		outlineColor = new SettingBuilder(this, StringTable3.strings[~0x3a02 & ~0x2e06 & (0x43ff & 0x13ed)]).setIntPair(new Color(0x40e & 0x3000, ~0x56ff & 0x49a, 0x918 & ~0x7dba, 0xec & 0x2566).getRGB(), ~0x7fde & 0xd04);
		setActive((0x84d & ~0x6cde) != 0);
		setPlacement(new ValuePair(Anchor.DEFAULT, 3.0F * 2.0F, 0.5F * 50.0F));
	}

	/**
	 * Creates new elements on every rebuild, so animation state held in the old elements is
	 * discarded.
	 */
	private RowLayout buildLayout() {
		BlankElement blank = new BlankElement(game, this);
		ModuleElement craftKey = createElement(game.options.keyForward, this);
		ModuleElement runKey = createElement(game.options.keyLeft, this);
		ModuleElement sneakKey = createElement(game.options.keyBack, this);
		ModuleElement backKey = createElement(game.options.keyRight, this);
		RowLayout result = new RowLayout();
		// The width is a linear function of the height setting, so box size and panel width scale
		// together; the setters return the same object, so result, sized and withFirst are one
		// layout.
		RowLayout sized = result.setGap(gapSetting.getIntegerValue()).setWidth(height.getFloatValueRaw() * (0.13541667F * 22.153845F) + 5.368421F * 0.74509805F);
		// The same BlankElement fills both outer positions; it draws nothing, so the middle key is
		// flanked by empty space.
		ModuleElement[] firstRow = new ModuleElement[0x4a83 & 0x102b];
		firstRow[0x38d0 & 0x228] = blank;
		firstRow[~0x3ffc & 0x8d] = craftKey;
		firstRow[0x1602 & ~0x76ac] = blank;
		RowLayout withFirst = sized.addRow(firstRow);
		ModuleElement[] secondRow = new ModuleElement[0x107 & ~0x278c];
		secondRow[0x438 & 0x201] = runKey;
		secondRow[~0x77fe & 0x65d9] = sneakKey;
		secondRow[2 & ~0x69f1] = backKey;
		withFirst.addRow(secondRow);
		if (showDetails.getBooleanValue()) {
			ModeLabel forwardLabel = new ModeLabel(game, game.options.keyAttack, this).setAltMode();
			ModeLabel debugLabel = new ModeLabel(game, game.options.keyUseItem, this).setNormalMode();
			ModuleElement[] optionalRow = new ModuleElement[0x2002 & 0xb2];
			optionalRow[0x1a48 & 0x6422] = forwardLabel;
			optionalRow[0x40d & 0x3291] = debugLabel;
			result.addRow(optionalRow);
		}
		if (showStatus.getBooleanValue()) {
			DividerElement sprintDivider = new DividerElement(game, game.options.keySneak, this);
			ModuleElement[] optionalRow = new ModuleElement[0x805 & ~0x5eae];
			optionalRow[0x2401 & 0x218] = sprintDivider;
			result.addRow(optionalRow);
		}
		if (showIcon.getBooleanValue()) {
			KeyBindLabel keyLabel = new KeyBindLabel(game, game.options.keyJump, this);
			ModuleElement[] optionalRow = new ModuleElement[~0x7ea6 & 0xa1];
			optionalRow[0x109 & 0x2e00] = keyLabel;
			result.addRow(optionalRow);
		}
		return result.updateTotalHeight();
	}

	/**
	 * Each element draws at the current matrix, which then moves right by the row spacing plus the
	 * gap; the row matrix is popped and moved down by the row height plus the gap.
	 */
	@Override
	public void render(float x, float y) {
		if (layout == null) {
			layout = buildLayout();
		}
		GL11.glPushMatrix();
		GL11.glTranslatef(x, y, 0.0F);
		for (LayoutRow row : layout.rows) {
			GL11.glPushMatrix();
			ModuleElement[] elements = row.getElements();
			int length = elements.length;
			for (int i = 0x1200 & ~0x37eb; i < length; i++) {
				ModuleElement element = elements[i];
				element.render();
				double offset = row.getSpacing() + layout.getGap();
				// Grows by each element's height so the next element's hue starts further along.
				scrollOffset += element.getHeight();
				GL11.glTranslated(offset, 0.0D, 0.0D);
			}
			GL11.glPopMatrix();
			GL11.glTranslated(0.0D, row.getHeight() + layout.getGap(), 0.0D);
			scrollOffset = 0.0F;
		}
		GL11.glPopMatrix();
	}

	@Override
	public int getHeight() {
		if(layout == null) {
			layout = buildLayout();
		}
		// Truncates the float total height to an int.
		return (int) layout.getTotalHeight();
	}

	@Override
	public int getWidth() {
		if(layout == null) {
			layout = buildLayout();
		}
		return (int) layout.getWidth();
	}

	private ModuleElement createElement(Ability ability, SettingsPanel panel) {
		return new ModuleElement(game, ability, panel);
	}
}
