/*
 * Armor layer for player-style models. It supplies a 0.5F model for leggings and a 1.0F model for
 * the other slots, and shows only the parts each slot covers.
 */
package unnamed;

public class LayerHumanoidArmor extends LayerArmorBase<PlayerModel>
{
    public LayerHumanoidArmor(LivingRenderer<?> rendererIn)
    {
        super(rendererIn);
    }

    @Override
    public boolean shouldCombineTextures() {
        // The combine flag follows a module setting that is read on every call.
        return ModuleBase.INSTANCE.useLayer.getBooleanValue();
    }

    /**
     * Sets the model instances of the armor layer
     */
    @Override
    protected void initModels()
    {
        this.leggingsModel = new PlayerModel(0.5F);
        this.armorModel = new PlayerModel(1.0F);
    }

    @Override
    protected void setModelVisibility(PlayerModel model, int slotIn) {
        // All parts are hidden first, so only this slot's parts stay visible even though the
        // models are shared between slots.
        this.resetModel(model);

        switch (slotIn) {
            // Slot 1 shows the legs; slot 2 (leggings model) shows body and legs; slot 3 shows
            // body and arms; slot 4 shows head and headwear. Any other slot leaves everything
            // hidden.
            case 1:
                model.bipedLeftLeg.visible = true;
                model.bipedRightLeg.visible = true;
                break;
            case 2:
                model.bipedBody.visible = true;
                model.bipedLeftLeg.visible = true;
                model.bipedRightLeg.visible = true;
                break;
            case 3:
                model.bipedBody.visible = true;
                model.bipedLeftArm.visible = true;
                model.bipedRightArm.visible = true;
                break;
            case 4:
                model.bipedHead.visible = true;
                model.bipedHeadwear.visible = true;
        }
    }

    protected void resetModel(PlayerModel model) {
        model.setAllVisible(false);
    }
}
