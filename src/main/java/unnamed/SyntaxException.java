/*
 * Command exception built from a format and arguments; the no-argument constructor supplies a
 * stored message.
 */
package unnamed;

public class SyntaxException extends CommandException {

	public SyntaxException(final String format, final Object... args) {

		super(format, args);
	}

	public SyntaxException() {

		this(Captions.STRINGS[~0x5ec5 & 0xcfb]);
	}
}
