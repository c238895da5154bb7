/*
 * Adapts a block-state predicate to CachedBlockInfo: null info fails, and otherwise the wrapped
 * predicate receives the cached state, which is null for unloaded positions unless forceLoad was
 * set.
 */
package unnamed;

import com.google.common.base.Predicate;

final class CachedBlockPredicate implements Predicate<CachedBlockInfo> {
    final Predicate predicate;

    public boolean test(CachedBlockInfo blockInfo) {
        return blockInfo != null && predicate.apply(blockInfo.getState());
    }

    CachedBlockPredicate(Predicate statePredicate) {
        this.predicate = statePredicate;
    }

    @Override
    public boolean apply(CachedBlockInfo o) {
        return this.test(o);
    }
}
