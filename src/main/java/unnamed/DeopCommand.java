/*
 * Removes operator status. execute resolves the given name to a profile through the server's data
 * store, removes that profile from the player list's operators and sends feedback. Tab completion
 * walks every profile the server knows and keeps only the operators whose names pass the
 * case-insensitive prefix check against the typed text. Permission level 3 is required, and any
 * call other than exactly one non-empty argument raises a usage error.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class DeopCommand extends BaseCommand {
    @Override
    public String getName() {
        return StringTable3.strings[0x426 & 0x3065];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable3.strings[~0x5e98 & 0x1a25];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        if (args.length == 1 && args[0].length() > 0) {
            final GameBase server = GameBase.getInstance();
            // The profile comes from the data store, not from the operator list. A name the store
            // knows but that is not opped still reaches removeOp.
            final GameProfile profile = server.getDataStore().getProfileByName(args[0]);
            if (profile == null) {
                // An unknown name aborts here, before the operator list is touched.
                throw new CommandException(StringTable3.strings[0x1136 & 0x4226], args[0]);
            }
            server.getPlayerList().removeOp(profile);
            BaseCommand.sendFeedback(sender, this, StringTable3.strings[0x40e7 & ~0x5ad8], args[0]);
        } else {
            throw new BadArgumentException(StringTable3.strings[~0x7dda & 0x135]);
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        if (args.length == 1) {
            // Since args.length is 1 here, this is args[0], the partly typed name.
            final String lastArg = args[args.length - 1];
            final List<String> names = Lists.newArrayList();
            // suggest known profiles that are ops
            for (final GameProfile profile : GameBase.getInstance().getGameProfiles()) {
                // The operator test runs first, so non-operators are never passed to the prefix
                // check.
                if (GameBase.getInstance().getPlayerList().isOp(profile) && BaseCommand.startsWithIgnoreCase(lastArg, profile.getName())) {
                    names.add(profile.getName());
                }
            }
            // When nothing matches, an empty list is returned. Null is returned only for argument
            // positions past the first.
            return names;
        }
        return null;
    }
}
