/*
 * Unchecked exception that BlockStates.getVariant throws for a variant name it lacks.
 */
package unnamed;

public class MissingVariantException extends RuntimeException {
}
