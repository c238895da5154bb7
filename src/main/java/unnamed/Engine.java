/*
 * Keeps one engine for the shared render context. flush draws whatever the shared buffer holds and
 * reopens it at once, so code that was still filling the buffer can go on adding vertices.
 */
package unnamed;

/**
 * The drawing engine behind the shared render context. GlStateSaver flushes it before saving the
 * GL state, so vertices queued under the old state are drawn under it.
 */
public final class Engine {
    private static final Engine instance = new Engine(RenderContext.getSharedContext());
    private final RenderContext context;

    private Engine(RenderContext context) {
        this.context = context;
    }

    public static Engine getInstance() {
        return instance;
    }

    /**
     * Draws what the shared buffer holds and starts it again in the same mode and format, so the
     * caller that was filling it carries on. An idle buffer has nothing to draw.
     */
    public void flush() {
        VertexBuilder buffer = this.context.getBuffer();

        if (buffer.isBuilding()) {
            // Mode and format are read before draw, so the buffer can be reopened with the same
            // values afterwards. A buffer that is not building is left as it is.
            int mode = buffer.getMode();
            VertexFormat format = buffer.getFormat();
            this.context.draw();
            buffer.begin(mode, format);
        }
    }
}
