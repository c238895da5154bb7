/*
 * Chooses the closest qualifying entity as the mob's attack target. canUse rolls a 1-in-chance
 * check, then gathers targetClass entities within follow distance horizontally and 4 blocks
 * vertically. Candidates must pass TargetPredicate3 and be non-spectators. It sorts them with
 * DistanceComparator and keeps the first, and start hands it to the mob.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;

public class NearestAttackableTarget<T extends LivingEntity> extends TargetGoal
{
	private final int chance;
	protected LivingEntity target;
	protected final DistanceComparator sorter;
	protected final Class<T> targetClass;
	protected Predicate<? super T> targetSelector;

	@Override
	public void start()
	{
		mob.setAttackTarget(target);
		super.start();
	}

	public NearestAttackableTarget(AbstractTargetingEntity owner, Class<T> targetClass, boolean checkSight)
	{
		this(owner, targetClass, checkSight, false);
	}

	@Override
	public boolean canUse()
	{
		// A chance of 10 from the shorter constructors lets about one call in ten search; a chance
		// of 0 or less skips the roll.
		if (chance > 0 && mob.getRandom().nextInt(chance) != 0)
		{
			return false;
		}
		double range = getFollowDistance();
		List list = mob.world.getEntitiesWithinAABB(targetClass, mob.getBoundingBox().grow(range, 4.0, range), Predicates.and(targetSelector, EntityPredicates.nonSpectator));
		Collections.sort(list, sorter);
		if (list.isEmpty())
		{
			return false;
		}
		// The list is sorted nearest first, so index 0 is the closest candidate.
		target = (LivingEntity) list.get(0);
		return true;
	}

	public NearestAttackableTarget(AbstractTargetingEntity owner, Class<T> targetClass, int chance, boolean checkSight, boolean onlyNearby, Predicate<? super T> predicate)
	{
		super(owner, checkSight, onlyNearby);
		this.targetClass = targetClass;
		this.chance = chance;
		this.sorter = new DistanceComparator(owner);
		setFlags(1);
		// The optional predicate may be null, since TargetPredicate3 skips a null base selector.
		targetSelector = new TargetPredicate3(this, predicate);
	}

	public NearestAttackableTarget(AbstractTargetingEntity owner, Class<T> targetClass, boolean checkSight, boolean onlyNearby)
	{
		this(owner, targetClass, 10, checkSight, onlyNearby, null);
	}
}
