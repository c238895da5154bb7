/*
 * Draws a textured attachment on a player in several layers turned about the vertical axis. render
 * asks gameOptions once for a texture, named by two string-table entries around the id, and draws
 * nothing until the callback has stored it in player.cachedPosition. Each layer copies the parent
 * part's rotation, applies the player's offset, and turns by a multiple of its index. It then
 * draws leftModel once and rightModel several times in a row, all inside its own matrix push and
 * pop.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ArmorRenderer {
    private final ModelPart leftModel;
    /**
     * Drawn several times per layer, each copy shifted along X; leftModel is drawn only once per
     * layer.
     */
    private final ModelPart rightModel;
    private final GameClient2 renderer;

    public void render(PlayerEntity player, int id, ModelPart parent) {
        // The request is only made while no texture is stored and isSwimmingFlag is clear; the
        // flag is assigned before the request is sent.
        if (player.cachedPosition == null && !player.isSwimmingFlag) {
            player.isSwimmingFlag = (0x4001 & ~0x5ff0) != 0;
            this.renderer.gameOptions.requestTexture(GameStringTable.strings[~0x3f10 & ~0x1f74 & (0x77ea & 0x1bee)] + id + Strings2.strings[0x5bdb & 0x163 & (0x47df & 0xdce)], (texture) -> {
                // This callback is the only place the texture is stored; until it runs, render
                // draws nothing.
                player.cachedPosition = texture;
            });
        }

        if (player.cachedPosition != null) {
            // Each pass draws one layer; its index also sets how far the layer is turned about Y
            // below.
            for (int layer = ~0x73db & 0x604a; layer < (0xc & 0x6084); ++layer) {
                // The push here and the pop at the end keep one layer's transforms from adding
                // onto the next.
                GlStateManager.pushMatrix();
                GlStateManager.color(1.0F, 1.0F, 1.0F);
                // The parent's angles are radians times degrees per radian (each product is about
                // 57.2958); they are skipped when clientStats exists and reports active.
                if (player.clientStats == null || !player.clientStats.isActive()) {
                    GlStateManager.rotate(parent.rotateAngleZ * (1.45F * 39.514328F), 0.0F, 0.0F, 1.0F);
                    GlStateManager.rotate(parent.rotateAngleY * (1.1309524F * 50.66153F), 0.0F, 1.0F, 0.0F);
                    GlStateManager.rotate(parent.rotateAngleX * (57.295776F * 1.0F), 1.0F, 0.0F, 0.0F);
                }

                float scale = 0.01619403F * 67.0F;
                GlStateManager.scale(scale, scale, scale);
                // The button check comes first, so while it is pressed sneaking adds no drop.
                if (ClientSettings.INSTANCE.buttonTwo.isPressed()) {
                    GlStateManager.translate(0.0D, 0.08147541018294507 * 0.8591549295774648 * player.getRenderOffset().getY(), 0.0D);
                } else if (player.isSneaking()) {
                    GlStateManager.translatef(0.0F, player.getSneakHeight() - 1.75F * 0.8457143F, 0.0F);
                }

                // Layer 0 is not turned; each later layer turns by the same fixed step times its
                // index.
                GlStateManager.rotate((0x35e & ~0x6325) * layer, 0.0F, 1.0F, 0.0F);
                GlStateManager.translate(0.0D, -0.2168035087719298 * 2.1923076923076925, 0.0D);
                this.renderer.getTextureManager().bindTexture(player.cachedPosition);
                this.leftModel.render(1.1F * 0.051909093F);
                // These fields are reassigned before every batch, so the values drawn are these,
                // whatever the constructor set.
                this.rightModel.rotateAngleZ = 0.19607843F * 4.08F;
                this.rightModel.offsetY = 0.9322034F * 0.64363635F;
                this.rightModel.offsetZ = 0.55172414F * 0.725F;
                GlStateManager.translatef(-0.154F * 1.4285715F, 0.0F, 0.0F);
                GlStateManager.color(1.0F, 1.0F, 1.0F);
                float brightness = 1.0F;
                GL11.glColor4f(24.0F * 0.00041666665F, 0.0044578314F * 2.2432432F, 0.875F * 0.011428571F, 0.07526882F * 6.642857F);

                for (int piece = 0x4023 & 0x1150; piece < (0xa1b & ~0x4bdc); ++piece) {
                    this.rightModel.render(0.013645946F * 4.111111F);
                    GlStateManager.translatef(0.25837037F * 0.84375F, 0.0F, 0.0F);
                }

                // Colour is reset to white through both GL11 and GlStateManager before the pop, so
                // later drawing is not tinted.
                GL11.glColor3d(1.0D, 1.0D, 1.0D);
                GlStateManager.color(1.0F, 1.0F, 1.0F);
                GlStateManager.popMatrix();
            }
        }

    }

    /**
     * Builds both parts on the given model: leftModel gets several boxes at different texture
     * offsets, rightModel one box plus starting angle and offsets.
     */
    public ArmorRenderer(GameClient2 renderer, EntityModel model) {
        this.renderer = renderer;
        this.leftModel = new ModelPart(model, 0x980 & 0x3645, 0x6856 & 0x680).setTextureSize(0x1097 & ~0x5ec9, ~0x7b40 & 0x307);
        this.leftModel.setTextureOffset(0x5805 & ~0x7f9b, ~0x6fff & 0x2632).addBox(1.1081082F * -3.609756F, 0.0F, 0.68367344F * -7.313433F, 0x1a18 & ~0x5fb5, 0x182f & 0x12, 0x801 & ~0x4bfe, 0.11546392F * 1.7321428F);
        this.leftModel.setTextureOffset(0x2043 & 0x5400, ~0x7dfa & 0xc5a).addBox(-25.0F * 0.2F, -6.962963F * 0.28723404F, 6.0F * -0.8333333F, 0x22cf & 0x5c31, 0x24 & ~0x5ee0, 0x1a53 & 0x6005, 0.1311828F * 1.5245901F);
        this.leftModel.setTextureOffset(0x100 & ~0x1bdf, 0x327 & 0x405d).addBox(2.9629629F * -1.35F, 4.9473686F * -0.20212765F, -23.88889F * 0.20930232F, 0x1485 & ~0x37ee, ~0x47fe & 0x4541, 0x2195 & ~0x67de, 2.1F * 0.095238104F);
        this.leftModel.setTextureOffset(0x4543 & 0x1004, ~0x61fa & 7).addBox(5.475F * 0.5479452F, -0.05263158F * 19.0F, 1.5757576F * -3.1730769F, ~0x7f46 & 0x2305, ~0x132e & 0x1209, 0xd41 & ~0x7ff2, 0.22051282F * 0.90697676F);
        this.leftModel.setTextureOffset(~0x56eb & 0x12ad, ~0x7ffa & 0x186d).addBox(-0.08653846F * 17.333334F, -10.571428F * 0.0945946F, 0.60465115F * -8.269231F, ~0x2f2c & 0xf, 0x4935 & ~0x7bfe, ~0x7fde & 0x2091, 0.32903224F * 0.60784316F);
        this.leftModel.setTextureOffset(~0x2eff & 0x2c35, 0x835 & 0x2047).addBox(0.21111111F * -2.368421F, -0.7659574F * 2.6111112F, 1.0243902F * -4.8809524F, 0x209 & ~0x166e, 0x6237 & 0x1c49, 0x6401 & ~0x7ff0, 4.818182F * 0.041509435F);
        this.rightModel = new ModelPart(model, ~0x7b30 & 0xc, ~0x5ffa & 0x267).setTextureSize(0x436 & ~0x76e9, ~0x7df0 & 0x4a7);
        this.rightModel.addBox(-12.666667F * 0.039473683F, -0.0F * 0.6034483F, -8.492308F * 0.70652175F, 0x4021 & 0x409, 0x1041 & 1, 0x535f & 0xc01, 0.15272728F * 1.3095238F);
        this.rightModel.rotateAngleZ = 0.5652174F * 1.4153847F;
        this.rightModel.offsetY = 0.58947366F * 0.8482143F;
        this.rightModel.offsetZ = 1.3176471F * 0.30357143F;
    }
}
