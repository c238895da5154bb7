/*
 * Manages the player whitelist through a subcommand in the first argument: one enables it, one
 * disables it, one lists it, one adds a name, one removes a name and one reloads it, each
 * delegating to the game's player list. Adding resolves the profile from the game's data store,
 * while removing resolves it from the whitelist store itself, so only listed names can be removed.
 * A first argument matching none of the table strings does nothing and sends no feedback.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistCommand extends BaseCommand
{
    public String getName()
    {
        return StringTable.strings[0xEF & ~0x1732];
    }

    /**
     * Level 3 is required, above the level 2 that the other commands here return.
     */
    public int getPermissionLevel() { return 3; }

    public String getUsage(CommandSender icommandsender) {
        return StringTable.strings[0xDDF & 0x32CE];
    }

    public void execute(CommandSender icommandsender, String[] astring) throws CommandException {
        if (astring.length < 1)
        {
            throw new BadArgumentException(StringTable.strings[0x1CF & 0x60EE]);
        }

        GameBase game = GameBase.getInstance();

        if (astring[0].equals(StringTable.strings[0x12CF & ~0x5620]))
        {
            game.getPlayerList().setWhitelistEnabled(true);
            sendFeedback(icommandsender, this, StringTable.strings[0x50F9 & ~0x5F2F]);
        }
        else if (astring[0].equals(StringTable.strings[0x12D3 & 0x24D9]))
        {
            game.getPlayerList().setWhitelistEnabled(false);
            sendFeedback(icommandsender, this, StringTable.strings[0x60D6 & ~0x6B05]);
        }
        else if (astring[0].equals(StringTable.strings[0x21FB & 0x4D3]))
        {
            // The first message carries the whitelisted count and the seen-player count; the names
            // themselves follow, joined by joinWithAnd.
            icommandsender.sendMessage(new TranslatableComponent(StringTable.strings[0x52FD & 0x4D4], new Object[] { Integer.valueOf(game.getPlayerList().getWhitelistedNames().length), Integer.valueOf(game.getPlayerList().getSeenPlayerNames().length) }));
            String[] temp = game.getPlayerList().getWhitelistedNames();
            icommandsender.sendMessage(new LeafNode(joinWithAnd(temp)));
        }
        else
        {
            GameProfile profile;

            // This comparison reads Strings2, not StringTable, as does one of the completion
            // checks.
            if (astring[0].equals(Strings2.strings[(0x1E2E & ~0x5C71)]))
            {
                // Adding needs a player name at index 1; the profile must be known to the data
                // store, or the command fails with that name.
                if (astring.length < 2)
                {
                    throw new BadArgumentException(StringTable.strings[~0x7B2A & 0x23FF]);
                }

                profile = game.getDataStore().getProfileByName(astring[1]);

                if (profile == null)
                {
                    throw new CommandException(StringTable.strings[~0x6D29 & 0x48D7], new Object[] { astring[1] });
                }

                game.getPlayerList().addToWhitelist(profile);
                sendFeedback(icommandsender, this, StringTable.strings[0x40D7 & 0x38F7], new Object[] { astring[1] });
            }
            else if (astring[0].equals(StringTable.strings[0x22FC & 0x58D9]))
            {
                if (astring.length < 2)
                {
                    throw new BadArgumentException(StringTable.strings[~0x7B26 & 0x50D9]);
                }

                // Removal looks the name up in the whitelist store, so a name that is not listed
                // fails here.
                profile = game.getPlayerList().getWhitelistStore().findByName(astring[1]);

                if (profile == null)
                {
                    throw new CommandException(StringTable.strings[0x22DA & 0x19DE], new Object[] { astring[1] });
                }

                game.getPlayerList().removeFromWhitelist(profile);
                sendFeedback(icommandsender, this, StringTable.strings[0x46DB & 0x18DB], new Object[] { astring[1] });
            }
            else if (astring[0].equals(StringTable.strings[0x1DE & 0x74DD]))
            {
                game.getPlayerList().reloadWhitelist();
                sendFeedback(icommandsender, this, StringTable.strings[0x16DD & 0x60DF]);
            }
        }
    }

    public List<String> tabComplete(CommandSender icommandsender, String[] astring, BlockPos blockpos)
    {
        if (astring.length == 1)
        {
            // The first argument completes from six subcommand strings.
            return completeOptions(astring, new String[] { StringTable.strings[0x51CF & 0xEF], StringTable.strings[0x1DB & ~0x270E], StringTable.strings[0x11DB & ~0x312C], Strings2.strings[(0x120E & 0x61E)], StringTable.strings[0x55DA & 0x22D8], StringTable.strings[~0x7D23 & 0x25DE] });
        }

        if (astring.length == 2)
        {
            // For the second argument, one subcommand completes from whitelisted names and the
            // Strings2 one from names known to the data store; other cases get null.
            if (astring[0].equals(StringTable.strings[0xDB & 0x48F8]))
            {
                return completeOptions(astring, GameBase.getInstance().getPlayerList().getWhitelistedNames());
            }

            if (astring[0].equals(Strings2.strings[(0x4B0E & ~0x4960)]))
            {
                return completeFromCollection(astring, GameBase.getInstance().getDataStore().getKnownPlayerNames());
            }
        }
        return null;
    }
}
