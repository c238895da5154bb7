/*
 * Produces rotated copies of baked quads by moving each vertex's UV pair to another vertex, and
 * with uvLock stepping through the vertices in reverse order. The constructor turns a mode name
 * into an allowed rotation count of 1, 2 or 4 plus a uvLock flag. getRotatedQuad caches results by
 * step count and flag in identity maps, so the same input quad object returns the same output
 * object. rotateQuad leaves a quad unchanged unless all four of its UVs lie on corners of its
 * sprite.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class QuadRotator
{
    private boolean isClose(float valA, float valB, float tolerance)
    {
        return MathHelper.abs(valA - valB) < tolerance;
    }

    /**
     * 1 allows no rotation, 2 only half turns, 4 any quarter turn; only the constructor sets it
     * from the mode name.
     */
    public int rotation = 1;
    public boolean uvLock = false;
    /**
     * Eight slots indexed by steps 0 to 3, with 4 added for uvLock; steps 2 with uvLock uses slot
     * 6.
     */
    private final Map[] cache = new Map[8];

    public QuadRotator(String name)
    {
        if (name.equals(StringTable.strings[0x6d & 0x72df]))
        {
            this.rotation = 4;
        }
        else if (name.equals(StringTable.strings[0x34e & 0x3cde]))
        {
            this.rotation = 2;
        }
        else if (name.equals(StringTable.strings[0x184f & 0x7f]))
        {
            this.uvLock = true;
        }
        else if (name.equals(StringTable.strings[0x4078 & ~0x47ae]))
        {
            this.rotation = 4;
            this.uvLock = true;
        }
        else if (name.equals(StringTable.strings[0xa59 & 0x41d1]))
        {
            this.rotation = 2;
            this.uvLock = true;
        }
        else
        {
            // An unknown name keeps rotation 1 and uvLock false, so isActive reports false.
            DisplayManager.logWarning(StringTable.strings[0x5fda & 0x72] + name);
        }
    }

    private int[] rotateVertices(int[] vertexData, int rotationSteps, boolean uvLock)
    {
        int[] rotatedVertexData = vertexData.clone();
        // Starting target: steps 1 without uvLock gives 3, so vertex 0's UV goes to vertex 3,
        // vertex 1's to vertex 0 and so on; with uvLock steps 1 gives (3 + 3) % 4 = 2 and the
        // target then counts down.
        int sourceIndex = 4 - rotationSteps;
        if (uvLock)
        {
            sourceIndex = sourceIndex + 3;
        }
        sourceIndex %= 4;
        
        // Assumes four equal-sized vertices with the UV words at offsets 4 and 5 of each vertex.
        int stride = rotatedVertexData.length / 4;
        int offUVs = 4;
        
        for (int vertex = 0; vertex < 4; vertex++)
        {
            int vertexIndex = vertex * stride;
            int sourceIndexIndex = sourceIndex * stride;
            // Only the two UV words are moved; every other word keeps its value from the clone.
            rotatedVertexData[sourceIndexIndex + offUVs ] = vertexData[vertexIndex + offUVs];
            rotatedVertexData[sourceIndexIndex + offUVs + 1] = vertexData[vertexIndex + offUVs + 1];
            if (uvLock)
            {
                sourceIndex--;
                if (sourceIndex < 0)
                {
                    sourceIndex = 3;
                }
            }
            else
            {
                sourceIndex++;
                if (sourceIndex > 3)
                {
                    sourceIndex = 0;
                }
            }
        }
        return rotatedVertexData;
    }

    public synchronized BakedQuad getRotatedQuad(BakedQuad quad, int rotationSteps, boolean uvLock)
    {
        int index = rotationSteps;
        if (uvLock)
        {
            index = rotationSteps | 4;
        }
        // Index 0, meaning no steps and no uvLock, returns the input quad with no cache entry.
        if (index > 0 && index < this.cache.length)
        {
            Map map = this.cache[index];
            if (map == null)
            {
                // An identity map keys on the quad object, not equals, so quads with equal content
                // from different sources are cached separately.
                map = new IdentityHashMap(1);
                this.cache[index] = map;
            }
            
            BakedQuad rotatedQuad = (BakedQuad) map.get(quad);
            if (rotatedQuad == null)
            {
                rotatedQuad = this.rotateQuad(quad, rotationSteps, uvLock);
                // Entries are never removed, so each rotated quad lives as long as this rotator.
                map.put(quad, rotatedQuad);
            }
            return rotatedQuad;
        }
        else
        {
            return quad;
        }
    }

    public boolean isActive()
    {
        return this.rotation == 2 || this.rotation == 4 || this.uvLock;
    }

    private BakedQuad rotateQuad(BakedQuad quad, int rotationSteps, boolean uvLock)
    {
        int[] vertexData = quad.getVertexData();
        int tintIndex = quad.getTintIndex();
        Direction2 face = quad.getFace();
        AtlasSprite sprite = quad.getSprite();
        // A quad whose UVs do not sit on the sprite corners comes back as the same object, and
        // that result is cached like any other.
        if (!this.isUvContained(quad))
        {
            return quad;
        }
        else
        {
            vertexData = this.rotateVertices(vertexData, rotationSteps, uvLock);
            return new BakedQuad(vertexData, tintIndex, face, sprite);
        }
    }

    private boolean isUvContained(BakedQuad quad)
    {
        AtlasSprite sprite = quad.getSprite();
        float minU = sprite.getMinU();
        float maxU = sprite.getMaxU();
        // The tolerance is 1/256 of the sprite's span on each axis.
        float epsu = (maxU - minU) / 256.0F;
        float minV = sprite.getMinV();
        float maxV = sprite.getMaxV();
        float epsv = (maxV - minV) / 256.0F;
        int[] vertexData = quad.getVertexData();
        int stride = vertexData.length / 4;
        for (int vertex = 0; vertex < 4; vertex++)
        {
            int i = vertex * stride;
            float u = Float.intBitsToFloat(vertexData[i + 4]);
            float v = Float.intBitsToFloat(vertexData[i + 4 + 1]);
            
            // Each vertex needs u near minU or maxU and v near minV or maxV; the first vertex that
            // fails returns false.
            if (isClose(u, minU, epsu) || isClose(u, maxU, epsu))
            {
                if (isClose(v, minV, epsv) || isClose(v, maxV, epsv))
                {
                    continue;
                }
            }
            return false;
        }
        return true;
    }
}
