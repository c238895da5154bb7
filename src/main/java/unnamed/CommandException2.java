/*
 * Command error whose no-argument form uses a fixed message key.
 */
package unnamed;

public class CommandException2 extends CommandException {

    public CommandException2(String message, Object... args) {
        super(message, args);
    }
    
    public CommandException2() {
       this(StringConstants.strings[0x12bf & 0x43ab]); 
    }

}
