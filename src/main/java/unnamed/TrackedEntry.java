/*
 * Stores one tracked entry's update time, tick count, label, description and several related
 * objects. Last update, label and ticks have setters; the other fields are read through getters
 * only.
 */
package unnamed;

public class TrackedEntry {

	private long lastUpdate;
	private Segment2 target;
	private long ticks;
	private String label;
	private Profile kind;
	private String description;
	private NamedHolder mode;

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setTicks(long ticks) {
		this.ticks = ticks;
	}

	public long getTicks() {
		return ticks;
	}

	public NamedHolder getMode() {
		return mode;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public Profile getKind() {
		return kind;
	}

	public Segment2 getTarget() {
		return target;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}
}
