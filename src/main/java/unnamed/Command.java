/*
 * Contract for a named, comparable command with aliases: a permission check, execution that may
 * throw CommandException, usage text and tab completion at a position.
 */
package unnamed;

import java.util.List;

public interface Command extends Comparable<Command> {
    void execute(CommandSender sender, String[] args) throws CommandException;

    String getName();

    List<String> getAliases();

    boolean canUse(CommandSender sender);

    boolean isArgIndexValid(String[] args, int index);

    List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos);

    String getUsage(CommandSender sender);
}
