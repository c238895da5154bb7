/*
 * Sends a finished vertex builder's bytes to the vertex buffer set beforehand. setConsumer must be
 * called before render, since the consumer starts out null.
 */
package unnamed;

public class BufferUploadTask extends VertexRenderer
{
    private VertexBuffer consumer;

    public void setConsumer(final VertexBuffer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void render(final VertexBuilder vertexBuilder) {
        vertexBuilder.reset();
        this.consumer.upload(vertexBuilder.getByteBuffer());
    }

    public BufferUploadTask() {
        this.consumer = null;
    }
}
