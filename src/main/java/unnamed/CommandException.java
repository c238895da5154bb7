/*
 * A checked exception that keeps a message plus the extra arguments it was built with and returns
 * them from getExtraArgs.
 */
package unnamed;

public class CommandException extends Exception {
   private final Object[] extraArgs;

   public Object[] getExtraArgs() {
      return this.extraArgs;
   }

   public CommandException(String s, Object... obs) {
      super(s);
      this.extraArgs = obs;
   }
}
