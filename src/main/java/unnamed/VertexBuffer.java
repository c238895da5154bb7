/*
 * Owns one GL array buffer holding vertices of a given format. upload copies bytes into it as
 * static draw data and records how many vertices they hold. draw issues glDrawArrays from vertex 0
 * without binding the buffer itself, and deleteGlBuffer frees it. The first five public methods
 * delegate to the later ones.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class VertexBuffer {
    private int bufferName;
    private final VertexFormat format;
    private int vertexCount;

    public VertexBuffer(VertexFormat format) {
        this.format = format;
        this.bufferName = GlCompat.genBuffer();
    }

    public void bindBuffer() { this.bind(); }

    public void unbindBuffer() { this.unbind(); }

    public void bufferData(ByteBuffer byteBuffer) { this.upload(byteBuffer); }

    public void drawArrays(int mode) { this.draw(mode); }

    public void deleteGlBuffers() { this.deleteGlBuffer(); }

    public void bind() {
        if (bufferName == -1)
            return;
        GlCompat.bindBuffer(GlCompat.arrayBufferConst, bufferName);
    }

    public void unbind() {
        GlCompat.bindBuffer(GlCompat.arrayBufferConst, 0);
    }

    public void upload(ByteBuffer byteBuffer) {
        this.bind();
        GlCompat.bufferData(GlCompat.arrayBufferConst, byteBuffer, GL15.GL_STATIC_DRAW);
        this.unbind();
        // The vertex count is the bytes up to the limit divided by the format size: 280 bytes at
        // 28 per vertex give 10.
        this.vertexCount = byteBuffer.limit() / this.format.getSize();
    }

    public void deleteGlBuffer() {
        if (this.bufferName >= 0) {
            GlCompat.deleteBuffer(bufferName);
            // -1 marks the buffer deleted, so bind and a second delete then do nothing.
            this.bufferName = -1;
        }
    }

    public void draw(int i) {
        GL11.glDrawArrays(i, 0, this.vertexCount);
    }
}
