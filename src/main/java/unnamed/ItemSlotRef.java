/*
 * Immutable holder of a slot index, a text component and an int value, set once in the constructor
 * and only read through getters.
 */
package unnamed;

public class ItemSlotRef {
	private final int index;
	private final TextComponent position;
	private final int data;

	public ItemSlotRef(int index, TextComponent position,
			int data) {
		this.position = position;
		this.index = index;
		this.data = data;
	}

	public int getIndex() {
		return this.index;
	}

	public TextComponent getPosition() {
		return this.position;
	}

	public int getData() {
		return this.data;
	}
}
