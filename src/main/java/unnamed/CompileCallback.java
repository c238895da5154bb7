/*
 * Completes a chunk task once all its layer uploads are done. On success it returns the borrowed
 * buffer, moves the task from UPLOADING to FINISHED under its lock, and applies the compiled
 * RenderInfo to the chunk. On failure it returns the buffer and raises a crash report unless the
 * failure was a cancellation or an interrupt.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.concurrent.CancellationException;

class CompileCallback implements FutureCallback<List<Object>> {
    final ChunkRenderTask task;
    final ChunkRenderWorker worker;
    final RenderInfo renderInfo;

    public void finishTask(List<Object> list) {
        this.worker.releaseTaskBuffer(this.task);
        this.task.getLock().lock();
        try {
            // Another thread may have finished the task or changed its state during the upload;
            // the result is then dropped, with a warning unless the task was finished.
            if (this.task.getState() != TaskState.UPLOADING) {
                if (!this.task.isFinished()) {
                    ChunkRenderWorker.LOGGER.warn(StringTable.strings[0x63ff & 0x1aff] + this.task.getState() + StringTable3.strings[0x15df & 0x2a5e]);
                }
                return;
            }
            this.task.setState(TaskState.FINISHED);
        }
        finally {
            this.task.getLock().unlock();
        }
        this.task.getChunkRender().setState(this.renderInfo);
    }

    public void onFailure(Throwable throwable) {
        this.worker.releaseTaskBuffer(this.task);
        if (!(throwable instanceof CancellationException) && !(throwable instanceof InterruptedException)) {
            GameClient2.getInstance().scheduleCrashReport(CrashReport.fromThrowable(throwable, StringTable3.strings[0x5f & 0xbdf]));
        }
    }

    public void onSuccess(List<Object> list) {
        this.finishTask(list);
    }

    CompileCallback(ChunkRenderWorker worker, ChunkRenderTask chunkrendertask, RenderInfo renderInfo) {
        this.worker = worker;
        this.task = chunkrendertask;
        this.renderInfo = renderInfo;
    }
}
