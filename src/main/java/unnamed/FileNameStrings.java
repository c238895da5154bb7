/*
 * Exposes StringTable's array under a second name; both fields refer to the same array, so an
 * element changed through one is seen through the other.
 */
package unnamed;

/**
 * The same table as StringTable, read under another name: FileStorage writes and reads the world
 * settings file named at 596, which FileSaveFormat opens through ColorStrings (StringTable) 596
 * (level.dat). So its names read StringTable's array and show that text.
 */
public class FileNameStrings {

    public static String[] strings = StringTable.strings;
}
