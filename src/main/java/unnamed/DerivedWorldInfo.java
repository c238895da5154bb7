/*
 * Wraps a parent WorldSettings. Every getter returns the parent's value, and every setter,
 * copyFrom and readHeader has an empty body, so this object holds no state besides the parent
 * reference. Saving through toTag and crash reporting through registerDetails also go to the
 * parent. A change made through this view has no effect; it must be made on the parent to show
 * here.
 */
package unnamed;

/**
 * The world info of a dimension that shares the main world's: every value is read from the
 * parent, so time, weather, spawn and rules stay one. Writes are ignored here; the main world
 * makes them on its own info.
 */
public class DerivedWorldInfo extends WorldSettings {
    /**
     * Final and never checked for null; with a null parent every getter throws
     * NullPointerException.
     */
    private final WorldSettings parent;

    /**
     * Keeps the reference itself, so later changes to the parent show through at once.
     */
    public DerivedWorldInfo(WorldSettings parent) {
        this.parent = parent;
    }

    /**
     * Empty, like every setter here: the next get still returns the parent's value.
     */
    @Override
    public void setKind(GameMode gameModeID) {
    }

    @Override
    public double getSpeed() {
        return this.parent.getSpeed();
    }

    @Override
    public void setSpeed(double speed) {
    }

    @Override
    public boolean isReady() {
        return this.parent.isReady();
    }

    @Override
    public void registerDetails(CrashCategory crashReportSection) {
        // Crash reports list the parent's details in this section.
        this.parent.registerDetails(crashReportSection);
    }

    @Override
    public void setEnabled(boolean keepSpawnInMemory) {
    }

    @Override
    public int getViewDistance() {
        return this.parent.getViewDistance();
    }

    @Override
    public int getSlotCount() {
        return this.parent.getSlotCount();
    }

    @Override
    public void setLevel(int currentTimeMillis) {
    }

    @Override
    public int getLevel() {
        return this.parent.getLevel();
    }

    @Override
    public void setVersion(int version) {
    }

    @Override
    public int getStackLimit() {
        return this.parent.getStackLimit();
    }

    @Override
    public double getSpawnRate() {
        return this.parent.getSpawnRate();
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public int getGridDepth() {
        return this.parent.getGridDepth();
    }

    @Override
    public void setReady(boolean ready) {
    }

    @Override
    public Climate getGameType() {
        return this.parent.getGameType();
    }

    @Override
    public GameMode getKind() {
        return this.parent.getKind();
    }

    @Override
    public void setOffset(double eyeHeight) {
    }

    @Override
    public void setGameType(Climate gameType) {
    }

    @Override
    public String getTitle() {
        return this.parent.getTitle();
    }

    @Override
    public long getCapacity() {
        return this.parent.getCapacity();
    }

    @Override
    public void setHidden(boolean version) {
    }

    @Override
    public int getRowCount() {
        return this.parent.getRowCount();
    }

    @Override
    public void setMaxDistance(double maxDistance) {
    }

    @Override
    public double getScale() {
        return this.parent.getScale();
    }

    @Override
    public boolean isHidden() {
        return this.parent.isHidden();
    }

    @Override
    public void setTimestamp(long time) {
    }

    @Override
    public void setViewDistance(int viewDistance) {
    }

    @Override
    public boolean isVisible() {
        return this.parent.isVisible();
    }

    @Override
    public void setCapacity(long capacity) {
    }

    @Override
    public void setGridWidth(int width) {
    }

    @Override
    public boolean isActive() {
        return this.parent.isActive();
    }

    @Override
    public void setScale(double scale) {
    }

    @Override
    public CompoundTag toTag(CompoundTag playerNbt) {
        // Saving this info writes the parent's data, passing the player tag on to it.
        return this.parent.toTag(playerNbt);
    }

    @Override
    public CompoundTag toTag() {
        return this.parent.toTag();
    }

    @Override
    public void setFlagged(boolean flagged) {
    }

    @Override
    public long getId() {
        return this.parent.getId();
    }

    @Override
    public void setMode(Difficulty mode) {
    }

    @Override
    public CompoundTag getSourceTag() {
        return this.parent.getSourceTag();
    }

    @Override
    public void setRowCount(int rowCount) {
    }

    @Override
    public boolean isLocked() {
        return this.parent.isLocked();
    }

    /**
     * Reading a header position is ignored as well, and the parent is left untouched.
     */
    @Override
    public void readHeader(BlockPos blockPos) {
    }

    @Override
    public boolean isFlagged() {
        return this.parent.isFlagged();
    }

    @Override
    public int getGridHeight() {
        return this.parent.getGridHeight();
    }

    @Override
    public void setGridHeight(int height) {
    }

    @Override
    public int getGridWidth() {
        return this.parent.getGridWidth();
    }

    @Override
    public GameRules getEntries() {
        // Returns the very object the parent returns, so changes made to those rules are seen
        // through both.
        return this.parent.getEntries();
    }

    @Override
    public Difficulty getMode() {
        return this.parent.getMode();
    }

    @Override
    public double getMaxDistance() {
        return this.parent.getMaxDistance();
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public String getName() {
        return this.parent.getName();
    }

    @Override
    public double getOffset() {
        return this.parent.getOffset();
    }

    @Override
    public void setStartTick(long initialWorldChunkVersion) {
    }

    @Override
    public void setSpawnRate(double spawnRate) {
    }

    @Override
    public double getRatio() {
        return this.parent.getRatio();
    }

    /**
     * Copying settings in from another entry is ignored too.
     */
    @Override
    public void copyFrom(ConfigEntry levelProperties) {
    }

    @Override
    public long getTimestamp() {
        return this.parent.getTimestamp();
    }

    @Override
    public int getVersion() {
        return this.parent.getVersion();
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public void setGridDepth(int depth) {
    }

    @Override
    public void setStackLimit(int maxPlayers) {
    }

    @Override
    public void setRatio(double randomSocialEventChance) {
    }

    @Override
    public boolean isEnabled() {
        return this.parent.isEnabled();
    }

    @Override
    public long getLastModified() {
        return this.parent.getLastModified();
    }

    @Override
    public void setSlotCount(int averageGroupWidth) {
    }

    @Override
    public long getStartTick() {
        return this.parent.getStartTick();
    }

    @Override
    public long getSerialNumber() {
        // Even identifying values such as this one come from the parent, so this view and its
        // parent always report the same.
        return this.parent.getSerialNumber();
    }
}
