/*
 * Turns a mob against whoever last hurt it and, when callOthers is set, turns idle same-class mobs
 * near it against that attacker too. canUse fires only when the revenge timer differs from the
 * value saved at the last start, so each new hit triggers at most one start. start sets the
 * target, records the timer, alerts neighbours within the follow distance horizontally and 10
 * blocks vertically, then defers to TargetGoal.start.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class CallAlliesGoal extends TargetGoal
{
	private final boolean callOthers;
	private int lastRevengeTime;
	private final Class[] allyTypes;
	
	public CallAlliesGoal(AbstractTargetingEntity mob, boolean callOthers, Class ... allyTypes)
	{
		super(mob, false);
		this.callOthers = callOthers;
		this.allyTypes = allyTypes;
		this.setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		return mob.getRevengeTimer() == this.lastRevengeTime ? false : this.canAttackTarget(mob.getRevengeTarget(), false);
	}
	
	@Override
	public void start()
	{
		mob.setAttackTarget(mob.getRevengeTarget());
		this.lastRevengeTime = mob.getRevengeTimer();
		
		if (this.callOthers)
		{
			double d0 = this.getFollowDistance();
			List list = mob.world.getEntitiesWithinAABB(mob.getClass(), (new AxisAlignedBox(mob.posX, mob.posY, mob.posZ, mob.posX + 1.0D, mob.posY + 1.0D, mob.posZ + 1.0D)).grow(d0, 10.0D, d0));
			Iterator iterator = list.iterator();
			
			while (iterator.hasNext())
			{
				AbstractTargetingEntity createentityiron = (AbstractTargetingEntity)iterator.next();
				
				// Neighbours are skipped if they are this mob, already have a target, or are
				// already targeting the attacker.
				if (mob != createentityiron && createentityiron.getAttackTarget() == null && !createentityiron.isTargeting(mob.getRevengeTarget()))
				{
					boolean flag = false;
					
					Class[] aclass = this.allyTypes;
					
					// allyTypes lists exact runtime classes to leave alone: a matching neighbour
					// is not alerted, and subclasses do not count as a match.
					for (Class oclass : aclass)
					{
						if (createentityiron.getClass() == oclass)
						{
							flag = true;
							break;
						}
					}
					
					if (!flag)
					{
						this.alertAlly(createentityiron, mob.getRevengeTarget());
					}
				}
			}
		}
		
		super.start();
	}
	
	/**
	 * This is an overridable hook, and its default simply sets the target.
	 */
	protected void alertAlly(AbstractTargetingEntity ally, LivingEntity target)
	{
		ally.setAttackTarget(target);
	}
}
