/*
 * Exposes the Labels array twice, as strings and values. All three names refer to the same array,
 * assigned when this class loads, with no copy made.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: PlayerConnection copies a signed book's
 * title, author and pages (613, 614, 618) under these names and WrittenBookItem reads them through
 * GameStringTable (Labels); 783 is the BlockEntityTag key. TagIo writes index 16 as the root name,
 * which its reader skips. So its names read Labels's array and show that text.
 */
public class TagStrings {

    public static String[] strings = Labels.strings;
    public static String[] values = strings;
}
