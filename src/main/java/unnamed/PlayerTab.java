/*
 * Tab for one player's game profile. The constructor resolves the skin location by player name and
 * starts loading it, draw paints the face scaled from 8 to 12 pixels at the given alpha, and a
 * click sends a packet carrying the profile's id.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerTab implements Tab {

    private final ResourceLocation skinTexture;
    private final GameProfile profile;

    @Override
    public void draw(float partialTicks, int alpha) {
        GameClient2.getInstance().getTextureManager().bindTexture(skinTexture);
        // Alpha 0 to 255 maps to 0 to 1, so 128 gives about 0.5.
        GlStateManager.color(1.0F, 1.0F, 1.0F, (float) alpha / 255F);
        GuiDrawer.drawScaledTexturedRect(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
        // A second pass from the same 64 by 64 skin draws the hat layer over the face.
        GuiDrawer.drawScaledTexturedRect(2, 2, 40F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
    }

    @Override
    public TextComponent getTitle() {
        return new LeafNode(profile.getName());
    }

    @Override
    public void onClick(TabController controller) {
        GameClient2.getInstance().getNetHandler().sendPacket(new UuidRef(profile.getId()));
    }

    @Override
    public boolean isInteractable() {
        return true;
    }

    public PlayerTab(GameProfile profile) {
        this.profile = profile;
        skinTexture = AbstractClientPlayer.getSkinResource(profile.getName());
        AbstractClientPlayer.loadSkin(skinTexture, profile.getName());
    }
}
