package unnamed;

/**
 * Where each check box state is drawn from on the widgets sheet: 20x20 boxes right of the
 * 200-wide buttons, unchecked in the first column and checked in the second, in the buttons' rows
 * (disabled, normal, hovered).
 */
public enum CheckBoxTexture {

	UNCHECKED_DISABLED(200, 46),
	UNCHECKED(200, 66),
	UNCHECKED_HOVERED(200, 86),
	CHECKED_DISABLED(220, 46),
	CHECKED(220, 66),
	CHECKED_HOVERED(220, 86);

	private final int u;
	private final int v;

	CheckBoxTexture(final int u, final int v) {

		this.u = u;
		this.v = v;
	}

	public int getU() {

		return u;
	}

	public int getV() {

		return v;
	}
}
