/*
 * Receives the type, location and profile texture once a skin or cape texture is available.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public interface TextureCallback {

    public void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);

}
