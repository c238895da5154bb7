/*
 * Two kinds of chunk render task, plus OVERLAY as a second name for RESORT. It is the same value,
 * so comparisons and switches treat them alike.
 */
package unnamed;

/**
 * What a chunk render task does: REBUILD compiles every layer of the section again, RESORT only
 * re-sorts the quads of a compiled section for the new view position.
 */
public enum TaskType {
    REBUILD,
    RESORT;

    /** RESORT under the name the worker uses (WorldRenderer2.renderOverlay does the re-sort). */
    public static final TaskType OVERLAY = RESORT;
}
