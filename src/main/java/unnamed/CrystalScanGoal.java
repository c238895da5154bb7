/*
 * Counts down after activate() and then converts crystal blocks in a box around the mob that
 * reaches 5 blocks up and down and 10 blocks along x and z. activate() only arms the timer when it
 * is at zero, and canUse() holds only while the timer is positive. The scan therefore runs once
 * per activation, on the tick that brings the countdown to zero, and then the goal stops being
 * usable.
 */
package unnamed;

import java.util.Random;

class CrystalScanGoal extends Goal
{

	private final AmbushingMob mob;
	private int timer;

	public CrystalScanGoal(AmbushingMob mob)
	{
		this.mob = mob;
	}

	@Override
	public boolean canUse()
	{
		return this.timer > 0;
	}

	@Override
	public void tick()
	{
		// The scan runs only on the tick that takes the timer to zero; after activate() sets 20,
		// that is the 20th tick.
		if(--this.timer <= 0)
		{
			World world = this.mob.world;
			Random random = this.mob.getRandom();
			Vec3i coord = new Vec3i(this.mob);
			// offsets alternate 0, 1, -1, 2, -2, ... so the nearest blocks are checked first
			for(int y = 0; y <= 5 && y >= -5; y = y <= 0 ? 1 - y : 0 - y)
				for(int x = 0; x <= 10 && x >= -10; x = x <= 0 ? 1 - x : 0 - x)
					for(int z = 0; z <= 10 && z >= -10; z = z <= 0 ? 1 - z : 0 - z)
					{
						Vec3i coord2 = coord.addXYZ(x, y, z);
						BlockState state = world.getBlockState(coord2);
						if(state.getBlock() == ObjectRegistry.CRYSTAL_BLOCK)
						{
							// If the game rule named by this string-table entry is true, the block
							// is updated in place; otherwise it is replaced with the model state
							// of its VARIANT value, using flag 3.
							if(world.getGameRules().getBoolean(Strings2.strings[0x3ea & 0x5bfa]))
								world.updateBlockAt(coord2, true);
							else
								world.setBlockState(coord2, state.getValue(CrystalBlock.VARIANT).getModelState(), 3);
							// After each converted block there is a one-in-two chance to end the
							// scan, so usually only a few of the nearest crystals change per
							// activation.
							if(random.nextBoolean())
								return;
						}
					}
		}
	}

	public void activate()
	{
		// Calling this again while a countdown is running does not restart it.
		if(this.timer == 0)
		{
			this.timer = 20;
		}
	}

}
