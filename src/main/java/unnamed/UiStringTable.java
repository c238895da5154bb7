/*
 * Exposes the array that Labels.strings refers to when this class loads, under this class's name;
 * no copy is made.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read, Labels's
 * text fits what each does (the icons/home.png, icons/edit.png and icons/settings.png button
 * icons), so its names read Labels's array and show that text.
 */
public class UiStringTable {

    public static String[] strings = Labels.strings;
}
