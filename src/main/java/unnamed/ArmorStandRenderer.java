/*
 * Draws an armor stand with one fixed texture and adds layers for worn armor, held items and a
 * head item. The renderer base class calls the overrides below to get the texture, turn the model
 * and decide on the name tag.
 */
package unnamed;

/**
 * The armor stand: its wooden figure with the armor and items it holds.
 */
public class ArmorStandRenderer extends LivingRenderer<ArmorStand> {
    private static final ResourceLocation standTexture = new ResourceLocation(ClassNameTable.strings[911]);

    public ArmorStandRenderer(RenderManager renderManager) {
        super(renderManager, new ArmorStandModel(), 0.0F);
        this.addLayer(new LayerHumanoidArmor(this));
        this.addLayer(new HeldItemLayer(this));
        // The head item layer is tied to the model's head part, which it reaches through the main
        // model cast to PlayerModel, so the item follows that part's pose.
        this.addLayer(new LayerHeadItem(((PlayerModel) this.getMainModel()).bipedHead));
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return standTexture;
    }

    /**
     * A stand only turns to face its yaw; it never tips over when it breaks.
     */
    @Override
    protected void setupRotations(ArmorStand stand, float ageInTicks, float rotationYaw, float partialTicks) {
        GlStateManager.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
    }

    /**
     * A stand shows its name only when it has a custom one set to show.
     */
    @Override
    protected boolean canRenderEntity(ArmorStand stand) {
        return stand.getAlwaysRenderNameTag() && stand.hasCustomName();
    }
}
