/*
 * Immutable two-value holder; both parts are set once in the constructor and may be null.
 */
package unnamed;

public class Pair2<A, B> {
    private final A first;
    private final B second;

    public B getSecond() {
        return second;
    }

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }
}
