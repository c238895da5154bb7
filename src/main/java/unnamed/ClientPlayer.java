/*
 * Client-side player that turns local input into outgoing packets and opens screens when the game
 * asks it to. Each tick onLivingUpdate reads the MovementInput, runs the sprint, flight and
 * mount-jump state machines and nudges the player out of obstructed blocks before handing over to
 * the superclass. Once the block column under the player is loaded, onUpdate calls the superclass
 * update and then sends either vehicle packets or sendMovementPackets. Last-sent position,
 * rotation, sprint and sneak values are kept in fields so that only changes produce action
 * packets. The input field is read without a null check in onLivingUpdate, so it must be assigned
 * before that runs.
 */
package unnamed;

public class ClientPlayer extends AbstractClientPlayer {
	public final PacketDispatcher connection;
	private final StatTracker statsTracker;
	/**
	 * Ticks since a position was last recorded; at 20 a position packet goes out even without
	 * movement, and it resets to 0 whenever a position is recorded.
	 */
	private int jumpTicks;
	/**
	 * Feet position from the last position packet, with bounding box minY for Y, compared each
	 * tick to decide whether the movement is worth sending.
	 */
	private double lastPosX;
	private double lastPosY;
	private double lastPosZ;
	/**
	 * Yaw and pitch last sent; any difference from the current rotation marks the tick as rotated.
	 */
	private float lastMotionX;
	private float lastMotionZ;
	/**
	 * Sprint state last reported to the server; a START or STOP_SPRINTING action goes out only
	 * when isSprinting differs from it.
	 */
	private boolean wasSwimming;
	protected GameClient2 world;
	/**
	 * Countdown set to 600 when sprinting starts; when onLivingUpdate brings it to 0, sprinting is
	 * turned off.
	 */
	public int sprintTicks;
	public MovementInput input;
	/**
	 * strafe and prevStrafe chase pitch and yaw by half the gap each tick in updateTasks, while
	 * prevStrafeValue and prevX keep their values from the tick before.
	 */
	public float prevStrafe;
	public float prevStrafeValue;
	public float strafe;
	public float prevX;
	/**
	 * Stays between 0 and 1. It rises by 0.0125 per tick in a portal (80 ticks to full) and by
	 * about 0.0067 under long nausea (150 ticks), and falls by 0.05 otherwise (20 ticks to empty).
	 */
	public float chargeProgress;
	public float prevChargeProgress;
	/**
	 * Double-tap window for sprinting: set to 7 on a fresh forward press, counted down each tick,
	 * and cleared while an item is in use.
	 */
	protected int cooldownTicks;
	private String clientBrand;
	private boolean wasSneaking;
	/**
	 * Mount-jump counter: it counts up while jump is held; after a release it is set to -10 and
	 * climbs back to 0, where the stored power is cleared.
	 */
	private int stillTicks;
	/**
	 * Jump power sent on release: 0.1 per held tick up to tick 9, then 0.8 plus a shrinking bonus.
	 */
	private float horseJumpPower;
	/**
	 * False until the first health update, which is taken as it is with no hurt effects.
	 */
	private boolean hasInitialFall;

	@Override
	protected void damageEntity(DamageSource source, float amount) {
		// Damage goes straight to health with no armor or absorption step, unless isInvulnerableTo
		// rejects the source.
		if (!this.isInvulnerableTo(source)) {
			this.setHealth(this.getHealth() - amount);
		}
	}

	public float getHorseJumpPower() {
		return this.horseJumpPower;
	}

	@Override
	public DroppedItem dropHeldItem(boolean dropAll) {
		ActionType type;
		if (dropAll) {
			type = ActionType.DROP_ALL_ITEMS;
		} else {
			type = ActionType.DROP_ITEM;
		}

		// The drop is requested from the server with a zero position and the DOWN face; no item
		// entity is made locally, so null is returned.
		this.connection.sendPacket(new BlockActionPacket(type, Vec3i.ZERO2,
				Direction2.DOWN));
		return null;
	}

