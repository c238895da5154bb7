/*
 * Pairs one vertex builder with a VertexRenderer. uploadBuffer, which draw also calls, ends the
 * builder and passes it to the renderer. One shared instance with a 2 MiB builder is made at class
 * load and returned by both static getters, and the four buffer getters all return that one
 * builder.
 */
package unnamed;

public class RenderContext
{
    private final VertexRenderer uploader;
    private final VertexBuilder buffer;
    private static final RenderContext sharedContext;

    public void uploadBuffer() {
        this.buffer.end();
        this.uploader.render(this.buffer);
    }

    public static RenderContext getSharedContext() {
        return RenderContext.sharedContext;
    }

    public static RenderContext getInstance() {
        return RenderContext.sharedContext;
    }

    public void draw() {
        this.uploadBuffer();
    }

    public VertexBuilder getBuffer() {
        return this.buffer;
    }

    public RenderContext(final int n) {
        this.uploader = new VertexRenderer();
        this.buffer = new VertexBuilder(n);
    }

    static {
        sharedContext = new RenderContext(2097152);
    }

    public VertexBuilder getBuilder() {
        return this.buffer;
    }

    public VertexBuilder getWorldRenderer() {
        return this.buffer;
    }

    public VertexBuilder getVertexBuilder() {
        return this.buffer;
    }
}
