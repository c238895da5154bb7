/*
 * Lists banned entries. When the first argument equals a particular table string, ignoring case,
 * it reports the count and the entries of the IP ban list; otherwise it reports those of the
 * profile ban list. Each report is two messages: a translated header carrying the count, then the
 * entries joined by joinWithAnd. The command is available while either ban list is enabled and
 * needs permission level 3.
 */
package unnamed;

import java.util.List;

public class ListCommand extends BaseCommand {

    @Override
    public String getName() {
        return GameStringTable.strings[0x88b & 0x34db];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return GameStringTable.strings[~0x4f73 & 0x18c];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) {
        // No argument, or any other first argument, falls through to the profile ban list.
        if (args.length >= 1 && args[0].equalsIgnoreCase(GameStringTable.strings[~0x7242 & 0x8f])) {
            // getNames is called once for the count and again for the text, so the two messages
            // come from separate reads.
            sender.sendMessage(new TranslatableComponent(GameStringTable.strings[0x2a8e & ~0x7e70], GameBase.getInstance().getPlayerList().getIpBanList().getNames().length));
            sender.sendMessage(new LeafNode(joinWithAnd(GameBase.getInstance().getPlayerList().getIpBanList().getNames())));
        } else {
            sender.sendMessage(new TranslatableComponent(GameStringTable.strings[0x33ef & ~0x3f70], GameBase.getInstance().getPlayerList().getProfileBanList().getNames().length));
            sender.sendMessage(new LeafNode(joinWithAnd(GameBase.getInstance().getPlayerList().getProfileBanList().getNames())));
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        if (args.length == 1) {
            // The first argument completes from two fixed table strings.
            return BaseCommand.completeOptions(args, new String[] { GameStringTable.strings[0x2192 & 0x14d1], GameStringTable.strings[0x468f & 0x29bd] });
        }
        return null;
    }

    @Override
    public boolean canUse(final CommandSender sender) {
        // Either list being enabled is enough. The single-list ban commands each require their own
        // list to be enabled.
        return (GameBase.getInstance().getPlayerList().getIpBanList().isEnabled() || GameBase.getInstance().getPlayerList().getProfileBanList().isEnabled()) && super.canUse(sender);
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }
}