	public ClientPlayer(GameClient2 client, World worldIn,
			PacketDispatcher dispatcher, StatTracker tracker) {
		// The superclass receives the profile from the dispatcher, so the dispatcher must already
		// hold it.
		super(worldIn, dispatcher.getGameProfile());
		this.connection = dispatcher;
		this.statsTracker = tracker;
		this.world = client;
		this.ticksExisted = 0;
	}

	public void setClientBrand(String name) {
		this.clientBrand = name;
	}

	@Override
	public void openContainer(GeneticCreature creature,
			IContainerInventory containerInventory) {
		this.world
				.setScreen(new MerchantScreen(this.inventory, containerInventory,
						creature));
	}

	@Override
	public void updateTasks() {
		super.updateTasks();

		// Only the player the camera follows copies input into its movement fields and eases its
		// smoothed angles.
		if (this.isCurrentPlayer()) {
			this.moveStrafing = this.input.strafe;
			this.moveForward = this.input.forward;
			this.isJumping = this.input.jump;
			this.prevX = this.prevStrafe;
			this.prevStrafeValue = this.strafe;
			// Halfway easing: with strafe 0 and pitch 40 it goes 20, 30, 35 over three ticks.
			this.strafe = (float) ((double) this.strafe + (double) (this.rotationPitch - this.strafe)
					* 0.5D);
			this.prevStrafe = (float) ((double) this.prevStrafe + (double) (this.rotationYaw - this.prevStrafe)
					* 0.5D);
		}
	}

	@Override
	public void setSprinting(boolean sprinting) {
		super.setSprinting(sprinting);
		// Starting a sprint allows 600 ticks before the countdown ends it; stopping clears the
		// countdown.
		this.sprintTicks = sprinting ? 600 : 0;
	}

	@Override
	public void onStep(float amount) {
	}

	public void startUsingItem() {
		this.connection.sendPacket(new EntityActionPacket(this,
				EntityActionType.START_FALL_FLYING));
	}

	@Override
	public void onUseItem(ItemStack s) {
		if (s.getItem() == Items.writableBook) {
			this.world.setScreen(new BookEditScreen(this, s, true));
		}

	}

	@Override
	public void onLivingEvent(Entity event) {
		super.onLivingEvent(event);

		if (event instanceof MinecartBase) {
			this.world.getSoundHandler().addParticle(
					new ParticleTrail(this, (MinecartBase) event));
		}

	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// Every hit is reported as not taken here; health is changed through processLanding.
		return false;
	}

	@Override
	public void onChatMessage(TextComponent message) {
		this.world.inGameGui.getChatGUI().printChatMessage(message);
	}

	@Override
	public void onEquip(EntityController living) {
		this.world.setScreen(new RecipePageScreen(this.inventory, living, super.world));
	}

	@Override
	public void onCrafting(EntityFactoryProvider recipeHolder) {
		String s = recipeHolder.getEntityName();

		// The entity name is matched against fixed table entries to pick a screen; a name that
		// matches none opens nothing.
		if (Exceptions.strings[0x76f & 0x53ef].equals(s)) {
			this.world.setScreen(new TitledContainerScreen(this.inventory,
					super.world));
		} else if (Exceptions.strings[0x3f1 & 0x2378].equals(s)) {
			this.world.setScreen(new EnchantmentTableScreen(this.inventory,
					super.world, recipeHolder));
		} else if (ColorStrings.strings[~0x36c8 & 0x3157].equals(s)) {
			this.world.setScreen(new HorseInventoryScreen(this.inventory,
					super.world));
		}
	}

	@Override
	public boolean canSprint() {
		return true;
	}

	@Override
	protected void dropItemEntity(DroppedItem item) {
	}

