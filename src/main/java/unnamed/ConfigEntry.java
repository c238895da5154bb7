/*
 * Holds one entry's fixed settings (timestamp, GameMode category, visibility, persistence and
 * Climate data) plus a title and two flags that callers can only switch on. setTitle and the mark
 * methods return the entry itself, so calls can be chained.
 */
package unnamed;

public final class ConfigEntry
{
	private final long timestamp;
	private final GameMode category;
	private boolean complete;
	private final boolean visible;
	private boolean flagged;
	private String title = ArgStrings.strings[0x874 & 0x5410];
	private final boolean persistent;
	private final Climate data;

	public String getTitle()
	{
		return title;
	}

	public static GameMode categoryOf(int n)
	{
		return GameMode.fromId(n);
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public boolean isComplete()
	{
		return complete;
	}

	public GameMode getCategory()
	{
		return category;
	}

	public ConfigEntry(final WorldSettings deno)
	{
		// The settings' isFlagged() feeds the persistent field, not flagged, and getId() becomes
		// the timestamp. The new entry starts neither complete nor flagged.
		this(deno.getId(), deno.getKind(), deno.isVisible(), deno.isFlagged(), deno.getGameType());
	}

	public Climate getData()
	{
		return data;
	}

	public ConfigEntry setTitle(String title)
	{
		this.title = title;
		return this;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public ConfigEntry(final long timestamp, final GameMode megami, final boolean visible, final boolean persistent, final Climate deno)
	{
		this.timestamp = timestamp;
		this.category = megami;
		this.visible = visible;
		this.persistent = persistent;
		this.data = deno;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * Neither mark method has a way back: once set, complete and flagged stay true for the life of
	 * the entry.
	 */
	public ConfigEntry markComplete()
	{
		complete = true;
		return this;
	}

	public ConfigEntry markFlagged()
	{
		flagged = true;
		return this;
	}
}
