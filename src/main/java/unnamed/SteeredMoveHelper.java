/*
 * Move controller for MeleeRaider that steers toward the move target each tick. It turns yaw up to
 * 30 degrees toward the target, eases movement speed an eighth of the way toward speed times the
 * movement speed attribute, adds a small sway plus vertical motion in proportion to the climb
 * ratio, and eases the look point toward a spot two blocks ahead. It sets the charging flag while
 * moving and clears it when inactive or when the path is done; MeleeRaider reads that flag for
 * animation and damage handling.
 */
package unnamed;

class SteeredMoveHelper extends MoveToController {
	private final MeleeRaider owner;

	public SteeredMoveHelper(MeleeRaider owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void tick() {
		// When idle, the speed is zeroed and charging is cleared, so the flag is false whenever
		// the raider is not steering.
		if (!active || owner.getPathfinder().isDone()) {
			owner.setMovementSpeed(0.0F);
			owner.setCharging(false);
			return;
		}

		double dx = targetX - owner.posX;
		double dy = targetY - owner.posY;
		double dz = targetZ - owner.posZ;
		double distance = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
		double ratioY = dy / distance;
		// atan2 gives an angle measured from +x, and subtracting 90 turns it into yaw; a target
		// straight along +z gives 90 - 90 = 0.
		float targetYaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
		owner.rotationYaw = clampAngle(owner.rotationYaw, targetYaw, 30.0F);
		owner.renderYawOffset = owner.rotationYaw;
		float moveSpeed = (float) (speed * owner.getAttributeInstance(AttributeSerializer.movementSpeed).getValue());
		// Closes an eighth of the gap each tick, so speed builds up over several ticks rather than
		// jumping.
		owner.setMovementSpeed(owner.getMovementSpeed() + (moveSpeed - owner.getMovementSpeed()) * 0.125F);
		// small sinusoidal sway on top of the steered motion
		double wobble = Math.sin((owner.ticksExisted + owner.getEntityId()) * 0.5D) * 0.05D;
		double yawCos = Math.cos(owner.rotationYaw * 3.1415927F / 180.0F);
		double yawSin = Math.sin(owner.rotationYaw * 3.1415927F / 180.0F);
		owner.motionX += wobble * yawCos;
		owner.motionZ += wobble * yawSin;
		wobble = Math.sin((owner.ticksExisted + owner.getEntityId()) * 0.75D) * 0.05D;
		owner.motionY += wobble * (yawSin + yawCos) * 0.25D;
		// Climbing scales with speed and dy/distance; a level target adds nothing here.
		owner.motionY += owner.getMovementSpeed() * ratioY * 0.1D;
		LookController lookController = owner.getMobTracker();
		double lookX = owner.posX + dx / distance * 2.0D;
		double lookY = owner.getStandingEyeHeight() + owner.posY + ratioY / distance * 1.0D;
		double lookZ = owner.posZ + dz / distance * 2.0D;
		double curX = lookController.getTargetX();
		double curY = lookController.getTargetY();
		double curZ = lookController.getTargetZ();
		// An inactive look controller has no useful current point, so blending starts from the new
		// point itself.
		if (!lookController.isActive()) {
			curX = lookX;
			curY = lookY;
			curZ = lookZ;
		}

		owner.getMobTracker().setLookPosition(curX + (lookX - curX) * 0.125D, curY + (lookY - curY) * 0.125D,
				curZ + (lookZ - curZ) * 0.125D, 10.0F, 40.0F);
		owner.setCharging(true);
	}
}
