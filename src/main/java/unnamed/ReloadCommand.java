/*
 * Saves all state. It sends a start message, saves player data when a player list exists, and then
 * saves the chunks of every loaded world. An argument exactly equal to a particular table string
 * adds a second pass that calls trySaveChunks on each world, with a message before and after it. A
 * ConfigException ends the command with failure feedback carrying its message; otherwise success
 * feedback follows.
 */
package unnamed;

public class ReloadCommand extends BaseCommand {
    @Override
    public String getName() {
        return StringTable3.strings[0x4179 & 0x3bb9];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable3.strings[0x93a & 0x473a];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) {
        final GameBase server = GameBase.getInstance();
        sender.sendMessage(new TranslatableComponent(StringTable3.strings[~0x72c4 & 0x43fb]));
        // When getPlayerList returns null, the player data save is skipped and the world saves
        // still run.
        if (server.getPlayerList() != null) {
            server.getPlayerList().savePlayerData();
        }
        try {
            // the flag is cleared for the duration of each write and restored afterwards
            for (int i = 0; i < server.levels.length; ++i) {
                if (server.levels[i] != null) {
                    final ServerWorld level = server.levels[i];
                    // Keeping the earlier value means a world left suppressed by SaveOffCommand is
                    // still suppressed after this save.
                    final boolean wasSuppressed = level.lightUpdatesSuppressed;
                    level.lightUpdatesSuppressed = false;
                    level.saveChunks(true, null);
                    level.lightUpdatesSuppressed = wasSuppressed;
                }
            }
            // Only an exact, case-sensitive match triggers the second pass. TpsCommand compares
            // its argument ignoring case.
            if (args.length > 0 && StringTable3.strings[0x2b3d & 0x517c].equals(args[0])) {
                sender.sendMessage(new TranslatableComponent(StringTable3.strings[0x413d & ~0x72c2]));
                for (int i = 0; i < server.levels.length; ++i) {
                    if (server.levels[i] != null) {
                        final ServerWorld level = server.levels[i];
                        final boolean wasSuppressed = level.lightUpdatesSuppressed;
                        level.lightUpdatesSuppressed = false;
                        level.trySaveChunks();
                        level.lightUpdatesSuppressed = wasSuppressed;
                    }
                }
                sender.sendMessage(new TranslatableComponent(StringTable3.strings[~0x5680 & 0x33e]));
            }
        } catch (ConfigException exception) {
            BaseCommand.sendFeedback(sender, this, StringTable3.strings[~0x70c0 & 0x31ff], exception.getMessage());
            // Returning here prevents the success feedback from following the failure feedback.
            return;
        }
        BaseCommand.sendFeedback(sender, this, StringTable3.strings[0x6f63 & ~0x7e2f]);
    }
}
