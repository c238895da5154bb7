/*
 * A single shared runtime exception whose stack trace is always empty, cheap to throw repeatedly.
 * The private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

public final class SilentException extends RuntimeException {

    public static final SilentException INSTANCE = new SilentException();

    private SilentException() {
        setStackTrace(new StackTraceElement[0]);
    }

    /**
     * Throwable's constructor calls fillInStackTrace, so this override skips capturing the stack
     * on creation.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

}
