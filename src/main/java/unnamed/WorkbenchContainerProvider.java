/*
 * Holds a world and position, and builds a workbench menu for a player's inventory when asked. Its
 * display name is a translation key built from the crafting table's unlocalized name; getName
 * returns null, and there is no custom name.
 */
package unnamed;

public class WorkbenchContainerProvider implements EntityFactoryProvider {
	private final World world;
	private final BlockPos pos;

	@Override
	public Menu createEntity(PlayerInventory playerContext,PlayerEntity player) {
		return new ContainerWorkbench(playerContext, this.world, this.pos);
	}

	@Override
	public TextComponent getDisplayName() {
		return new TranslatableComponent(Blocks.CRAFTING_TABLE.getUnlocalizedName()+Lang.strings[0x50ed & 0x21d6]);
	}

	@Override
	public String getName() {
		return null;
	}
	
	@Override
	public boolean hasCustomName() {
		return false;
	}

	@Override
	public String getEntityName() {
		return Exceptions.strings[0x37f & 0x636f];
	}

	public WorkbenchContainerProvider(World world,BlockPos pos) {
	   this.world = world;
	   this.pos = pos;
	}
}
