package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches non-null entities whose horizontal facing equals the facing given at construction. A
 * null entity never matches.
 */
class FacingPredicate
    implements Predicate<DamageSource2> {
    
    @Override
    public boolean apply(final DamageSource2 entity) {
        return this.matchesFacing(entity);
    }
    
    FacingPredicate(final RedstoneComparator comparator, final Direction2 facing) {
        Owner = comparator;
        Facing = facing;
    }
    
    public boolean matchesFacing(final DamageSource2 entity) {
        return entity != null && entity.getHorizontalFacing() == this.Facing;
    }
    
    final RedstoneComparator Owner;
    final Direction2 Facing;
}
