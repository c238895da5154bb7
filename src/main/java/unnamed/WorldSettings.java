/*
 * Holds one world's saved settings and moves them between a CompoundTag, crash reports and
 * callers. The tag constructor reads each field and falls back to a default or derived value when
 * a key is absent. writeTo writes the fields back, adding the current time and an optional extra
 * compound. The copy constructor copies all fields but shares the entries and sourceTag objects.
 * registerDetails hands crash-report sections lazy suppliers that read the package-private fields
 * directly.
 */
package unnamed;

public class WorldSettings {
    /**
     * Assigned to mode only by the ConfigEntry constructor. The tag constructor leaves mode null
     * unless its key is present.
     */
    public static final Difficulty DEFAULT_MODE = Difficulty.STANDARD;
    private long id;
    /**
     * Starts as Climate.FIRST. It stays that way when the tag has no game-type string, and the tag
     * constructor also falls back to it when the stored name resolves to null.
     */
    Climate gameType = Climate.FIRST;
    /**
     * Read from inside sourceTag, not from a top-level key. writeTo does not write it as its own
     * entry.
     */
    int sourceCount;
    long timestamp;
    /**
     * Default 15 is kept unless the tag holds a value under its key.
     */
    private int viewDistance = 15;
    int level;
    boolean enabled;
    private long serialNumber;
    int gridWidth;
    private double maxDistance = 6.0E7D;
    /**
     * Compound loaded from the tag. toTag() writes it back as the extra compound, so a tag read in
     * and written out keeps it.
     */
    private CompoundTag sourceTag;
    private boolean locked;
    boolean ready;
    /**
     * Loaded from the tag or copied, but writeTo never writes this field; it writes the current
     * time instead.
     */
    private long lastModified;
    private boolean active;
    private double offset = 0.0D;
    private double speed = 5.0D;
    /**
     * Default from Strings2. The tag constructor replaces it only when both the game-type string
     * and the title string are present.
     */
    String title = Strings2.strings[~0x7bad & 0x23b8];
    long capacity;
    /**
     * A fresh GameRules per instance, except that the copy constructor shares the source's
     * instance.
     */
    private GameRules entries = new GameRules();
    private double spawnRate = 0.0D;
    private double ratio = 0.2D;
    private int slotCount;
    private double scale = 0.0D;
    private int rowCount = 5;
    boolean hidden;
    /**
     * May stay null after reading a tag, in which case writeTo omits its byte.
     */
    private Difficulty mode;
    int gridDepth;
    int gridHeight;
    private long startTick = 0L;
    private String name;
    int version;
    boolean visible;
    GameMode kind;
    boolean flagged;
    int stackLimit;

    /**
     * Copies each of the 36 instance fields one by one. entries and sourceTag are assigned by
     * reference, so changing rules or the source compound through one object shows in the other.
     */
    public WorldSettings(WorldSettings levelInfo) {
        this.id = levelInfo.id;
        this.gameType = levelInfo.gameType;
        this.title = levelInfo.title;
        this.kind = levelInfo.kind;
        this.visible = levelInfo.visible;
        this.gridHeight = levelInfo.gridHeight;
        this.gridWidth = levelInfo.gridWidth;
        this.gridDepth = levelInfo.gridDepth;
        this.timestamp = levelInfo.timestamp;
        this.capacity = levelInfo.capacity;
        this.lastModified = levelInfo.lastModified;
        this.serialNumber = levelInfo.serialNumber;
        this.sourceTag = levelInfo.sourceTag;
        this.sourceCount = levelInfo.sourceCount;
        this.name = levelInfo.name;
        this.version = levelInfo.version;
        this.slotCount = levelInfo.slotCount;
        this.level = levelInfo.level;
        this.hidden = levelInfo.hidden;
        this.stackLimit = levelInfo.stackLimit;
        this.ready = levelInfo.ready;
        this.flagged = levelInfo.flagged;
        this.enabled = levelInfo.enabled;
        this.active = levelInfo.active;
        this.entries = levelInfo.entries;
        this.mode = levelInfo.mode;
        this.locked = levelInfo.locked;
        this.spawnRate = levelInfo.spawnRate;
        this.maxDistance = levelInfo.maxDistance;
        this.offset = levelInfo.offset;
        this.startTick = levelInfo.startTick;
        this.scale = levelInfo.scale;
        this.speed = levelInfo.speed;
        this.ratio = levelInfo.ratio;
        this.viewDistance = levelInfo.viewDistance;
        this.rowCount = levelInfo.rowCount;
    }

