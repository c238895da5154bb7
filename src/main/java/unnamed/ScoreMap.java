/*
 * Carries a map from Stat to an int count, sent as a var-int size followed by pairs of name and
 * var-int value. write uses each stat's statName, and read resolves names back through
 * StatList.getStatByName.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ScoreMap implements PacketListener
{
    private Map<Stat, Integer> counts;

    @Override
    public void read(PacketBuffer buffer)
    {
        int size = buffer.readVarInt();
        // read always builds a fresh map, while the constructor keeps the caller's map by
        // reference.
        counts = Maps.newHashMap();

        for (int i = 0; i < size; i++)
        {
            Stat stat = StatList.getStatByName(buffer.readString(32767));
            int value = buffer.readVarInt();

            // unknown names are skipped
            if (stat != null)
            {
                // A duplicate name overwrites the earlier value, and skipped entries leave the map
                // smaller than the size sent.
                counts.put(stat, Integer.valueOf(value));
            }
        }
    }

    public ScoreMap(Map<Stat, Integer> counts)
    {
        this.counts = counts;
    }

    public ScoreMap() {}

    public Map<Stat, Integer> getCounts()
    {
        return counts;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeVarInt(counts.size());

        for (Map.Entry<Stat, Integer> entry : counts.entrySet())
        {
            buffer.writeString(entry.getKey().statName);
            buffer.writeVarInt(entry.getValue().intValue());
        }
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }
}
