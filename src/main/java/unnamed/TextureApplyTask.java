/*
 * Runnable that TextureFetchTask submits to the game client along with the fetched texture map. It
 * starts loading the skin and then the cape through the owning SkinTextureLoader, passing on the
 * fetch task's callback. Missing types are skipped, so an empty map loads nothing.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

class TextureApplyTask implements Runnable {

    final Map textures;
    final TextureFetchTask fetchTask;

    TextureApplyTask(TextureFetchTask fetchTask, Map textures) {
        this.fetchTask = fetchTask;
        this.textures = textures;
    }

    @Override
    public void run() {
        if (textures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
            fetchTask.skinCache.loadTexture((MinecraftProfileTexture) textures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN, fetchTask.callback);
        }

        if (textures.containsKey(MinecraftProfileTexture.Type.CAPE)) {
            fetchTask.skinCache.loadTexture((MinecraftProfileTexture) textures.get(MinecraftProfileTexture.Type.CAPE), MinecraftProfileTexture.Type.CAPE, fetchTask.callback);
        }
    }

}
