/*
 * Draws a ThrownPotion as a potion item sprite, putting the entity's getPotionData into the
 * ItemStack's third argument in place of the base class's 0.
 */
package unnamed;

public class ProjectileItemRenderer extends ItemSpriteRenderer
{
    public ProjectileItemRenderer(RenderManager renderManager, ItemRenderer2 itemRenderer)
    {
        super(renderManager, Items.potion, itemRenderer);
    }

    public ItemStack getItemStack(ThrownPotion itemifiedEntity)
    {
        return new ItemStack(this.itemIcon, 1, itemifiedEntity.getPotionData());
    }

    @Override
    public ItemStack getItemStackFor(Entity entity)
    {
        return this.getItemStack((ThrownPotion)entity);
    }
}
