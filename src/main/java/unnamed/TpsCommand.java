/*
 * Reports player counts. One translated message carries getMaxPlayers and getPlayerCapacity, and a
 * second carries the player list text. getPlayerListText receives true when the first argument
 * equals a particular table string, ignoring case. The getMaxPlayers value is also recorded as the
 * QUERY_RESULT for the sender. Permission level 0 is required.
 */
package unnamed;

public class TpsCommand extends BaseCommand {
    @Override
    public String getName() {
        return StringTable.strings[0x12d3 & 0x20d7];
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable3.strings[0x33b0 & 0x3bb];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) {
        // Holding the value in a local means the message and the recorded result use the same
        // number.
        final int maxPlayers = GameBase.getInstance().getMaxPlayers();
        sender.sendMessage(new TranslatableComponent(StringTable3.strings[0x3f1 & 0xbb9], maxPlayers, GameBase.getInstance().getPlayerCapacity()));
        // With no arguments the flag is false, and the length check keeps args[0] from being read.
        sender.sendMessage(new LeafNode(GameBase.getInstance().getPlayerList().getPlayerListText(args.length > 0 && StringTable3.strings[0x3be & ~0x7c4d].equalsIgnoreCase(args[0]))));
        sender.giveItem(CommandResultType.QUERY_RESULT, maxPlayers);
    }
}
