/*
 * Sets a player's spawn point. With no arguments it uses the sender itself at its own position,
 * with one argument a named player at that player's position, and with four a named player at the
 * parsed x, y, z. Two or three arguments are rejected before any lookup.
 */
package unnamed;

import java.util.List;

public class ClearCommand extends BaseCommand {
    @Override
    public String getName() {
        return ColorStrings.strings[0x1d3&~0x3626];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return ColorStrings.strings[0x35d3&0x1d6];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws UsageException, SyntaxException, BadArgumentException {
        if (args.length > 1 && args.length < 4) {
            throw new BadArgumentException(ColorStrings.strings[0x1da&0x11f6]);
        } else {
            NetworkPlayer entityplayermp = args.length > 0 ? findEntity(sender, args[0]) : asEntity(sender);
            // parsePos reads the three coordinates from args 1 to 3, which exist only in the
            // four-argument form.
            BlockPos blockpos = args.length > 3 ? parsePos(sender, args, 1, true) : entityplayermp.getPosition();

            // The spawn is set and feedback sent only while the player has a world; otherwise the
            // command ends without a message.
            if (entityplayermp.world != null) {
                entityplayermp.setSpawnPoint(blockpos, true);
                sendFeedback(sender, this, ColorStrings.strings[0x41d3&0x13d7], new Object[] {entityplayermp.getName(), Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ())});
            }
        }
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        return index == 0;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        // Player names complete the first argument; coordinate completions starting at index 1
        // cover arguments two to four.
        return args.length == 1 ? completeOptions(args, GameBase.getInstance().getPlayerNames()) : (args.length > 1 && args.length <= 4 ? getPosCompletions(args, 1, pos) : null);
    }
}
