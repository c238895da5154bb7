/*
 * Draws whatever is in the entity's head armor slot on its head: block items through the hand
 * renderer, and skulls through SkullRenderer with a profile taken from the stack's tag. The
 * position is adjusted for scaled models or sneaking, for children, and for villagers or armed
 * zombie villagers. Items that are neither a BlockItem nor the skull item draw nothing, though the
 * matrix is still pushed and popped.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class LayerHeadItem implements RenderLayer<LivingEntity> {
    private final ModelPart headModel;

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Index 3 is the same stack that LayerArmorBase reads for slot 4.
        ItemStack itemstack = LivingEntity.getArmorItem(3);

        if (itemstack != null && itemstack.getItem() != null) {
            Item item = itemstack.getItem();
            GameClient2 minecraft = GameClient2.getInstance();
            GlStateManager.pushMatrix();

            // Scaled models shift by 0.2 times the entity's scale; otherwise only sneaking shifts,
            // by 0.2.
            if (ClientSettings.INSTANCE.scaledModels.getBooleanValue()) {
                GlStateManager.translate(0.0D, 0.20000000298023224D * LivingEntity.getScaleProvider().getScale(), 0.0D);
            } else if (LivingEntity.isSneaking()) {
                GlStateManager.translate(0.0F, 0.2F, 0.0F);
            }

            // When flag is set, both block items and skulls get a small extra upward shift below.
            boolean flag = LivingEntity instanceof Villager || LivingEntity instanceof ZombieVillagerConvert && ((ZombieVillagerConvert) LivingEntity).isArmed();

            // Children get a 0.7 scale (1.4/2) and a downward-axis shift of 16*scale.
            if (!flag && LivingEntity.isChild()) {
                float f = 2.0F;
                float f1 = 1.4F;
                GlStateManager.scale(f1 / f, f1 / f, f1 / f);
                GlStateManager.translate(0.0F, 16.0F * scale, 0.0F);
            }

            // Applies the head part with the 1/16 unit factor before the item is placed.
            this.headModel.renderBox(0.0625F);
            GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);

            if (item instanceof BlockItem) {
                float blockItemScale = 0.625F;
                GlStateManager.translate(0.0F, -0.25F, 0.0F);
                GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                // The 180° turn about Y and the negative Y and Z scale flip the item on those axes
                // before it is drawn.
                GlStateManager.scale(blockItemScale, -blockItemScale, -blockItemScale);

                if (flag) {
                    GlStateManager.translate(0.0F, 0.1875F, 0.0F);
                }

                minecraft.getHandRenderer().renderItem(LivingEntity, itemstack, DisplayPosition.HEAD);
            } else if (item == Items.skull) {
                float skullScale = 1.1875F;
                GlStateManager.scale(skullScale, -skullScale, -skullScale);

                if (flag) {
                    GlStateManager.translate(0.0F, 0.0625F, 0.0F);
                }

                GameProfile gameprofile = null;

                if (itemstack.hasTag()) {
                    CompoundTag nbttagcompound = itemstack.getTag();

                    // NBT type 10 is a compound, so a stored profile is read directly.
                    if (nbttagcompound.hasType(StringConstants.strings[14], 10)) {
                        gameprofile = ProfileNbtUtil.nbtToProfile(nbttagcompound.getCompound(StringConstants.strings[14]));
                    } else if (nbttagcompound.hasType(StringConstants.strings[14], 8)) {
                        String s = nbttagcompound.getString(StringConstants.strings[14]);

                        // An empty name leaves the profile null.
                        if (!TextUtils.isEmpty(s)) {
                            gameprofile = SkullBlockEntity.fillProfile(new GameProfile(null, s));
                            nbttagcompound.put(StringConstants.strings[14], ProfileNbtUtil.profileToNbt(new CompoundTag(), gameprofile));
                        }
                    }
                }

                // gameprofile is still null here when the stack has no usable tag.
                SkullRenderer.instance.renderSkull(-0.5F, 0.0F, -0.5F, Direction2.UP, 180.0F, itemstack.getDamage(), gameprofile, -1);
            }

            GlStateManager.popMatrix();
        }
    }

    public LayerHeadItem(ModelPart headModelIn) {
        this.headModel = headModelIn;
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
