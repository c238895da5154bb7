/*
 * Lists four stages of a chunk render task, plus three constants that give them other names. An
 * alias is the same enum value, so SCHEDULED == PENDING is true and a switch treats them as one.
 */
package unnamed;

/**
 * Where a chunk render task stands: PENDING until a worker takes it, RUNNING while it compiles,
 * UPLOADING while its buffers go to the GPU, FINISHED once done or cancelled.
 */
public enum TaskState {
    PENDING,
    RUNNING,
    UPLOADING,
    FINISHED;

    // The chunk renderer's names for the same states.
    /** Waiting for a worker: a new re-sort is only scheduled when none is. */
    public static final TaskState SCHEDULED = PENDING;
    /** Taken by a worker: only then does the renderer compile for it. */
    public static final TaskState READY = RUNNING;
    /**
     * DONE is FINISHED, so it covers both completed and cancelled tasks.
     */
    public static final TaskState DONE = FINISHED;
}
