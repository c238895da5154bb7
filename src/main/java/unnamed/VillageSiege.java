/*
 * Decides once per night whether a siege happens and then runs it. Daylight resets state to 0. At
 * night, when the celestial angle is within 0.5..0.501, a 1-in-10 roll picks a siege (state 1) or
 * none (state 2). A siege first needs a target from findVillageTarget, which is retried each tick
 * until one is found. After that, one spawn is attempted every third tick until 20 attempts are
 * used, and then state becomes 2.
 */
package unnamed;

public class VillageSiege {
	private final World world;
	// -1: inactive, 0: waiting for midnight, 1: siege running, 2: no siege (or finished) tonight
	private int state = -1;
	private int spawnX;
	private int cooldown;
	private int spawnY;
	private Village village;
	private int spawnZ;
	private boolean villageFound;
	private int spawnsLeft;

	public void tick() {
		if (this.world.isDaytime()) {
			this.state = 0;
		} else if (this.state != 2) {
			if (this.state == 0) {
				float ang = this.world.getCelestialAngle(0.0F);
				// Outside this narrow angle window, nothing happens while the state is still 0.
				if ((ang < 0.5D) || (ang > 0.501D)) {
					return;
				}
				this.state = (this.world.random.nextInt(10) == 0 ? 1 : 2);
				this.villageFound = false;
				if (this.state == 2) {
					return;
				}
			}
			if (this.state != -1) {
				if (!this.villageFound) {
					if (!findVillageTarget()) {
						return;
					}
					this.villageFound = true;
				}
				if (this.cooldown > 0) {
					this.cooldown -= 1;
				} else {
					// With cooldown 2, the next two ticks count down and the third spawns, so
					// there is one attempt every three ticks. spawnsLeft drops even when the spawn
					// fails.
					this.cooldown = 2;
					if (this.spawnsLeft > 0) {
						spawnSiegeMob();
						this.spawnsLeft -= 1;
					} else {
						this.state = 2;
					}
				}
			}
		}
	}

	private Vec3 findSpawnPosition(BlockPos center) {
		for (int i = 0; i < 10; i++) {
			// Random offsets are -8..7 in x and z and -3..2 in y, tried up to ten times. A point
			// must lie inside the village and allow an on-ground spawn.
			BlockPos pos = center.addXYZ(this.world.random.nextInt(16) - 8,
					this.world.random.nextInt(6) - 3, this.world.random.nextInt(16) - 8);
			if ((this.village.isInVillage(pos))
					&& (WorldSpawner.canSpawnAt(TrackerCategory.ON_GROUND, this.world, pos))) {
				return new Vec3(pos.getX(), pos.getY(), pos.getZ());
			}
		}
		return null;
	}

	public VillageSiege(World world) {
		this.world = world;
	}

	private boolean findVillageTarget() {
		for (PlayerEntity player : this.world.players) {
			if (!player.isSpectator()) {
				this.village = this.world.getVillageCollection()
						.getNearestVillage(new BlockPos(player), 1);
				// Requires at least 10 doors, at least 20 ticks since the last door was added, and
				// at least 20 villagers, with the player within the village radius plus 1.
				if ((this.village != null) && (this.village.getDoorCount() >= 10)
						&& (this.village.getTicksSinceLastDoorAdded() >= 20)
						&& (this.village.getVillagerCount() >= 20)) {
					BlockPos center = this.village.getCenter();
					float radius = this.village.getRadius();
					boolean tooClose = false;
					// Try up to ten points on the village edge that lie in no other village
					for (int i = 0; i < 10; i++) {
						float ang = this.world.random.nextFloat() * 3.1415927F * 2.0F;
						// The point sits at 0.9 of the radius from the centre; with radius 30 that
						// is 27 blocks out.
						this.spawnX = (center.getX() + (int) (MathHelper.cos(ang) * radius * 0.9D));
						this.spawnY = center.getY();
						this.spawnZ = (center.getZ() + (int) (MathHelper.sin(ang) * radius * 0.9D));
						tooClose = false;
						for (Village otherVillage : this.world.getVillageCollection().getVillages()) {
							if ((otherVillage != this.village) && (otherVillage
									.isInVillage(new BlockPos(this.spawnX, this.spawnY, this.spawnZ)))) {
								tooClose = true;
								break;
							}
						}
						if (!tooClose) {
							break;
						}
					}
					// If all ten points fall inside another village, the method returns at once
					// and other players are not tried this tick.
					if (tooClose) {
						return false;
					}
					// The edge point must yield a spawn position once before the siege starts with
					// 20 attempts.
					if (findSpawnPosition(new BlockPos(this.spawnX, this.spawnY, this.spawnZ)) != null) {
						this.cooldown = 0;
						this.spawnsLeft = 20;
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean spawnSiegeMob() {
		Vec3 spawnPos = findSpawnPosition(
				new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
		if (spawnPos == null) {
			return false;
		}
		ZombieVillagerConvert mob;
		// A failure while creating or setting up the mob is printed and counts as a failed
		// attempt.
		try {
			mob = new ZombieVillagerConvert(this.world);
			mob.onInitialSpawn(this.world.getLocalDifficulty(new BlockPos(mob)), null);
			mob.setArmed(false);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		mob.setLocationAndAngles(spawnPos.xCoord, spawnPos.yCoord, spawnPos.zCoord,
				this.world.random.nextFloat() * 360.0F, 0.0F);
		this.world.spawnEntityInWorld(mob);
		mob.setTarget(this.village.getCenter(), this.village.getRadius());
		return true;
	}
}
