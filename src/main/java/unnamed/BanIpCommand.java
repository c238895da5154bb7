/*
 * Bans an address, given directly or taken from an online player named in the first argument, with
 * an optional reason built from the remaining arguments. banIp records the entry in the server's
 * IP ban list and disconnects every player connected from that address. It then reports the
 * address, plus the kicked names when there were any. The command is offered only while the IP ban
 * list is enabled and needs permission level 3.
 */
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public class BanIpCommand extends BaseCommand {

    public static final Pattern IP_PATTERN = Pattern.compile(StringTable.strings[0x59ba & 0x21e8]);

    @Override
    public void execute(CommandSender sender, String[] args) throws SyntaxException, BadArgumentException {
        // The first argument must be longer than one character; otherwise the usage error is
        // thrown.
        if (args.length >= 1 && args[0].length() > 1) {
            TextComponent ichatbasecomponent = args.length >= 2 ? resolveNames(sender, args, 1) : null;
            // Text matching IP_PATTERN is banned as given; anything else must be an online
            // player's name.
            if (IP_PATTERN.matcher(args[0]).matches()) {
                this.banIp(sender, args[0], ichatbasecomponent == null ? null : ichatbasecomponent.getUnformattedText());
            } else {
                NetworkPlayer entityplayer = GameBase.getInstance().getPlayerList().getPlayerByName(args[0]);
                if (entityplayer == null) {
                    throw new SyntaxException(StringTable.strings[0x1b4 & ~0x5651]);
                }

                // Bans the value the player's getSessionName returns, with the same reason.
                this.banIp(sender, entityplayer.getSessionName(), ichatbasecomponent == null ? null : ichatbasecomponent.getUnformattedText());
            }

        } else
            throw new BadArgumentException(StringTable.strings[0x9a3 & ~0x5a5c]);
    }

    @Override
    public String getUsage(CommandSender sender) {
        return StringTable.strings[~0x7e4c & 0x73a3];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    protected void banIp(CommandSender iCommandSender, String address, String reason) {
        // The sender's name is recorded as the ban's source; the reason is null without extra
        // arguments.
        ProfileBanEntry ipbanentry = new ProfileBanEntry(address, null, iCommandSender.getName(), null, reason);
        GameBase.getInstance().getPlayerList().getIpBanList().addEntry(ipbanentry);
        List<NetworkPlayer> list = GameBase.getInstance().getPlayerList().getPlayersByAddress(address);
        // Sized to the match list so each kicked player's name fills one slot in order.
        String[] astring = new String[list.size()];
        int i = 0;

        for (NetworkPlayer entityplayermp : list) {
            entityplayermp.connection.disconnect(StringTable.strings[0x41a5 & 0x9e5]);
            astring[i++] = entityplayermp.getName();
        }

        // With no connected match the feedback names only the address; otherwise it adds the
        // kicked names joined by joinWithAnd.
        if (list.isEmpty()) {
            sendFeedback(iCommandSender, this, StringTable.strings[0x53e6 & ~0x7e51], new Object[] { address });
        } else {
            sendFeedback(iCommandSender, this, StringTable.strings[0x15ef & 0x49b7], new Object[] { address, joinWithAnd(astring) });
        }

    }

    @Override
    public boolean canUse(CommandSender iCommandSender) {
        return GameBase.getInstance().getPlayerList().getIpBanList().isEnabled() && super.canUse(iCommandSender);
    }

    @Override
    public String getName() {
        return StringTable.strings[0xdfb & 0x1a2];
    }

    @Override
    public List<String> tabComplete(CommandSender iCommandSender, String[] args, Vec3i blockPos) {
        // Only the first argument completes, to online player names.
        return args.length == 1 ? completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames()) : null;
    }

}
