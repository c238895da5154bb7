/*
 * Wooden decoration block that, on the server, opens a workbench menu at its position for the
 * activating player; on the client it only reports the click as handled.
 */
package unnamed;

public class CraftingTableBlock extends Block {
   protected CraftingTableBlock() {
      super(Material2.WOOD);
      this.setCreativeTab(ItemType.DECORATIONS);
   }

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState iblockstate, PlayerEntity entityplayer, Direction2 side, float hitX, float hitY, float hitZ) {
		if (world.isRemote) {
			return true;
		} else {
			entityplayer.displayContainer(new WorkbenchContainerProvider(world, pos));
			entityplayer.addStat(StatList.boatStat);
			return true;
		}
	}
}
