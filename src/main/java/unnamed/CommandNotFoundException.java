/*
 * Unknown-command error; HelpCommand throws the no-argument form for a bad topic.
 */
package unnamed;

public class CommandNotFoundException extends CommandException {

    public CommandNotFoundException() {
        this(StringTable2.strings[0x63bd & 0x10bf]);
    }

    public CommandNotFoundException(String message, Object... args) {
        super(message, args);
    }
}
