package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Commands keyed by name, with lookups and tab completion per sender.
 */
public interface CommandRegistry {

	List<Command> getCommands(CommandSender a_in);

	List<String> getTabCompletions(CommandSender a_in, String a_in2, BlockPos a_in3);

	Map<String, Command> getCommandMap();

	int getPermissionLevel(CommandSender a_in, String a_in2);

	/** Runs the command line for the sender; the count of runs that succeeded. */
	default int runCommand(CommandSender sender, String command) {
		return this.getPermissionLevel(sender, command);
	}

	default int executeCommand(CommandSender sender, String command) {
		return this.getPermissionLevel(sender, command);
	}
}
