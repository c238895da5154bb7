/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package unnamed;

class EmptyHolder {
    EmptyHolder() {
    }
}
