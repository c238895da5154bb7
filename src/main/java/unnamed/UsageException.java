/*
 * Command exception built from a format and arguments; the no-argument constructor supplies a
 * stored message.
 */
package unnamed;

public class UsageException extends CommandException {

	public UsageException(final String format, final Object... args) {

		super(format, args);
	}

	public UsageException() {

		this(Exceptions.STRINGS[0x61f9 & 0x9d9]);
	}
}
