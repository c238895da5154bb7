/*
 * Wraps a TrackedEntry; name and id have getters but are not assigned in this class.
 */
package unnamed;

public class NamedHolder {
	
	private String name;
	private String id;
	
	final TrackedEntry tracked;
	
	public String getName() { return name; }
	public String getId()   { return id;   }
	
	public NamedHolder(TrackedEntry entry) {
		this.tracked = entry;
	}
}
