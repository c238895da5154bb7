/*
 * Records one queued chunk visit: the chunk, the direction pass it came by, an index, and an
 * initially empty set of directions already seen.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public class ChunkUpdate
{
    final Direction2 pass;
    final Set passesSeen;
    final int index;
    final WorldRenderer2 chunk;

    public ChunkUpdate(final WorldRenderer2 chunk, final Direction2 pass, final int index) {
        this.passesSeen = EnumSet.noneOf(Direction2.class);
        this.chunk = chunk;
        this.pass = pass;
        this.index = index;
    }
}
