/*
 * Crash-report detail whose value is the runtime class name of the texture that was loading when
 * the crash was reported.
 */
package unnamed;

import java.util.concurrent.Callable;

class TextureNameDescriber implements Callable {
    final TextureManager owner;
    final Texture2 texture;
    
    TextureNameDescriber(final TextureManager owner, final Texture2 texture) {
        this.owner = owner;
        this.texture = texture;
    }
    
    @Override
    public Object call() {
        return this.describe();
    }
    
    public String describe() {
        return this.texture.getClass().getName();
    }
}
