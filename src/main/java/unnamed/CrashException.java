/*
 * A runtime exception that carries a message and keeps the given category, which this class does
 * not expose.
 */
package unnamed;

public class CrashException extends RuntimeException
{
    private final StitchHolder category;

    public CrashException(final StitchHolder category, final String s) {
        super(s);
        this.category = category;
    }
}
