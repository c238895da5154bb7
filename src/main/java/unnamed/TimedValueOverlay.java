/*
 * Shows a number that callers push through setValue. getValue formats it with a pattern built
 * around valueLabel's integer and reports zero once two seconds pass without an update.
 * formatValue wraps that text in an optional bracket pair and appends a unit chosen by titleLabel.
 * The newest instance is published in instance.
 */
package unnamed;

public class TimedValueOverlay extends ValueElement
{
    private final SettingBuilder titleLabel;
    private final SettingBuilder valueLabel;
    private double value;
    private long lastUpdateTime;
    public static TimedValueOverlay instance;

    public void setValue(double i)
    {
        this.value = i;
        // The timestamp drives the two-second reset in getValue.
        this.lastUpdateTime = System.currentTimeMillis();
    }

    public TimedValueOverlay()
    {
        super(GameStringTable.strings[817], 14);
        instance = this;
        new SettingBuilder(this, GameStringTable.strings[818]);
        this.valueLabel = new SettingBuilder(this, GameStringTable.strings[819]).setObject(2).setRgb(0, 8, 1);
        this.titleLabel = new SettingBuilder(this, GameStringTable.strings[820]).setObject(0)
                .setStrings(new String[] {GameStringTable.strings[821], GameStringTable.strings[822]});
        this.value = 0.0;
    }

    @Override
    public String formatValue(String value)
    {
        final StringBuilder result = new StringBuilder();
        int intStore = modeSetting.getIntegerValue();
        // Mode 0 means no brackets; mode n uses the pair at BRACKET_CHARS[n - 1], so mode 2 takes
        // row 1.
        final boolean shouldPrintDelimiters = intStore != 0;
        if (shouldPrintDelimiters)
        {
            result.append(BRACKET_CHARS[intStore - 1][0]);
        }
        // The unit is the option at the setting's index plus one, so index 0 picks the second
        // entry of the options list.
        result.append(value).append(Strings2.strings[73])
                .append(titleLabel.getValues()
                        .get(titleLabel.getIntegerValue() + 1));
        if (shouldPrintDelimiters)
        {
            result.append(BRACKET_CHARS[intStore - 1][1]);
        }
        return result.toString();
    }

    @Override
    public Object getValue()
    {
        // the value is reset when it has not been updated for two seconds
        if (System.currentTimeMillis() - lastUpdateTime > 2000L)
        {
            // The reset is stored, so 0 is shown until the next setValue; lastUpdateTime is
            // unchanged, so later calls repeat the check harmlessly.
            value = 0;
        }
        // The setting's integer is spliced between two fixed strings to form the format pattern
        // applied to value.
        return String.format(GameStringTable.strings[823] + valueLabel
                .getIntegerValue() + GameStringTable.strings[824], value);
    }
}
