/*
 * Draws a jointed wing from four linked parts on a player. The constructor builds the chain
 * wingModel, innerPart, middlePart, outerPart, each child placed at a rotation point relative to
 * its parent and tilted slightly, so drawing wingModel draws all four. renderWings requests the
 * texture once by a name around the id. Once the callback has stored it, renderWings applies the
 * player offset and the parent's rotation and draws with the caller's scale.
 */
package unnamed;

public class WingRenderer {
    private final ModelPart wingModel;
    private final GameClient2 renderer;

    public WingRenderer(GameClient2 renderer, EntityModel model) {
        this.renderer = renderer;
        this.wingModel = (new ModelPart(model)).setTextureSize(~0x6e2a & 0x84a, 0x13c5 & ~0x374d);
        this.wingModel.setRotationPoint(1.0384616F * -4.8148146F, -3.3092782F * 3.03125F, -12.962963F * 0.3857143F);
        // The first three parts use addBoxUnscaled; only outerPart uses addBox with an extra size
        // argument.
        this.wingModel.setTextureOffset(0x2224 & 0x113, 0x845 & 0x258).addBoxUnscaled(0.0F, 0.0F, 0.0F, 0x608f & ~0x65e5, 0x13 & 0x5122, 0x30a & ~0x47e5);
        ModelPart innerPart = (new ModelPart(model)).setTextureSize(0x4140 & 0x2041, ~0x3f63 & 0x780);
        innerPart.setRotationPoint(0.86301374F * 2.0277777F, -5.833333F * 0.6857143F, 2.0F);
        innerPart.setTextureOffset(~0x7eba & 0x4210, 0x54c & 0x126c).addBoxUnscaled(0.0F, 0.0F, 0.0F, ~0x5ff0 & 0x11c7, ~0x7bab & 0xa04, 0x80f & ~0x3ff8);
        // Each part's fixed tilt is relative to its parent, so the angles add up along the chain
        // toward the tip.
        innerPart.rotateAngleX = -0.06479535F * 0.8080808F;
        innerPart.rotateAngleZ = 0.09114498F * 0.28723404F;
        this.wingModel.addChild(innerPart);
        ModelPart middlePart = (new ModelPart(model)).setTextureSize(0x1948 & 0x470, 0x449e & ~0x6f3f);
        middlePart.setRotationPoint(0.8F * 2.1875F, -11.625F * 0.34408602F, 2.0F);
        middlePart.setTextureOffset(0x105c & 0xa3, 0x57 & 0x57).addBoxUnscaled(0.0F, 0.0F, 0.0F, 0x581c & 0x547, 0x2405 & 0x182c, 0x1845 & 0x226);
        middlePart.rotateAngleX = -0.15901889F * 0.6585366F;
        middlePart.rotateAngleZ = 75.0F * 0.00069813174F;
        innerPart.addChild(middlePart);
        ModelPart outerPart = (new ModelPart(model)).setTextureSize(0x4550 & 0x304a, 0x3681 & 0x1a6);
        outerPart.setRotationPoint(2.1463416F * 0.8153409F, -16.0F * 0.125F, 2.0F);
        outerPart.setTextureOffset(0x513 & ~0x7f5f, 0x17f & ~0x7f20).addBox(0.0F, 0.0F, 0.0F, 0x2801 & 0x524d, ~0x3ea5 & 0xa86, 0x1b0b & 0x2081, 4.266667F * 0.058593746F);
        outerPart.rotateAngleX = -0.16708097F * 1.2535211F;
        outerPart.rotateAngleZ = 0.622449F * 0.1682383F;
        middlePart.addChild(outerPart);
    }

    public void renderWings(PlayerEntity player, float scale, int id, ModelPart parent) {
        if (player.cachedPosition == null && !player.isSwimmingFlag) {
            // The request is only made while no texture is stored and isSwimmingFlag is clear; the
            // flag is assigned before requesting.
            player.isSwimmingFlag = (~0x15e4 & 0x565) != 0;
            this.renderer.gameOptions.requestTexture(GameStringTable.strings[0x39e & ~0x5d65 & (~0x755 & ~0x4845)] + id + Strings2.strings[0x4d5b & 0x79c3 & (0x416b & 0x76e)], (texture) -> {
                player.cachedPosition = texture;
            });
        }

        if (player.cachedPosition != null) {
            GlStateManager.pushMatrix();
            // The button check wins over sneaking, so only one of the two offsets is applied.
            if (ClientSettings.INSTANCE.buttonTwo.isPressed()) {
                GlStateManager.translate(0.0D, 0.06102564128545615 * 1.1470588235294117 * player.getRenderOffset().getY(), 0.0D);
            } else if (player.isSneaking()) {
                GlStateManager.translatef(0.0F, player.getSneakHeight() - 0.62857145F * 2.3545454F, 0.0F);
            }

            GlStateManager.color(1.0F, 1.0F, 1.0F);
            this.renderer.getTextureManager().bindTexture(player.cachedPosition);
            // Parent angles are radians scaled to degrees (each product is about 57.2958); skipped
            // while clientStats exists and is active.
            if (player.clientStats == null || !player.clientStats.isActive()) {
                GlStateManager.rotate(parent.rotateAngleZ * (2.4545455F * 23.342724F), 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(parent.rotateAngleY * (0.2972973F * 192.72215F), 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(parent.rotateAngleX * (18.093403F * 3.1666667F), 1.0F, 0.0F, 0.0F);
            }

            // scale goes straight to the part tree; the translate and rotations above are undone
            // by the pop below.
            this.wingModel.render(scale);
            GlStateManager.popMatrix();
        }

    }
}
