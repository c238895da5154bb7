/*
 * Tracks one chunk compile through the states PENDING, RUNNING, UPLOADING and FINISHED, and
 * carries its buffers and compile result. State changes happen under the task's ReentrantLock.
 * ChunkRenderWorker and CompileCallback also take that lock to confirm that no other thread moved
 * the task first. finish marks the task done and runs every registered listener.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ChunkRenderTask {
    private final List<Runnable> finishListeners = Lists.newArrayList();
    private final TaskType type;
    private boolean finished;
    private TaskState state = TaskState.PENDING;
    private final WorldRenderer2 chunkRender;
    private RenderInfo renderInfo;
    private RenderBuffers compiledChunk;
    private final ReentrantLock lock = new ReentrantLock();

    public ChunkRenderTask(WorldRenderer2 chunkRender, TaskType taskType) {
        this.chunkRender = chunkRender;
        this.type = taskType;
    }

    public void setCompiledChunk(RenderBuffers renderBuffers) {
        this.compiledChunk = renderBuffers;
    }

    public RenderBuffers getCompiledChunk() {
        return this.compiledChunk;
    }

    public void setState(TaskState taskState) {
        this.lock.lock();
        try {
            this.state = taskState;
        }
        finally {
            this.lock.unlock();
        }
    }

    public WorldRenderer2 getChunkRender() {
        return this.chunkRender;
    }

    public TaskType getType() {
        return this.type;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public RenderInfo getRenderInfo() {
        return this.renderInfo;
    }

    /**
     * A listener added after finish runs at once, so late listeners are not missed; it still joins
     * the list and runs again on any later finish.
     */
    public void addFinishListener(Runnable runnable) {
        this.lock.lock();
        try {
            this.finishListeners.add(runnable);
            if (this.finished) {
                runnable.run();
            }
        }
        finally {
            this.lock.unlock();
        }
    }

    public void finish() {
        this.lock.lock();
        try {
            // A rebuild that ends before reaching FINISHED, such as one cleared from the queue,
            // leaves its chunk visible.
            if (this.type == TaskType.REBUILD && this.state != TaskState.FINISHED) {
                this.chunkRender.setVisible(true);
            }
            this.finished = true;
            this.state = TaskState.FINISHED;
            // Listeners run with the lock held; because the lock is reentrant, they can call back
            // into this task.
            for (Runnable runnable : this.finishListeners) {
                runnable.run();
            }
        }
        finally {
            this.lock.unlock();
        }
    }

    public void setRenderInfo(RenderInfo renderInfo) {
        this.renderInfo = renderInfo;
    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public TaskState getState() {
        return this.state;
    }
}
