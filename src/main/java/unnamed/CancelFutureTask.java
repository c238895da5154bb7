/*
 * Finish listener, attached by ChunkRenderWorker, that cancels a task's combined upload future
 * without interrupting work already running.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

class CancelFutureTask implements Runnable {
    final ChunkRenderWorker worker;
    final ListenableFuture future;

    CancelFutureTask(ChunkRenderWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        this.future.cancel(false);
    }
}
