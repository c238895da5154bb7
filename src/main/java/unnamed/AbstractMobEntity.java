/*
 * Base for mobs that return one shared string for ambient, hurt and living sounds, report a
 * respawn time of 120, never accept a target, and ignore falls because fall does nothing.
 */
package unnamed;

public abstract class AbstractMobEntity extends AbstractTargetingEntity implements Creature {

	@Override
	protected String getAmbientSound() {
		return Lang.strings[37];
	}

	@Override
	protected String getHurtSound() {
		return Lang.strings[37];
	}

	@Override
	protected String getLivingSound() {
		return Lang.strings[37];
	}

	@Override
	public int getRespawnTime() {
		return 120;
	}

	@Override
	protected boolean canHaveTarget() {
		return false;
	}
	
	@Override
	public void fall(float distance, float damageMultiplier) {
	}

	public AbstractMobEntity(World world) {
		super(world);
	}
}
