/*
 * Setting with three fixed values whose description for index 0, 1 or 2 comes from
 * LanguageLoader's title, subtitle or hint translation instead of from the stored description
 * array.
 */
package unnamed;

public class LabelOption extends SettingOption {
    public static final String[] valueNames = new String[]{Strings2.strings[0x1bf7 & 0x44ff], StringTable.strings[0x4e8 & 0x10fc], StringTable.strings[0x30ec & 0x1e7]};
    public static final String[] descriptionTexts = new String[]{StringTable.strings[0x3e7 & 0x2def], StringConstants.strings[0x1db & 0x1b1f], StringTable.strings[0x47e7 & 0x33e6]};

    public boolean isMode2() {
        return this.getIndex() == 2;
    }

    public boolean isMode0() {
        return this.getIndex() == 0;
    }

    @Override
    public String getDescription() {
        return this.isMode0() ? LanguageLoader.translateTitle() : this.isMode1() ? LanguageLoader.translateSubtitle() : this.isMode2() ? LanguageLoader.translateHint() : super.getDescription();
    }

    public boolean isMode1() {
        return this.getIndex() == 1;
    }

    public LabelOption(String str, int i) {
        // The base constructor throws IllegalArgumentException unless i is 0, 1 or 2, because both
        // arrays passed here hold three entries.
        super(str, valueNames, descriptionTexts, i);
    }
}