	@Override
	public void onDismount(IContainerInventory container) {
		String s = container instanceof EntityFactoryProvider ? ((EntityFactoryProvider) container)
				.getEntityName() : Exceptions.strings[0x43ed & 0x36d];

		if (Lang.strings[~0x161b & 0x15e7].equals(s)) {
			this.world.setScreen(new ContainerScreen(this.inventory, container));
		} else if (Labels.strings[0x646 & 0x3c6].equals(s)) {
			this.world
					.setScreen(new TwoInventoryScreen(this.inventory,
							container));
		} else if (ColorStrings.strings[~0x6997 & 0x23f9].equals(s)) {
			this.world.setScreen(new FurnaceScreen(this.inventory, container));
		} else if (Exceptions.strings[0x43fe & 0xf6e].equals(s)) {
			this.world.setScreen(new ProgressScreen3(this.inventory,
					container));
		} else if (Lang.strings[0x7ddd & 0x85].equals(s)) {
			this.world.setScreen(new SelectionGui(this.inventory, container));
		} else if (Labels.strings[0x136b & 0x47b9].equals(s)
				|| Exceptions.strings[0x13b8 & 0x473c].equals(s)) {
			this.world.setScreen(new ItemInfoScreen(this.inventory, container));
		} else {
			this.world.setScreen(new ContainerScreen(this.inventory, container));
		}
	}

	@Override
	public void addStatAmount(Stat stat, int amount) {
		// Only stats flagged special are counted locally; a null stat is ignored.
		if (stat != null && stat.special) {
			super.addStatAmount(stat, amount);
		}
	}

	@Override
	public boolean isSneakingInput() {
		// False before input is assigned and while sleeping, so no sneak is reported then.
		return this.input != null && this.input.sneak && !this.sleeping;
	}

	@Override
	public void onUpdate() {
		// The whole update, packets included, is skipped while the block at height 0 under the
		// player is unloaded.
		if (super.world.isBlockLoaded(new Vec3i(this.posX, 0.0D, this.posZ))) {
			super.onUpdate();

			if (this.isRidingVehicle()) {
				// While riding, only rotation and raw input are sent; no position is reported on
				// this path.
				this.connection.sendPacket(new PlayerRotationPacket(
						this.rotationYaw, this.rotationPitch, this.onGround));
				this.connection.sendPacket(new AbilitiesPacket(this.moveStrafing,
						this.moveForward, this.input.jump, this.input.sneak));
			} else {
				this.sendMovementPackets();
			}
		}
	}

	// Pushes the player toward the nearest free neighbouring block when inside an obstructed one
	@Override
	protected boolean checkWallCollision(double ax, double ay, double az) {
		if (this.noClip) {
			return false;
		} else {
			Vec3i blockpos = new Vec3i(ax, ay, az);
			double offsetX = ax - (double) blockpos.getX();
			double offsetZ = az - (double) blockpos.getZ();

			// isSolidAt is true when neither the block nor the one above it is side solid, so
			// this branch runs when either one is.
			if (!this.isSolidAt(blockpos)) {
				// The free side closest to the point wins. For example, offsetX 0.2 with both west
				// and east free gives west, because 0.2 is less than 0.8.
				int direction = -1;
				double closest = 9999.0D;

				if (this.isSolidAt(blockpos.west()) && offsetX < closest) {
					closest = offsetX;
					direction = 0;

				}
				if (this.isSolidAt(blockpos.east()) && 1.0D - offsetX < closest) {
					closest = 1.0D - offsetX;
					direction = 1;

				}
				if (this.isSolidAt(blockpos.north()) && offsetZ < closest) {
					closest = offsetZ;
					direction = 4;

				}
				if (this.isSolidAt(blockpos.south()) && 1.0D - offsetZ < closest) {
					direction = 5;
				}

				// Only the chosen axis's motion is overwritten with 0.1; the other axis keeps its
				// motion.
				float push = 0.1F;

				if (direction == 0) {
					this.motionX = -push;
				}

				if (direction == 1) {
					this.motionX = push;
				}

				if (direction == 4) {
					this.motionZ = -push;
				}

				if (direction == 5) {
					this.motionZ = push;
				}
			}

			// Returns false in every case; the push happens only through motion.
			return false;
		}
	}

	private boolean isSolidAt(Vec3i player) {
		return !super.world.getBlockState(player).getBlock()
				.isSideSolid()
				&& !super.world.getBlockState(player.up())
						.getBlock().isSideSolid();
	}

