/*
 * Shows the time elapsed since the session start stored in the game options. It is formatted as
 * hours and minutes, plus seconds when the setting is on, and wrapped in an optional bracket pair.
 */
package unnamed;

public class UptimeValue extends ValueElement
{
    private final SettingBuilder showHoursSetting;
    
    @Override
    public Object getValue() {
        final long elapsed = System.currentTimeMillis() - this.game.gameOptions.sessionStartTime;
        // For example, 3,725,000 ms splits into 1 hour; the 125,000 ms left give 2 minutes; the
        // final 5,000 ms give 5 seconds.
        final long hours = elapsed / 3600000L;
        final long hourRemainder = elapsed % 3600000L;
        final long minutes = hourRemainder / 60000L;
        final long minuteRemainder = hourRemainder % 60000L;
        if (this.showHoursSetting.getBooleanValue()) {
            final long seconds = minuteRemainder / 1000L;
            return String.format(StringTable.strings[15], hours, minutes, seconds);
        }
        return String.format(StringTable.strings[16], hours, minutes);
    }
    
    public UptimeValue() {
        super(StringTable.strings[12], 14);
        new SettingBuilder(this, StringTable.strings[13]);
        this.showHoursSetting = new SettingBuilder(this, StringTable.strings[14]).setBoolean(true);
    }
    
    @Override
    public String formatValue(final String text) {
        final StringBuilder sb = new StringBuilder();
        final int mode = this.modeSetting.getIntegerValue();
        final boolean bracketed = mode != 0;
        if (bracketed) {
            sb.append(BRACKET_CHARS[mode - 1][0]);
        }
        // No suffix is appended here; only the bracket pair wraps the text.
        sb.append(text);
        if (bracketed) {
            sb.append(BRACKET_CHARS[mode - 1][1]);
        }
        return sb.toString();
    }
}
