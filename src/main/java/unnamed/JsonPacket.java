/*
 * Moves a ServerStatus as a JSON string. write serializes it with the shared Gson and writes the
 * text; read parses text of at most 32767 characters back into a ServerStatus. handle dispatches
 * the packet to a VisitorA.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonPacket implements PacketListener
{
    private ServerStatus payload;
    /**
     * The registered adapters let Gson map ServerStatus, its version and players parts, text
     * components and styles. The hierarchy adapters also apply to subclasses of TextComponent and
     * Style.
     */
    private static final Gson GSON = (new GsonBuilder()).registerTypeAdapter(ServerVersion.class, new ServerVersionAdapter()).registerTypeAdapter(ServerPlayers.class, new ServerPlayersAdapter()).registerTypeAdapter(ServerStatus.class, new ServerStatusAdapter()).registerTypeHierarchyAdapter(TextComponent.class, new NodeJsonAdapter()).registerTypeHierarchyAdapter(Style.class, new StyleAdapter()).registerTypeAdapterFactory(new EnumTypeAdapterFactory()).create();

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        // 32767 is the length limit passed to readString for the JSON text.
		        this.payload = GSON.fromJson(buf.readString(32767), ServerStatus.class);
	    }

    public void accept(VisitorA vistor)
	    {
		        vistor.visit(this);
	    }

    public ServerStatus getPayload()
	    {
		        return this.payload;
	}

    public JsonPacket(ServerStatus responseIn)
	    {
		        this.payload = responseIn;
	    }

    @Override
    public void handle(PacketHandler handler)
	    {
		accept((VisitorA)handler);
	}

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
	    {
		        buf.writeString(GSON.toJson(this.payload));
	    }

    public JsonPacket()
	    {
		    }
}
