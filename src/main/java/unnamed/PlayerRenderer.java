/*
 * Renders ZombieVillagerConvert entities with one of two model and layer sets, chosen per entity
 * by isArmed. The constructor builds both layer lists from the layers the parent class created.
 * The doRender, renderGeneric and renderMob overrides all go through renderPlayer, which calls
 * switchModel before handing off to the parent's renderMob, so model, model2 and layers match the
 * entity being drawn. The texture uses the same isArmed test, and converting entities get an extra
 * yaw wobble.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class PlayerRenderer extends MobRenderer5 {
    private final List<RenderLayer<ZombieVillagerConvert>> normalLayers;
    private static final ResourceLocation normalTexture = new ResourceLocation(Captions.strings[~0x7215 & 0x2388]);
    private final PlayerModel normalModel;
    private final List<RenderLayer<ZombieVillagerConvert>> alternateLayers;
    private final ModelBipedHead alternateModel;
    private static final ResourceLocation alternateTexture = new ResourceLocation(EffectStrings.strings[0x3f6 & 0xb66]);

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return selectTexture((ZombieVillagerConvert) entity);
    }

    public void renderPlayer(ZombieVillagerConvert player, double x, double y, double z, float entityYaw, float partialTicks) {
        switchModel(player);
        super.renderMob(player, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void doRender(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderPlayer((ZombieVillagerConvert) entity, x, y, z, entityYaw, partialTicks);
    }

    protected ResourceLocation selectTexture(ZombieVillagerConvert player) {
        return player.isArmed() ? alternateTexture : normalTexture;
    }

    public PlayerRenderer(RenderManager renderManager) {
        super(renderManager, new ModelBipedArms(), 0.5F, 1.0F);
        // Captured before any layer is added, so it is the first layer the parent constructor put
        // in the list.
        RenderLayer firstLayer = (RenderLayer) this.layers.get(0);
        this.normalModel = this.model2;
        this.alternateModel = new ModelBipedHead();
        this.addLayer(new HeldItemLayer(this));
        PlayerModelLayer2 playerLayer = new PlayerModelLayer2(this, this);
        this.addLayer(playerLayer);
        // Copied while the held-item and armor layers are both present; later changes to layers
        // leave this copy alone.
        this.normalLayers = Lists.newArrayList(this.layers);
        // In the alternate set, a head item layer is replaced with one tied to the alternate
        // model's head.
        if (firstLayer instanceof LayerHeadItem) {
            this.removeLayer(firstLayer);
            this.addLayer(new LayerHeadItem(this.alternateModel.bipedHead));
        }
        // The alternate set drops the armor layer and adds a GenericMobRenderer layer in its
        // place.
        this.removeLayer(playerLayer);
        this.addLayer(new GenericMobRenderer(this));
        this.alternateLayers = Lists.newArrayList(this.layers);
    }

    @Override
    protected void setupRotations(LivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks) {
        applyWaveRotation((ZombieVillagerConvert) entity, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    public void renderGeneric(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderPlayer((ZombieVillagerConvert) entity, x, y, z, entityYaw, partialTicks);
    }

    protected void applyWaveRotation(ZombieVillagerConvert player, float ageInTicks, float rotationYaw, float partialTicks) {
        if (player.isConverting()) {
            // A converting entity's yaw swings by cos(ticks * 3.25) * pi / 4, at most about 0.785
            // degrees either way.
            rotationYaw = rotationYaw + (float) (Math.cos(player.ticksExisted * 3.25) * 3.141592653589793 * 0.25);
        }
        super.setupRotations(player, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    public void renderMob(AbstractMonster monster, double x, double y, double z, float entityYaw, float partialTicks) {
        renderPlayer((ZombieVillagerConvert) monster, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation selectMobTexture(AbstractMonster monster) {
        return selectTexture((ZombieVillagerConvert) monster);
    }

    // Swaps the active model and layer set depending on the entity variant
    private void switchModel(ZombieVillagerConvert player) {
        if (player.isArmed()) {
            this.model = this.alternateModel;
            this.layers = this.alternateLayers;
        } else {
            this.model = this.normalModel;
            this.layers = this.normalLayers;
        }
        // model2 is updated with model, so both models must be PlayerModel instances for this cast
        // to succeed.
        this.model2 = (PlayerModel) this.model;
    }
}