	protected void sendHorseJump() {
		// Power is scaled to an integer percent: 0.5 sends 50, and the peak of 1.0 sends 100.
		this.connection.sendPacket(new EntityActionPacket(this,
				EntityActionType.RIDING_JUMP, (int) (this.getHorseJumpPower() * 100.0F)));
	}

	@Override
	public void playParticles(Entity event) {
		ParticleConfig config = ParticleConfig.instance;

		// In multiple mode the configured count of hit particles spawns; otherwise exactly one
		// spawns.
		if (config.isMultiple()) {
			for (int i = 0; i < config.particleCount.getValue(); ++i) {
				this.world.levelRenderer.spawnParticle(event,
						ParticleType.HIT);
			}
		} else {
			this.world.levelRenderer.spawnParticle(event,
					ParticleType.HIT);
		}
	}

	@Override
	public void playEnchantParticles(Entity event) {
		ParticleConfig config = ParticleConfig.instance;

		if (config.isMultiple()) {
			for (int i = 0; i < config.enchantCount.getValue(); ++i) {
				this.world.levelRenderer.spawnParticle(event,
						ParticleType.CRIT);
			}
		} else {
			this.world.levelRenderer
					.spawnParticle(event, ParticleType.CRIT);
		}
	}

	@Override
	public boolean canUseCommand(int level, String command) {
		// Only permission level 0 or below passes, whatever the command.
		return level <= 0;
	}

	public void processLanding(float newHealth) {
		if (this.hasInitialFall) {
			// A positive delta means health was lost and a negative one means healing.
			float delta = this.getHealth() - newHealth;

			if (delta <= 0.0F) {
				this.setHealth(newHealth);

				if (delta < 0.0F) {
					// Healing gives half the hurt immunity and plays no hurt animation.
					this.hurtResistantTime = this.maxHurtResistantTime / 2;
				}
			} else {
				this.lastDamage = delta;
				this.setHealth(this.getHealth());
				this.hurtResistantTime = this.maxHurtResistantTime;
				// Damage goes through damageEntity, so health ends at newHealth unless the source is
				// blocked.
				this.damageEntity(DamageSource.absoluteDrain, delta);
				this.hurtTime = this.hurtDuration = 10;
			}
		} else {
			// The first value is taken silently, with no hurt time, however it compares with the
			// current health.
			this.setHealth(newHealth);
			this.hasInitialFall = true;
		}
	}

	@Override
	public void resetCurrentState() {
		// The server is told the current window is closing before the local state is reset.
		this.connection
				.sendPacket(new CloseWindowPacket(
						this.currentState.windowId));
		// respawnPlayer calls the superclass reset rather than this override, so the close packet
		// goes out once and there is no loop.
		this.respawnPlayer();
	}

	@Override
	public void onPostDeath(SignBlockEntity sign) {
		this.world.setScreen(new BookEditScreen2(sign));
	}

	public void sendChatMessage(String message) {
		this.connection.sendPacket(new ChatPacket(message));
	}

	@Override
	public void onOpenInventory(AbstractEntity creature) {
		this.world.setScreen(new NameWorldScreen(creature));
	}

	public StatTracker getStatsTracker() {
		return this.statsTracker;
	}

