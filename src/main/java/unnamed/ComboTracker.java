/*
 * Counts repeated status-2 events on one entity, each following a state change from the player
 * toward it; onStateChange stores the pending target, onEvent consumes it, and getValue reports
 * the count.
 */
package unnamed;

public class ComboTracker extends ValueElement
{
	public static ComboTracker instance;
	private int count;
	private long lastHitTime;
	private long lastChangeTime;
	private int lastValue;
	private int pendingId;

	public ComboTracker() {
		super(ClassNameTable.strings[741], 142);
		this.pendingId = -1;
		ComboTracker.instance = this;
	}

	@Override
	public Object getValue() {
		// Zeroes the count once the time since the last counted event exceeds the masked constant.
		if (System.currentTimeMillis() - this.lastHitTime > (0x49929FD0L & 0x140827D0L)) {
			this.count = 0;
		}
		return this.count;
	}

	public void onStateChange(final Entity source, final Entity target) {
		if (source == game.player) {
			this.pendingId = target.getEntityId();
			this.lastChangeTime = System.currentTimeMillis();
		}
	}

	public void onEvent(final EntityStatus status) {
		if (status.getStatus() == 2) {
			final Entity entity = status.resolveEntity(game.world);
			if (entity != null) {
				if (this.pendingId != -1 && entity.getEntityId() == this.pendingId) {
					this.pendingId = -1;
					// Events arriving more than 2000 ms after the state change reset the count
					// instead of adding to it.
					if (System.currentTimeMillis() - this.lastChangeTime > 2000L) {
						this.lastChangeTime = 0L;
						this.count = 0;
						return;
					}
					// The same entity as last time extends the count, so events on ids 5, 5, 7
					// give counts 1, 2, 1.
					if (this.lastValue == entity.getEntityId()) {
						this.count += 1;
					}
					else {
						this.count = 1;
					}
					this.lastHitTime = System.currentTimeMillis();
					this.lastValue = entity.getEntityId();
				}
				else if (entity.getEntityId() == game.player.getEntityId()) {
					// A status-2 event on the player itself resets the count.
					this.count = 0;
				}
			}
		}
	}

	@Override
	public String formatValue(final String text) {
		final StringBuilder builder = new StringBuilder();
		// Mode 0 adds no brackets, while mode n takes its opening and closing characters from
		// BRACKET_CHARS row n - 1.
		final int mode = this.modeSetting.getSelectedIndex();
		final boolean bracketed = mode != 0;
		if (bracketed) {
			builder.append(BRACKET_CHARS[mode - 1][0]);
		}
		builder.append(text).append(ClassNameTable.strings[742]);
		if (bracketed) {
			builder.append(BRACKET_CHARS[mode - 1][1]);
		}
		return builder.toString();
	}
}
