/*
 * Opens the door found by DoorInteractGoal when it starts. With canBreakDoor set it stays active
 * for up to 20 ticks and closes the door in stop. Without canBreakDoor, canContinueToUse is false
 * at once and the door is left open.
 */
package unnamed;

public class TimedGoal extends DoorInteractGoal
{
	int timer;
	boolean canBreakDoor;

	@Override
	public void start()
	{
		timer = 20;
		door.setDoorOpen(entity.world, doorPos, true);
	}

	@Override
	public void tick()
	{
		// Counts down toward the 20-tick limit checked in canContinueToUse.
		--timer;
		super.tick();
	}

	public TimedGoal(AbstractMonster entity, boolean canBreakDoor)
	{
		super(entity);
		this.entity = entity;
		this.canBreakDoor = canBreakDoor;
	}

	@Override
	public boolean canContinueToUse()
	{
		return canBreakDoor && timer > 0 && super.canContinueToUse();
	}

	@Override
	public void stop()
	{
		if (canBreakDoor)
		{
			door.setDoorOpen(entity.world, doorPos, false);
		}
	}
}
