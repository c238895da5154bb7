/*
 * Supplies a sprite's icon name for a crash report; loadSprites attaches one when generating that
 * sprite's mipmaps fails.
 */
package unnamed;

import java.util.concurrent.Callable;

class SpriteNameSupplier implements Callable
{
    final SpriteAtlas atlas;
    final AtlasSprite sprite;
    
    SpriteNameSupplier(final SpriteAtlas atlas, final AtlasSprite sprite) {
        this.atlas = atlas;
        this.sprite = sprite;
    }
    
    @Override
    public Object call() {
        return this.getSpriteName();
    }
    
    public String getSpriteName() {
        return this.sprite.getIconName();
    }
}
