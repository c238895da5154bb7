/*
 * Collects what one chunk compile produces and answers queries about it. layerStarted marks the
 * layers the compile began, which decides which layers ChunkRenderWorker uploads. layerNotEmpty
 * marks layers with content, and setting it also clears the overall empty flag. Face-to-face
 * visibility is delegated to a FaceConnectivity, and EMPTY is a shared EmptyRenderInfo.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Compile result of a chunk: per-layer flags indexed by OffsetType ordinal, block entities,
 * visibility graph and buffer snapshot.
 */
public class RenderInfo {
    private FaceConnectivity visibilityGraph;
    private BufferSnapshot chunkState;
    private final List<BlockEntityBase> tileEntities;
    /**
     * Both arrays hold one flag per OffsetType, indexed by ordinal, and all flags start false.
     */
    private final boolean[] layerNotEmpty = new boolean[OffsetType.values().length];
    private final boolean[] layerStarted = new boolean[OffsetType.values().length];
    /**
     * Starts true and is cleared only by setLayerNotEmpty; nothing sets it back.
     */
    private boolean empty = true;
    public static final RenderInfo EMPTY = new EmptyRenderInfo();

    public void setVisibilityGraph(FaceConnectivity visgraph) {
        this.visibilityGraph = visgraph;
    }

    public boolean isLayerEmpty(OffsetType blockrenderlayer) {
        return !this.layerNotEmpty[blockrenderlayer.ordinal()];
    }

    public BufferSnapshot getChunkState() {
        return this.chunkState;
    }

    public List<BlockEntityBase> getTileEntities() {
        return this.tileEntities;
    }

    public void setLayerStarted(OffsetType blockrenderlayer) {
        this.layerStarted[blockrenderlayer.ordinal()] = true;
    }

    public boolean isEmpty() {
        return this.empty;
    }

    protected void setLayerNotEmpty(OffsetType blockrenderlayer) {
        this.empty = false;
        this.layerNotEmpty[blockrenderlayer.ordinal()] = true;
    }

    public RenderInfo() {
        this.tileEntities = Lists.newArrayList();
        this.visibilityGraph = new FaceConnectivity();
    }

    public boolean isVisible(Direction2 facing, Direction2 facing2) {
        return this.visibilityGraph.isConnected(facing, facing2);
    }

    public void addTileEntity(BlockEntityBase tileviewer) {
        this.tileEntities.add(tileviewer);
    }

    public void setChunkState(BufferSnapshot renderchunkcache) {
        this.chunkState = renderchunkcache;
    }

    public boolean isLayerStarted(OffsetType blockrenderlayer) {
        return this.layerStarted[blockrenderlayer.ordinal()];
    }
}
