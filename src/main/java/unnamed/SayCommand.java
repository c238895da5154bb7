/*
 * Broadcasts the sender's text to all players. The arguments are resolved into a component,
 * wrapped with the sender's own message component in a translated template, and broadcast through
 * the player list. Permission level 0 is required. The last argument to resolveNameComponent is
 * true only when the sender is not a PlayerEntity.
 */
package unnamed;

import java.util.List;

public class SayCommand extends BaseCommand {
    @Override
    public String getName() {
        return Strings2.strings[0x4177 & 0x1377];
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return Strings2.strings[0x6178 & 0x57e];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws SyntaxException, BadArgumentException {
        // Only an empty argument array is refused. Unlike MessageCommand, an empty first argument
        // is accepted.
        if (args.length <= 0) {
            throw new BadArgumentException(Strings2.strings[0x1378 & 0xd7e]);
        }
        final TextComponent message = this.resolveNameComponent(sender, args, 0, !(sender instanceof PlayerEntity));
        final TextComponent broadcast = new TranslatableComponent(Strings2.strings[~0x5e06 & 0x5d7d], sender.createMessage(), message);
        GameBase.getInstance().getPlayerList().broadcastPacket(broadcast);
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        // Player names are offered at every argument position.
        return BaseCommand.completeFromCollection(args, GameBase.getInstance().getPlayerNames());
    }
}
