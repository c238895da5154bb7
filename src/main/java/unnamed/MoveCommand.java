/*
 * Sends one packet to a chosen player, carrying a name, a target position and two numeric weights,
 * then reports to the sender. Arguments are read in order: name, player, optional x, y, z
 * (defaulting to the sender's position), a first weight in 0 to Float.MAX_VALUE, a second in 0 to
 * 2, and a fallback value in 0 to 1. When the target lies beyond the allowed range, the fallback
 * either aborts the command or pulls the target close to the player.
 */
package unnamed;

import java.util.List;

public class MoveCommand extends BaseCommand {
    @Override
    public String getName() {
        return Strings.strings[0xfa9&0x23ad];
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Strings.strings[0x43aa&0x3ffe];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 2) {
            throw new BadArgumentException(getUsage(sender));
        } else {
            // param walks args in order. Each optional value is read only if an argument remains,
            // so a later value can't be given without the earlier ones.
            int param = 0;
            String levelName = args[param++];
            NetworkPlayer playerA = findEntity(sender, args[param++]);

            Vec3 position = sender.getPlayer();
            double toX = position.xCoord;

            if (args.length > param) {
                toX = parseCoordinateValue(toX, args[param++], true);
            }

            double toY = position.yCoord;

            if (args.length > param) {
                 toY = parseRelativeValue(toY, args[param++], 0, 0, false);
            }

            double toZ = position.zCoord;

            if (args.length > param) {
                toZ = parseCoordinateValue(toZ, args[param++], true);
            }

            double moveWeight = 1.0D;

            if (args.length > param) {
                moveWeight = parseDoubleRange(args[param++], 0.0D, (double)Float.MAX_VALUE);
            }

            double abilityWeight = 1.0D;

            if (args.length > param) {
                abilityWeight = parseDoubleRange(args[param++], 0.0D, 2.0D);
            }

            double range = 0.0D;

            if (args.length > param) {
                // This is the last optional argument, so param is not advanced.
                range = parseDoubleRange(args[param], 0.0D, 1.0D);
            }

            // In blocks, as the sound's own broadcast radius: moveWeight 3 gives 48; any value up
            // to 1 gives 16.
            double maxRange = moveWeight > 1.0D ? moveWeight * 16.0D : 16.0D;

            // Distances are compared squared to avoid a square root: with maxRange 16, any target
            // farther than 16 blocks, so distance squared above 256, takes this branch.
            if (playerA.getDistanceSq(toX, toY, toZ) > maxRange * maxRange) {
                // Without a positive fallback value, an out-of-range target is an error.
                if (range <= 0.0D) {
                    throw new CommandException(Strings.strings[0x43bb&0x17ab], new Object[] {playerA.getName()});
                }

                double dx = toX - playerA.posX;
                double dy = toY - playerA.posY;
                double dz = toZ - playerA.posZ;
                double dd = Math.sqrt(dx * dx + dy * dy + dz * dz);

                // Places the target 2 blocks from the player along the direction to the original
                // target, so a player at (0,0,0) aiming at (100,0,0) gets (2,0,0). The fallback
                // value then replaces moveWeight.
                if (dd > 0.0D) {
                    toX = playerA.posX + (dx / dd) * 2.0D;
                    toY = playerA.posY + (dy / dd) * 2.0D;
                    toZ = playerA.posZ + (dz / dd) * 2.0D;
                }

                moveWeight = range;
            }

            playerA.connection.sendPacket(new NamedBounds(levelName, toX, toY, toZ, (float)moveWeight, (float)abilityWeight));
            sendFeedback(sender, this, Strings.strings[0x17bc&0x3ec], new Object[] {levelName, playerA.getName()});
        }
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        return index == 1;
    }

    @Override
    public List<String> tabComplete(CommandSender server, String[] args, BlockPos position) {
        // Player names complete the second argument; coordinate completions starting at index 2
        // cover arguments three to five.
        return args.length == 2 ? completeOptions(args, GameBase.getInstance().getPlayerNames()) : (args.length > 2 && args.length <= 5 ? getPosCompletions(args, 2, position) : null);
    }
}
