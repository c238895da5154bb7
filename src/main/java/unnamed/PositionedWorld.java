/*
 * A point that also reports the world it belongs to.
 */
package unnamed;

public interface PositionedWorld extends Coordinates {
    World getWorld();
}
