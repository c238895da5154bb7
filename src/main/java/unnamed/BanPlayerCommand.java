/*
 * Bans a player profile looked up by name in the server's data store, so the player need not be
 * online, with an optional reason from the remaining arguments. The entry goes into the profile
 * ban list, an online player of that name is disconnected, and feedback names the banned argument.
 * It needs permission level 3 and is offered only while the ban list is enabled.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class BanPlayerCommand extends BaseCommand {

    public BanPlayerCommand() {
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Strings2.strings[0x3032 & ~0x3f41];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        // A missing or empty name throws the usage error.
        if (args.length >= 1 && args[0].length() > 0) {
            GameBase minecraftserver = GameBase.getInstance();
            GameProfile gameprofile = minecraftserver.getDataStore().getProfileByName(args[0]);
            if (gameprofile == null) {
                // An unknown profile name aborts before anything is banned.
                throw new CommandException(Strings2.strings[0x48b3 & 0x1633], new Object[] { args[0] });
            } else {
                String reason = null;
                if (args.length >= 2) {
                    // The reason is the remaining arguments joined by resolveNames; with one
                    // argument it stays null.
                    reason = resolveNames(sender, args, 1).getUnformattedText();
                }

                BanEntry2 profilebanentry = new BanEntry2(gameprofile, null, sender.getName(), null, reason);
                minecraftserver.getPlayerList().getBanList().addEntry(profilebanentry);
                NetworkPlayer entityplayermp = minecraftserver.getPlayerList().getPlayerByName(args[0]);
                if (entityplayermp != null) {
                    entityplayermp.connection.disconnect(Strings2.strings[0x934 & 0x4435]);
                }

                sendFeedback(sender, this, Strings2.strings[0x213f & 0x16b5], new Object[] { args[0] });
            }
        } else {
            throw new BadArgumentException(Strings2.strings[0x8b2 & 0x607a]);
        }
    }

    @Override
    public boolean canUse(CommandSender sender) {
        return GameBase.getInstance().getPlayerList().getBanList().isEnabled() && super.canUse(sender);
    }

    @Override
    public String getName() {
        return Strings2.strings[0x7033 & 0x75];
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
        // Every argument position, not only the first, completes to online player names.
        return args.length >= 1 ? completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames()) : null;
    }

}
