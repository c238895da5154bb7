/*
 * Lifts an IP ban. execute checks that the single argument matches the address pattern held by
 * BanIpCommand, removes that text from the IP ban list and sends feedback. The command is
 * available only while the IP ban list is enabled and needs permission level 3. Its argument
 * completes from the entries currently on the IP ban list.
 */
package unnamed;

import java.util.List;

public class BanIpCommand2 extends BaseCommand {
    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getName() {
        return GameStringTable.strings[~0x2501 & 0x27e];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return GameStringTable.strings[~0x6d00 & 0x27f];
    }

    @Override
    public boolean canUse(final CommandSender sender) {
        // The && short-circuits, so the base check runs only while the IP ban list is enabled.
        return GameBase.getInstance().getPlayerList().getIpBanList().isEnabled() && super.canUse(sender);
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException2 {
        // The argument needs at least two characters here. A one-character argument therefore gets
        // the usage error below, never the pattern error.
        if (args.length == 1 && args[0].length() > 1) {
            // Only text matching IP_PATTERN is pardoned, looked up exactly as typed. Non-matching text
            // raises a different error from the usage error.
            if (BanIpCommand.IP_PATTERN.matcher(args[0]).matches()) {
                // The argument is passed on exactly as typed, with no normalisation between the
                // pattern check and the removal.
                GameBase.getInstance().getPlayerList().getIpBanList().remove(args[0]);
                BaseCommand.sendFeedback(sender, this, GameStringTable.strings[0x290 & 0x1680], args[0]);
            } else {
                throw new CommandException2(GameStringTable.strings[0x7c7 & ~0x755e]);
            }
        } else {
            throw new BadArgumentException(GameStringTable.strings[0x12ff & 0xe7f]);
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        if (args.length == 1) {
            // Only the first position completes, from the banned entries; other positions return
            // null.
            return BaseCommand.completeOptions(args, GameBase.getInstance().getPlayerList().getIpBanList().getNames());
        }
        return null;
    }
}
