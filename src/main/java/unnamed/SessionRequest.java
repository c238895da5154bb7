/*
 * Serializes a team update whose mode byte decides which sections follow the name. Modes 0 and 2
 * carry display name, prefix, suffix, a friendly-flags byte, a visibility id and a color-index
 * byte. Modes 0, 3 and 4 carry a list of entries. The team-and-mode constructor copies these
 * values from a ScoreTeam, and the entries constructor accepts only modes 3 and 4 with a non-empty
 * collection. read appends to the list created by the constructor, so the entries list must start
 * empty for each read.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;

public class SessionRequest implements PacketListener
{
    private String token;
    private int mode;
    private String username;
    private String language;
    private String domain;
    private String address;
    private int level;
    private int timeout;
    /**
     * Created once per instance in every constructor and never replaced; read, write and
     * getEntries all share this list, and getEntries returns it directly.
     */
    private final Collection<String> entries;

    public String getToken()
    {
		        return this.token;
    }

    public SessionRequest()
    {
		        // Defaults come from the shared string table; they are what write sends for fields
		        // that no constructor or read overwrites.
		        this.token = Strings2.strings[(0x4191 & ~0x75cd)];
		        this.username = Strings2.strings[(0xe14 & 0x2110)];
		        this.domain = Strings2.strings[(~0x3fea & 0x10)];
		        this.address = Strings2.strings[(~0x7fce & 0xb96)];
		        this.language = Category.DEFAULT.id;
		        // timeout defaults to -1 and is written as a single byte.
		        this.timeout = -1;
		        this.entries = Lists.<String>newArrayList();
	    }

    public SessionRequest(final ScoreTeam teamIn, final Collection<String> entriesIn, final int modeIn)
    {
		        this.token = Strings2.strings[(~0x15e7 & 0x110)];
		        this.username = Strings2.strings[(0x1050 & ~0x7fe7)];
		        this.domain = Strings2.strings[(~0x5b6d & 0xa14)];
		        this.address = Strings2.strings[(0x1154 & 0x6491)];
		        this.language = Category.DEFAULT.id;
		        this.timeout = -1;
		        this.entries = Lists.<String>newArrayList();
		
		// Only modes 3 and 4 pass. Any other mode throws, as does a null or empty collection,
		// before mode or entries are assigned.
		if ((modeIn == 3 || modeIn == 4) == false)
        {
            throw new IllegalArgumentException(Strings2.strings[(0xd7f & ~0x2f80)]);
        }
		else if (entriesIn == null || entriesIn.isEmpty())
        {
            throw new IllegalArgumentException(Strings2.strings[(0x380 & 0x18a2)]);
        }
		else
        {
	        this.mode = modeIn;
	        this.token = teamIn.getName();
	        this.entries.addAll(entriesIn);
        }
	    }

    public String getUsername()
    {
		        return this.username;
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeString(this.token);
		        // writeByte sends only the low 8 bits of mode.
		        buf.writeByte(this.mode);
		
		// Mode 0 matches both this block and the entries block below, so one mode-0 packet carries
		// the display fields and the entry list.
		if (this.mode == 0 || this.mode == 2)
        {
	        buf.writeString(this.username);
	        buf.writeString(this.domain);
	        buf.writeString(this.address);
	        buf.writeByte(this.level);
	        buf.writeString(this.language);
	        buf.writeByte(this.timeout);
        }
		
		if (this.mode == 0 || this.mode == 3 || this.mode == 4)
        {
	        buf.writeVarInt(this.entries.size());
			
			for (String s : this.entries)
            {
		            buf.writeString(s);
            }
        }
	    }

    public int getMode()
    {
		        return this.mode;
    }

    public String getLanguage()
    {
		        return this.language;
    }

    public String getDomain()
    {
		        return this.domain;
    }

    public int getTimeout()
    {
		        return this.timeout;
    }

    public int getLevel()
    {
		        return this.level;
    }

    public SessionRequest(final ScoreTeam teamIn, final int modeIn)
    {
		        this.token = Strings2.strings[(0x810 & ~0x3f68)];
		        this.username = Strings2.strings[(~0x37ec & 0x2550)];
		        this.domain = Strings2.strings[(~0x7f6e & 0x154)];
		        this.address = Strings2.strings[(0x278 & 0x4011)];
		        this.language = Category.DEFAULT.id;
		        this.timeout = -1;
		        this.entries = Lists.<String>newArrayList();
	        // token is first set to a default and then replaced by the team name, so the default
	        // never survives in this constructor.
	        this.token = teamIn.getName();
			this.mode = modeIn;
		
		if (modeIn == 0 || modeIn == 2)
        {
	        this.username = teamIn.getDisplayName();
	        this.domain = teamIn.getPrefix();
	        this.address = teamIn.getSuffix();
	        this.level = teamIn.getFriendlyFlags();
	        this.language = teamIn.getDeathMessageVisibility().id;
	        this.timeout = teamIn.getColor().getIndex();
        }
		
		// Only mode 0 copies the team's tags; mode 2 sends display fields with no list, and modes
		// 1, 3 and 4 send no display fields.
		if (modeIn == 0)
        {
	        this.entries.addAll(teamIn.getTags());
        }
	    }

    public String getAddress()
    {
		        return this.address;
    }

    public Collection<String> getEntries()
    {
		        return this.entries;
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.token = buf.readString(16);
		        // readByte is signed, so a byte above 127 becomes negative and matches none of the
		        // branches below.
		        this.mode = buf.readByte();
		
		if (this.mode == 0 || this.mode == 2)
        {
	        this.username = buf.readString(32);
	        this.domain = buf.readString(16);
	        this.address = buf.readString(16);
	        this.level = buf.readByte();
	        this.language = buf.readString(32);
	        this.timeout = buf.readByte();
        }
		
		if (this.mode == 0 || this.mode == 3 || this.mode == 4)
        {
	        int i = buf.readVarInt();
			
			for (int j = 0; j < i; ++j)
            {
		            // Each entry is read with a 40-character limit and added after any entries
		            // already in the list.
		            this.entries.add(buf.readString(40));
            }
        }
	    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    @Override
    public void handle(PacketHandler handler)
    {
	// The qualified this calls the same accept on this instance.
	SessionRequest.this.accept((ClientPacketVisitor)handler);
    }
}
