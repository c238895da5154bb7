/*
 * Sets, advances or queries the time. Set and add change every level in GameBase's levels array. A
 * query reads the sender's world, reports the value as the command result and sends feedback. Any
 * form not matched, including fewer than two arguments, ends in one usage error.
 */
package unnamed;

import java.util.List;

public class TimeCommand extends BaseCommand {

    @Override
    public String getName() {
        return Lang.strings[0x130a & 0x66d9];
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        // The first slot offers three subcommands, and two of them have fixed choices for the
        // second slot.
        return args.length == 1
                ? completeOptions(args, Lang.strings[0x4a0b & 0x29a], Lang.strings[0x26e & 0x220e], Lang.strings[0x1e11 & ~0x5d8d])
                : args.length == 2 && args[0].equals(Lang.strings[0x3ca & 0x263b])
                        ? completeOptions(args, Lang.strings[0x3af & ~0x15f4], Lang.strings[0x60c & 0x20d])
                        : args.length == 2 && args[0].equals(Lang.strings[0x1254 & 0x292]) ? completeOptions(args, Lang.strings[~0x3de6 & 0x633], Lang.strings[0x429f & 0x213]) : null;
    }

    protected void setTime(CommandSender sender, int time) {
        for (int i = 0; i < GameBase.getInstance().levels.length; i += 1) {
            GameBase.getInstance().levels[i].setTime(time);
        }
    }

    protected void addTime(CommandSender sender, int time) {
        for (int i = 0; i < GameBase.getInstance().levels.length; i += 1) {
            ServerWorld world = GameBase.getInstance().levels[i];
            world.setTime(world.getTime() + time);
        }
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws UsageException, BadArgumentException {
        if (args.length > 1) {
            int i;
            if (args[0].equals(Lang.strings[0x120f & 0x67ca])) {
                if (args[1].equals(Lang.strings[0x1a0f & 0x429b])) {
                    // Two named presets map to 1000 and 13000; any other value must be an integer
                    // of at least 0.
                    i = 1000;
                } else if (args[1].equals(Lang.strings[~0x5193 & 0x30c])) {
                    i = 13000;
                } else {
                    i = this.parseMinInt(args[1], 0);
                }
                this.setTime(sender, i);
                sendFeedback(sender, this, Lang.strings[~0x7da2 & 0x3e8d], Integer.valueOf(i));
                return;
            }
            if (args[0].equals(Lang.strings[~0x68f1 & 0x222e])) {
                // Adding also rejects negative values, so this path cannot move time backwards.
                i = this.parseMinInt(args[1], 0);
                this.addTime(sender, i);
                sendFeedback(sender, this, Lang.strings[0xbcf & ~0x39d0], Integer.valueOf(i));
                return;
            }
            if (args[0].equals(Lang.strings[0x2b5c & 0x292])) {
                if (args[1].equals(Lang.strings[0x26b5 & ~0x7de4])) {
                    // The long time is reduced modulo Integer.MAX_VALUE so it fits in an int; for
                    // example, 2147483650 becomes 3.
                    i = (int) (sender.getServer().getTime() % 2147483647L);
                    sender.giveItem(CommandResultType.RESULT_VALUE, i);
                    sendFeedback(sender, this, Lang.strings[0x4212 & 0x313], Integer.valueOf(i));
                    return;
                }
                if (args[1].equals(Lang.strings[0x653 & 0x2233])) {
                    i = (int) (sender.getServer().getDayTime() % 2147483647L);
                    sender.giveItem(CommandResultType.RESULT_VALUE, i);
                    sendFeedback(sender, this, Lang.strings[0x317 & 0x7612], Integer.valueOf(i));
                    return;
                }
            }
        }
        throw new BadArgumentException(Lang.strings[0x26bf & 0x4209]);
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Lang.strings[0x2a89 & 0x120f];
    }

}
