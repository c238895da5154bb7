/*
 * Loads player skin and cape textures for a GameProfile. loadTexturesAsync queues a
 * TextureFetchTask on a shared background executor. That task fetches the profile's textures
 * through the session service and submits a TextureApplyTask to the client, which calls
 * loadTexture for the skin and the cape. loadTexture maps each texture hash to a ResourceLocation
 * and either reports an already registered texture at once or registers a DownloadableTexture that
 * carries a TextureDownloadCallback. getTextures reads profile textures synchronously through a
 * short-lived cache.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SkinTextureLoader {

    private final TextureManager textureManager;
    private final File cacheDirectory;
    /**
     * Static, so all loaders share one executor. With a core size of 0, idle threads end after one
     * minute, and waiting tasks sit in an unbounded queue.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
    /**
     * Entries expire 15 seconds after their last access, so repeated lookups for the same profile
     * within that window skip the session service.
     */
    private final LoadingCache<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> textureCache;
    /**
     * Package-private so that TextureFetchTask can call the session service directly.
     */
    final MinecraftSessionService sessionService;

    public void loadTexturesAsync(GameProfile profile, TextureCallback callback, boolean requireSecure) {
        executor.submit(new TextureFetchTask(this, profile, requireSecure, callback));
    }

    public void load(GameProfile profile, TextureCallback callback, boolean requireSecure) { this.loadTexturesAsync(profile, callback, requireSecure); }

    /**
     * getUnchecked blocks the caller on a cache miss and wraps a checked loader failure in an
     * UncheckedExecutionException.
     */
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile) {
        return textureCache.getUnchecked(profile);
    }

    public ResourceLocation loadTexture(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type, TextureCallback callback) {
        // The location is derived from the texture hash, so textures with equal hashes share one
        // location and one registration in the TextureManager.
        ResourceLocation location = new ResourceLocation(Strings2.strings[~0x7e92 & 0x236f] + texture.getHash());

        // For an already registered texture, the callback runs synchronously on the calling
        // thread.
        if (textureManager.getTexture(location) != null) {
            if (callback != null) {
                callback.onTextureLoaded(type, location, texture);
            }
        } else {
            // Cache files are spread over subdirectories named by the first two hash characters:
            // hash "abcdef" is stored as cacheDirectory/ab/abcdef. A hash of two or fewer
            // characters uses the fixed fallback directory name instead.
            File directory = new File(cacheDirectory, texture.getHash().length() > 2 ? texture.getHash().substring(0, 2) : Strings2.strings[0x616e & 0x116f]);
            File file = new File(directory, texture.getHash());
            // Only skins get a SkinImageProcessor; for capes TextureDownloadCallback returns
            // images unchanged.
            SkinImageProcessor imageProcessor = type == MinecraftProfileTexture.Type.SKIN ? new SkinImageProcessor(): null;
            DownloadableTexture downloadable = new DownloadableTexture(file, texture.getUrl(), SkinSelector.getDefault(), new TextureDownloadCallback(this, imageProcessor, callback, type, location, texture));
            textureManager.loadTexture(location, downloadable);
        }

        // The location is returned in both branches, even while a download may still be pending.
        return location;
    }

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> loadProfileTextures(GameProfile profile) {
        return this.getTextures(profile);
    }

    public ResourceLocation getTexture(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        return this.loadTexture(texture, type);
    }

    /**
     * Overload with no callback, for callers that only need the location.
     */
    public ResourceLocation loadTexture(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        return this.loadTexture(texture, type, (TextureCallback) null);
    }

    public SkinTextureLoader(TextureManager textureManager, File cacheDirectory, MinecraftSessionService sessionService) {
        this.textureManager = textureManager;
        this.cacheDirectory = cacheDirectory;
        this.sessionService = sessionService;
        this.textureCache = CacheBuilder.newBuilder().expireAfterAccess(15L, TimeUnit.SECONDS).build(new SkinCacheLoader(this));
    }

}
