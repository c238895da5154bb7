/*
 * Disconnects a named online player, then reports which player was removed. The disconnect message
 * is either a default or one built from the remaining arguments, and the feedback includes it only
 * in the second case. Feedback is sent after the disconnect, using the player object already
 * looked up.
 */
package unnamed;

import java.util.List;

public class SetNameCommand extends BaseCommand {
    @Override
    public String getName() {
        return LocaleStrings.strings[0x17f&~0x7650];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return LocaleStrings.strings[0x1b0&~0x3ecb];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws SyntaxException, BadArgumentException {
        // The name must be at least two characters long; a missing or one-character name gets the
        // usage error.
        if (args.length > 0 && args[0].length() > 1) {
            NetworkPlayer entityplayermp1 = GameBase.getInstance().getPlayerList().findPlayer(args[0]);
            String s = LocaleStrings.strings[~0x56c6&0x1f1];
            boolean flag = false;

            if (entityplayermp1 == null) {
                // An unknown name fails here, before anything is sent to any player.
                throw new SyntaxException();
            } else {

                if (args.length >= 2) {
                    // Every argument from index 1 on is joined into the message; flag records this
                    // so the feedback names the message too.
                    s = resolveNames(sender, args, 1).getUnformattedText();
                    flag = true;
                }

                entityplayermp1.connection.disconnect(s);

                if (flag) {
                    sendFeedback(sender, this, LocaleStrings.strings[~0x7acd&0xbf6], new Object[] {entityplayermp1.getName(), s});
                } else {
                    sendFeedback(sender, this, LocaleStrings.strings[0x4133&~0x7e84], new Object[] {entityplayermp1.getName()});
                }

            }
        } else {
            throw new BadArgumentException(LocaleStrings.strings[~0x6cca&0x2170]);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        // Player names are offered for every argument position, not just the first.
        return args.length >= 1 ? completeOptions(args, GameBase.getInstance().getPlayerNames()) : null;
    }
}
