package unnamed;

import com.google.common.base.Predicate;

/**
 * Selects only entities whose getCharged() is true. apply casts its argument, so any other type
 * throws ClassCastException.
 */
class SelectablePredicate implements Predicate<EntityTimedMob> {

    final Enderman owner;

    SelectablePredicate(Enderman par1EntityAIFindEntityNearestPlayer)
    {
        this.owner = par1EntityAIFindEntityNearestPlayer;
    }

    public boolean isSelectable(EntityTimedMob par1Entity)
    {
        return par1Entity.getCharged();
    }


	@Override
	public boolean apply(EntityTimedMob arg0) {
		return this.isSelectable(arg0);
	}
}
