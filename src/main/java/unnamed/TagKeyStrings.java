/*
 * Shares the Labels array under this class's name. Both refer to one array, so a write through
 * either shows in both.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: FileStorage wraps level.dat's settings in the
 * compound named at 498, which FileSaveFormat reads back through Labels 498 (Data). So its names
 * read Labels's array and show that text.
 */
public class TagKeyStrings {

    public static String[] strings = Labels.strings;
}
