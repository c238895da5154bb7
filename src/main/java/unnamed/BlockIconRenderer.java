/*
 * Draws a block as an item, tinted to one grey level given by partialTickTime and turned 90
 * degrees about the Y axis.
 */
package unnamed;

public class BlockIconRenderer
{
	public void drawIcon(Block item, float partialTickTime)
	{
		GlStateManager.color(partialTickTime, partialTickTime, partialTickTime, 1.0F);
		GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
		BuiltInItemRenderer.instance.render(new ItemStack(item));
	}
}
