/*
 * Holds the layers parsed from one model file together with a texture choice, and renders them
 * against a player model. render binds one texture per call: the player's skin, a named texture
 * built lazily from a supplied image, or a fixed default. It then draws each layer inside its own
 * pushed matrix, with an optional upward offset. The image is uploaded only when both setImage and
 * setTexture have been called, and only once, since the DynamicTexture is never rebuilt after
 * creation.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class ModelLayerSet {
	
	private final ModelLayer[] layers;
	private final ResourceLocation defaultTexture;
	private final boolean useEntityTexture;
	private BufferedImage image = null;
	private DynamicTexture dynamicTexture = null;
	
	private ResourceLocation texture = null;
	
	/**
	 * Slots 0–5 map to head, body, right arm, left arm, right leg and left leg; any other slot
	 * returns null.
	 */
	public static ModelPart getModelPart(PlayerModel playerModel, int slot) {
		ModelPart part = null;
		switch (slot) {
		case 0:
			part = playerModel.bipedHead;
			break;
		case 1:
			part = playerModel.bipedBody;
			break;
		case 2:
			part = playerModel.bipedRightArm;
			break;
		case 3:
			part = playerModel.bipedLeftArm;
			break;
		case 4:
			part = playerModel.bipedRightLeg;
			break;
		case 5:
			part = playerModel.bipedLeftLeg;
			break;
		}
		return part;
	}
	
	public DynamicTexture getDynamicTexture() {
		return dynamicTexture;
	}
	
	/**
	 * 设置纹理
	 * @param texture - 纹理资源
	 */
	public void setTexture(ResourceLocation texture) {
		this.texture = texture;
	}
	
	public void render(PlayerModel playerModel, AbstractClientPlayer player, float timeDelta) {
		var textureManager = DisplayManager.getTextureManager();
		// The entity-texture option takes precedence over any texture that has been set.
		if (useEntityTexture) {
			textureManager.bindTexture(player.getSkinTexture());
		} else if (texture != null) {
			// Without an image, the named texture is bound as it is, with no upload.
			if (dynamicTexture == null && image != null) {
				dynamicTexture = new DynamicTexture(image);
				GameClient2.getInstance().getTextureManager().loadTexture(texture, dynamicTexture);
			}
			textureManager.bindTexture(texture);
		} else {
			textureManager.bindTexture(defaultTexture);
		}
        for (ModelLayer layer : layers) {
            // The push and pop around each layer keep one layer's slot transform and offset from
            // carrying into the next.
            GlStateManager.pushMatrix();
			// When the setting is on, the size-scaled 0.2 offset applies whether or not the player
			// sneaks. Otherwise a fixed 0.2 applies only while sneaking.
			if (ClientSettings.INSTANCE.buttonTwo.getBooleanValue()) {
				GlStateManager.translate(0.0, (double) 0.2F * player.getSize().getScale(), 0.0D);
			} else if (player.isSneaking()) {
				GlStateManager.translate(0.0F, 0.2F, 0.0F);
			}
            layer.render(playerModel, timeDelta);
            GlStateManager.popMatrix();
        }
	}

	public boolean isUseEntityTexture() {
		return useEntityTexture;
	}

	public ModelLayerSet(boolean useEntityTexture, ModelLayer[] layers) {
		this.defaultTexture = new ResourceLocation(Strings.strings[0x733 & ~0x14e8]);
		this.useEntityTexture = useEntityTexture;
		this.layers = layers;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
	}

}