	public void sendMovementPackets() {
		// Sprint and sneak are each sent as START/STOP actions only when they change from the last
		// reported value.
		boolean sprinting = this.isSprinting();

		if (sprinting != this.wasSwimming) {
			if (sprinting) {
				this.connection.sendPacket(new EntityActionPacket(
						this, EntityActionType.START_SPRINTING));
			} else {
				this.connection.sendPacket(new EntityActionPacket(
						this, EntityActionType.STOP_SPRINTING));
			}

			this.wasSwimming = sprinting;
		}

		boolean sneaking = this.isSneakingInput();

		if (sneaking != this.wasSneaking) {
			if (sneaking) {
				this.connection.sendPacket(new EntityActionPacket(
						this, EntityActionType.START_SNEAKING));
			} else {
				this.connection.sendPacket(new EntityActionPacket(
						this, EntityActionType.STOP_SNEAKING));
			}

			this.wasSneaking = sneaking;
		}

		if (this.isCurrentPlayer()) {
			double dx = this.posX - this.lastPosX;
			double dy = this.getBoundingBox().minY - this.lastPosY;
			double dz = this.posZ - this.lastPosZ;
			double dYaw = (double) (this.rotationYaw - this.lastMotionX);
			double dPitch = (double) (this.rotationPitch - this.lastMotionZ);
			// Movement counts once it exceeds 0.03 blocks (0.03 squared is 9.0E-4), or at least
			// every 20 ticks even when still.
			boolean moved = dx * dx + dy * dy + dz * dz > 9.0E-4D
					|| this.jumpTicks >= 20;
			boolean rotated = dYaw != 0.0D || dPitch != 0.0D;

			// The smallest packet that covers what changed is chosen; with nothing changed, only
			// the ground flag goes out.
			if (this.ridingEntity == null) {
				if (moved && rotated) {
					this.connection.sendPacket(new PlayerPositionRotationPacket(this.posX, this
							.getBoundingBox().minY, this.posZ, this.rotationYaw, this.rotationPitch,
							this.onGround));
				} else if (moved) {
					this.connection.sendPacket(new PlayerPositionPacket(this.posX, this
							.getBoundingBox().minY, this.posZ, this.onGround));
				} else if (rotated) {
					this.connection.sendPacket(new PlayerRotationPacket(
							this.rotationYaw, this.rotationPitch, this.onGround));
				} else {
					this.connection.sendPacket(new PlayerMovePacket(this.onGround));
				}
			} else {
				// While riding, motion goes in the position slots with -999 for Y, and moved is
				// cleared so the recorded position stays unchanged.
				this.connection.sendPacket(new PlayerPositionRotationPacket(
						this.motionX, -999.0D, this.motionZ,
						this.rotationYaw, this.rotationPitch, this.onGround));
				moved = false;
			}

			++this.jumpTicks;

			if (moved) {
				this.lastPosX = this.posX;
				this.lastPosY = this.getBoundingBox().minY;
				this.lastPosZ = this.posZ;
				this.jumpTicks = 0;
			}

			if (rotated) {
				this.lastMotionX = this.rotationYaw;
				this.lastMotionZ = this.rotationPitch;
			}
		}
	}

