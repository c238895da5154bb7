package unnamed;

/**
 * The same table as StringTable, read under another name: PlayerConnection handles the channel
 * named at 377, which HorseInventoryScreen sends through StringTable 377 (MC|ItemName). So its
 * names read StringTable's array and show that text.
 */
public class ContainerStrings {

    public static String[] strings = StringTable.strings;
}
