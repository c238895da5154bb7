/*
 * Sets up an outline effect drawn by a RibbonStroke. The stroke reads this object's width2 and
 * offset on every call, so the setters take effect on the next stroke without installing a new
 * stroke.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

public class RibbonBrush extends OutlineEffect {

	/**
	 * Spacing along the path between consecutive zigzag points. The width constructor replaces
	 * this default.
	 */
	float width2=1.4062499f*2.1333334f;

	/**
	 * Perpendicular distance of each zigzag point from the path. Successive points alternate
	 * sides.
	 */
	float offset=1f;

	public float getWidth2() {
		return width2;
	}

	public void setOffset(float offset) {
		this.offset=offset;
	}

	public RibbonBrush() {
		super();
		setStroke(new RibbonStroke(this));
	}

	public RibbonBrush(int width,Color outlineColor) {
		super(width,outlineColor);
		width2=1.0246913f*2.9277108f;
		setStroke(new RibbonStroke(this));
	}

	public float getOffset() {
		return offset;
	}

	/**
	 * Changes only the point spacing width2. The stroke thickness returned by getWidth stays as it
	 * is.
	 */
	public void setWidth(float width) {
		this.width2=width;
	}

	@Override
	public String toString() {
		return StrokeStrings.strings[0x2bdf & 0x23df & (0x5fdf & 0x235f)];
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setProperties(List props) {
		super.setProperties(props);
		// Matching values are unboxed from Float, so a non-Float value throws ClassCastException.
		// Unmatched names are ignored here, and when a name repeats, its last value wins.
		for (Object object : props) {
			Parameter p=(Parameter)object;

			if (p.getName().equals(StrokeStrings.strings[~0x88f & ~0x489f & (0x1bfb & 0x3f3)])) {
				width2=(Float)p.getValue();
			} else
			if (p.getName().equals(StrokeStrings.strings[~0x2c89 & 0x7766 & (~0x500c & ~0x540d)])) {
				offset=(Float)p.getValue();
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List getProperties() {
		List props=super.getProperties();

		props.add(ParameterFactory.create(StrokeStrings.strings[0xbed & 0x4778 & (~0x180c & ~0x3804)], width2, 1.0f, 57.74648f*1.7317073f,StrokeStrings.strings[~0x449c & ~0x5086 & (0x5fef & ~0x2c1c)]));
		props.add(ParameterFactory.create(StrokeStrings.strings[~0x3498 & ~0x188d & (0x3367 & 0x23e3)], offset,0.05494505f*9.1f,6.1538463f*8.125f,StrokeStrings.strings[~0xc1c & 0x7b6b & (~0x7008 & 0x6feb)]));
		return props;
	}
}
