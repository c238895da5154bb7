/*
 * Two constants; DEFAULT is declared first, so its ordinal is 0.
 */
package unnamed;

/**
 * How a button bar lines up its buttons: in a column (DEFAULT) or in a row.
 */
public enum Alignment {
    DEFAULT,
    HORIZONTAL;
}
