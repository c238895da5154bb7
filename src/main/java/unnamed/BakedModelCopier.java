/*
 * Builds deep copies of baked quads and models, so a copy's vertex arrays can change without
 * touching the source. copyBakedModel copies the general quad list and one quad list per
 * Direction2 value, then wraps them in an ImmutableModel that carries the source's flags, spawn
 * info and world unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BakedModelCopier
{
    public static List copyQuads(List quads)
    {
        List copy = new ArrayList();
        // Unchecked cast: an element that is not a BakedQuad throws ClassCastException while the
        // loop runs.
        for (BakedQuad quad : (List<BakedQuad>) quads)
        {
            copy.add(copyQuad(quad));
        }
        return copy;
    }

    public static BakedQuad copyQuad(BakedQuad quad)
    {
        // Only the vertex int array is cloned; the tint index, face and sprite are shared with the
        // original quad.
        return new BakedQuad(quad.getVertexData().clone(),
                             quad.getTintIndex(),
                             quad.getFace(), quad.getSprite());
    }

    public static WorldProvider2 copyBakedModel(WorldProvider2 model)
    {
        List entries = copyQuads(model.getEntries());
        Direction2[] faces = Direction2.VALUES;
        List chunkEntries = new ArrayList();
        for (Direction2 face : faces)
        {
            // List position i holds the copy for Direction2.VALUES[i], so the order of VALUES
            // decides which list belongs to which face.
            chunkEntries.add(copyQuads(model.getChunkEntries(face)));
        }
        return new ImmutableModel(entries, chunkEntries, model.isFlat(), model.hasSpawn(), model.getSpawnInfo(), model.getWorld());
    }
}
