package unnamed;

/**
 * Ties one parsed model part to a player body slot. Rendering applies that body part's postRender
 * transform and then draws the model.
 */
public class ModelLayer {
	
	private final int slot;
	private final float scale;
	private final ModelPart model;
	
	public void render(PlayerModel playerModel, float timeDelta) {
		// A slot outside 0–5, such as 6, has no body part, so the model draws without following a
		// limb.
		ModelPart part = ModelLayerSet.getModelPart(playerModel, slot);
		if (part != null) {
			part.postRender(timeDelta);
		}
		// The layer's scale multiplies the value passed in, so extend 2.0 doubles it.
		model.render(timeDelta * scale);
	}

	public ModelLayer(int slot, float scale, ModelPart model) {
		this.slot = slot;
		this.scale = scale;
		this.model = model;
	}
}
