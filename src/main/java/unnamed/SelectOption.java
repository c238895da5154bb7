/*
 * Setting with four fixed values and matching descriptions. It offers an index test for each mode
 * and rewrites one particular incoming string to another table entry before the base lookup.
 */
package unnamed;

public class SelectOption extends SettingOption {
    public static final String[] descriptionTexts = new String[]{StringTable.strings[~0x7a08 & 0x51e7], StringTable.strings[0xbee & 0x7e5], StringTable.strings[0x3ed & 0x43f7], StringTable.strings[0x47f6 & 0x2bee]};
    public static final String[] valueNames = new String[]{Strings2.strings[0x1f7 & 0x56f7], StringTable.strings[~0x6c1a & 0x5f7], StringTable.strings[~0x7608 & 0x1e6], StringTable.strings[0x4d1 & 0x4add]};

    public boolean isMode3() {
        return this.getIndex() == 3;
    }

    public boolean isMode2() {
        return this.getIndex() == 2;
    }

    public SelectOption(String str, int i) {
        super(str, valueNames, descriptionTexts, i);
    }

    public boolean isMode0() {
        return this.getIndex() == 0;
    }

    public boolean isMode1() {
        return this.getIndex() == 1;
    }

    @Override
    public boolean setValue(String str) {
        // Input equal to this string is replaced by another table entry, so it resolves to that
        // entry's index instead of falling back to the default.
        if (TextUtils.equal(str, Strings2.strings[~0x6bd8 & 0xa6d])) {
            str = StringTable.strings[0xd9 & 0x6bf1];
        }
        return super.setValue(str);
    }
}
