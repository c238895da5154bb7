/*
 * Owns no array: strings is set at class load to Labels.strings, so both names read and write one
 * shared array.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read, Labels's
 * text fits what each does (the brushes' Wavelength/Amplitude parameters and their descriptions),
 * so its names read Labels's array and show that text.
 */
public class StrokeStrings {

    public static String[] strings = Labels.strings;
}
