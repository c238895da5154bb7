/*
 * Command exception whose no-argument constructor supplies a fixed message key and no format
 * arguments.
 */
package unnamed;

public class DefaultMessageException extends CommandException {
   public DefaultMessageException() {
      this(ExceptionStrings.strings[0x14cd & ~0x1f33], new Object[0]);
   }

   public DefaultMessageException(String s, Object ... objects) {
      super(s, objects);
   }
}
