/*
 * Lets a player change their own score in an objective with the MANUAL criteria, and only once.
 * The score must already exist and must not be hidden. It is then set or increased, and then
 * marked hidden, so a repeat attempt fails. The permission level is 0, so the hidden flag is the
 * only limit on repeats.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ScoreSetCommand extends BaseCommand {
    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        if (args.length == 1) {
            Scoreboard scoreboard = GameBase.getInstance().getLevel(0).getScoreboard();
            List list = Lists.newArrayList();
            for (CounterDefinition objective : scoreboard.getObjectives()) {
                // Only MANUAL objectives are offered, matching the check in execute.
                if (objective.getFunction() == Criteria.MANUAL) {
                    list.add(objective.getInternalName());
                }
            }
            return this.completeOptions(args, (String[]) list.toArray(new String[0]));
        }
        return args.length == 2 ? completeOptions(args, Lang.strings[0x38e & 0x120e], Lang.strings[0x5a0a & 0x264e]) : null;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Labels.strings[0x696 & 0x3a82];
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public String getName() {
        return Lang.strings[0xef8 & 0x627c];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 3) {
            throw new BadArgumentException(Labels.strings[~0x5d5d & 0x283]);
        }
        NetworkPlayer player;
        if (sender instanceof NetworkPlayer) {
            player = (NetworkPlayer) sender;
        } else {
            // For a sender that is not itself a player, the entity from getWorld is used if it is
            // a player; otherwise the command fails.
            Entity entity = sender.getWorld();
            if (entity instanceof NetworkPlayer) {
                player = (NetworkPlayer) entity;
            } else {
                throw new CommandException(Labels.strings[0x2283 & 0x1b83]);
            }
        }
        Scoreboard scoreboard = GameBase.getInstance().getLevel(0).getScoreboard();
        CounterDefinition objective = scoreboard.getObjective(args[0]);
        if (objective != null && objective.getFunction() == Criteria.MANUAL) {
            // The value is parsed before the score is checked, so a malformed number is reported
            // first.
            int value = parseInt(args[2]);
            // The score must already exist, so getOrCreateScore below never creates one in this
            // path.
            if (!scoreboard.hasScore(player.getName(), objective)) {
                throw new CommandException(Labels.strings[0x29e & ~0x755b], args[0]);
            }
            Counter score = scoreboard.getOrCreateScore(player.getName(), objective);
            // A hidden score has already been used once, and is refused.
            if (score.isHidden()) {
                throw new CommandException(Labels.strings[0x6295 & 0x28d], args[0]);
            }
            // args[1] chooses between replacing the value and adding to it; any other word is an
            // error.
            if (Lang.strings[0x32a & 0x624f].equals(args[1])) {
                score.setValue(value);
            } else {
                if (!Lang.strings[0x560e & 0x220e].equals(args[1])) {
                    throw new CommandException(Labels.strings[0x286 & ~0x3411], args[1]);
                }
                score.add(value);
            }
            // Marking the score hidden after a successful change makes this a one-time operation
            // per score.
            score.setHidden(true);
            if (player.interactionManager.shouldSendFeedback()) {
                sendFeedback(sender, this, Labels.strings[0x2287 & 0x2f7], args[0], args[1], args[2]);
            }
        } else {
            throw new CommandException(Labels.strings[0x26c7 & 0x1294], args[0]);
        }
    }
}
