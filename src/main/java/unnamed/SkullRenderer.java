/*
 * Draws mob and player heads. renderSkull picks the texture and model by skull type, places the
 * head by the facing it is given, and renders it with alpha blending; a crack overlay replaces the
 * texture when a destroy stage is set. renderTileEntity turns block metadata and the stored
 * rotation into those arguments. setDispatcher also stores the renderer in the static instance, so
 * renderSkull can be called directly once the dispatcher has been built.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;
import java.util.UUID;

import org.lwjgl.opengl.GL11;

public class SkullRenderer extends BlockEntityRenderer<SkullBlockEntity> {
    private static final ResourceLocation skeletonTexture = new ResourceLocation(Lang.strings[0x188 & 0x2cc9]);
    private static final ResourceLocation witherSkeletonTexture = new ResourceLocation(Lang.strings[0xcd & 0x4099]);
    private static final ResourceLocation zombieTexture = new ResourceLocation(Captions.strings[0x5388 & 0x5ab]);
    private static final ResourceLocation creeperTexture = new ResourceLocation(Captions.strings[~0x7e16 & 0xf9b]);
    /**
     * Default model, used for every type except 2 and 3, which switch to humanoidHeadModel.
     */
    private final SkullModel skullModel = new HumanoidHeadModel(0, 0, 64, 32);
    private final SkullModel humanoidHeadModel = new HumanoidHeadModel();
    public static SkullRenderer instance;

    public void renderSkull(float x, float y, float z, Direction2 skullDir, float rotation, int skullType, GameProfile skullOwnerIn, int destroyStage) {
        EntityModel skullmodelbase = this.skullModel;

        // On the overlay pass the type switch is skipped, so the head is drawn with skullModel
        // whatever its type.
        if (destroyStage >= 0) {
            this.bindTexture(destroyStages[destroyStage]);
            GlStateManager.setActiveTexture(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 2.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.setActiveTexture(5888);
        } else {
            switch (skullType) {
                case 1:
                    this.bindTexture(witherSkeletonTexture);
                    break;

                case 2:
                    this.bindTexture(zombieTexture);
                    skullmodelbase = this.humanoidHeadModel;
                    break;

                case 3:
                    skullmodelbase = this.humanoidHeadModel;
                    // Type 3 starts from the default skin. When an owner profile is given, it
                    // takes that profile's loaded skin texture or, if there is none, a skin chosen
                    // from the profile's UUID.
                    ResourceLocation resourcelocation = SkinSelector.getDefault();

                    if (skullOwnerIn != null) {
                        GameClient2 minecraft = GameClient2.getInstance();
                        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> map = minecraft.getSkinManager().loadProfileTextures(skullOwnerIn);

                        if (map.containsKey(MinecraftProfileTexture.Type.SKIN)) {
                            resourcelocation = minecraft.getSkinManager().getTexture(map.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
                        } else {
                            UUID uuid = PlayerEntity.getUUIDFromProfile(skullOwnerIn);
                            resourcelocation = SkinSelector.forUuid(uuid);
                        }
                    }

                    this.bindTexture(resourcelocation);
                    break;

                case 4:
                    this.bindTexture(creeperTexture);
                    break;

                // Type 0 and any unknown type use the skeleton texture.
                case 0:
                default:
                    this.bindTexture(skeletonTexture);
            }
        }

        GlStateManager.pushMatrix();
        GlStateManager.disableCull();

        // Wall skulls are offset towards one side and replace the passed rotation. UP centres
        // the skull and uses the rotation as given.
        if (skullDir != Direction2.UP) {
            switch (skullDir) {
                case NORTH:
                    // Wall heads are raised 0.25 and set at 0.26 or 0.74 along one axis, centred
                    // on the other. NORTH keeps the rotation as passed, while the other walls
                    // overwrite it.
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.74F);
                    break;

                case SOUTH:
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.26F);
                    rotation = 180.0F;
                    break;

                case WEST:
                    GlStateManager.translate(x + 0.74F, y + 0.25F, z + 0.5F);
                    rotation = 270.0F;
                    break;

                case EAST:
                default:
                    GlStateManager.translate(x + 0.26F, y + 0.25F, z + 0.5F);
                    rotation = 90.0F;
            }
        } else {
            GlStateManager.translate(x + 0.5F, y, z + 0.5F);
        }

        float scale = 0.0625F;
        GlStateManager.enableRescaleNormal();
        // Negating X and Y mirrors the model on both axes, turning it upside down.
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager.disableBlend();
        // Colour is mixed by source alpha.
        GlStateManager.enableBlend();
        // Alpha is taken from the source as is.
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        // The rotation goes in as the fourth angle argument and 0.0625 as the scale, with no
        // entity.
        skullmodelbase.render(null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, scale);

        GlStateManager.popMatrix();

        // Pops the overlay matrix pushed under mode 5890 at the start.
        if (destroyStage >= 0) {
            GlStateManager.setActiveTexture(5890);
            GlStateManager.popMatrix();
            GlStateManager.setActiveTexture(5888);
        }
    }

    @Override
    public void setDispatcher(EntityRenderDispatcher dispatcher) {
        super.setDispatcher(dispatcher);
        instance = this;
    }

    @Override
    public void renderTileEntity(SkullBlockEntity te, double x, double y, double z, float partialTicks, int destroyStage) {
        // meta & 7 keeps the low three bits for the facing. A stored rotation of 4 becomes 4 * 360
        // / 16 = 90 degrees.
        this.renderSkull((float) x, (float) y, (float) z, Direction2.fromIndex(te.getMeta() & 7), (float) (te.getRotation() * 360) / 16.0F, te.getSkullType(), te.getPlayerProfile(), destroyStage);
    }
}
