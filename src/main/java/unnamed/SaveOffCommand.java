/*
 * Sets lightUpdatesSuppressed on every loaded world that does not already have it. Feedback is
 * sent when at least one world changed. When every world was already suppressed, a
 * CommandException is thrown instead. ReloadCommand clears the flag only for the duration of each
 * save and then restores it.
 */
package unnamed;

public class SaveOffCommand extends BaseCommand {
    @Override
    public String getName() {
        return ClassNameTable.strings[0x3ac7 & 0x1c7];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return ClassNameTable.strings[0x40e9 & 0xc8];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        final GameBase server = GameBase.getInstance();
        // Null entries in server.levels are skipped and never count as a change.
        boolean changed = false;
        for (int i = 0; i < server.levels.length; ++i) {
            if (server.levels[i] != null) {
                final ServerWorld level = server.levels[i];
                if (!level.lightUpdatesSuppressed) {
                    level.lightUpdatesSuppressed = true;
                    changed = true;
                }
            }
        }
        if (changed) {
            BaseCommand.sendFeedback(sender, this, ClassNameTable.strings[~0x5f36 & 0x4bcd]);
        } else {
            // This is also reached when server.levels holds no non-null world.
            throw new CommandException(ClassNameTable.strings[0xda & ~0x5b30]);
        }
    }
}
