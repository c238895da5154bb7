/*
 * execute requires one argument, applies the Difficulty that parseMode returns, and echoes it back
 * as a translatable name; tabComplete offers four words for the first argument.
 */
package unnamed;

import java.util.List;

/**
 * Parses a Difficulty from the first argument and passes it to setDifficultyForLevels.
 */
public class GameModeCommand extends BaseCommand {
    @Override
    public String getName() {
        return CommandText.values[0x3360 & 0x730];
    }

    @Override
    public String getUsage(CommandSender c) {
        return CommandText.values[0x361 & 0xf35];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender c, String[] ss) throws UsageException, BadArgumentException {
        if (ss.length <= 0) {
            // With no argument the command fails before any difficulty changes.
            throw new BadArgumentException(CommandText.values[0x6f61 & 0x1329]);
        } else {
            Difficulty mode = this.parseMode(ss[0]);
            GameBase.getInstance().setDifficultyForLevels(mode);
            this.sendFeedback(c, this, CommandText.values[0x336 & ~0x6c1d], new Object[] { new TranslatableComponent( mode.getName()) });
        }
    }

    /**
     * Words are tried in the order PEACEFUL, EASY, NORMAL, HARD. For example "2" matches none of
     * the eight words, falls within 0 to 3 and reaches Difficulty.fromId(2), while "7" is outside
     * that range.
     */
    protected Difficulty parseMode(String s) throws UsageException {
        // Each of the four modes is matched, ignoring case, by either of two words. Anything else
        // must be an integer from 0 to 3 and goes through Difficulty.fromId.
        return !s.equalsIgnoreCase(CommandText.values[0x232b & ~0x78dc]) && !s.equalsIgnoreCase(CommonText.values[~0x7204 & 0x3ff])? (!s.equalsIgnoreCase(CommandText.values[0x2b75 & 0x324]) && !s.equalsIgnoreCase(CommandText.values[~0xcd0 & 0x3e5]) ? (!s.equalsIgnoreCase(SharedText.values[0x3e1 & 0x66c3]) && !s.equalsIgnoreCase(CommandText.values[~0x5041 & 0x326]) ? (!s.equalsIgnoreCase(CommandText.values[0x7e7 & ~0x7cc8]) && !s.equalsIgnoreCase(CommandText.values[0x4baa & ~0x68d2]) ? Difficulty.fromId(this.parseIntRange(s, 0, 3)) : Difficulty.HARD) : Difficulty.NORMAL) : Difficulty.EASY) : Difficulty.PEACEFUL;
    }

    @Override
    public List<String> tabComplete(CommandSender c, String[] aqt, BlockPos pos) {
        // Four words are offered at the first argument; every other position gets null.
        return aqt.length == 1 ? BaseCommand.completeOptions(aqt, new String[] { CommandText.values[0xb23 & ~0x6cdc], CommandText.values[~0x7cd3 & 0x3a4], SharedText.values[0x1ac3 & 0x43c1], CommandText.values[~0x5c98 & 0x13b7] }) : null;
    }
}
