/*
 * Receives the textures that PlayerInfo.loadSkin requested and stores their locations on that
 * PlayerInfo. A skin also sets skinModel from the texture metadata, a cape sets locationCape, and
 * any other type is ignored.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

class ProfileTextureCallback implements TextureCallback
{
    final PlayerInfo playerInfo;

    @Override
    public void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture)
    {
        switch (type)
        {
            case SKIN:
                this.playerInfo.locationSkinLoaded = location;
                this.playerInfo.skinModel = texture.getMetadata(AuxStrings.entries[185]);

                // Without model metadata, the model falls back to a fixed table entry, so
                // skinModel is never left null after a skin arrives.
                if (this.playerInfo.skinModel == null)
                {
                    this.playerInfo.skinModel = StringTable.entries[247];
                }

                break;

            case CAPE:
                this.playerInfo.locationCape = location;
        }
    }

    ProfileTextureCallback(PlayerInfo playerInfo)
    {
        this.playerInfo = playerInfo;
    }
}