	@Override
	public void onLivingUpdate() {
		if (this.sprintTicks > 0) {
			--this.sprintTicks;

			if (this.sprintTicks == 0) {
				this.setSprinting(false);
			}
		}

		if (this.cooldownTicks > 0) {
			--this.cooldownTicks;
		}

		this.prevChargeProgress = this.chargeProgress;

		if (this.inPortal) {
			// While in a portal, screens that don't pause the game are closed.
			if (this.world.currentScreen != null
					&& !this.world.currentScreen.doesGuiPauseGame()) {
				this.world.setScreen((GameScreen) null);
			}

			// The sound plays only on the first portal tick, with a random pitch between 0.8 and
			// 1.2.
			if (this.chargeProgress == 0.0F) {
				this.world.getSoundHandler().addParticle(
						ParticleFactory.create(new ResourceLocation(Exceptions.strings[(~0x5c8e & 0x4bf3)]),
								this.random.nextFloat() * 0.4F + 0.8F));
			}

			this.chargeProgress += 0.0125F;

			if (this.chargeProgress >= 1.0F) {
				this.chargeProgress = 1.0F;
			}

			// inPortal is cleared every tick, so charging continues only while something sets it
			// again each tick.
			this.inPortal = false;
		} else if (this.isPotionActive(StatusEffect2.nausea)
				&& this.getActivePotionEffect(StatusEffect2.nausea)
						.getDuration() > 60) {
			this.chargeProgress += 0.006666667F;

			if (this.chargeProgress > 1.0F) {
				this.chargeProgress = 1.0F;
			}
		} else {
			if (this.chargeProgress > 0.0F) {
				this.chargeProgress -= 0.05F;
			}

			if (this.chargeProgress < 0.0F) {
				this.chargeProgress = 0.0F;
			}
		}

		if (this.timeUntilPortal > 0) {
			--this.timeUntilPortal;
		}

		// Input from before updateMovement is kept so that fresh presses and releases can be
		// detected this tick.
		boolean wasJumping = this.input.jump;
		boolean wasSneakingInput = this.input.sneak;
		float sprintThreshold = 0.8F;
		boolean wasMovingForward = this.input.forward >= sprintThreshold;
		this.input.updateMovement();

		if (this.isUsingItem() && !this.isRidingVehicle()) {
			// Using an item cuts movement to 20% and cancels any pending double-tap.
			this.input.strafe *= 0.2F;
			this.input.forward *= 0.2F;
			this.cooldownTicks = 0;
		}

		// Four probes sit at the corners of a square 0.7 widths across, half a block above the
		// feet; each probe can push the player out of an obstructed block.
		this.checkWallCollision(this.posX - (double) this.width * 0.35D,
				this.getBoundingBox().minY + 0.5D, this.posZ + (double) this.width * 0.35D);
		this.checkWallCollision(this.posX - (double) this.width * 0.35D,
				this.getBoundingBox().minY + 0.5D, this.posZ - (double) this.width * 0.35D);
		this.checkWallCollision(this.posX + (double) this.width * 0.35D,
				this.getBoundingBox().minY + 0.5D, this.posZ - (double) this.width * 0.35D);
		this.checkWallCollision(this.posX + (double) this.width * 0.35D,
				this.getBoundingBox().minY + 0.5D, this.posZ + (double) this.width * 0.35D);
		// Sprinting needs a food level above 6 unless flying is allowed.
		boolean canSprintFood = (float) this.getFoodStats().getFoodLevel() > 6.0F
				|| this.abilities.allowFlying;

		// A fresh forward press starts a 7-tick window; a second press inside it starts sprinting.
		// With the sprint key held, the first press sprints at once.
		if (this.onGround && !wasSneakingInput && !wasMovingForward && this.input.forward >= sprintThreshold
				&& !this.isSprinting() && canSprintFood
				&& !this.isUsingItem()
				&& !this.isPotionActive(StatusEffect2.blindness)) {
			if (this.cooldownTicks <= 0 && !this.world.options.keySprint.isKeyDown()) {
				this.cooldownTicks = 7;
			} else {
				this.setSprinting(true);
			}
		}

		// Holding the sprint key starts a sprint with no fresh press and no ground contact needed.
		if (!this.isSprinting() && this.input.forward >= sprintThreshold && canSprintFood
				&& !this.isUsingItem()
				&& !this.isPotionActive(StatusEffect2.blindness)) {
			if (this.world.options.keySprint.isKeyDown()) {
				this.setSprinting(true);
			}
		}

		// Sprinting ends when forward drops below 0.8, on a horizontal collision, or when food
		// runs low.
		if (this.isSprinting()
				&& (this.input.forward < sprintThreshold || this.collidedHorizontally || !canSprintFood)) {
			this.setSprinting(false);
		}

		if (this.abilities.allowFlying) {
			// In creative, flight is forced on and the abilities are sent through onDisconnect.
			if (this.world.playerController.isCreative()) {
				if (!this.abilities.isFlying) {
					this.abilities.isFlying = true;
					this.onDisconnect();
				}
			} else if (!wasJumping && this.input.jump) {
				// The first fresh jump sets invulnerableTicks to 7; a jump while it is still
				// nonzero toggles flight, sends the abilities and clears it.
				if (this.invulnerableTicks == 0) {
					this.invulnerableTicks = 7;
				} else {
					this.abilities.isFlying = !this.abilities.isFlying;
					this.onDisconnect();
					this.invulnerableTicks = 0;
				}
			}
		}

		if (this.abilities.isFlying && this.isCurrentPlayer()) {
			if (this.input.sneak) {
				// Vertical speed is three times the fly speed, down with sneak and up with jump;
				// holding both cancels out.
				this.motionY -= (double) (this.abilities.getFlySpeed() * 3.0F);
			}

			if (this.input.jump) {
				this.motionY += (double) (this.abilities.getFlySpeed() * 3.0F);
			}
		}

		if (this.isRidingHorse()) {
			if (this.stillTicks < 0) {
				++this.stillTicks;

				if (this.stillTicks == 0) {
					this.horseJumpPower = 0.0F;
				}
			}

			// Releasing jump sends the jump and starts a 10-tick cooldown, a fresh press resets
			// the charge, and holding charges it.
			if (wasJumping && !this.input.jump) {
				this.stillTicks = -10;
				this.sendHorseJump();
			} else if (!wasJumping && this.input.jump) {
				this.stillTicks = 0;
				this.horseJumpPower = 0.0F;
			} else if (wasJumping) {
				++this.stillTicks;

				if (this.stillTicks < 10) {
					// For example, 5 held ticks gives 0.5. At 10 ticks the other formula gives 0.8
					// + 2/1 * 0.1 = 1.0, and at 11 ticks it drops to 0.9, tending towards 0.8.
					this.horseJumpPower = (float) this.stillTicks * 0.1F;
				} else {
					this.horseJumpPower = 0.8F + 2.0F / (float) (this.stillTicks - 9) * 0.1F;
				}
			}
		} else {
			this.horseJumpPower = 0.0F;
		}

		super.onLivingUpdate();

		// After the superclass update, landing outside creative ends flight and sends the
		// abilities.
		if (this.onGround && this.abilities.isFlying
				&& !this.world.playerController.isCreative()) {
			this.abilities.isFlying = false;
			this.onDisconnect();
		}
	}

