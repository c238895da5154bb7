/*
 * A per-thread scratch object for the block state being rendered. obtain returns the same instance
 * on every call from a thread and resets its cached fields for the new state, so a caller must
 * finish with one state before obtaining the next on that thread. The state id, block index and
 * quad kind are computed on first request and cached until the reset. coords, the transform, the
 * lazily made bounds and the flag array are reusable buffers that a reset does not clear.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

public class RenderState {

    private final float[] coords;
    private SubPos bounds;
    private int cachedSlot;
    private final Transform transform;
    private final BitSet flags;
    private BlockState source;
    private int kind;
    private int cachedIndex = -1;

    /**
     * Holds one instance per thread; it is a raw type, so obtain casts the result.
     */
    private static final ThreadLocal pool = new ThreadLocal();

    private boolean[] flagArray;
    
    
    public boolean isWrapped() {
        return kind == 1;
        
    }

    public BitSet getFlags() {
        return flags;
    }

    public int getCachedSlot() {
        // -1 means not yet computed. AbstractState sources supply a state id directly; otherwise
        // the block's metadata for this state is used.
        if (cachedSlot < 0) {
            if (source instanceof AbstractState) {
                cachedSlot = ((AbstractState)source).getStateId();
            } else {
                cachedSlot = source.getBlock().getMetaFromState(source);
            }
            
        }
        return cachedSlot;
    }
    
    public boolean[] getFlagArray() {
        if (flagArray == null) {
            flagArray = new boolean[4];
        }
        return flagArray;
    }

    public Transform getTransform() {
        return transform;
    }

    public SubPos getBounds() {
        // Created at 0,0,0 on first use and kept across resets with whatever values were last
        // written.
        if (bounds == null) {
            bounds = new SubPos(0, 0, 0);
        }
        return bounds;
    }

    public float[] getCoords() {
        return coords;
    }

    private void reset(BlockState source) {
        this.source = source;
        // The -1 sentinels force recomputation for the new state. Only the BitSet is cleared, not
        // coords or the transform.
        this.cachedIndex = -1;
        this.cachedSlot = -1;
        this.kind = -1;
        flags.clear();
    }

    public boolean checkKind(BakedQuad quad) {
        // kind is -1 for unknown, 0 for plain and 1 for rotated. The first quad checked fixes it
        // until the next reset.
        if (kind < 0) {
            if (quad instanceof RotatedBakedQuad) {
                kind = 1;            
            } else {
                kind = 0;
            }
        }
        return kind == 1;
    }
    
    public static RenderState obtain(BlockState source) {
        RenderState ret = (RenderState)pool.get();
        if (ret == null) {
            ret = new RenderState(source);
            pool.set(ret);
        } else {
            ret.reset(source);    
        }
        return ret;
    }
    
    public boolean checkKindFromList(List list) {
        // An empty list leaves kind unknown and returns false, so a later call can still decide
        // it.
        if (kind < 0 && list.size() > 0) {
            if (list.get(0) instanceof RotatedBakedQuad) {
                kind = 1;            
            } else {
                kind = 0;
            }
        }
        return kind == 1;
    }

    public BlockState getBlockState() { return getSource(); }

    public SubPos getMutablePos() { return getBounds(); }

    public BlockState getSource() {
        return source;
    }
    
    private RenderState(BlockState source) {
        this.cachedSlot = -1;
        this.kind = -1;
        // Two floats for each entry of Direction2.VALUES.
        this.coords = new float[Direction2.VALUES.length * 2];
        // 3 is only an initial size hint; a BitSet grows as needed.
        this.flags = new BitSet(3);
        this.transform = new Transform();
        this.bounds = null;
        this.flagArray = null;
        this.source = source;
    }

    public int getIndex() {
        if (cachedIndex < 0) {
            if (source instanceof AbstractState) {
                cachedIndex = ((AbstractState)source).getBlockId();
            } else {
                cachedIndex = Block.getIdFromBlock(source.getBlock());
            }
        }
        return cachedIndex;
    }

}
