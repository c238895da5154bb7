/*
 * Broadcasts a message from the sender. resolveNameComponent turns the arguments, from index 0,
 * into a text component. A translated template then wraps the sender's own message component
 * together with that text, and the result is broadcast through the player list. Permission level 1
 * is required.
 */
package unnamed;

import java.util.List;

public class MessageCommand extends BaseCommand {
    @Override
    public int getPermissionLevel() {
        return 1;
    }

    @Override
    public String getName() {
        return ClassNameTable.strings[0x3471 & 0x16b];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return ClassNameTable.strings[~0x2f89 & 0x4e2];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws SyntaxException, BadArgumentException {
        // Both a missing first argument and an empty one are refused.
        if (args.length <= 0 || args[0].length() <= 0) {
            throw new BadArgumentException(ClassNameTable.strings[~0x751c & 0x217e]);
        }
        // true is passed for every sender here. SayCommand passes it only when the sender is not a
        // PlayerEntity.
        final TextComponent message = this.resolveNameComponent(sender, args, 0, true);
        final TextComponent broadcast = new TranslatableComponent(ClassNameTable.strings[0xce3 & 0x16f], sender.createMessage(), message);
        GameBase.getInstance().getPlayerList().broadcastPacket(broadcast);
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        if (args.length >= 1) {
            // Unlike the single-argument commands, completion offers player names at every
            // argument position.
            return BaseCommand.completeFromCollection(args, GameBase.getInstance().getPlayerNames());
        }
        return null;
    }
}
