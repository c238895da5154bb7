package unnamed;

/**
 * allows for strings to be transformed
 */
public interface StringTransform {
    /**
     * Implementations return a string derived from the given text.
     */
    String transform(String text);
}
