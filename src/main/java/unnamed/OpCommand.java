/*
 * Grants operator status. execute resolves the given name through the player list's user cache,
 * adds that profile to the operators and sends feedback. Permission level 3 is required, and
 * anything other than exactly one non-empty argument is a usage error. The single argument
 * completes from the player list's name list.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class OpCommand extends BaseCommand {
    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable.strings[~0x7428 & 0x793];
    }

    @Override
    public String getName() {
        return StringTable.strings[0x2792 & ~0x7c0c];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        if (args.length == 1 && args[0].length() > 0) {
            final GameBase server = GameBase.getInstance();
            // The lookup goes through the user cache, whereas DeopCommand resolves names through
            // the data store.
            final GameProfile profile = server.getPlayerList().getUserCache().getProfileByName(args[0]);
            if (profile == null) {
                // An unknown name raises an error that includes the name, and nothing is added to
                // the operators.
                throw new CommandException(StringTable.strings[~0x7c6b & 0x7de], args[0]);
            }
            server.getPlayerList().addOp(profile);
            BaseCommand.sendFeedback(sender, this, StringTable.strings[~0x186a & 0x395], args[0]);
        } else {
            throw new BadArgumentException(StringTable.strings[0x13d3 & ~0x7c4c]);
        }
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        if (args.length == 1) {
            return BaseCommand.completeFromCollection(args, GameBase.getInstance().getPlayerList().getPlayerNameList());
        }
        return null;
    }
}
