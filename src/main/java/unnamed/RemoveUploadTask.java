/*
 * Finish listener that takes a task created by uploadChunk out of the dispatcher's compile queue,
 * so no worker picks it up afterward.
 */
package unnamed;

class RemoveUploadTask implements Runnable {
    final ChunkRenderTask task;
    final ChunkRenderDispatcher dispatcher;

    @Override
    public void run() {
        this.dispatcher.pendingUploads.remove(task);
    }

    RemoveUploadTask(ChunkRenderDispatcher dispatcher, ChunkRenderTask chunkrendertask) {
        this.dispatcher = dispatcher;
        this.task = chunkrendertask;
    }
}
