/*
 * Splits Direction2 into a horizontal group of four faces and a vertical group of two. facings()
 * builds a fresh array on every call, and random, its two aliases and iteration all read from it.
 * As a Guava Predicate, apply accepts a face whose axis belongs to this plane and rejects null.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Random;

/**
 * HORIZONTAL holds the four side faces (NORTH, EAST, SOUTH, WEST), VERTICAL holds UP and DOWN.
 * A plane filters faces for a property and iterates its own faces.
 */
public enum Plane implements Predicate<Direction2>, Iterable<Direction2> {
    HORIZONTAL,
    VERTICAL;

    public Direction2[] facings() {
        // Every plane other than VERTICAL gets the four side faces.
        if (this == VERTICAL) {
            return new Direction2[] {Direction2.UP, Direction2.DOWN};
        }
        return new Direction2[] {Direction2.NORTH, Direction2.EAST, Direction2.SOUTH, Direction2.WEST};
    }

    public Direction2 random(Random rand) {
        Direction2[] facings = this.facings();
        // nextInt over the array length gives each face the same chance: 1 in 4 for HORIZONTAL, 1
        // in 2 for VERTICAL.
        return facings[rand.nextInt(facings.length)];
    }

    public Direction2 pickDirection(Random rand) {
        return this.random(rand);
    }

    public Direction2 getRandomDirection(Random rand) {
        return this.random(rand);
    }

    @Override
    public boolean apply(Direction2 facing) {
        return facing != null && facing.getAxis().getPlane() == this;
    }

    @Override
    public Iterator<Direction2> iterator() {
        // Iterates a new array each time, so the order is always the one facings() builds.
        return Iterators.forArray(this.facings());
    }
}
