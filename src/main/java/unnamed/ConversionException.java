package unnamed;

/**
 * The saves folder cannot be read: the world list cannot be built.
 */
public class ConversionException extends Exception {
    public ConversionException(String message) {
        super(message);
    }
}
