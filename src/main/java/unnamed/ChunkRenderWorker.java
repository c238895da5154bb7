/*
 * Runs chunk compile tasks. run loops taking tasks from the dispatcher's queue. runTask moves each
 * task from PENDING to RUNNING, compiles it into a buffer set, moves it to UPLOADING and hands
 * each layer's data to submitRenderTask. A worker made without buffers borrows from the
 * dispatcher's pool for each task and returns them through releaseTaskBuffer; a worker given
 * buffers keeps them. CompileCallback and CancelFutureTask handle how the uploads end.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkRenderWorker
implements Runnable {
    private final RenderBuffers buffers;
    static final Logger LOGGER = LogManager.getLogger();
    private final ChunkRenderDispatcher dispatcher;

    public ChunkRenderWorker(ChunkRenderDispatcher dispatcher, RenderBuffers renderBuffers) {
        this.dispatcher = dispatcher;
        this.buffers = renderBuffers;
    }

    protected void runTask(ChunkRenderTask chunkrendertask) {
        chunkrendertask.getLock().lock();
        try {
            // Any state other than PENDING means another thread already took or ended the task; a
            // warning is logged only if the task was not finished.
            if (chunkrendertask.getState() != TaskState.PENDING) {
                if (!chunkrendertask.isFinished()) {
                    LOGGER.warn(StringTable.strings[0x12ff & ~0x7900] + chunkrendertask.getState() + StringTable.strings[0x23aa & 0xb45]);
                }
                return;
            }
            chunkrendertask.setState(TaskState.RUNNING);
        }
        finally {
            chunkrendertask.getLock().unlock();
        }
        Entity entity = GameClient2.getInstance().getRenderViewEntity();
        // Without a view entity there is no camera position, so the task ends here before any
        // buffer is taken.
        if (entity == null) {
            chunkrendertask.finish();
            return;
        }
        // May block until a pool buffer is free.
        chunkrendertask.setCompiledChunk(this.takeBuffer());
        float x = (float)entity.posX;
        // The camera sits at eye height above the entity's position.
        float y = (float)entity.posY + entity.getEyeHeight();
        float z = (float)entity.posZ;
        TaskType taskType = chunkrendertask.getType();
        if (taskType == TaskType.REBUILD) {
            chunkrendertask.getChunkRender().rebuild(x, y, z, chunkrendertask);
        } else if (taskType == TaskType.OVERLAY) {
            chunkrendertask.getChunkRender().renderOverlay(x, y, z, chunkrendertask);
        }
        chunkrendertask.getLock().lock();
        try {
            // The state can change during the compile, for instance when finish is called on a
            // cleared task. The borrowed buffer is then returned and nothing is uploaded.
            if (chunkrendertask.getState() != TaskState.RUNNING) {
                if (!chunkrendertask.isFinished()) {
                    LOGGER.warn(StringTable.strings[0x43ff & 0x1aff] + chunkrendertask.getState() + StringTable.strings[~0x78ec & 0x4305]);
                }
                this.releaseTaskBuffer(chunkrendertask);
                return;
            }
            chunkrendertask.setState(TaskState.UPLOADING);
        }
        finally {
            chunkrendertask.getLock().unlock();
        }
        RenderInfo renderInfo = chunkrendertask.getRenderInfo();
        ArrayList arrayList = Lists.newArrayList();
        if (taskType == TaskType.REBUILD) {
            // Only layers the compile started are uploaded; an overlay task uploads only the SOLID
            // layer.
            for (OffsetType blockrenderlayer : OffsetType.values()) {
                if (!renderInfo.isLayerStarted(blockrenderlayer)) continue;
                arrayList.add(this.dispatcher.submitRenderTask(blockrenderlayer, chunkrendertask.getCompiledChunk().getBuffer(blockrenderlayer), chunkrendertask.getChunkRender(), renderInfo));
            }
        } else if (taskType == TaskType.OVERLAY) {
            arrayList.add(this.dispatcher.submitRenderTask(OffsetType.SOLID, chunkrendertask.getCompiledChunk().getBuffer(OffsetType.SOLID), chunkrendertask.getChunkRender(), renderInfo));
        }
        ListenableFuture future = Futures.allAsList(arrayList);
        // Finishing the task later cancels the uploads still pending, which CompileCallback sees
        // as a cancellation.
        chunkrendertask.addFinishListener(new CancelFutureTask(this, future));
        Futures.addCallback(future, new CompileCallback(this, chunkrendertask, renderInfo));
    }

    /**
     * Only pool buffers go back; a worker's own buffers stay with it.
     */
    final void releaseTaskBuffer(ChunkRenderTask chunkrendertask) {
        if (this.buffers == null) {
            this.dispatcher.releaseBuffer(chunkrendertask.getCompiledChunk());
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                this.runTask(this.dispatcher.takeFinishedTask());
            }
        }
        catch (InterruptedException interruptedException) {
            // An interrupt ends the thread quietly; any other error schedules a crash report and
            // also ends the thread.
            LOGGER.debug(StringTable.strings[0x3fd & 0x62fd]);
            return;
        }
        catch (Throwable throwable) {
            CrashReport crashReport = CrashReport.fromThrowable(throwable, StringTable.strings[~0x5d01 & 0x53fe]);
            GameClient2.getInstance().scheduleCrashReport(GameClient2.getInstance().attachCrashDetails(crashReport));
            return;
        }
    }

    private RenderBuffers takeBuffer() {
        return this.buffers != null ? this.buffers : this.dispatcher.takeFreeBuffer();
    }

    public ChunkRenderWorker(ChunkRenderDispatcher dispatcher) {
        this(dispatcher, null);
    }
}
