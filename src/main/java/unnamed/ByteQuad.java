/*
 * Immutable value of four bytes, with a copy constructor and value-based equals and hashCode, so
 * equal quads work as the same map key or set member.
 */
package unnamed;

public class ByteQuad {
    private final byte second;
    private final byte first;
    private final byte fourth;
    private final byte third;

    public byte getThird() {
        return this.third;
    }

    public ByteQuad(final byte first, final byte second, final byte third, final byte fourth) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order first, second, third, fourth with multiplier 31, and the
        // bytes sign-extend; for (1, 0, 0, -1) the result is 1·29791 − 1 = 29790.
        int result = this.first;
        result = 31 * result + this.second;
        result = 31 * result + this.third;
        result = 31 * result + this.fourth;
        return result;
    }

    public byte getFirst() {
        return this.first;
    }

    public byte getFourth() {
        return this.fourth;
    }

    public ByteQuad(final ByteQuad other) {
        super();
        this.first = other.first;
        this.second = other.second;
        this.third = other.third;
        this.fourth = other.fourth;
    }

    public byte getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses; all four fields must match, so the
        // order of the comparisons does not change the result.
        if (!(o instanceof ByteQuad)) {
            return false;
        }
        final ByteQuad other = (ByteQuad)o;
        return this.first == other.first && this.fourth == other.fourth && this.second == other.second && this.third == other.third;
    }
}
