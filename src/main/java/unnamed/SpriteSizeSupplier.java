/*
 * Supplies a sprite's size for a crash report, as width, a separator string and height;
 * loadSprites attaches one when generating that sprite's mipmaps fails.
 */
package unnamed;

import java.util.concurrent.Callable;

class SpriteSizeSupplier implements Callable
{
    final SpriteAtlas atlas;
    final AtlasSprite sprite;
    
    SpriteSizeSupplier(final SpriteAtlas atlas, final AtlasSprite sprite) {
        this.atlas = atlas;
        this.sprite = sprite;
    }
    
    @Override
    public Object call() {
        return this.getSizeString();
    }
    
    public String getSizeString() {
        // For a 16×32 sprite this gives 16, the separator, then 32.
        return this.sprite.getIconWidth() + StringConstants.strings[0x45e1 & 0x21a3] + this.sprite.getIconHeight();
    }
}
