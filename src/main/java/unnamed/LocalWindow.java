package unnamed;

/**
 * The client's copy of a window the server opened for a block (a furnace, a dispenser, a crafting
 * table ...): the window's type names which screen to show, the title and slot count come from
 * the server, and the slots are filled by the server's slot packets.
 */
public class LocalWindow extends StackInventory implements EntityFactoryProvider
{
    private final String type;

    public LocalWindow(String type, TextComponent title, int size)
    {
        super(title, size);
        this.type = type;
    }

    @Override
    public String getEntityName()
    {
        return this.type;
    }

    @Override
    public Menu createEntity(PlayerInventory context, PlayerEntity player)
    {
        return new InventoryMenu(player.inventory, this, player);
    }
}
