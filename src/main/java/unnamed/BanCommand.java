/*
 * Lifts a name ban. execute looks the given name up in the server's profile ban list, removes the
 * matching profile and then sends feedback that includes the name. The command is offered only
 * while that ban list is enabled and the base check also passes, and it requires permission level
 * 3. Tab completion draws on the names already on the ban list.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class BanCommand extends BaseCommand {
    @Override
    public String getName() {
        return StringConstants.strings[0x114a & 0x6b7e];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        // Zero arguments, more than one argument or an empty first argument all fall to the usage
        // error in the else branch.
        if (args.length == 1 && args[0].length() > 0) {
            final GameBase server = GameBase.getInstance();
            // The profile is resolved through the ban list itself. An unknown name aborts before
            // any ban is lifted.
            final GameProfile profile = server.getPlayerList().getProfileBanList().findByName(args[0]);
            if (profile == null) {
                throw new CommandException(StringConstants.strings[0x474c & 0x117e], args[0]);
            }
            server.getPlayerList().getProfileBanList().remove(profile);
            // Feedback is sent only after the ban is lifted.
            BaseCommand.sendFeedback(sender, this, StringConstants.strings[~0x4eb2 & 0x14d], args[0]);
        } else {
            throw new BadArgumentException(StringConstants.strings[0x5cf & 0x214b]);
        }
    }

    @Override
    public boolean canUse(final CommandSender sender) {
        // The && short-circuits, so while the profile ban list is disabled super.canUse is never
        // consulted and the command is unavailable to every sender.
        return GameBase.getInstance().getPlayerList().getProfileBanList().isEnabled() && super.canUse(sender);
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        // Only the first argument position completes; any other position returns null rather than
        // an empty list.
        if (args.length == 1) {
            return BaseCommand.completeOptions(args, GameBase.getInstance().getPlayerList().getProfileBanList().getNames());
        }
        return null;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringConstants.strings[0x455b & ~0x7e30];
    }
}
