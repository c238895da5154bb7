/*
 * Forwards both constructors to StackInventory; the String one passes false.
 */
package unnamed;

public class StackInventoryVariant extends StackInventory {
	public StackInventoryVariant(TextComponent c, int v) {
		super(c, v);
	}
	public StackInventoryVariant(String c, int v) {
		super(c, false, v);
	}
}
