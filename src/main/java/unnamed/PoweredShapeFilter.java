/*
 * Guava predicate that admits every rail shape except the four curved corners; it limits which
 * shapes PoweredRail's shape property allows.
 */
package unnamed;

import com.google.common.base.Predicate;

final class PoweredShapeFilter
    implements Predicate<RailShape> {
    
    public boolean isAllowedShape(RailShape shape) {
        return shape != RailShape.NORTH_EAST && shape != RailShape.NORTH_WEST && shape != RailShape.SOUTH_EAST && shape != RailShape.SOUTH_WEST;
    }
    
    @Override
    public boolean apply(RailShape x0) {
        return this.isAllowedShape(x0);
    }
}
