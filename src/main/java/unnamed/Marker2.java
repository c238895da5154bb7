/*
 * Package-private class with a no-argument constructor and no state.
 */
package unnamed;

class Marker2 {
    Marker2() {}
}
