/*
 * Kills the sender, which must be a player, when no argument is given, or else the single entity
 * the first argument names. It reports the killed entity through sendFeedback. Index 0 may be a
 * selector, so the dispatcher runs it once per matched entity; it needs permission level 2.
 */
package unnamed;

import java.util.List;

public class SaveCommand extends BaseCommand {

    public SaveCommand() {
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws SyntaxException {
        PlayerEntity player;
        if (args.length == 0) {
            player = asEntity(sender);

            player.kill();
            sendFeedback(sender, this, ClassNameTable.strings[~0x7f08 & 0x24be], new Object[] { player.createMessage() });
        } else {
            Entity entity = findSingleEntity(sender, args[0]);
            entity.kill();
            sendFeedback(sender, this, ClassNameTable.strings[0x4eb6 & ~0x6e49], new Object[] { entity.createMessage() });
        }
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getName() {
        return ClassNameTable.strings[0xb4 & 0x10fd];
    }

    @Override
    public String getUsage(CommandSender sender) {
        return ClassNameTable.strings[0x6bf & ~0x3f4a];
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        return index == 0;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
        // Only the first argument completes, to online player names.
        return args.length == 1 ? completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames()) : null;
    }

}
