/*
 * Supplies a number for a HUD value from one of two sources, chosen by a two-choice setting, and
 * wraps the shown text in an optional bracket pair. Choice 0 runs a ProgressTracker on its own
 * background thread. It hands the tracker the session listener's ip whenever the tracker's worker
 * is missing or points elsewhere, and reports the tracker's progress. The other choice reads the
 * local player's response time from the net handler.
 */
package unnamed;

public class ConnectionStatusValue extends ValueElement
{
    private final SettingBuilder sourceSetting;
    private ProgressTracker tracker;
    private Thread trackerThread;
    
    public ConnectionStatusValue() {
        super(Strings.strings[888], 18);
        new SettingBuilder(this, StringTable3.strings[359]);
        // Index 0 of the two choices selects the tracker path in getValue; any other index selects
        // the response-time path.
        final SettingBuilder setting = new SettingBuilder(this, Strings.strings[889]).setNumber(Integer.valueOf(0));
        final String[] array = new String[2];
        array[0] = Strings.strings[890];
        array[1] = Strings.strings[891];
        this.sourceSetting = setting.setStrings(array);
    }
    
    @Override
    public Object getValue() {
        if (this.sourceSetting.getIntegerValue() == 0) {
            // The tracker and its thread are made on the first call in mode 0 and are kept across
            // later calls.
            if (this.tracker == null) {
                this.tracker = new ProgressTracker();
                this.trackerThread = new Thread(this.tracker);
                this.trackerThread.start();
            }
            if (this.game.getSessionListener() == null) {
                this.tracker.setWorker(null);
                this.tracker.setPendingPath(null);
            }
            // A new ip is queued only when none is pending, so an ip already queued is not set
            // again.
            if (this.tracker != null && this.tracker.getPendingPath() == null && ((this.tracker.getWorker() == null && this.game.getSessionListener() != null) || (this.tracker.getWorker() != null && this.game.getSessionListener() != null && !this.tracker.getWorker().getAddress().toString().contains(this.game.getSessionListener().ip)))) {
                this.tracker.setPendingPath(this.game.getSessionListener().ip);
            }
            if (!this.trackerThread.isAlive()) {
                // a finished thread cannot be started again
                this.trackerThread = new Thread(this.tracker);
                this.trackerThread.start();
            }
            return (this.tracker == null) ? 0 : this.tracker.getProgress();
        }
        // Returns 0 while isWorldLoaded is true, or when the net handler or the player's info is
        // absent.
        return this.game.isWorldLoaded() ? 0 : ((this.game.getNetHandler() != null && this.game.getNetHandler().getPlayerInfo(this.game.player.getUniqueID()) != null) ? this.game.getNetHandler().getPlayerInfo(this.game.player.getUniqueID()).getResponseTime() : 0);
    }
    
    @Override
    public String formatValue(final String text) {
        final StringBuilder sb = new StringBuilder();
        final int mode = this.modeSetting.getIntegerValue();
        final boolean bracketed = mode != 0;
        if (bracketed) {
            // Mode 1 picks BRACKET_CHARS[0] and mode 2 picks BRACKET_CHARS[1]; mode 0 leaves the
            // text bare.
            sb.append(BRACKET_CHARS[mode - 1][0]);
        }
        sb.append(text).append(Strings2.strings[371]);
        if (bracketed) {
            sb.append(BRACKET_CHARS[mode - 1][1]);
        }
        return sb.toString();
    }
}
