package unnamed;

import com.google.common.base.Predicate;

final class PatternBlockPredicate implements Predicate<BlockState2>
{
    /**
     * Matches pumpkins and carved pumpkins. A null state never matches.
     */
    public boolean matches(BlockState2 state)
    {
        return state != null && (state.getBlock() == Blocks.CARVED_PUMPKIN || state.getBlock() == Blocks.PUMPKIN);
    }

    @Override
    public boolean apply(BlockState2 state)
    {
        return this.matches(state);
    }
}
