/*
 * Matches a block type plus, optionally, a list of allowed data or state ids; when ids is null, as
 * the one-argument constructor leaves it, any data value passes.
 */
package unnamed;

public class IdFilter
{
	private final int type;
	private int[] ids;

	public IdFilter(final int type, final int[] ids) {
		this.ids = null;
		this.type = type;
		this.ids = ids;
	}

	public IdFilter(final int type) {
		this.ids = null;
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public boolean matches(final AbstractState state) {
		return state.getBlockId() == this.type && FilterMatcher.containsInt(state.getStateId(), this.ids);
	}

	public boolean matches(final int type, final int data) {
		return type == this.type && FilterMatcher.containsInt(data, this.ids);
	}

	public int[] getIds() {
		return this.ids;
	}

	@Override
	public String toString() {
		return CommonStrings.strings[16] + this.type + CommonStrings.strings[474] + DisplayManager.joinInts(this.ids);
	}
}
