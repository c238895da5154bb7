/*
 * Deferred upload job queued by submitRenderTask. When runPendingTasks runs it, it calls
 * submitRenderTask again on that thread with the same layer, builder, chunk and compile result.
 */
package unnamed;

class CompileTask implements Runnable {
    final WorldRenderer2 chunkRender;
    final RenderInfo renderInfo;
    final VertexBuilder renderState;
    final ChunkRenderDispatcher dispatcher;
    final OffsetType layer;

    @Override
    public void run() {
        this.dispatcher.submitRenderTask(this.layer, this.renderState, this.chunkRender, this.renderInfo);
    }

    CompileTask(ChunkRenderDispatcher dispatcher, OffsetType blockrenderlayer, VertexBuilder renderState, WorldRenderer2 chunkRender, RenderInfo renderInfo) {
        this.dispatcher = dispatcher;
        this.layer = blockrenderlayer;
        this.renderState = renderState;
        this.chunkRender = chunkRender;
        this.renderInfo = renderInfo;
    }
}
