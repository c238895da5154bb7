/*
 * Draws one loaded model per id on a player, picked from an ObjModelLoader built at construction.
 * The texture is requested once by a name built around the id and stored on the player by the
 * callback. Drawing waits for both the texture and a model under that id.
 */
package unnamed;

public class ArrowRenderer {
    private final ObjModelLoader arrowModels;
    private final GameClient2 renderer;

    public ArrowRenderer(GameClient2 renderer) {
        this.arrowModels = new ObjModelLoader(renderer);
        this.renderer = renderer;
    }

    public void renderArrows(PlayerEntity player, int id, ModelPart parent) {
        if (player.cachedPosition == null && !player.isSwimmingFlag) {
            player.isSwimmingFlag = (~0x14fc & 0x415) != 0;
            this.renderer.gameOptions.requestTexture(GameStringTable.strings[~0x5a04 & ~0x5a54 & (~0x6521 & 0x1bce)] + id + Strings2.strings[0x5d3 & 0x5f3 & (0xb7b & 0x1962)], (texture) -> {
                player.cachedPosition = texture;
            });
        }

        if (player.cachedPosition != null) {
            // An id with no model draws nothing, though the texture request above still runs.
            ObjModel model = this.arrowModels.models.get(id);
            if (model != null) {
                GlStateManager.pushMatrix();
                // The player offset comes before the parent's rotation here, so it moves along the
                // unrotated vertical axis.
                if (ClientSettings.INSTANCE.buttonTwo.isPressed()) {
                    GlStateManager.translate(0.0D, 0.9400000040020262 * 0.07446808510638298 * player.getRenderOffset().getY(), 0.0D);
                } else if (player.isSneaking()) {
                    GlStateManager.translatef(0.0F, player.getSneakHeight() - 5.470588F * 0.27053764F, 0.0F);
                }

                // Parent angles are radians scaled to degrees (each product is about 57.2958);
                // skipped while clientStats exists and is active.
                if (player.clientStats == null || !player.clientStats.isActive()) {
                    GlStateManager.rotate(parent.rotateAngleZ * (0.8923077F * 64.210785F), 0.0F, 0.0F, 1.0F);
                    GlStateManager.rotate(parent.rotateAngleY * (2.235294F * 25.63232F), 0.0F, 1.0F, 0.0F);
                    GlStateManager.rotate(parent.rotateAngleX * (0.95714283F * 59.86126F), 1.0F, 0.0F, 0.0F);
                }

                GlStateManager.translate(0.0D, 0.0D, 1.0150000000000001 * 0.034482758620689655);
                // The angle comes to -180 degrees about an axis along X only; the axis length does
                // not matter because OpenGL normalizes it.
                GlStateManager.rotate(-735.0F * 0.24489796F, 5.714286F * 7.0F, 0.0F, 0.0F);
                GlStateManager.scale(0.5744681F * 0.113148145F, 0.62666667F * 0.1037234F, 15.666667F * 0.004148936F);
                this.renderer.getTextureManager().bindTexture(player.cachedPosition);
                model.render();
                GlStateManager.popMatrix();
            }

        }
    }
}
