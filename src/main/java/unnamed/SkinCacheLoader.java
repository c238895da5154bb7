/*
 * Guava CacheLoader that fills SkinTextureLoader's texture cache by asking the game client's
 * session service for a profile's textures. load delegates to fetchTextures, which passes false as
 * the second getTextures argument. TextureFetchTask passes the same value on its local-profile
 * retry.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

class SkinCacheLoader extends CacheLoader<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> {

    final SkinTextureLoader skinCache;

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> fetchTextures(GameProfile profile) {
        return GameClient2.getInstance().getSessionService().getTextures(profile, false);
    }

    @Override
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> load(GameProfile profile) {
        return this.fetchTextures(profile);
    }

    SkinCacheLoader(SkinTextureLoader skinCache) {
        this.skinCache = skinCache;
    }

}
