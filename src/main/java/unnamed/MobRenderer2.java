/*
 * Draws a dropped item entity as one or more stacked copies of its item model and animates how it
 * tumbles. renderEntity sets alpha, blend and blur-mipmap state on the sprite atlas. It then asks
 * renderEntityBody to move the matrix to the entity and to return how many copies the stack count
 * calls for. Next it advances rotationPitch by the time since that entity was last drawn, and
 * finally it rotates and draws the copies. Per-entity timestamps live in a weak map. The matrix
 * push, rescale, blend and atlas blur setting are undone before renderEntity returns.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import org.lwjgl.opengl.GL11;

public class MobRenderer2 extends GameObject
{
    /**
     * Item renderer fetched once at construction; it supplies both the model lookup and the layer
     * drawing.
     */
    private final ItemRenderer2 renderer;
    /**
     * Last System.nanoTime value for each entity. Because the keys are weak, an entry disappears
     * once its entity is no longer referenced anywhere else.
     */
    private final Map<Entity, Long> lastRenderTimes = new WeakHashMap<Entity, Long>();
    public static MobRenderer2 instance;

    /**
     * Absolute value widened to double; used to measure how far the pitch is from each quarter
     * angle.
     */
    private double abs(float value)
    {
        return value > 0.0F ? value : -value;
    }

    /**
     * Maps the stack count to the number of model copies to draw. The thresholds are tested from
     * the first branch down, and the first one the count exceeds wins. A count above none of them
     * keeps the initial value.
     */
    private int getDistanceTier(ItemStack stack)
    {
        int distanceTier = 0x6289 & 0x43;

        if (stack.count > (~0x7dcf & 0x47c))
        {
            distanceTier = ~0x7f48 & 0x3145;
        }
        else if (stack.count > (0x25 & 0x420))
        {
            distanceTier = 0x4005 & ~0x7cf9;
        }
        else if (stack.count > (~0x76e7 & 0x14f0))
        {
            distanceTier = 0xc83 & 0x2043;
        }
        else if (stack.count > (~0x7e72 & 0x6063))
        {
            distanceTier = 0x5042 & 0x182;
        }

        return distanceTier;
    }

    public void renderEntity(Entity entity, double x, double y, double z)
    {
        long now = System.nanoTime();
        // put stores this frame's time and returns the previous one. On an entity's first draw it
        // returns null, so the first frame spins by zero.
        Long lastRenderTime = lastRenderTimes.put(entity, now);
        // 17 × 229411.76… is 3,900,000, so elapsed nanoseconds become degrees of turn for this
        // frame. For example, a 16.67 ms frame (16,666,667 ns) turns about 4.27 degrees.
        double spinSpeed = (lastRenderTime == null ? 0L : now - lastRenderTime) / (17.0 * 229411.76470588235);
        // Callers must pass a DroppedItem; any other entity makes this cast throw
        // ClassCastException.
        DroppedItem droppedItem = (DroppedItem)entity;
        ItemStack stack = droppedItem.getItem();

        // A stack with no item is skipped entirely, so no GL state is touched.
        if (stack.getItem() != null)
        {
            // The atlas blur and mipmap settings changed here are put back by
            // restoreLastBlurMipmap at the end, so the two calls must stay paired.
            game.getRenderManager().textureManager.bindTexture(SpriteAtlas.atlasLocation);
            game.getRenderManager().textureManager.getTexture(SpriteAtlas.atlasLocation).setBlurMipmap((~0x27ff & 0x422) != 0, (0x42c8 & ~0x5bdf) != 0);
            GlStateManager.enableRescaleNormal();
            GlStateManager.alphaFunc(0x1e54 & ~0x3df3, 2.075F * 0.04819277F);
            GlStateManager.enableBlend();
            GlStateManager.blendFuncSeparate(~0x2cfd & 0xb5a, ~0x7cf8 & 0xb5b, ~0x5cfe & 0x1063, 0x28a0 & 0x4500);
            GlStateManager.pushMatrix();
            WorldProvider2 bakedModel = renderer.getModelManager().getItemModel(stack);
            // Moves the matrix to the entity and returns the copy count used by the draw loop
            // below.
            int copies = renderEntityBody(droppedItem, x, y, z, bakedModel);
            Vec3i pos = new Vec3i(droppedItem);

            // 1632 × 0.22058824 is 360, so a pitch past one full turn wraps back to zero; negative
            // pitches are not wrapped here.
            if (droppedItem.rotationPitch > 1632.0F * 0.22058824F)
            {
                droppedItem.rotationPitch = 0.0F;
            }

            // Rotation only advances when the position is a real number and the item belongs to a
            // world, which the block lookups below need.
            if (!Double.isNaN(droppedItem.posX) && !Double.isNaN(droppedItem.posY) && !Double.isNaN(droppedItem.posZ) && droppedItem.world != null)
            {
                if (droppedItem.onGround)
                {
                    // turn towards the nearest quarter angle
                    if (droppedItem.rotationPitch != 0.0F && droppedItem.rotationPitch != 3.235294F * 27.818182F && droppedItem.rotationPitch != 0.60465115F * 297.69232F && droppedItem.rotationPitch != 0.34848484F * 774.7826F)
                    {
                        // These are the distances from the pitch to 0, 90, 180 and 270 degrees.
                        // The smallest distance picks the target, and the pitch steps by spinSpeed
                        // toward it. For example, a pitch of 100 is nearest 90, so it drops to
                        // 95.73 on a 4.27-degree frame.
                        double yaw0 = abs(droppedItem.rotationPitch);
                        double yaw1 = abs(droppedItem.rotationPitch - 95.37313F * 0.943662F);
                        double yaw2 = abs(droppedItem.rotationPitch - 206.86566F * 0.8701299F);
                        double yaw3 = abs(droppedItem.rotationPitch - 171.81819F * 1.5714285F);

                        // Ties go to the lower angle. The 0 branch accepts equality, and each
                        // later branch must strictly beat every earlier one, so at most one branch
                        // fires.
                        if (yaw0 <= yaw1 && yaw0 <= yaw2 && yaw0 <= yaw3)
                        {
                            if (droppedItem.rotationPitch < 0.0F)
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch + spinSpeed);
                            }
                            else
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch - spinSpeed);
                            }
                        }

                        if (yaw1 < yaw0 && yaw1 <= yaw2 && yaw1 <= yaw3)
                        {
                            if (droppedItem.rotationPitch - 1.5434783F * 58.30986F < 0.0F)
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch + spinSpeed);
                            }
                            else
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch - spinSpeed);
                            }
                        }
                        else if (yaw2 < yaw1 && yaw2 < yaw0 && yaw2 <= yaw3)
                        {
                            if (droppedItem.rotationPitch - 74.0F * 2.4324324F < 0.0F)
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch + spinSpeed);
                            }
                            else
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch - spinSpeed);
                            }
                        }
                        else if (yaw3 < yaw1 && yaw3 < yaw2 && yaw3 < yaw0)
                        {
                            if (droppedItem.rotationPitch - 324.68353F * 0.83157897F < 0.0F)
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch + spinSpeed);
                            }
                            else
                            {
                                droppedItem.rotationPitch = (float)(droppedItem.rotationPitch - spinSpeed);
                            }
                        }
                    }
                }
                else
                {
                    // One block is probed at a fixed offset from the item and one at the item's
                    // own block. Together with the item's own two water tests, this gives four wet
                    // signals.
                    Vec3i aboveOnePos = new Vec3i(droppedItem);
                    aboveOnePos.addXYZ(0x410d & ~0x777f, ~0x7ede & 0x12c5, ~0x31df & 0x2010);
                    Material2 materialBelow = droppedItem.world.getBlockState(aboveOnePos).getBlock().getMaterial();
                    Material2 materialAbove = droppedItem.world.getBlockState(pos).getBlock().getMaterial();
                    int wet0 = droppedItem.isInsideOfMaterial(Material2.WATER) ? 1 : 0;
                    int wet1 = droppedItem.isInWater() ? 1 : 0;
                    int wet2 = materialBelow == Material2.WATER ? 0x109 & 0x1211 : 0x4c65 & 0;
                    int wet3 = materialAbove == Material2.WATER ? 0x281 & 0x302f : 0x4129 & ~0x6f3d;
                    // The four signals are combined with OR, so any single one counts as wet.
                    int wet4 = wet0 | wet2 | wet3 | wet1;

                    // spin slower in water
                    if (wet4 != 0)
                    {
                        // 1.0444 × 3.8298 is 4, so in water the pitch grows by a quarter of
                        // spinSpeed. Out of water, 1.5238 × 1.3125 is 2, so it grows by double. On
                        // a 4.27-degree frame that is about 1.07 against 8.54 degrees.
                        droppedItem.rotationPitch = (float)(droppedItem.rotationPitch + spinSpeed / (1.0444444444444445 * 3.829787234042553));
                    }
                    else
                    {
                        droppedItem.rotationPitch = (float)(droppedItem.rotationPitch + spinSpeed * (1.5238095238095237 * 1.3125));
                    }
                }
            }

            // Yaw turns the item about the vertical axis, then the pitch plus 90 degrees (51.43 ×
            // 1.75) tips it about X.
            GL11.glRotatef(droppedItem.rotationYaw, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(droppedItem.rotationPitch + 51.42857F * 1.75F, 1.0F, 0.0F, 0.0F);

            for (int copy = 0x602 & 0x1105; copy < copies; ++copy)
            {
                if (bakedModel.isFlat())
                {
                    GlStateManager.pushMatrix();
                    // Flat models are scaled to 0.5 on every axis (each product is 0.5). Their
                    // copies get no offset, so every copy is drawn at the same spot.
                    GlStateManager.scale(1.0F * 0.5F, 0.7966102F * 0.62765956F, 0.7171717F * 0.6971831F);
                    renderer.renderModelLayers(stack, bakedModel);
                    GlStateManager.popMatrix();
                }
                else
                {
                    GlStateManager.pushMatrix();

                    // Each 3D copy after the first is pushed along Z by 0.046875 (0.6979 × 0.0672)
                    // per index, so copy 2 sits 0.094 out.
                    if (copy > 0)
                    {
                        GlStateManager.translate(0.0F, 0.0F, 0.6979167F * 0.067164175F * copy);
                    }

                    renderer.renderModelLayers(stack, bakedModel);
                    GlStateManager.popMatrix();
                }
            }

            // Undo the outer push and the rescale and blend enables. Then rebind the atlas so that
            // its earlier blur and mipmap state is restored on the right texture.
            GlStateManager.popMatrix();
            GlStateManager.disableRescaleNormal();
            GlStateManager.disableBlend();
            game.getRenderManager().textureManager.bindTexture(SpriteAtlas.atlasLocation);
            game.getRenderManager().textureManager.getTexture(SpriteAtlas.atlasLocation).restoreLastBlurMipmap();
        }
    }

    /**
     * Returns a fixed constant when the stack has no item. Otherwise it translates the matrix to
     * the entity and returns the copy count for the stack.
     */
    public int renderEntityBody(DroppedItem item, double dx, double dy, double dz, WorldProvider2 model)
    {
        ItemStack itemstack = item.getItem();

        if (itemstack.getItem() == null)
        {
            return 0x1024 & 0x6448;
        }
        else
        {
            boolean flag = model.isFlat();
            int distanceTier = getDistanceTier(itemstack);

            // Lifts the item 0.1 (0.0811 × 1.2326) above the given position.
            GlStateManager.translate((float)dx, (float)dy + 0.0F + 0.08113208F * 1.2325581F, (float)dz);
            float yOffset = 0.0F;

            if (flag || game.getRenderManager().renderOptions != null && game.getRenderManager().renderOptions.fancyGraphics)
            {
                GlStateManager.rotate(yOffset, 0.0F, 1.0F, 0.0F);
            }

            if (!flag)
            {
                // The X and Y terms multiply by -0.0, so they are zero. Z moves by −0.0234
                // (−0.0469 × 0.5) for each tier above the subtracted constant, shifting the whole
                // stack toward −Z as the tier grows.
                GlStateManager.translate(-0.0F * 0.8045977F * (distanceTier - (1 & 0x1c61)) * (0.58536583F * 0.8541667F), 3.5555556F * -0.0F * (distanceTier - (1 & ~0x7ac4)) * (0.067073174F * 7.4545455F), -0.04895833F * 0.9574468F * (distanceTier - (0xc21 & ~0x5cbe)) * (0.30555555F * 1.6363636F));
            }

            // Resets the tint to opaque white before the models draw.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            return distanceTier;
        }
    }

    public MobRenderer2()
    {
        // Registers under a StringTable3 name and publishes itself as the static instance; the
        // item renderer is taken from the game here.
        super(StringTable3.strings[0x55de & ~0x2c25 & (~0x2a23 & ~0x7627)], ~0x5fea & 0x5110);
        instance = this;
        renderer = game.getItemRenderer();
    }
}
