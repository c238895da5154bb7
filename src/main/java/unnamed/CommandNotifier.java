/*
 * Callback that announces a command's outcome, given the sender, the command, flags, a message key
 * and format arguments.
 */
package unnamed;

public interface CommandNotifier {
   void notify(CommandSender sender, Command command, int flags, String key, Object ... args);
}