    public void setKind(GameMode gameModeID) {
        this.kind = gameModeID;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Registers nine detail suppliers, each holding this object. Each reads the fields when it is
     * called, not at registration, so later changes show in the report text.
     */
    public void registerDetails(CrashCategory crashReportSection) {
        crashReportSection.addDetail(StringTable2.strings[0x1798 & 0x3dc], new IdSupplier(this));
        crashReportSection.addDetail(StringTable2.strings[0x39d & ~0x5046], new GameTypeDescriber(this));
        crashReportSection.addDetail(StringTable2.strings[0x7da & 0x3be], new TitleSupplier(this));
        crashReportSection.addDetail(StringTable2.strings[0x479b & 0x2b9f], new SizeSupplier(this));
        crashReportSection.addDetail(StringTable2.strings[0x279c & 0xb9d], new TimestampSupplier(this));
        crashReportSection.addDetail(StringTable2.strings[0x4b9d & 0x3bd], new CountSupplier(this));
        crashReportSection.addDetail(StringTable2.strings[~0x7c61 & 0x3de], new VersionSupplier(this));
        crashReportSection.addDetail(StringTable2.strings[0x23bf & 0x5b9f], new LevelSupplier(this));
        crashReportSection.addDetail(StringTable2.strings[0x23a8 & ~0x344f], new KindSupplier(this));
    }

    public void setEnabled(boolean keepSpawnInMemory) {
        this.enabled = keepSpawnInMemory;
    }

    public int getViewDistance() {
        return this.viewDistance;
    }

    public int getSlotCount() {
        return this.slotCount;
    }

    public void setLevel(int currentTimeMillis) {
        this.level = currentTimeMillis;
    }

    public int getLevel() {
        return this.level;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getStackLimit() {
        return this.stackLimit;
    }

    public double getSpawnRate() {
        return this.spawnRate;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getGridDepth() {
        return this.gridDepth;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Climate getGameType() {
        return this.gameType;
    }

    public GameMode getKind() {
        return this.kind;
    }

    public void setOffset(double eyeHeight) {
        this.offset = eyeHeight;
    }

    public void setGameType(Climate gameType) {
        this.gameType = gameType;
    }

    public String getTitle() {
        return this.title;
    }

    public long getCapacity() {
        return this.capacity;
    }

    public void setHidden(boolean version) {
        this.hidden = version;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public double getScale() {
        return this.scale;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public void setViewDistance(int viewDistance) {
        this.viewDistance = viewDistance;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public void setGridWidth(int width) {
        this.gridWidth = width;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Writes the fields into a new tag and uses the given compound as the extra entry in place of
     * sourceTag. A null argument writes no extra entry.
     */
    public CompoundTag toTag(CompoundTag playerNbt) {
        CompoundTag compoundTag = new CompoundTag();
        this.writeTo(compoundTag, playerNbt);
        return compoundTag;
    }

    /**
     * Uses the stored sourceTag as the extra entry, so it survives a load-and-save round trip.
     */
    public CompoundTag toTag() {
        CompoundTag compoundTag = new CompoundTag();
        this.writeTo(compoundTag, this.sourceTag);
        return compoundTag;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public long getId() {
        return this.id;
    }

    public void setMode(Difficulty mode) {
        this.mode = mode;
    }

    public CompoundTag getSourceTag() {
        return this.sourceTag;
    }

    private void writeTo(CompoundTag tag, CompoundTag extra) {
        tag.putLong(StringTable2.strings[0x4bfe & ~0x6887], this.id);
        // The game type is stored as two entries, its name and its variant. The tag constructor
        // needs both to rebuild special types.
        tag.putString(StringTable2.strings[0x4779 & ~0x5c82], this.gameType.getName());
        tag.putInt(StringTable2.strings[~0x7c85 & 0x237a], this.gameType.getVariant());
        tag.putString(StringTable2.strings[~0x7084 & 0x3fb], this.title);
        tag.putInt(StringTable2.strings[0x63fc & 0xf7e], this.kind.getId());
        tag.putBoolean(StringTable2.strings[0x177d & 0x637d], this.visible);
        tag.putInt(StringTable2.strings[0x3b7e & ~0x3c01], this.gridHeight);
        tag.putInt(StringTable2.strings[0x13ff & 0x237f], this.gridWidth);
        tag.putInt(StringTable2.strings[0xb92 & ~0x3c3a], this.gridDepth);
        tag.putLong(StringTable.strings[0xa29 & 0x32b], this.timestamp);
        tag.putLong(StringTable2.strings[0x383 & ~0x1c3e], this.capacity);
        tag.putLong(StringTable2.strings[~0x787c & 0x38b], this.serialNumber);
        // Stamps the current time from GameBase rather than the lastModified field, so each write
        // records a fresh value.
        tag.putLong(StringTable2.strings[0x38b & 0x2b92], GameBase.currentTimeMillisValue());
        tag.putString(StringTable2.strings[0x63c5 & 0x1b8e], this.name);
        tag.putInt(Strings2.strings[~0x600 & 0x137], this.version);
        tag.putInt(StringTable2.strings[0x4785 & 0x2bed], this.slotCount);
        tag.putInt(StringTable2.strings[~0x7868 & 0x63a6], this.level);
        tag.putBoolean(StringTable2.strings[0x7e7 & ~0x5478], this.hidden);
        tag.putInt(StringTable2.strings[~0x5c45 & 0x788], this.stackLimit);
        tag.putBoolean(StringTable2.strings[0x5bad & 0x39b], this.ready);
        tag.putBoolean(ArgStrings.strings[~0x5c41 & 0x43be], this.flagged);
        tag.putBoolean(StringTable2.strings[0x438f & ~0x5874], this.enabled);
        tag.putBoolean(StringTable2.strings[0x438a & 0x238a], this.active);
        tag.putDouble(StringTable2.strings[0x3ef & ~0x1070], this.spawnRate);
        tag.putDouble(StringTable2.strings[~0x784c & 0x5bdc], this.offset);
        tag.putDouble(StringTable2.strings[0x279f & ~0x3c2e], this.maxDistance);
        tag.putLong(StringTable2.strings[0x23d2 & 0x392], this.startTick);
        tag.putDouble(StringTable2.strings[0x13b4 & 0x794], this.speed);
        tag.putDouble(StringTable2.strings[~0x3c68 & 0x7d5], this.ratio);
        tag.putDouble(StringTable2.strings[0x4793 & ~0x6c64], this.scale);
        // rowCount and viewDistance are ints but go through putDouble, so 5 is written as 5.0. The
        // tag constructor reads them back with getInt.
        tag.putDouble(StringTable2.strings[0x7d6 & 0x139f], this.rowCount);
        tag.putDouble(StringTable2.strings[0x3b7 & ~0x5460], this.viewDistance);

        // mode is null unless it was set or found in a tag. Its id is narrowed to a byte.
        if (this.mode != null) {
            tag.putByte(StringTable2.strings[0x38d & 0xb8d], (byte) this.mode.getId());
        }

        tag.putBoolean(StringTable2.strings[~0x3871 & 0x39e], this.locked);
        // Rules are serialized by GameRules into a nested compound, which the tag constructor
        // feeds back to readFromNbt.
        tag.put(StringTable2.strings[0x63cf & 0x38c], this.entries.writeToNbt());

        // extra is either sourceTag or the argument to toTag(CompoundTag). When it is null, the
        // entry is left out.
        if (extra != null) {
            tag.put(StringTable2.strings[0x15c & 0x1558], extra);
        }
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    protected WorldSettings() {
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Maps x to gridHeight, y to gridWidth and z to gridDepth. For example, (10, 64, -3) sets
     * gridHeight 10, gridWidth 64 and gridDepth -3.
     */
    public void readHeader(BlockPos blockPos) {
        this.gridHeight = blockPos.getX();
        this.gridWidth = blockPos.getY();
        this.gridDepth = blockPos.getZ();
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    /**
     * Keys read without a check go straight to the tag's getters. Optional keys fall back: visible
     * and active default to true, capacity to timestamp, enabled to whether kind is PRIVILEGED,
     * and the rest keep their field initializers.
     */
    public WorldSettings(CompoundTag nbtCompound) {
        this.id = nbtCompound.getLong(StringTable2.strings[0x7f8 & 0x2378]);
        // The title is read only inside this branch, so a tag without the game-type string keeps
        // both Climate.FIRST and the default title.
        if (nbtCompound.hasType(StringTable2.strings[0x2379 & 0x1b79], 8)) {
            this.gameType = Climate.fromName(nbtCompound.getString(StringTable2.strings[~0x7806 & 0x5b7b]));
            if (this.gameType == null) {
                this.gameType = Climate.FIRST;
            } else if (this.gameType.isSpecial()) {
                int extraVariant = 0;
                if (nbtCompound.hasType(StringTable2.strings[0xbfa & ~0x6c81], 99)) {
                    extraVariant = nbtCompound.getInt(StringTable2.strings[0x1b7a & 0x237e]);
                }

                this.gameType = this.gameType.resolve(extraVariant);
            }

            if (nbtCompound.hasType(StringTable2.strings[0x337f & 0xf7b], 8)) {
                this.title = nbtCompound.getString(StringTable2.strings[~0x7484 & 0x237f]);
            }
        }

        // kind is set before the enabled fallback below, which depends on it.
        this.kind = GameMode.byId(nbtCompound.getInt(StringTable2.strings[~0x7483 & 0x537d]));
        if (nbtCompound.hasType(StringTable2.strings[0x77d & 0x3fd], 99)) {
            this.visible = nbtCompound.getBoolean(StringTable2.strings[~0x6c82 & 0x77f]);
        } else {
            this.visible = true;
        }

        this.gridHeight = nbtCompound.getInt(StringTable2.strings[0xf7f & 0x3fe]);
        this.gridWidth = nbtCompound.getInt(StringTable2.strings[0x3bff & 0x37f]);
        this.gridDepth = nbtCompound.getInt(StringTable2.strings[0x5383 & ~0x7c6b]);
        this.timestamp = nbtCompound.getLong(StringTable.strings[~0x69c6 & 0x62e9]);
        if (nbtCompound.hasType(StringTable2.strings[0x13d1 & ~0x507e], 99)) {
            this.capacity = nbtCompound.getLong(StringTable2.strings[0xb9f & 0x5381]);
        } else {
            // Without the capacity key, capacity copies timestamp; for example, timestamp 24000
            // gives capacity 24000.
            this.capacity = this.timestamp;
        }

        this.lastModified = nbtCompound.getLong(StringTable2.strings[0x392 & ~0x1c75]);
        this.serialNumber = nbtCompound.getLong(StringTable2.strings[0x238b & 0x1393]);
        this.name = nbtCompound.getString(StringTable2.strings[0x3a4 & ~0x7c7b]);
        this.version = nbtCompound.getInt(Strings2.strings[~0x7ec8 & 0x47bf]);
        this.slotCount = nbtCompound.getInt(StringTable2.strings[~0x347a & 0x3a7]);
        this.level = nbtCompound.getInt(StringTable2.strings[0x47e6 & ~0x5468]);
        this.hidden = nbtCompound.getBoolean(StringTable2.strings[0xb87 & 0x2787]);
        this.stackLimit = nbtCompound.getInt(StringTable2.strings[~0x6c33 & 0x4798]);
        this.ready = nbtCompound.getBoolean(StringTable2.strings[0x5389 & ~0x7c62]);
        this.flagged = nbtCompound.getBoolean(ArgStrings.strings[0x7be & 0x43be]);
        if (nbtCompound.hasType(StringTable2.strings[0x2bcb & ~0x6871], 99)) {
            this.active = nbtCompound.getBoolean(StringTable2.strings[~0x2c74 & 0xf8a]);
        } else {
            this.active = true;
        }

        if (nbtCompound.hasType(StringTable2.strings[0x139f & ~0x3c54], 99)) {
            this.enabled = nbtCompound.getBoolean(StringTable2.strings[0x63ab & ~0x6474]);
        } else {
            // Relies on kind already being read. A PRIVILEGED kind with no stored flag gives
            // enabled true, and any other kind gives false.
            this.enabled = this.kind == GameMode.PRIVILEGED;
        }

        // sourceCount comes from inside this compound, so without it sourceCount stays 0 and
        // sourceTag null.
        if (nbtCompound.hasType(StringTable2.strings[0x1158 & 0x277a], 10)) {
            this.sourceTag = nbtCompound.getCompound(StringTable2.strings[0x179 & 0x1de]);
            this.sourceCount = this.sourceTag.getInt(StringTable.strings[0x315c & ~0x3ea1]);
        }

        if (nbtCompound.hasType(StringTable2.strings[~0x7461 & 0x7ac], 10)) {
            // Fills the GameRules instance created by the field initializer rather than replacing
            // it.
            this.entries.readFromNbt(nbtCompound.getCompound(StringTable2.strings[~0x7c71 & 0x1bac]));
        }

        if (nbtCompound.hasType(StringTable2.strings[0x138d & 0x3ed], 99)) {
            this.mode = Difficulty.byId(nbtCompound.getByte(StringTable2.strings[~0x3c62 & 0x3af]));
        }

        // Checked with a different type code from the numeric fields. Without a match, locked
        // stays false.
        if (nbtCompound.hasType(StringTable2.strings[0x2fde & ~0x6c50], 1)) {
            this.locked = nbtCompound.getBoolean(StringTable2.strings[~0x4c71 & 0x478f]);
        }

        // Each remaining double, long or int keeps its field default when its key is missing; for
        // example, speed stays 5.0, rowCount 5 and maxDistance 6.0E7.
        if (nbtCompound.hasType(StringTable2.strings[0x38f & 0x7bf], 99)) {
            this.spawnRate = nbtCompound.getDouble(StringTable2.strings[0x3ef & 0x238f]);
        }

        if (nbtCompound.hasType(StringTable2.strings[0x53b1 & ~0x7c6f], 99)) {
            this.offset = nbtCompound.getDouble(StringTable2.strings[0x1398 & 0x3b0]);
        }

        if (nbtCompound.hasType(StringTable2.strings[~0x7c6c & 0x5799], 99)) {
            this.maxDistance = nbtCompound.getDouble(StringTable2.strings[0x1391 & 0xbd7]);
        }

        if (nbtCompound.hasType(StringTable2.strings[0x792 & 0x3df], 99)) {
            this.startTick = nbtCompound.getLong(StringTable2.strings[0x392 & 0x47ba]);
        }

        if (nbtCompound.hasType(StringTable2.strings[0x793 & ~0x3460], 99)) {
            this.scale = nbtCompound.getDouble(StringTable2.strings[~0x784c & 0x239b]);
        }

        if (nbtCompound.hasType(StringTable2.strings[0x795 & 0x4b96], 99)) {
            this.speed = nbtCompound.getDouble(StringTable2.strings[0x1f9c & ~0x5c6b]);
        }

        if (nbtCompound.hasType(StringTable2.strings[~0x386a & 0x13b5], 99)) {
            this.ratio = nbtCompound.getDouble(StringTable2.strings[~0x580a & 0x139d]);
        }

        if (nbtCompound.hasType(StringTable2.strings[0xf96 & 0x2397], 99)) {
            this.rowCount = nbtCompound.getInt(StringTable2.strings[~0x5409 & 0x4396]);
        }

        if (nbtCompound.hasType(StringTable2.strings[0x5bdf & 0x397], 99)) {
            this.viewDistance = nbtCompound.getInt(StringTable2.strings[~0x7460 & 0x33b7]);
        }
    }

    public int getGridHeight() {
        return this.gridHeight;
    }

    public void setGridHeight(int height) {
        this.gridHeight = height;
    }

    public int getGridWidth() {
        return this.gridWidth;
    }

    /**
     * copyFrom sets seven fields first, then name, mode and active are fixed here. The rest keep
     * their initializer defaults, for example viewDistance 15 and a fresh GameRules.
     */
    public WorldSettings(ConfigEntry levelProperties, String worldName) {
        this.copyFrom(levelProperties);
        this.name = worldName;
        this.mode = DEFAULT_MODE;
        this.active = false;
    }

    public GameRules getEntries() {
        return this.entries;
    }

    // The forms below are other names callers use for the values above.

    public boolean isHardcore() {
        // isHardcore and isIntegrated both read flagged, so they always agree.
        return this.isFlagged();
    }

    public boolean isIntegrated() {
        return this.isFlagged();
    }

    public Climate getTerrainType() {
        return this.getGameType();
    }

    public Climate getWorldType() {
        return this.getGameType();
    }

    public String getGeneratorOptions() {
        return this.getTitle();
    }

    public String getGeneratorName() {
        return this.getTitle();
    }

    public int getSpawnX() {
        // readHeader stores x in gridHeight, so this returns the x coordinate passed there.
        return this.getGridHeight();
    }

    public int getSpawnZ() {
        // readHeader stores z in gridDepth, so this returns the z coordinate passed there.
        return this.getGridDepth();
    }

    public long getTotalTime() {
        // Reads timestamp, not capacity, which can differ from it after a tag load.
        return this.getTimestamp();
    }

    public CompoundTag createTag() {
        // Same as toTag(), so the stored sourceTag is written as the extra compound.
        return this.toTag();
    }

    public void setRaining(boolean raining) {
        // Writes the hidden field, which LevelSupplier reports and writeTo saves.
        this.setHidden(raining);
    }

    public void setThundering(boolean thundering) {
        // Writes the ready field that isReady returns.
        this.setReady(thundering);
    }

    public void setFeaturesEnabled(boolean enabled) {
        // Writes visible, the same flag GameTypeDescriber reports next to the game type.
        this.setVisible(enabled);
    }

    public double getCenterZ() {
        // Returns offset, the value setOffset stores.
        return this.getOffset();
    }

    public double getDamageBuffer() {
        // Returns speed, whose default is 5.0.
        return this.getSpeed();
    }

    public void setTransitionTime(double size) {
        // Writes maxDistance, replacing its 6.0E7 default.
        this.setMaxDistance(size);
    }

    public Difficulty getMode() {
        return this.mode;
    }

    public double getMaxDistance() {
        return this.maxDistance;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getName() {
        return this.name;
    }

    public double getOffset() {
        return this.offset;
    }

    public void setStartTick(long initialWorldChunkVersion) {
        this.startTick = initialWorldChunkVersion;
    }

    public void setSpawnRate(double spawnRate) {
        this.spawnRate = spawnRate;
    }

    public double getRatio() {
        return this.ratio;
    }

    /**
     * Takes id from the entry's getTimestamp, kind from getCategory, visible from isVisible,
     * flagged from isPersistent, gameType from getData, title from getTitle and enabled from
     * isFlagged. Calling it on an existing object overwrites only these seven fields.
     */
    public void copyFrom(ConfigEntry levelProperties) {
        this.id = levelProperties.getTimestamp();
        this.kind = levelProperties.getCategory();
        this.visible = levelProperties.isVisible();
        this.flagged = levelProperties.isPersistent();
        this.gameType = levelProperties.getData();
        this.title = levelProperties.getTitle();
        this.enabled = levelProperties.isFlagged();
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getVersion() {
        return this.version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGridDepth(int depth) {
        this.gridDepth = depth;
    }

    public void setStackLimit(int maxPlayers) {
        this.stackLimit = maxPlayers;
    }

    public void setRatio(double randomSocialEventChance) {
        this.ratio = randomSocialEventChance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public long getLastModified() {
        // Set only by the tag constructor or the copy constructor; no setter writes it.
        return this.lastModified;
    }

    public void setSlotCount(int averageGroupWidth) {
        this.slotCount = averageGroupWidth;
    }

    public long getStartTick() {
        return this.startTick;
    }

    public long getSerialNumber() {
        // Set only by the tag constructor or the copy constructor, and written back unchanged by
        // writeTo.
        return this.serialNumber;
    }
}
