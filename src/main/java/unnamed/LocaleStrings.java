/*
 * Gives StringTable3's one array three more names when this class loads; all four names share it,
 * so a change made through any of them shows through the others.
 */
package unnamed;

/**
 * The same table as StringTable3, read under another name: at the indices its callers read,
 * StringTable3's text fits what each does (FireworkRocketEntity's Life/LifeTime keys,
 * EntityFallingBlock's HurtEntities/FallHurtAmount, the enchantment names, the slot names
 * SetSlotCommand maps), so its names read StringTable3's array and show that text.
 */
public class LocaleStrings {

    public static String[] strings = StringTable3.strings;
    public static String[] TABLE = strings;
    public static String[] table = strings;
}
