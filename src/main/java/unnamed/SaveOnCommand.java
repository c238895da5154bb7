/*
 * Clears lightUpdatesSuppressed on every loaded world that has it set, which undoes
 * SaveOffCommand. Feedback is sent when at least one world changed; when none was suppressed, or
 * there are no loaded worlds, a CommandException is thrown instead.
 */
package unnamed;

public class SaveOnCommand extends BaseCommand {
    @Override
    public String getUsage(final CommandSender sender) {
        return Strings2.strings[0x242e & ~0x7741];
    }

    @Override
    public String getName() {
        return Strings2.strings[0x206f & 0x113d];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        final GameBase server = GameBase.getInstance();
        // This stays false unless at least one non-null world actually had the flag set.
        boolean changed = false;
        for (int i = 0; i < server.levels.length; ++i) {
            if (server.levels[i] != null) {
                final ServerWorld level = server.levels[i];
                if (level.lightUpdatesSuppressed) {
                    level.lightUpdatesSuppressed = false;
                    changed = true;
                }
            }
        }
        if (changed) {
            BaseCommand.sendFeedback(sender, this, Strings2.strings[0xa2f & 0x456f]);
        } else {
            throw new CommandException(Strings2.strings[0x2872 & 0x734]);
        }
    }
}
