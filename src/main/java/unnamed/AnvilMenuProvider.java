/*
 * Supplies a menu for one world and block position. Both values are kept from construction and
 * passed, together with the player's inventory and the player, into a new ContainerAnvil when
 * createEntity is called. The names come from fixed string tables, and hasCustomName always
 * reports false.
 */
package unnamed;

public class AnvilMenuProvider implements EntityFactoryProvider
{
    private final World world;
    private final BlockPos pos;
    
    @Override
    public String getName() {
        return Labels.strings[~0x7a96 & 0x11e9];
    }
    
    @Override
    public String getEntityName() {
        return ColorStrings.strings[0x2f17 & ~0x7ea0];
    }
    
    public AnvilMenuProvider(final World worldIn, final BlockPos posIn) {
        this.world = worldIn;
        this.pos = posIn;
    }
    
    @Override
    public TextComponent getDisplayName() {
        // The translation key is the bed block's unlocalized name plus a fixed suffix.
        return new TranslatableComponent(Blocks.BED.getUnlocalizedName() + Lang.strings[0x45e4 & 0x8cc]);
    }
    
    @Override
    public Menu createEntity(final PlayerInventory playerInventory, final PlayerEntity playerIn) {
        return new ContainerAnvil(playerInventory, this.world, this.pos, playerIn);
    }
    
    @Override
    public boolean hasCustomName() {
        return false;
    }
}
