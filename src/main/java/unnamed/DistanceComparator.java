/*
 * Orders entities by squared distance from one fixed reference entity, nearest first;
 * NearestAttackableTarget uses it to sort its candidates.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator implements Comparator
{
	private final Entity entity;

	public int compareDistance(Entity first, Entity second)
	{
		double distSq1 = entity.getDistanceSq(first);
		double distSq2 = entity.getDistanceSq(second);
		// Equal distances compare as 0.
		return distSq1 < distSq2 ? -1 : (distSq1 > distSq2 ? 1 : 0);
	}

	public DistanceComparator(Entity entity)
	{
		this.entity = entity;
	}

	@Override
	public int compare(Object o, Object that)
	{
		return compareDistance((Entity) o, (Entity) that);
	}
}
