/*
 * Guava predicate that accepts only pumpkin or carved pumpkin states; null is rejected, and apply
 * simply calls matches.
 */
package unnamed;

import com.google.common.base.Predicate;

final class PatternBlockPredicate implements Predicate<BlockState>
{
    public boolean matches(BlockState state)
    {
        return state != null && (state.getBlock() == Blocks.CARVED_PUMPKIN || state.getBlock() == Blocks.PUMPKIN);
    }

    @Override
    public boolean apply(BlockState state)
    {
        return this.matches(state);
    }
}
