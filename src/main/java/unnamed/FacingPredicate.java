/*
 * Guava predicate over entities that passes only non-null entities whose horizontal facing equals
 * the stored direction. RedstoneComparator uses it to pick out a facing entity in the block it
 * reads.
 */
package unnamed;

import com.google.common.base.Predicate;

class FacingPredicate
    implements Predicate<Entity> {
    
    @Override
    public boolean apply(final Entity entity) {
        return this.matchesFacing(entity);
    }
    
    FacingPredicate(final RedstoneComparator comparator, final Direction2 facing) {
        this.comparator = comparator;
        this.facing = facing;
    }
    
    public boolean matchesFacing(final Entity entity) {
        return entity != null && entity.getHorizontalFacing() == this.facing;
    }
    
    final RedstoneComparator comparator;
    final Direction2 facing;
}
