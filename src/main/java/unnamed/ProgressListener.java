/*
 * Logs conversion progress as a percentage, throttled to at most one line per second; the other
 * Reporter callbacks do nothing.
 */
package unnamed;

class ProgressListener implements Reporter {
    private long lastReport;
    final GameBase owner;

    ProgressListener(GameBase owner) {
        this.owner = owner;
        this.lastReport = System.currentTimeMillis();
    }

    @Override
    public void reset() {
    }

    @Override
    public void setIndex(int index) {
        // The first report can come only one second after construction, and each logged report
        // restarts the one-second wait.
        if (System.currentTimeMillis() - this.lastReport >= 1000L) {
            this.lastReport = System.currentTimeMillis();
            GameBase.logger.info(StringConstants.strings[965] + index + GameStringTable.strings[944]);
        }

    }

    @Override
    public void setName(String name) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setDescription(String description) {
    }
}