	public void sendHorseInventory() {
		this.connection.sendPacket(new WrappedRef(
				Payload.ACTION_REQUEST));
	}

	@Override
	public void onDisconnect() {
		this.connection.sendPacket(new FlagsFloat(this.abilities));
	}

	public void setRenderState(float exhaustion, int total,
			int level) {
		// Stores food values sent by the server: exhaustion goes to foodExhaustionLevel, total to
		// totalExhaustion and level to foodLevel.
		this.foodExhaustionLevel = exhaustion;
		this.totalExhaustion = total;
		this.foodLevel = level;
	}

	@Override
	public boolean isPushedByWater() {
		return true;
	}

	@Override
	public Vec3i getLookPos() {
		// The point half a block along each axis from the player's position.
		return new Vec3i(this.posX + 0.5D, this.posY + 0.5D,
				this.posZ + 0.5D);
	}

	@Override
	public void sendMessage(TextComponent componentKey) {
		this.world.inGameGui.getChatGUI().printChatMessage(componentKey);
	}

	public void respawnPlayer() {
		// The cursor stack is cleared before the superclass reset, and any open screen is closed
		// afterwards.
		this.inventory.setCursor(null);
		super.resetCurrentState();
		this.world.setScreen((GameScreen) null);
	}

	@Override
	public void playSound(String name, float volume, float pitch) {
		super.world.playSound(this.posX, this.posY, this.posZ,
				name, volume, pitch, false);
	}

	public String getClientBrand() {
		return this.clientBrand;
	}

	public boolean isRidingHorse() {
		// Only a saddled GeneticCreature counts; the instanceof check already rules out null.
		return this.ridingEntity != null
				&& this.ridingEntity instanceof GeneticCreature
				&& ((GeneticCreature) this.ridingEntity).isSaddled();
	}

	protected boolean isCurrentPlayer() {
		// True only when the camera's view entity is this player.
		return this.world.getRenderViewEntity() == this;
	}

	@Override
	public void performAction() {
		super.performAction();
		this.connection.sendPacket(new EmptyPacket());
	}

	/**
	 * The smooth sneak (ClientSettings buttonTwo): GameClient2 eases this from 0 to 1 each frame
	 * while the player sneaks and back when it stops; the eye height follows it.
	 */
	private final Tween toggleAnimation = new Tween();

	public boolean isToggled() {
		return this.isSneaking();
	}

	public Tween getToggleAnimation() {
		return this.toggleAnimation;
	}

	/** Dead or asleep: the client's key macros send nothing then. */
	public boolean isInputBlocked() {
		return this.isDeadOrSleeping();
	}

	/** The radial menu sends its choice for this entity id. */
	public int getId() {
		return this.getEntityId();
	}
}
