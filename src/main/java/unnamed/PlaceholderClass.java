package unnamed;

/**
 * Declares no fields or methods beyond the implicit constructor.
 */
class PlaceholderClass {
}
