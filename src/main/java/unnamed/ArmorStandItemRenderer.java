/*
 * Renders InventoryHorse entities like any cart through the inherited flow. When the displayed
 * block is the mob spawner, it then calls TriggerRenderer.renderMob with the entity's inventory
 * and position.
 */
package unnamed;

public class ArmorStandItemRenderer
    extends EntityItemModelRenderer<InventoryHorse> {

  public ArmorStandItemRenderer(RenderManager manager) {
    super(manager);
  }

  @Override
  protected void renderBlock(InventoryHorse minecart, float partialTicks,
      BlockState blockState) {
    super.renderBlock(minecart, partialTicks, blockState);

    if (blockState.getBlock() == Blocks.MOB_SPAWNER) {
      TriggerRenderer.renderMob(minecart.getInventory(), minecart.posX,
          minecart.posY, minecart.posZ, partialTicks);
    }
  }
}
