/*
 * Schedules chunk compiles and the buffer uploads that follow them. Compile tasks wait in a queue
 * bounded at 100 that two daemon worker threads drain, each borrowing one of five pooled
 * RenderBuffers per task. Each layer's upload is either done at once or queued in pendingTasks,
 * which the caller drains with runPendingTasks. A further worker with its own buffers compiles on
 * the caller's thread for scheduleChunkUpload. A chunk's compile lock is held while its task is
 * created and queued.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;

import org.lwjgl.opengl.GL11;

public class ChunkRenderDispatcher {
    private final BlockingQueue<RenderBuffers> freeBuffers;
    private final BufferUploadTask blockRenderer;
    /**
     * Every access synchronizes on this queue, because workers add to it while the caller drains
     * it.
     */
    private final Queue<ListenableFutureTask<?>> pendingTasks;
    private final VertexRenderer layerRenderer;
    final BlockingQueue<ChunkRenderTask> pendingUploads;
    /**
     * Has its own buffers and is used only by scheduleChunkUpload on the calling thread, so it
     * never draws from the pool.
     */
    private final ChunkRenderWorker worker;
    private final List<ChunkRenderWorker> workers = Lists.newArrayList();
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactoryBuilder().setNameFormat(StringTable2.strings[0x2833 & ~0x3fc2]).setDaemon(true).build();

    /** RenderGlobal's names for the calls below. */
    public boolean updateChunkNow(WorldRenderer2 chunkRender) { return this.scheduleChunkUpload(chunkRender); }

    public boolean updateChunkLater(WorldRenderer2 chunkRender) { return this.uploadChunk(chunkRender); }

    public boolean updateTransparencyLater(WorldRenderer2 chunkRender) { return this.rebuildChunk(chunkRender); }

    public boolean runChunkUploads(long deadline) { return this.runPendingTasks(deadline); }

    public void stopChunkUpdates() { this.finishAllTasks(); }

    public void clearChunkUpdates() { this.clearPendingUploads(); }

    /**
     * Finishes all queued compile tasks, then runs every queued upload; deadline 0 runs one per
     * call, so the loop repeats until none is left.
     */
    public void finishAllTasks() {
        this.clearPendingUploads();
        while (this.runPendingTasks(0L)) {
        }
        List list = Lists.newArrayList();
        // Taking all five pool buffers blocks until every worker has returned the one it borrowed;
        // they are then put back.
        while (list.size() != 5) {
            try {
                if (false) {
                    throw new InterruptedException();
                }
                list.add(this.takeFreeBuffer());
            }
            catch (InterruptedException interruptedException) {
                continue;
            }
        }
        this.freeBuffers.addAll(list);
    }

    /**
     * With deadline 0, at most one job runs. Otherwise jobs run until the queue is empty or
     * System.nanoTime passes the deadline, and one runs even if the deadline has already passed.
     * Returns whether any job ran.
     */
    public boolean runPendingTasks(long deadline) {
        boolean ranAny = false;
        while (true) {
            boolean ranTask = false;
            Queue<ListenableFutureTask<?>> queue = this.pendingTasks;
            // The job runs while the queue lock is held, so submitRenderTask calls from workers
            // wait until it ends.
            synchronized (queue) {
                if (!this.pendingTasks.isEmpty()) {
                    this.pendingTasks.poll().run();
                    ranTask = true;
                    ranAny = true;
                }
            }
            // Subtracting rather than comparing keeps the check right when System.nanoTime wraps
            // around.
            if (deadline == 0L || !ranTask || deadline - System.nanoTime() < 0L) break;
        }
        return ranAny;
    }

    /**
     * Compiles the chunk synchronously through the dispatcher's own worker, holding the chunk's
     * compile lock throughout; returns true whenever it completes.
     */
    public boolean scheduleChunkUpload(WorldRenderer2 chunkRender) {
        chunkRender.getCompileLock().lock();
        try {
            ChunkRenderTask chunkrendertask = chunkRender.startCompile();
            try {
                if (false) throw new InterruptedException();
                this.worker.runTask(chunkrendertask);
            }
            catch (InterruptedException interruptedException) {
                // empty catch block
            }
            return true;
        }
        finally {
            chunkRender.getCompileLock().unlock();
        }
    }

    public ChunkRenderDispatcher() {
        this.pendingUploads = Queues.newArrayBlockingQueue(100);
        this.freeBuffers = Queues.newArrayBlockingQueue(5);
        this.layerRenderer = new VertexRenderer();
        this.blockRenderer = new BufferUploadTask();
        this.pendingTasks = Queues.newArrayDeque();
        // Workers start before the pool is filled; a worker that gets a task first blocks in
        // takeFreeBuffer until buffers are added.
        for (int i = 0; i < 2; ++i) {
            ChunkRenderWorker chunkrenderworker = new ChunkRenderWorker(this);
            THREAD_FACTORY.newThread(chunkrenderworker).start();
            this.workers.add(chunkrenderworker);
        }
        // This count of five must match the five buffers that finishAllTasks waits to collect.
        for (int i = 0; i < 5; ++i) {
            this.freeBuffers.add(new RenderBuffers());
        }
        this.worker = new ChunkRenderWorker(this, new RenderBuffers());
    }

    private void renderSorted(VertexBuilder renderState, VertexBuffer vbo) {
        // The upload task is pointed at the target buffer before rendering, so these two calls
        // must stay in this order.
        this.blockRenderer.setConsumer(vbo);
        this.blockRenderer.render(renderState);
    }

    /**
     * Display-list path used when VBOs are off. Commands are recorded, not
     * executed.
     */
    private void compileChunk(VertexBuilder renderState, int glList, WorldRenderer2 chunkRender) {
        GL11.glNewList(glList, GL11.GL_COMPILE);
        GlStateManager.pushMatrix();
        chunkRender.applyMatrix();
        this.layerRenderer.render(renderState);
        GlStateManager.popMatrix();
        GL11.glEndList();
    }

    public boolean uploadChunk(WorldRenderer2 chunkRender) {
        chunkRender.getCompileLock().lock();
        try {
            ChunkRenderTask chunkrendertask = chunkRender.startCompile();
            // The listener is attached before offering, so finishing the task always takes it back
            // out of the queue.
            chunkrendertask.addFinishListener(new RemoveUploadTask(this, chunkrendertask));
            boolean flag = this.pendingUploads.offer(chunkrendertask);
            // With the queue full at 100 tasks, the task is finished at once, and false reports
            // that it was not queued.
            if (!flag) {
                chunkrendertask.finish();
            }
            return flag;
        }
        finally {
            chunkRender.getCompileLock().unlock();
        }
    }

    public boolean rebuildChunk(WorldRenderer2 chunkRender) {
        chunkRender.getCompileLock().lock();
        try {
            ChunkRenderTask chunkrendertask = chunkRender.scheduleCompile();
            // A null task means there is nothing to schedule, which counts as success.
            if (chunkrendertask == null) {
                return true;
            }
            chunkrendertask.addFinishListener(new RemoveRebuildTask(this, chunkrendertask));
            return this.pendingUploads.offer(chunkrendertask);
        }
        finally {
            chunkRender.getCompileLock().unlock();
        }
    }

    public String getDebugInfo() {
        return String.format(StringTable2.strings[0x6139 & 0x1034], this.pendingUploads.size(), this.pendingTasks.size(), this.freeBuffers.size());
    }

    public ChunkRenderTask takeFinishedTask() throws InterruptedException {
        GameClient gameclient = GameClient.getInstance();
        // Level 0, and so no sleep, when no client exists or it is not initialized.
        int i = gameclient == null ? 0 : (!gameclient.initialized ? 0 : gameclient.worldSession.settings.getUploadLevel());
        // Throttle the workers according to the configured upload level
        if (i > 0) {
            // For example, level 3 waits 110 ms before the worker blocks for its next task.
            Thread.sleep(i == 1 ? 15L : (i == 2 ? 50L : (i == 3 ? 110L : (i == 4 ? 150L : (i == 5 ? 200L : -1L)))));
        }
        return this.pendingUploads.take();
    }

    public ListenableFuture<Object> submitRenderTask(OffsetType blockrenderlayer, VertexBuilder renderState, WorldRenderer2 chunkRender, RenderInfo renderInfo) {
        // Direct path: the layer's data goes into the chunk's VBO for that layer, or into a
        // display-list slot when VBOs are off. An already completed future is returned.
        if (GameClient2.getInstance().isRunning()) {
            if (GlCompat.isVboEnabled()) {
                this.renderSorted(renderState, chunkRender.getBuffer(blockrenderlayer.ordinal()));
            } else {
                // This path needs chunkRender to be a LayeredWorldRenderer, or the cast fails.
                this.compileChunk(renderState, ((LayeredWorldRenderer)chunkRender).getSlot(blockrenderlayer, renderInfo), chunkRender);
            }
            renderState.setOffset(0.0, 0.0, 0.0);
            return Futures.immediateFuture(null);
        }
        // Otherwise the work is deferred: the returned future completes when runPendingTasks runs
        // the CompileTask, which calls this method again with the same arguments.
        ListenableFutureTask<Object> task = ListenableFutureTask.create(new CompileTask(this, blockrenderlayer, renderState, chunkRender, renderInfo), null);
        Queue<ListenableFutureTask<?>> queue = this.pendingTasks;
        synchronized (queue) {
            this.pendingTasks.add(task);
        }
        return task;
    }

    public void clearPendingUploads() {
        while (!this.pendingUploads.isEmpty()) {
            ChunkRenderTask chunkrendertask = this.pendingUploads.poll();
            // poll can still return null if a worker took the last task after the isEmpty check.
            if (chunkrendertask == null) continue;
            // Finishing runs the task's listeners, and a rebuild task not yet finished marks its
            // chunk visible.
            chunkrendertask.finish();
        }
    }

    public RenderBuffers takeFreeBuffer() {
        try {
            return this.freeBuffers.take();
        }
        catch (Throwable throwable) {
            // An interrupt while waiting is rethrown unchecked, so callers need not declare it;
            // ChunkRenderWorker.run still catches it.
            throw sneakyThrow(throwable);
        }
    }

    public void releaseBuffer(RenderBuffers renderBuffers) {
        // add throws IllegalStateException if all five slots are already filled, so each buffer
        // must be released once per take.
        this.freeBuffers.add(renderBuffers);
    }

    // Rethrows the exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type only lets callers write throw sneakyThrow(...); the erased cast never
        // runs a check.
        throw (T) thrown;
    }
}
