/*
 * Holds a stored command line that its owner runs through the server's command registry. It keeps
 * the success count of the last run, the last output line and a notify flag, and persists all of
 * them to a tag. onUpdate clears the pending output and runs lastCommand. When the registry is a
 * CommandDispatcher, results come back through giveItem into the CommandStore, and output arrives
 * through sendMessage, which timestamps it and calls the subclass's flush. load reads the notify
 * flag before deciding whether to restore the output, matching what save writes. Subclasses supply
 * getType, flush and write.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractEntity implements CommandSender {

    /**
     * Last output line, kept for display and saving; cleared before each run and replaced
     * wholesale by each sendMessage.
     */
    private TextComponent pendingMessage;
    private final CommandStore dataTable;
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringTable3.strings[0x115d & 0x7cf]);
    private String name;
    /**
     * Despite the name, onUpdate stores here the count the registry returns for lastCommand, and
     * load and save persist it.
     */
    private int permissionLevel;
    /**
     * Command text run on each onUpdate; setLastCommand resets the stored count.
     */
    private String lastCommand;
    /**
     * Gates both output capture in sendMessage and whether pendingMessage is saved or restored;
     * true by default.
     */
    private boolean notifyEnabled;

    @Override
    public boolean isPlayer() {
        GameBase minecraftserver = GameBase.getInstance();
        // True when there is no server instance or no game dir; otherwise reads a boolean game
        // rule from the first level, so levels[0] must exist at that point.
        return minecraftserver == null || !minecraftserver.hasGameDir() || minecraftserver.levels[0].getGameRules().getBoolean(ArgStrings.strings[~0x75c1 & 0x73e]);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public abstract int getType();

    public void setName(String set) {
        this.name = set;
    }

    public void onUpdate(World world) {
        // A remote world resets the count but does not return, so the checks below still run.
        if (world.isRemote)
            this.permissionLevel = 0;
        
        GameBase minecraftserver = GameBase.getInstance();
        if (minecraftserver != null && minecraftserver.hasGameDir() && minecraftserver.isDedicatedServer()) {
            CommandRegistry iclientcommandmanager = minecraftserver.getCompleter();

            try {
                // Output is cleared first so only messages from this run remain; the registry
                // executes the command and returns how many executions succeeded, e.g. a selector
                // matching three entities of which two succeed stores 2.
                this.pendingMessage = null;
                this.permissionLevel = iclientcommandmanager.getPermissionLevel(this, this.lastCommand);
            } catch (Throwable throwable) {
                CrashReport crashreport = CrashReport.fromThrowable(throwable, StringTable3.strings[0x115b & 0x216b]);
                CrashCategory crashreportcategory = crashreport.addSection(StringTable3.strings[0x55e & 0x734c]);
                crashreportcategory.addDetail(StringTable3.strings[0x5c7 & ~0x3688], new WorldNameCallable(this));
                crashreportcategory.addDetail(Strings2.strings[~0x6c40 & 0x29ff], new WorldDisplayNameCallable(this));
                throw new ReportedException(crashreport);
            }
        } else {
            // Without a dedicated server the command is not run and the count reads 0.
            this.permissionLevel = 0;
        }

    }

    public void load(CompoundTag tag) {
        this.lastCommand = tag.getString(StringTable3.strings[~0x5a30 & 0x5977]);
        this.permissionLevel = tag.getInt(StringTable3.strings[0x1d9 & 0x1148]);
        // The name is overwritten only when the key holds a tag of type 8, read as a string;
        // otherwise the current name stays.
        if (tag.hasType(Strings2.strings[0x1e3 & ~0x721b], 8)) {
            this.name = tag.getString(Strings2.strings[0x43e0 & 0x1fc]);
        }

        if (tag.hasType(StringTable3.strings[0x1d9 & 0x574d], 1)) {
            this.notifyEnabled = tag.getBoolean(StringTable3.strings[0x15d9 & 0x96f]);
        }

        // Relies on the flag read just above; with notify off any saved output is ignored.
        if (tag.hasType(StringTable3.strings[0x254a & 0x34e], 8) && this.notifyEnabled) {
            this.pendingMessage = NodeJsonAdapter.fromJson(tag.getString(StringTable3.strings[0x114a & ~0x7ca1]));
        }
        // The CommandStore reads its own keys from the same tag.
        this.dataTable.readFromNBT(tag);
    }

    @Override
    public void sendMessage(TextComponent text) {
        // Output is captured only when notify is on and the sender's server exists and is not
        // remote.
        if (this.notifyEnabled && this.getServer() != null && !this.getServer().isRemote) {
            // Prefixes a timestamp and overwrites any earlier message, so only the latest line is
            // kept; flush then lets the subclass push it.
            this.pendingMessage = (new LeafNode(Strings2.strings[~0x1c23 & 0x1f1] + DATE_FORMAT.format(new Date())
                    + StringConstants.strings[0x7a9e & 0x7db])).append(text);
            this.flush();
        }
    }

    public void setLastCommand(String command) {
        this.lastCommand = command;
        // A new command invalidates the previous run's count.
        this.permissionLevel = 0;
    }

    @Override
    public boolean hasPermission(int level, String command) {
        // Levels 0 to 2 pass and 3 or more fail, whatever the command text.
        return level <= 2;
    }

    @Override
    public TextComponent createMessage() {
        return new LeafNode(this.getName());
    }

    public int getPermissionLevel() {
        return this.permissionLevel;
    }

    /** The same count (the last run's successes), as a comparator behind a detector rail reads it. */
    public int getSignalStrength() {
        return this.getPermissionLevel();
    }

    public TextComponent getPendingMessage() {
        return this.pendingMessage;
    }

    public void setPendingMessage(TextComponent ichatbasecomponent) {
        this.pendingMessage = ichatbasecomponent;
    }

    public void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    public boolean sendUpdateTo(PlayerEntity entityplayermp) {
        // Only creative-mode players may edit; others get false and nothing opens.
        if (!entityplayermp.abilities.isCreativeMode)
            return false;
        
        // The editor opens only when the player's server reports isRemote, but every creative
        // player still gets true.
        if (entityplayermp.getServer().isRemote)
            entityplayermp.openEditor(this);

        return true;
    }

    public String getLastCommand() {
        return this.lastCommand;
    }

    public abstract void flush();

    public abstract void write(ByteBuf buf);

    @Override
    public void giveItem(CommandResultType itemStack, int context) {
        // The dispatcher calls this with AFFECTED_ENTITIES and SUCCESS_COUNT; the store applies
        // each value to this sender.
        this.dataTable.applyScore(this, itemStack, context);
    }

    public AbstractEntity() {
        this.pendingMessage = null;
        this.lastCommand = Strings2.strings[~0x5eeb & 0xa9b];
        this.name = StringTable.strings[0x23f6 & ~0x3888];
        this.notifyEnabled = true;
        // Final, so the store created here lives as long as this object.
        this.dataTable = new CommandStore();
    }

    public boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    public CommandStore getDataTable() {
        return this.dataTable;
    }

    public void save(CompoundTag tag) {
        tag.putString(StringTable3.strings[0x4167 & 0xbd7], this.lastCommand);
        tag.putInt(StringTable3.strings[~0x2a37 & 0x94c], this.permissionLevel);
        tag.putString(Strings2.strings[~0x761a & 0x5e0], this.name);
        tag.putBoolean(StringTable3.strings[0x4349 & ~0x6ab6], this.notifyEnabled);
        // Output is written only when present and notify is on, matching the check in load.
        if (this.pendingMessage != null && this.notifyEnabled) {
            tag.putString(StringTable3.strings[0x114a & 0x47cb], NodeJsonAdapter.toJson(this.pendingMessage));
        }

        // Store keys go into the same tag after this object's own keys.
        this.dataTable.writeToNBT(tag);
    }
}
