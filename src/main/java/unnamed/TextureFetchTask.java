/*
 * Background job that fetches a profile's textures from the session service and hands them to the
 * client through a TextureApplyTask.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;

import java.util.Map;

class TextureFetchTask implements Runnable {

    final TextureCallback callback;
    final GameProfile profile;
    final SkinTextureLoader skinCache;
    final boolean requireSecure;

    TextureFetchTask(SkinTextureLoader skinCache, GameProfile profile, boolean requireSecure, TextureCallback callback) {
        this.skinCache = skinCache;
        this.profile = profile;
        this.requireSecure = requireSecure;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Starts empty so that an InsecureTextureException leaves nothing to load rather than
        // aborting the task.
        Map textures = Maps.newHashMap();

        try {
            textures.putAll(skinCache.sessionService.getTextures(profile, requireSecure));
        } catch (InsecureTextureException e) {
            // insecure textures are skipped; the map stays empty
        }

        // When nothing came back and the profile is the local player's, its properties are
        // replaced with the client's own and the lookup is repeated with requireSecure false.
        if (textures.isEmpty() && profile.getId().equals(GameClient2.getInstance().getGameSession().getLocalProfile().getId())) {
            profile.getProperties().clear();
            
            profile.getProperties().putAll((Multimap) GameClient2.getInstance().getProfileProperties());
            textures.putAll(skinCache.sessionService.getTextures(profile, false));
        }

        // The map is submitted even when empty; TextureApplyTask then loads nothing and the
        // callback is never called.
        GameClient2.getInstance().submit(new TextureApplyTask(this, textures));
    }

}
