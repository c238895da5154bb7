/*
 * Finish listener that takes a rebuild task out of the dispatcher's compile queue; if a worker
 * already took it, remove changes nothing.
 */
package unnamed;

class RemoveRebuildTask implements Runnable {
    final ChunkRenderDispatcher dispatcher;
    final ChunkRenderTask task;

    RemoveRebuildTask(ChunkRenderDispatcher dispatcher, ChunkRenderTask chunkrendertask) {
        this.dispatcher = dispatcher;
        this.task = chunkrendertask;
    }

    @Override
    public void run() {
        this.dispatcher.pendingUploads.remove(task);
    }
}
