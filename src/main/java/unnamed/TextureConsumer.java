/*
 * Callback interface whose single method receives a SpriteAtlas.
 */
package unnamed;

public interface TextureConsumer {
    void accept(SpriteAtlas spriteAtlas);
}
