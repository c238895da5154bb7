/*
 * Exposes another class's string array under a second name. The field holds the array reference
 * that StringTable2.strings had when this class was initialized.
 */
package unnamed;

/**
 * The same table as StringTable2, read under another name: at the indices its callers read,
 * StringTable2's text fits what each does (StructureBigPiece's four exit flags: leftLow (empty in
 * StringTable2), leftHigh, rightLow, rightHigh), so its names read StringTable2's array and show
 * that text.
 */
public class BigPieceStrings {

    public static String[] strings = StringTable2.strings;
}
