/*
 * Shares StringTable3's array reference, so an index read here yields StringTable3's entry.
 */
package unnamed;

/**
 * The same table as StringTable3, read under another name: at the indices its callers read,
 * StringTable3's text fits what each does (the tool recipe rows, the blazeRod achievement,
 * enchantment.protect. and the projectile/knockback names), so its names read StringTable3's array
 * and show that text.
 */
public class u {

    public static String[] strings = StringTable3.strings;
    /**
     * A second name for that array.
     */
    public static String[] q = strings;
}
