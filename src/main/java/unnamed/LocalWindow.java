/*
 * A client inventory with a type name, a title and a slot count that keeps integer window
 * properties in a map. It opens an InventoryMenu over itself for a player. setField stores a
 * property, and getSlotStackLimit and getFieldCount read that same map.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The client's copy of a window the server opened for a block (a furnace, a dispenser, a crafting
 * table ...): the window's type names which screen to show, the title and slot count come from
 * the server, and the slots are filled by the server's slot packets. The window's properties (a
 * beacon's levels and chosen effects) are kept as the server's property packets set them.
 */
public class LocalWindow extends StackInventory implements EntityFactoryProvider
{
    private final String type;
    /**
     * Maps property ids to values and is filled only by setField; ids need not be contiguous.
     */
    private final Map<Integer, Integer> fields = Maps.newHashMap();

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

    @Override
    public int getSlotStackLimit(int index)
    {
        // The index is looked up as a property id, and an id never set gives 0.
        Integer value = this.fields.get(index);
        return value == null ? 0 : value;
    }

    @Override
    public void setField(int id, int value)
    {
        this.fields.put(id, value);
    }

    @Override
    public int getFieldCount()
    {
        // Counts the distinct ids set so far: 0 before any setField, and an id set twice counts
        // once.
        return this.fields.size();
    }
}
