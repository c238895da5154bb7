/*
 * Defines a rideable, breedable mob whose variant byte (data slot 19) and packed genes int (slot
 * 20) decide its health, speed, breeding-speed attribute, sounds, loot and a lazily cached text
 * description. Spawning goes through applyRandomSpeedBoost, which rolls the variant and genes and
 * sets the attributes. upgrade builds a child by mixing both parents' genes and averaging their
 * attributes with one random roll. Player clicks in canCollect feed, tame, add a chest, open the
 * inventory or mount; inventory changes come back through onChange and updateInventory into the
 * saddle flag and slot 22. State flags in the slot 16 bitfield are eased each tick by updateTick
 * into interpolated sit, body and flee progress values.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * Registers itself as a listener on its own inventory, so every slot change runs onChange and
 * resyncs the saddle flag and slot 22.
 */
public class GeneticCreature extends AbstractFeedableMob implements IInventoryChangeListener {

	/**
	 * Eased 0..1 value for the flag 128 pose; updateTick copies it into prevFleeProgress before
	 * stepping, so getFleeProgress can interpolate between ticks.
	 */
	private float fleeProgress;
	private float prevFleeProgress;
	/**
	 * Eased 0..1 value that follows the angry flag 32. It is forced to 0 while the sitting flag is
	 * set.
	 */
	private float bodyProgress;
	private float prevBodyProgress;
	/**
	 * Ranged attribute with default 0.7, clamped to 0..2. It is registered in
	 * applyEntityAttributes before any lookup, and getBreedingSpeed reads it as the leap's
	 * vertical speed per unit of leapCharge.
	 */
	private static final Attribute breedingSpeedAttr = new RangedAttribute(null, StringConstants.strings[~0x370a & 0x4c4], 0.7, 0.0, 2.0).setDescription(StringConstants.strings[~0x3f32 & 0x14c5]).setConstant(true);
	/**
	 * Eased 0..1 value for the sitting flag 64; tickMovement also uses its previous value to shift
	 * the rider's seat.
	 */
	private float sitProgress;
	private float prevSitProgress;
	/**
	 * Either 0 or 0.4..1.0, set by setLeapPower; travel spends it on the next grounded tick and
	 * clears it on landing.
	 */
	protected float leapCharge;
	/**
	 * Set when setLeapPower gets a value of zero or more; while true, travel keeps rider input in
	 * the sitting pose. updateTick clears it on any tick that is not sitting.
	 */
	private boolean wasAttacked;
	/**
	 * Once positive, updateTick counts this up each tick and resets it to 0 after 300.
	 */
	public int matingTicks;
	/**
	 * Slot 0 holds the saddle, slot 1 the armor, and slots 2..16 the chest when getInventorySize
	 * allows 17.
	 */
	private StackInventoryVariant inventory;
	/**
	 * Set to 1 by randomizeIdle; updateTick counts it to 8 and then back to 0.
	 */
	public int shakeTicks;
	/**
	 * Written only through setSitting and read through isFed; travel sets it at the start of a
	 * leap and clears it on landing, which blocks a second leap in mid air.
	 */
	protected boolean hasBeenFed;
	/**
	 * Counts ticks of anger in updateMovement; at 51 it resets and ends the anger.
	 */
	private int angerTimer;
	/**
	 * Indexed by the low byte of genes. updateDescription checks only this array's length before
	 * it indexes primarySuffixes too, so the two must stay the same length.
	 */
	private static final String[] primaryNames = new String[]{StringConstants.strings[0x35dc & 0x40cd], StringConstants.strings[~0x6632 & 0x64cd], StringConstants.strings[0x40ce & ~0x5320], StringConstants.strings[~0x6d10 & 0x21cf], StringConstants.strings[0x20de & ~0x7b2f], StringConstants.strings[0x2d9 & 0x28d1], StringConstants.strings[0x60d3 & 0x9d6]};
	private static final String[] primarySuffixes = new String[]{StringConstants.strings[0xf3 & 0x40d3], StringConstants.strings[~0x7f23 & 0xad5], StringConstants.strings[0x34f7 & 0x3dd], StringConstants.strings[0x2d6 & ~0x7729], StringConstants.strings[0x12f7 & ~0x7628], StringConstants.strings[0xed9 & 0x40f8], StringConstants.strings[~0x5906 & 0x18d9]};
	/**
	 * Indexed by getAge (slot 22, values 0..3 from itemToType); the null at 0 leaves appearance
	 * part 2 empty when there is no armor.
	 */
	private static final String[] secondaryNames = new String[]{null, StringConstants.strings[0xe6 & 0x2df], StringConstants.strings[0x23c7 & 0xc7], StringConstants.strings[~0x6727 & 0x22e8]};
	private static final String[] secondarySuffixes = new String[]{Strings2.strings[0x8b6 & 0x10], StringConstants.strings[0xc9 & 0x40ed], StringConstants.strings[0x4ca & 0x43eb], StringConstants.strings[~0x7600 & 0x4cb]};
	/**
	 * Indexed by the high gene byte, which spawning and breeding roll as 0..4, matching the five
	 * entries here and in tertiarySuffixes.
	 */
	private static final String[] tertiaryNames = new String[]{null, StringConstants.strings[0xcda & ~0x7e25], StringConstants.strings[~0x6f24 & 0x43db], StringConstants.strings[0x11dc & ~0x1903], StringConstants.strings[0xdd & ~0x4f20]};
	private static final String[] tertiarySuffixes = new String[]{Strings2.strings[0x401c & ~0x5d2f], StringConstants.strings[0x58df & 0x24de], StringConstants.strings[0x8ff & 0x30df], StringConstants.strings[0x12e0 & 0x21e2], StringConstants.strings[0xae1 & 0xe3]};
	/**
	 * Armor points by getAge value: none, iron, gold or diamond give 0, 5, 7 or 11 through
	 * getTotalArmor.
	 */
	private static final int[] ageThresholds = new int[]{0, 5, 7, 0xb};
	/**
	 * Filter passed to the world box query in findNearestMate.
	 */
	private static final Predicate<Entity> readyToBreed = new ReadyEntityPredicate();
	/**
	 * Kept within 0..getMaxFeed by feedAmount; setTameness itself does no clamping.
	 */
	protected int tameness;
	private boolean isGolden;
	/**
	 * Started at 1 by wakeUp on the server; updateTick clears flag 128 once it passes 30.
	 */
	private int eatTimer;
	/**
	 * Started at 1 by triggerAlert; on the server updateTick clears the sitting flag once it
	 * passes 20.
	 */
	private int attackCooldown;
	/**
	 * Counts steps while ridden in playStepSound; travel resets it whenever rider input is not
	 * forward.
	 */
	private int trampleCount;
	/**
	 * A null value marks the description as stale. setVariant, setGenes and setInventoryItem clear
	 * it, and on the client so does a dirty data tracker.
	 */
	private String cachedDescription;
	private boolean hasAppearance = false;
	/**
	 * Filled by updateDescription with up to three entries: primary, tertiary and secondary, in
	 * that order.
	 */
	private final String[] appearanceParts = new String[3];

	public int getVariant() {

		// Values 0..4 appear in this class. 0 is the gene-patterned kind, 1 and 2 can carry a
		// chest, and 3 and 4 take fixed stats.
		return dataTracker.getByte(19);
	}

	public boolean isHybridVariant() {

		final int variant = getVariant();
		// Variants 1 and 2 are the only ones getInventorySize and setSlot allow a chest on.
		return (variant == 2) || (variant == 1);
	}

	@Override
	public boolean isPushable() {

		return false;
	}

	public boolean isSpecialVariant() {

		// Covers variants 2, 3 and 4, so isBreedable rejects all of them.
		return this.isMale() || (this.getVariant() == 2);
	}

	@Override
	public int getRespawnTime() {

		return 400;
	}

	@Override
	public ItemDrop applyRandomSpeedBoost(final LocalDifficulty difficulty, ItemDrop data) {

		int variant = 0;
		int genes = 0;
		// When a group spawn passes back an IntPair, each later member reuses the first one's
		// variant and low gene byte, so the group shares its main pattern and only the high byte
		// is rolled again.
		data = super.applyRandomSpeedBoost(difficulty, data);
		if (data instanceof IntPair) {
			variant = ((IntPair) data).firstInt;
			// Example: secondInt 0x0305 with a roll of 2 gives 0x05 | 0x0200 = 0x0205.
			genes = (((IntPair) data).secondInt & 0xff) | random.nextInt(5) << 8 & 0xff00;
		}
		else {
			// One lone spawn in ten becomes variant 1 with genes 0. The rest stay variant 0 with a
			// low byte of 0..6 and a high byte of 0..4; rolls of 3 and 4 give 0x0403.
			if (random.nextInt(10) == 0) {
				variant = 1;
			}
			else {
				genes = random.nextInt(7) | random.nextInt(5) << 8 & 0xff00;
			}
			// The pair is returned so the next member of the same spawn group takes the branch
			// above.
			data = new IntPair(variant, genes);
		}
		this.setVariant(variant);
		this.setGenes(genes);
		// One spawn in five starts as a child with growing age -24000.
		if (random.nextInt(5) == 0) {
			this.setGrowingAge(-24000);
		}
		// Variants 3 and 4 get a fixed 15 health and 0.2 speed instead of rolled values.
		if ((variant == 4) || (variant == 3)) {
			this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(15.0);
			this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.2f);
		}
		else {
			// Health rolls 15..30; variant 0 rolls speed as well, while 1 and 2 take a fixed
			// 0.175.
			this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(this.randomHealth());
			if (variant == 0) {
				this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(this.randomMoveSpeed());
			}
			else {
				this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.175f);
			}
		}
		if ((variant == 2) || (variant == 1)) {
			// Variants 1 and 2 get a fixed 0.5 leap strength; the others roll 0.4..1.0.
			this.getAttribute(breedingSpeedAttr).setBaseValue(0.5f);
		}
		else {
			this.getAttribute(breedingSpeedAttr).setBaseValue(this.randomBreedingSpeed());
		}
		// Runs after max health is set, so the mob starts at full health for whatever value was
		// rolled.
		this.setHealth(this.getMaxHealth());
		return data;
	}

	public GeneticCreature(final World world) {

		super(world);
		this.setSize(1.4f, 1.6f);
		this.noClip = false;
		// Clearing the chest flag before resetInventory makes getInventorySize return 2 for the
		// first inventory.
		this.setChested(false);
		((GroundPathNavigator) this.getPathfinder()).setCanEnterDoors(true);
		this.goalSelector.addGoal(0, new FloatGoal(this));
		this.goalSelector.addGoal(1, new MoveToRandomPos(this, 1.2));
		this.goalSelector.addGoal(1, new ForageGoal(this, 1.2));
		this.goalSelector.addGoal(2, new BreedGoal(this, 1.0));
		this.goalSelector.addGoal(4, new FollowLeaderGoal(this, 1.0));
		this.goalSelector.addGoal(6, new RandomStrollGoal2(this, 0.7));
		this.goalSelector.addGoal(7, new ChaseTargetGoal2(this, PlayerEntity.class, 6.0f));
		this.goalSelector.addGoal(8, new RandomFlyGoal(this));
		// Runs last, once the data slots read by getInventorySize and getName are registered.
		this.resetInventory();
	}

	public boolean isAppearanceSet() {

		return this.hasAppearance;
	}

	// The flags are kept as a bitfield in data slot 16.
	private void setFlag(final int id, final boolean value) {

		// id is a bit mask, not an index. Each setter passes one bit: 2 tame, 4 saddled, 8 chest,
		// 16 breeding, 32 angry, 64 sitting, 128 the wakeUp pose.
		final int flags = dataTracker.getInt(16);
		if (value) {
			dataTracker.set(16, flags | id);
		}
		else {
			dataTracker.set(16, flags & ~id);
		}
	}

	private boolean getFlag(final int id) {

		// id is a bit mask, so a value with several bits set returns true if any of them is set.
		return (dataTracker.getInt(16) & id) != 0;
	}

	public boolean isGoldenFlag() {

		return this.isGolden;
	}

	@Override
	public String getName() {

		// A custom name wins. Otherwise each variant 1..4 has its own translation key, and variant
		// 0 or any other value uses the default key.
		if (this.hasCustomName()) {
			return this.getCustomName();
		}
		switch (this.getVariant()) {
			case 1: {
				return I18n.translate(StringConstants.strings[~0x7364 & 0x31fb]);
			}
			case 2: {
				return I18n.translate(StringConstants.strings[~0x3e61 & 0x209c]);
			}
			case 3: {
				return I18n.translate(StringConstants.strings[0x29d & ~0x7702]);
			}
			case 4: {
				return I18n.translate(StringConstants.strings[~0x7f41 & 0x519e]);
			}
			default: {
				return I18n.translate(StringConstants.strings[0x10de & 0xc9a]);
			}
		}
	}

	@Override
	public boolean canBePushed() {

		// The mob cannot be pushed while it has a rider.
		return this.rider == null;
	}

	public boolean isWild() {

		return this.getVariant() == 0;
	}

	public boolean isMale() {

		final int variant = this.getVariant();
		return (variant == 3) || (variant == 4);
	}

	public void setTame(final boolean value) {

		this.setFlag(2, value);
	}

	public boolean isAngry() {

		return this.getFlag(32);
	}

	public boolean isTame() {

		return this.getFlag(2);
	}

	public boolean isNotWild() {

		// Returns true for adults; canAttack, isBreedable, updateMovement and the feeding branches
		// all use it as the adult check.
		return !this.isChild();
	}

	public boolean isSitting() {

		return this.getFlag(64);
	}

	public boolean hasChest() {

		return this.getFlag(8);
	}

	public boolean isSaddled() {

		return this.getFlag(4);
	}

	public boolean isBreeding() {

		return this.getFlag(16);
	}

	@Override
	public boolean isBreedingItem(final ItemStack itemstack) {

		return false;
	}

	public String getOwnerName() {

		return dataTracker.getString(21);
	}

	public int getGenes() {

		return dataTracker.getInt(20);
	}

	public boolean isFed() {

		return this.hasBeenFed;
	}

	public int getMaxFeed() {

		return 100;
	}

	@Override
	public boolean attackEntityFrom(final DamageSource damagesource, final float i) {

		Entity entity = damagesource.getSourceEntity();
		// Damage whose source entity is the current rider is ignored and returns false without
		// reaching the base handler.
		return ((this.rider == null) || !this.rider.equals(entity)) && super.attackEntityFrom(damagesource, i);
	}

	public void setVariant(final int value) {

		dataTracker.set(19, (byte) value);
		// The description depends on the variant and is rebuilt on next read. The inventory size
		// also depends on it but is not rebuilt here.
		this.clearDescription();
	}

	public int getAge() {

		return dataTracker.getInt(22);
	}

	public void setSaddled(final boolean value) {

		this.setFlag(4, value);
	}

	public void setChested(final boolean value) {

		this.setFlag(8, value);
	}

	public void setBreeding(final boolean value) {

		this.setFlag(16, value);
	}

	private void resetInventory() {

		final StackInventoryVariant oldInventory = this.inventory;
		// The new container is sized by getInventorySize, which is 17 for a chested variant 1 or 2
		// and 2 otherwise.
		this.inventory = new StackInventoryVariant(StringConstants.strings[0x2dab & ~0x7f1e], this.getInventorySize());
		this.inventory.setCustomName(this.getName());
		if (oldInventory != null) {
			// The old container is detached first, so later edits to it no longer fire onChange on
			// this mob.
			oldInventory.removeListener(this);
			// Only the overlapping slots are copied. Shrinking from 17 to 2 slots carries the
			// saddle and armor but not slots 2..16.
			final int size = Math.min(oldInventory.getSizeInventory(), this.inventory.getSizeInventory());
			for (int i = 0; i < size; ++i) {
				final ItemStack itemstack = oldInventory.getStackInSlot(i);
				if (itemstack != null) {
					this.inventory.setInventorySlotContents(i, itemstack.copy());
				}
			}
		}
		this.inventory.addListener(this);
		// Resyncs the saddle flag and slot 22 from the rebuilt container.
		this.updateInventory();
	}

	@Override
	public void handleStatus(final byte id) {

		// Status 7 shows hearts and status 6 shows smoke; any other id goes to the base handler.
		if (id == 7) {
			this.spawnParticles(true);
		}
		else if (id == 6) {
			this.spawnParticles(false);
		}
		else {
			super.handleStatus(id);
		}
	}

	public String[] getAppearanceParts() {

		if (this.cachedDescription == null) {
			this.updateDescription();
		}
		// The array itself is returned, so its contents change whenever the description is
		// rebuilt.
		return this.appearanceParts;
	}

	public String getDescription() {

		if (this.cachedDescription == null) {
			this.updateDescription();
		}
		return this.cachedDescription;
	}

	@Override
	protected boolean isDeadOrSleeping() {

		// True while ridden with a saddle, angry or sitting; getAmbientSound skips its random
		// alert in these states.
		return ((this.rider != null) && this.isSaddled()) || this.isAngry() || this.isSitting();
	}

	@Override
	public void onChange(final StackInventory inventorybasic) {

		// Age and saddle state are captured before updateInventory so their change can be detected
		// afterwards.
		final int oldAge = this.getAge();
		final boolean wasSaddled = this.isSaddled();
		this.updateInventory();
		// Sounds are skipped for the first 20 ticks, so the stacks loaded at spawn or read from
		// disk play nothing.
		if (this.ticksExisted > 20) {
			// Armor going from none to some type plays one sound; any other change of type,
			// removal included, plays the other.
			if ((oldAge == 0) && (oldAge != this.getAge())) {
				this.playSound(StringConstants.strings[~0x5e18 & 0x12a2], 0.5f, 1.0f);
			}
			else if (oldAge != this.getAge()) {
				this.playSound(StringConstants.strings[~0x675d & 0x62a6], 0.5f, 1.0f);
			}
			if (!wasSaddled && this.isSaddled()) {
				this.playSound(StringConstants.strings[0xa3 & 0x3b7], 0.5f, 1.0f);
			}
		}
	}

	private void clearDescription() {

		this.cachedDescription = null;
	}

	public void setGenes(final int value) {

		// Genes feed the description, so the cache is cleared.
		dataTracker.set(20, value);
		this.clearDescription();
	}

	public void setSitting(final boolean value) {

		// Sets only hasBeenFed, which isFed reads back; the sitting flag 64 goes through
		// setSittingFlag.
		this.hasBeenFed = value;
	}

	private void dropInventory(final Entity entity, final StackInventoryVariant container) {

		// Runs only on the server. Each non-null stack is dropped, but the container keeps its
		// stacks.
		if ((container != null) && !this.world.isRemote) {
			for (int i = 0; i < container.getSizeInventory(); ++i) {
				final ItemStack itemstack = container.getStackInSlot(i);
				if (itemstack != null) {
					this.dropItemStack(itemstack, 0.0f);
				}
			}
		}
	}

	@Override
	public void tickMovement() {

		super.tickMovement();
		// Uses last tick's sit progress to move the rider forward by up to 0.7 and up by 0.15
		// along the body yaw. At progress 1 and yaw 0, sin is 0 and cos is 1, so the rider sits
		// 0.7 back on z.
		if (this.prevSitProgress > 0.0f) {
			final float x = MathHelper.sin(this.renderYawOffset * 3.1415927f / 180.0f);
			final float z = MathHelper.cos(this.renderYawOffset * 3.1415927f / 180.0f);
			final float i = 0.7f * this.prevSitProgress;
			final float j = 0.15f * this.prevSitProgress;
			this.rider.setPosition(this.posX + i * x, this.posY + this.getYOffset() + this.rider.getMountedYOffset() + j, this.posZ - i * z);
			if (this.rider instanceof LivingEntity) {
				((LivingEntity) this.rider).renderYawOffset = this.renderYawOffset;
			}
		}
	}

	@Override
	public void updateTick() {

		super.updateTick();
		// On the client, synced slot changes arrive through the tracker, so a dirty flag forces
		// the description to be rebuilt from the new variant, genes and slot 22.
		if (this.world.isRemote && dataTracker.isDirty()) {
			dataTracker.clearDirty();
			this.clearDescription();
		}
		// Clears the flag 128 pose about 30 ticks after wakeUp started it.
		if ((this.eatTimer > 0) && (++this.eatTimer > 30)) {
			this.eatTimer = 0;
			this.setFlag(128, false);
		}
		// Server only: ends the alert's sitting pose about 20 ticks after triggerAlert.
		if (!this.world.isRemote && (this.attackCooldown > 0) && (++this.attackCooldown > 20)) {
			this.attackCooldown = 0;
			this.setSittingFlag(false);
		}
		if ((this.shakeTicks > 0) && (++this.shakeTicks > 8)) {
			this.shakeTicks = 0;
		}
		if (this.matingTicks > 0) {
			++this.matingTicks;
			if (this.matingTicks > 300) {
				this.matingTicks = 0;
			}
		}
		this.prevBodyProgress = this.bodyProgress;
		if (this.isAngry()) {
			// Eases toward 1 at 40 percent of the gap plus 0.05 per tick: from 0 it goes to 0.45,
			// 0.72, 0.882 and then is clamped at 1.
			this.bodyProgress += (1.0f - this.bodyProgress) * 0.4f + 0.05f;
			if (this.bodyProgress > 1.0f) {
				this.bodyProgress = 1.0f;
			}
		}
		else {
			// The same easing toward 0, with the extra 0.05 subtracted and a clamp at 0.
			this.bodyProgress += (0.0f - this.bodyProgress) * 0.4f - 0.05f;
			if (this.bodyProgress < 0.0f) {
				this.bodyProgress = 0.0f;
			}
		}
		this.prevSitProgress = this.sitProgress;
		if (this.isSitting()) {
			// Sitting zeroes both the current and previous body progress, so the angry pose does
			// not blend into the sitting one.
			final float bodyProgress = 0.0f;
			this.prevBodyProgress = bodyProgress;
			this.bodyProgress = bodyProgress;
			this.sitProgress += (1.0f - this.sitProgress) * 0.4f + 0.05f;
			if (this.sitProgress > 1.0f) {
				this.sitProgress = 1.0f;
			}
		}
		else {
			this.wasAttacked = false;
			// Falls along a cubic curve: from 1 the first step is (0.8 - 1) * 0.6 - 0.05 = -0.17,
			// giving 0.83, and later steps grow larger until the clamp at 0.
			this.sitProgress += (0.8f * this.sitProgress * this.sitProgress * this.sitProgress - this.sitProgress) * 0.6f - 0.05f;
			if (this.sitProgress < 0.0f) {
				this.sitProgress = 0.0f;
			}
		}
		this.prevFleeProgress = this.fleeProgress;
		if (this.getFlag(128)) {
			// Eases faster than the others: from 0 it goes to 0.75, then 0.975, then reaches the
			// clamp at 1.
			this.fleeProgress += (1.0f - this.fleeProgress) * 0.7f + 0.05f;
			if (this.fleeProgress > 1.0f) {
				this.fleeProgress = 1.0f;
			}
		}
		else {
			this.fleeProgress += (0.0f - this.fleeProgress) * 0.7f - 0.05f;
			if (this.fleeProgress < 0.0f) {
				this.fleeProgress = 0.0f;
			}
		}
	}

	private void wakeUp() {

		// Server only. It keeps restarting the timer, so repeated calls extend the pose.
		if (!this.world.isRemote) {
			this.eatTimer = 1;
			this.setFlag(128, true);
		}
	}

	public void setSittingFlag(final boolean value) {

		if (value) {
			// Entering the sitting pose ends anger first, so the two flags are not set together.
			this.setAngry(false);
		}
		this.setFlag(64, value);
	}

	public void setTameness(final int value) {

		this.tameness = value;
	}

	public int getTameness() {

		return this.tameness;
	}

	public int feedAmount(final int i) {

		// Example: tameness 98 plus 5 clamps to 100; a negative i cannot take it below 0.
		final int value = MathHelper.clamp(this.getTameness() + i, 0, this.getMaxFeed());
		this.setTameness(value);
		return value;
	}

	@Override
	protected String getAmbientSound() {

		this.wakeUp();
		if ((this.random.nextInt(10) == 0) && !this.isDeadOrSleeping()) {
			this.triggerAlert();
		}
		final int variant = this.getVariant();
		// Sound lookups also start the flag 128 pose. Ambient adds a 1 in 10 alert unless
		// isDeadOrSleeping holds; hurt adds a 1 in 3 alert.
		return (variant == 3) ? StringConstants.strings[~0x7c43 & 0x50ad] : ((variant == 4) ? StringConstants.strings[~0x7f52 & 0x22ed] : (((variant == 1) || (variant == 2)) ? StringConstants.strings[0xaf & 0x1af] : StringConstants.strings[~0x3e50 & 0x18ae]));
	}

	@Override
	protected String getHurtSound() {

		this.wakeUp();
		if (this.random.nextInt(3) == 0) {
			this.triggerAlert();
		}
		final int variant = this.getVariant();
		return (variant == 3) ? StringConstants.strings[0x49a8 & 0x4bd] : ((variant == 4) ? StringConstants.strings[0x10a9 & 0x48a9] : (((variant == 1) || (variant == 2)) ? StringConstants.strings[~0x1c14 & 0x10bb] : StringConstants.strings[0xeb & 0x54ba]));
	}

	@Override
	protected String getDeathSound() {

		// Unlike the ambient and hurt lookups, the death sound triggers no alert.
		this.wakeUp();
		final int variant = this.getVariant();
		return (variant == 3) ? StringConstants.strings[~0x7f51 & 0x71a5] : ((variant == 4) ? StringConstants.strings[0x52af & 0x4b5] : (((variant == 1) || (variant == 2)) ? StringConstants.strings[0x8bf & ~0x5f18] : StringConstants.strings[~0x4b48 & 0xa6]));
	}

	@Override
	protected Item getDefaultLoot() {

		// variantRoll is 0 three times in four. Variant 4 drops bone, variant 3 drops rotten flesh
		// three times in four and nothing otherwise, and every other variant drops leather.
		final int variantRoll = random.nextInt(4) == 0 ? 1 : 0;
		final int variant = this.getVariant();
		return (variant == 4) ? Items.bone : ((variant == 3) ? (variantRoll == 0 ? Items.rottenFlesh : null) : Items.leather);
	}

	protected String getAmbientSoundName() {

		this.wakeUp();
		// Triggers an alert on every call. Variants 3 and 4 return null, so playAngrySound plays
		// nothing for them.
		this.triggerAlert();
		final int variant = this.getVariant();
		return (variant == 3) ? null : ((variant == 4) ? null : (((variant == 1) || (variant == 2)) ? StringConstants.strings[~0x7f4e & 0xdb3] : StringConstants.strings[0x14b2 & 0x1b0]));
	}

	private void playSaddleSound() {

		this.wakeUp();
		if (!this.isSilent()) {
			// Pitch is 1 plus 0.2 times the difference of two uniform floats, so it falls between
			// 0.8 and 1.2.
			this.world.playSound(this, StringConstants.strings[~0x7640 & 0x529f], 1.0f, 1.0f + (this.random.nextFloat() - this.random.nextFloat()) * 0.2f);
		}
	}

	@Override
	public float getEyeHeight() {

		return this.height;
	}

	@Override
	protected float getSoundVolume() {

		return 0.8f;
	}

	@Override
	public void updateMovement() {

		// One tick in 200 starts a shake.
		if (this.random.nextInt(200) == 0) {
			this.randomizeIdle();
		}
		super.updateMovement();
		if (!this.world.isRemote) {
			// Server only: one tick in 900 heals 1 point while not dying.
			if ((this.random.nextInt(900) == 0) && (this.deathTime == 0)) {
				this.heal(1.0f);
			}
			// An unridden mob standing on a grass block becomes angry with chance 1 in 300 per
			// tick; the timer below ends it after 50 ticks.
			if (!this.isAngry() && (this.rider == null) && (this.random.nextInt(300) == 0) && (this.world.getBlockState(new Vec3i(MathHelper.floor(this.posX), MathHelper.floor(this.posY) - 1, MathHelper.floor(this.posZ))).getBlock() == ObjectRegistry.GRASS_BLOCK)) {
				this.setAngry(true);
			}
			if (this.isAngry() && (++this.angerTimer > 50)) {
				this.angerTimer = 0;
				this.setAngry(false);
			}
			// Runs only while the breeding flag is set on a mob that is not angry and for which
			// isNotWild is false. It paths toward the nearest ready mate within 16 blocks, but
			// only when that mate is more than 4 away.
			if (this.isBreeding() && !this.isNotWild() && !this.isAngry()) {
				final GeneticCreature mate = this.findNearestMate(this, 16.0);
				if (mate != null) {
					if (this.getDistance(mate) > 4.0) {
						this.pathNavigator.createPath(mate);
					}
				}
			}
		}
	}

	public float getMountOffset() {

		return 0.5f;
	}

	@Override
	public void setMaxSpeedFactor(final boolean isMaxSpeed) {

		if (isMaxSpeed) {
			// Full speed applies the 0.5 from getMountOffset as the factor; otherwise the factor
			// is 1.
			this.applySpeedFactor(this.getMountOffset());
		}
		else {
			this.applySpeedFactor(1.0f);
		}
	}

	@Override
	public boolean canBeTargeted() {

		// Variants 3 and 4 can never be targeted; the others defer to the base rule.
		return !this.isMale() && super.canBeTargeted();
	}

	@Override
	protected void applyEntityAttributes() {

		super.applyEntityAttributes();
		// Registering the custom attribute here is what lets later getAttribute calls find it. The
		// 53 health and 0.225 speed stand only until applyRandomSpeedBoost or upgrade sets new
		// base values.
		this.getAttributeMap().registerAttribute(breedingSpeedAttr);
		this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(53.0);
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.225f);
	}

	private void triggerAlert() {

		if (!this.world.isRemote) {
			// Server only. It sets the sitting pose, which also clears anger, and updateTick ends
			// the pose about 20 ticks later.
			this.attackCooldown = 1;
			this.setSittingFlag(true);
		}
	}

	private boolean isBreedable() {

		// Breeding needs no owner or rider, tame, isNotWild, a variant other than 2, 3 and 4, full
		// health and isInLove.
		return (this.rider == null) && (this.ridingEntity == null) && this.isTame() && this.isNotWild() && !this.isSpecialVariant() && (this.getHealth() >= this.getMaxHealth()) && this.isInLove();
	}

	public boolean canBreed() {

		// Variant 0 qualifies at once; the others need a non-zero armor type in slot 22.
		return (this.getVariant() == 0) || (this.getAge() > 0);
	}

	@Override
	public boolean canMateWith(final AbstractFeedableMob abstractFeedableMob) {

		// Rejects itself and any other class, so the cast below only sees this exact class.
		if (abstractFeedableMob == this) {
			return false;
		}
		if (abstractFeedableMob.getClass() != this.getClass()) {
			return false;
		}
		final GeneticCreature mate = (GeneticCreature) abstractFeedableMob;
		if (this.isBreedable() && mate.isBreedable()) {
			final int variant = this.getVariant();
			final int mateVariant = mate.getVariant();
			// Because isBreedable already excludes 2, 3 and 4, the pairs that pass are 0 with 0, 1
			// with 1, and 0 with 1.
			return (variant == mateVariant) || ((variant == 0) && (mateVariant == 1)) || ((variant == 1) && (mateVariant == 0));
		}
		return false;
	}

	@Override
	public AbstractMinecart upgrade(final AbstractMinecart abstractFeedableMob) {

		final GeneticCreature mate = (GeneticCreature) abstractFeedableMob;
		final GeneticCreature child = new GeneticCreature(this.world);
		final int variant = this.getVariant();
		final int mateVariant = mate.getVariant();
		int childVariant = 0;
		// Equal parents pass on their variant, a 0 and 1 pair gives 2, and any other pair falls
		// back to 0.
		if (variant == mateVariant) {
			childVariant = variant;
		}
		else if (((variant == 0) && (mateVariant == 1)) || ((variant == 1) && (mateVariant == 0))) {
			childVariant = 2;
		}
		// Genes are rolled only for a variant 0 child. The low byte comes 4 in 9 from this parent,
		// 4 in 9 from the mate and 1 in 9 as a fresh 0..6. The high byte comes 2 in 5 from each
		// parent and 1 in 5 as a fresh 0..4.
		if (childVariant == 0) {
			final int roll = this.random.nextInt(9);
			int genePart;
			if (roll < 4) {
				genePart = this.getGenes() & 0xFF;
			}
			else if (roll < 8) {
				genePart = mate.getGenes() & 0xFF;
			}
			else {
				genePart = this.random.nextInt(7);
			}
			final int roll2 = this.random.nextInt(5);
			int genes;
			if (roll2 < 2) {
				// Example: this parent 0x0102, mate 0x0305, low roll 5 takes 0x05 from the mate,
				// high roll 1 takes 0x0100 from this parent, giving 0x0105.
				genes = (genePart | (this.getGenes() & 0xFF00));
			}
			else if (roll2 < 4) {
				genes = (genePart | (mate.getGenes() & 0xFF00));
			}
			else {
				genes = (genePart | (this.random.nextInt(5) << 8 & 0xFF00));
			}
			child.setGenes(genes);
		}
		child.setVariant(childVariant);
		// Each stat is the mean of both parents and one fresh roll. Max health 20 and 24 with a
		// roll of 22 gives 66 / 3 = 22.
		final double health = this.getAttribute(AttributeSerializer.maxHealth).getBaseValue() + abstractFeedableMob.getAttribute(AttributeSerializer.maxHealth).getBaseValue() + this.randomHealth();
		child.getAttribute(AttributeSerializer.maxHealth).setBaseValue(health / 3.0);
		final double breeding = this.getAttribute(breedingSpeedAttr).getBaseValue() + abstractFeedableMob.getAttribute(breedingSpeedAttr).getBaseValue() + this.randomBreedingSpeed();
		child.getAttribute(breedingSpeedAttr).setBaseValue(breeding / 3.0);
		final double speed = this.getAttribute(AttributeSerializer.movementSpeed).getBaseValue() + abstractFeedableMob.getAttribute(AttributeSerializer.movementSpeed).getBaseValue() + this.randomMoveSpeed();
		child.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(speed / 3.0);
		return child;
	}

	public double getBreedingSpeed() {

		// Returns the modified value rather than the base value, so attribute modifiers change
		// leap height.
		return this.getAttribute(breedingSpeedAttr).getValue();
	}

	@Override
	public void travel(final float x, final float z) {

		// Rider steering applies only to a living rider on a saddled mob; any other case falls
		// through to normal movement below.
		if ((this.rider != null) && this.rider instanceof LivingEntity && this.isSaddled()) {
			// The body takes the rider's yaw and half the rider's pitch, and strafing below runs
			// at half strength.
			this.prevRotationYaw = this.rotationYaw = this.rider.rotationYaw;
			this.rotationPitch = this.rider.rotationPitch * 0.5f;
			this.setRotation(this.rotationYaw, this.rotationPitch);
			this.prevRenderYawOffset = this.renderYawOffset = this.rotationYaw;
			float strafe = ((LivingEntity) this.rider).moveStrafing * 0.5f;
			float forward = ((LivingEntity) this.rider).moveForward;
			// Backward input moves at a quarter of the speed and restarts the step count used for
			// the trample sounds.
			if (forward <= 0.0f) {
				forward *= 0.25f;
				this.trampleCount = 0;
			}
			// While sitting on the ground with no leap charged, the mob ignores rider input unless
			// wasAttacked was set by setLeapPower.
			if (this.onGround && (this.leapCharge == 0.0f) && this.isSitting() && !this.wasAttacked) {
				strafe = 0.0f;
				forward = 0.0f;
			}
			// A leap needs a charge, the mob on the ground, and isFed false, which it is until
			// landing. Vertical speed is the leap strength times the charge, so 0.7 times 0.8
			// gives 0.56, plus 0.1 for each jump-boost level.
			if ((this.leapCharge > 0.0f) && !this.isFed() && this.onGround) {
				this.motionY = this.getBreedingSpeed() * this.leapCharge;
				if (this.hasEffect(StatusEffect2.jumpBoost)) {
					this.motionY += (this.getActivePotionEffect(StatusEffect2.jumpBoost).getAmplifier() + 1) * 0.1f;
				}
				this.setSitting(true);
				this.isAirBorne = true;
				// Forward input also adds 0.4 times the charge of horizontal push along the yaw.
				if (forward > 0.0f) {
					final float strafeDir = MathHelper.sin(this.rotationYaw * 3.1415927f / 180.0f);
					final float forwardDir = MathHelper.cos(this.rotationYaw * 3.1415927f / 180.0f);
					this.motionX += -0.4f * strafeDir * this.leapCharge;
					this.motionZ += 0.4f * forwardDir * this.leapCharge;
					this.playSound(StringConstants.strings[0x4ebb & ~0x6f43], 0.4f, 1.0f);
				}
				this.leapCharge = 0.0f;
			}
			// Ridden, the mob climbs full blocks; otherwise step height is 0.5.
			this.stepHeight = 1.0f;
			this.airSpeed = this.getMovementSpeed() * 0.1f;
			// Only the server moves the mob; the client keeps the rotation and animation steps.
			if (!this.world.isRemote) {
				this.setMovementSpeed((float) this.getAttribute(AttributeSerializer.movementSpeed).getValue());
				super.travel(strafe, forward);
			}
			// Landing clears the charge and hasBeenFed, so the next leap becomes possible.
			if (this.onGround) {
				this.leapCharge = 0.0f;
				this.setSitting(false);
			}
			this.prevLimbSwingAmount = this.limbSwingAmount;
			final double dx = this.posX - this.prevPosX;
			final double dz = this.posZ - this.prevPosZ;
			// Horizontal distance times 4, capped at 1, sets the leg swing target, which is eased
			// at 40 percent per tick.
			float strafeDir = MathHelper.sqrt(dx * dx + dz * dz) * 4.0f;
			if (strafeDir > 1.0f) {
				strafeDir = 1.0f;
			}
			this.limbSwingAmount += (strafeDir - this.limbSwingAmount) * 0.4f;
			this.limbSwing += this.limbSwingAmount;
		}
		else {
			this.stepHeight = 0.5f;
			this.airSpeed = 0.02f;
			super.travel(x, z);
		}
	}

	public void setAttacking(final boolean value) {

		this.setFlag(32, value);
	}

	public void setAngry(final boolean value) {

		// Anger and attacking are both stored in flag 32.
		this.setAttacking(value);
	}

	public void setGolden(final boolean isGolden) {

		this.isGolden = isGolden;
	}

	public void setOwnerName(final String value) {

		dataTracker.set(21, value);
	}

	public void openInventory(final PlayerEntity player) {

		// Server only. It needs a tame mob and either no rider or the player as the rider.
		if (!this.world.isRemote && ((this.rider == null) || (this.rider == player)) && this.isTame()) {
			// The name is refreshed because the variant may have changed since the inventory was
			// built.
			this.inventory.setCustomName(this.getName());
			player.onOpenContainer(this, this.inventory);
		}
	}

	@Override
	public boolean canCollect(final PlayerEntity player) {

		final ItemStack itemstack = player.inventory.getCurrentItem();
		// A name tag always goes to the base handler before any other check.
		if ((itemstack != null) && (itemstack.getItem() == Items.nameTag)) {
			return super.canCollect(player);
		}
		// Untamed variants 3 and 4 refuse every other interaction.
		if (!this.isTame() && this.isMale()) {
			return false;
		}
		// A sneaking player opens a tame adult's inventory instead of feeding it.
		if (this.isTame() && this.isNotWild() && player.isSneaking()) {
			this.openInventory(player);
			return true;
		}
		if (this.canAttack() && (this.rider != null)) {
			return super.canCollect(player);
		}
		if (itemstack != null) {
			int handled = 0;
			// For variant 0, any horse armor in hand opens the inventory of a tame mob or makes an
			// untamed one angry; chestId only tells whether the item matched.
			if (this.isWild()) {
				int chestId = -1;
				if (itemstack.getItem() == Items.ironHorseArmor) {
					chestId = 1;
				}
				else if (itemstack.getItem() == Items.goldenHorseArmor) {
					chestId = 2;
				}
				else if (itemstack.getItem() == Items.diamondHorseArmor) {
					chestId = 3;
				}
				if (chestId >= 0) {
					if (!this.isTame()) {
						this.playAngrySound();
					}
					else {
						this.openInventory(player);
					}
					return true;
				}
			}
			// Food table: each item sets how much it heals, the feedTicks for children, and the
			// tameness it adds. Golden carrots and golden apples also start love on a tame mob
			// whose growing age is 0.
			if ((handled == 0) && !this.isMale()) {
				float feed = 0.0f;
				int feedTicks = 0;
				int eat = 0;
				if (itemstack.getItem() == Items.wheat) {
					feed = 2.0f;
					feedTicks = 20;
					eat = 3;
				}
				else if (itemstack.getItem() == Items.sugar) {
					feed = 1.0f;
					feedTicks = 30;
					eat = 3;
				}
				else if (Block.getBlockFromItem(itemstack.getItem()) == ObjectRegistry.BLOCK_1) {
					feed = 20.0f;
					feedTicks = 180;
				}
				else if (itemstack.getItem() == Items.apple) {
					feed = 3.0f;
					feedTicks = 60;
					eat = 3;
				}
				else if (itemstack.getItem() == Items.goldenCarrot) {
					feed = 4.0f;
					feedTicks = 60;
					eat = 5;
					if (this.isTame() && (this.getGrowingAge() == 0)) {
						handled = 1;
						this.setInLove(player);
					}
				}
				else if (itemstack.getItem() == Items.goldenApple) {
					feed = 10.0f;
					feedTicks = 240;
					eat = 10;
					if (this.isTame() && (this.getGrowingAge() == 0)) {
						handled = 1;
						this.setInLove(player);
					}
				}
				// Healing happens only when hurt, and it counts as using the item.
				if ((this.getHealth() < this.getMaxHealth()) && (feed > 0.0f)) {
					this.heal(feed);
					handled = 1;
				}
				// Only mobs for which isNotWild is false use feedTicks.
				if (!this.isNotWild() && (feedTicks > 0)) {
					this.adjustDamageQuietly(feedTicks);
					handled = 1;
				}
				// Tameness rises only if the item was already used or the mob is untamed. Every
				// listed eat value is below getMaxFeed, so that check does not block any of them.
				if ((eat > 0) && ((handled != 0) || !this.isTame()) && (eat < this.getMaxFeed())) {
					handled = 1;
					this.feedAmount(eat);
				}
				if (handled != 0) {
					this.playSaddleSound();
				}
			}
			// An untamed mob that used nothing first lets the item act on it; if the item does
			// nothing, the mob becomes angry. In both cases the click is consumed.
			if (!this.isTame() && (handled == 0)) {
				if ((itemstack != null) && itemstack.hitEntity(player, this)) {
					return true;
				}
				this.playAngrySound();
				return true;
			}
			else {
				// Only variants 1 and 2 take a chest, and taking one rebuilds the inventory at 17
				// slots.
				if ((handled == 0) && this.isHybridVariant() && !this.hasChest() && (itemstack.getItem() == Item.getByKey(ObjectRegistry.CHEST))) {
					this.setChested(true);
					this.playSound(StringConstants.strings[~0x7548 & 0x21b7], 1.0f, (this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f);
					handled = 1;
					this.resetInventory();
				}
				// A saddle held by an adult opens the inventory instead of being used up directly.
				if ((handled == 0) && this.canAttack() && !this.isSaddled() && (itemstack.getItem() == Items.saddle)) {
					this.openInventory(player);
					return true;
				}
				if (handled != 0) {
					// Used items cost one from the stack outside creative mode, and an empty stack
					// is removed from the selected slot.
					if (!player.abilities.isCreativeMode && (--itemstack.count == 0)) {
						player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
					}
					return true;
				}
			}
		}
		// An adult with no rider lets the held item act first, and mounts the player otherwise.
		if (this.canAttack() && (this.rider == null)) {
			if ((itemstack != null) && itemstack.hitEntity(player, this)) {
				return true;
			}
			this.giveItemsTo(player);
			return true;
		}
		else {
			return super.canCollect(player);
		}
	}

	private void giveItemsTo(final PlayerEntity player) {

		// The player turns to face the way the mob faces, and anger and sitting are cleared before
		// mounting so the mob does not start out in either pose.
		player.rotationYaw = this.rotationYaw;
		player.rotationPitch = this.rotationPitch;
		this.setAngry(false);
		this.setSittingFlag(false);
		if (!this.world.isRemote) {
			player.mountEntity(this);
		}
	}

	public void playAngrySound() {

		this.triggerAlert();
		final String s = this.getAmbientSoundName();
		if (s != null) {
			this.playSound(s, this.getSoundVolume(), this.getSoundPitch());
		}
	}

	public boolean canAttack() {

		return this.isNotWild();
	}

	public boolean tryFeed(final PlayerEntity player) {

		// Stores the player's UUID string in the owner slot 21.
		this.setOwnerName(player.getUniqueID().toString());
		this.setTame(true);
		return true;
	}

	@Override
	public boolean meetsSpawnConditions() {

		// Splash particles are spawned on every spawn check, before the base rule decides.
		this.spawnSplash();
		return super.meetsSpawnConditions();
	}

	protected void spawnParticles(final boolean flag) {

		ParticleType particle = ParticleType.SMOKE;
		if (flag) {
			particle = ParticleType.HEART;
		}
		for (int i = 0; i < 7; ++i) {
			final double velX = this.random.nextGaussian() * 0.02;
			final double velY = this.random.nextGaussian() * 0.02;
			final double velZ = this.random.nextGaussian() * 0.02;
			// Particles start within one width of the centre on x and z, between 0.5 and 0.5 plus
			// the height upward, with small Gaussian velocities.
			this.world.spawnParticle(particle, this.posX + this.random.nextFloat() * this.width * 2.0f - this.width, this.posY + 0.5 + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0f - this.width, velX, velY, velZ, new int[0]);
		}
	}

	public boolean spawnSplash() {

		final int x = MathHelper.floor(this.posX);
		final int z = MathHelper.floor(this.posZ);
		this.world.addSplashParticles(new Vec3i(x, 0, z));
		return true;
	}

	@Override
	public void fall(final float strength, final float damageMultiplier) {

		if (strength > 1.0f) {
			this.playSound(StringConstants.strings[0x50b2 & 0x1e0], 0.4f, 1.0f);
		}
		// Damage is ceil((strength * 0.5 - 3) * multiplier): a fall strength of 10 at multiplier 1
		// deals 2, and a strength of 6 or less deals nothing.
		final int damage = MathHelper.ceil((strength * 0.5f - 3.0f) * damageMultiplier);
		if (damage > 0) {
			this.attackEntityFrom(DamageSource.absoluteBeam, damage);
			// The rider takes the same damage.
			if (this.rider != null) {
				this.rider.attackEntityFrom(DamageSource.absoluteBeam, damage);
			}
			final Block block = this.world.getBlockState(new Vec3i(this.posX, this.posY - 0.2 - this.prevRotationYaw, this.posZ)).getBlock();
			if ((block.getMaterial() != Material2.AIR) && !this.isSilent()) {
				final SoundGroup soundType = block.soundType;
				this.world.playSound(this, soundType.getDescription(), soundType.getVolume() * 0.5f, soundType.getPitch() * 0.75f);
			}
		}
	}

	@Override
	protected void onTrackUpdate(final float distance) {

		// Anger ends once the tracked distance exceeds 6.
		if ((distance > 6.0f) && this.isAngry()) {
			this.setAngry(false);
		}
	}

	@Override
	protected void playStepSound(final BlockPos vector3f, final Block block) {

		SoundGroup soundType = block.soundType;
		// A muffled block above the step replaces the step's sound group.
		if (this.world.getBlockState(vector3f.up()).getBlock() == ObjectRegistry.MUFFLED_BLOCK) {
			soundType = ObjectRegistry.MUFFLED_BLOCK.soundType;
		}
		if (!block.getMaterial().isLiquid()) {
			final int type = this.getVariant();
			// A rider on a variant other than 1 or 2 plays the first sound for each of the first
			// five steps. After that it plays the second sound on every third step (6, 9, 12), and
			// variant 0 has a 1 in 10 extra sound on those steps.
			if ((this.rider != null) && (type != 1) && (type != 2)) {
				++this.trampleCount;
				if ((this.trampleCount > 5) && (this.trampleCount % 3 == 0)) {
					this.playSound(StringConstants.strings[0x56b2 & 0xb2], soundType.getVolume() * 0.15f, soundType.getPitch());
					if ((type == 0) && (this.random.nextInt(10) == 0)) {
						this.playSound(StringConstants.strings[0xff & 0x32b3], soundType.getVolume() * 0.6f, soundType.getPitch());
					}
				}
				else if (this.trampleCount <= 5) {
					this.playSound(StringConstants.strings[0x2bc & ~0x2b4a], soundType.getVolume() * 0.15f, soundType.getPitch());
				}
			}
			else if (soundType == Block.SOUND_WOOD) {
				this.playSound(StringConstants.strings[0x2af4 & ~0x3f48], soundType.getVolume() * 0.15f, soundType.getPitch());
			}
			else {
				this.playSound(StringConstants.strings[0x31bf & ~0x774a], soundType.getVolume() * 0.15f, soundType.getPitch());
			}
		}
	}

	public void setLeapPower(final int value) {

		// Has no effect without a saddle.
		if (this.isSaddled()) {
			int leapPower = value;
			// A negative value becomes 0 without marking wasAttacked or starting an alert; zero or
			// more does both.
			if (leapPower < 0) {
				leapPower = 0;
			}
			else {
				this.wasAttacked = true;
				this.triggerAlert();
			}
			// Charge grows linearly from 0.4 at 0 to 0.8 just below 90, so 45 gives 0.6; 90 or
			// more jumps straight to 1.0.
			if (leapPower >= 90) {
				this.leapCharge = 1.0f;
			}
			else {
				this.leapCharge = 0.4f + 0.4f * leapPower / 90.0f;
			}
		}
	}

	@Override
	public void writeAdditional(final CompoundTag nbttagcompound) {

		super.writeAdditional(nbttagcompound);
		nbttagcompound.putBoolean(StringConstants.strings[0x1bb & 0x74f9], this.isAngry());
		nbttagcompound.putBoolean(StringConstants.strings[0xba & ~0x245], this.hasChest());
		nbttagcompound.putBoolean(StringConstants.strings[0x5bb & ~0x504], this.isGoldenFlag());
		nbttagcompound.putBoolean(StringConstants.strings[~0x3742 & 0x20bc], this.isBreeding());
		nbttagcompound.putInt(Strings2.strings[~0x3c2e & 0x31f9], this.getVariant());
		nbttagcompound.putInt(StringConstants.strings[0x1bd & 0x24bd], this.getGenes());
		nbttagcompound.putInt(StringConstants.strings[0x20fe & ~0x7b41], this.getTameness());
		nbttagcompound.putBoolean(StringConstants.strings[0xebf & ~0x3f40], this.isTame());
		nbttagcompound.putString(StringConstants.strings[~0x693f & 0x40c8], this.getOwnerName());
		// Only chest slots 2 and up go into the list, each tagged with its slot byte; the loop
		// variable holds a slot index.
		if (this.hasChest()) {
			final ListTag nbttaglist = new ListTag();
			for (int gene = 2; gene < this.inventory.getSizeInventory(); ++gene) {
				final ItemStack itemstack = this.inventory.getStackInSlot(gene);
				if (itemstack != null) {
					final CompoundTag nbttagcompound2 = new CompoundTag();
					nbttagcompound2.putByte(Strings2.strings[0x59e1 & 0x3e1], (byte) gene);
					itemstack.saveToTag(nbttagcompound2);
					nbttaglist.add(nbttagcompound2);
				}
			}
			nbttagcompound.put(Strings2.strings[0x2ddf & ~0x6e20], nbttaglist);
		}
		// Armor in slot 1 and the saddle in slot 0 are saved as separate compounds.
		if (this.inventory.getStackInSlot(1) != null) {
			nbttagcompound.put(StringConstants.strings[0x1c1 & ~0x5520], this.inventory.getStackInSlot(1).saveToTag(new CompoundTag()));
		}
		if (this.inventory.getStackInSlot(0) != null) {
			nbttagcompound.put(StringConstants.strings[~0x5c34 & 0x8d2], this.inventory.getStackInSlot(0).saveToTag(new CompoundTag()));
		}
	}

	@Override
	public void readAdditional(final CompoundTag nbttagcompound) {

		super.readAdditional(nbttagcompound);
		this.setAngry(nbttagcompound.getBoolean(StringConstants.strings[0x8bb & 0x72bd]));
		this.setBreeding(nbttagcompound.getBoolean(StringConstants.strings[~0x7743 & 0xbe]));
		this.setChested(nbttagcompound.getBoolean(StringConstants.strings[0xba & 0x16be]));
		this.setGolden(nbttagcompound.getBoolean(StringConstants.strings[~0x3344 & 0x20bb]));
		this.setVariant(nbttagcompound.getInt(Strings2.strings[~0x460a & 0x47d9]));
		this.setGenes(nbttagcompound.getInt(StringConstants.strings[0xbd & 0x4ff]));
		this.setTameness(nbttagcompound.getInt(StringConstants.strings[0x40fe & ~0x6d41]));
		this.setTame(nbttagcompound.getBoolean(StringConstants.strings[~0x7f40 & 0x24bf]));
		String s;
		// Tag type 8 is a string tag. Without one, another key is read and passed to
		// ProfileLookup.lookupUuid to get the owner.
		if (nbttagcompound.hasType(StringConstants.strings[0x51d1 & 0x8ea], 8)) {
			s = nbttagcompound.getString(StringConstants.strings[~0x453f & 0x41fa]);
		}
		else {
			final String s2 = nbttagcompound.getString(StringTable.strings[0x13f & ~0x76a0]);
			s = ProfileLookup.lookupUuid(s2);
		}
		// An empty result leaves the owner slot at its registered default.
		if (s.length() > 0) {
			this.setOwnerName(s);
		}
		// If the named attribute instance exists, movement speed becomes a quarter of its base
		// value, so 0.9 becomes 0.225.
		final AttributeInstance attribute = this.getAttributeMap().getAttributeInstanceByName(StringConstants.strings[0x10c3 & ~0x7b2c]);
		if (attribute != null) {
			this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(attribute.getBaseValue() * 0.25);
		}
		if (this.hasChest()) {
			final ListTag nbttaglist = nbttagcompound.getList(Strings2.strings[0x21df & 0x41ff], 10);
			// This must run after setChested and setVariant above, because getInventorySize reads
			// both. Otherwise chest slots 2..16 would not exist yet, and every saved stack would
			// fail the slot < size check below.
			this.resetInventory();
			for (int i = 0; i < nbttaglist.size(); ++i) {
				final CompoundTag nbttagcompound2 = nbttaglist.getCompound(i);
				// The slot byte is read unsigned, and slots outside 2..size-1 are skipped.
				final int slot = nbttagcompound2.getByte(Strings2.strings[~0x7e1e & 0x5fed]) & 0xFF;
				if ((slot >= 2) && (slot < this.inventory.getSizeInventory())) {
					this.inventory.setInventorySlotContents(slot, ItemStack.loadStack(nbttagcompound2));
				}
			}
		}
		if (nbttagcompound.hasType(StringConstants.strings[0x62d1 & 0xe3], 10)) {
			final ItemStack gene = ItemStack.loadStack(nbttagcompound.getCompound(StringConstants.strings[~0x5e3e & 0x8c1]));
			// A stored armor stack is accepted only if isTypeItem matches.
			if ((gene != null) && isTypeItem(gene.getItem())) {
				this.inventory.setInventorySlotContents(1, gene);
			}
		}
		// A saved saddle stack is used if present; otherwise a boolean key can put a new saddle in
		// slot 0.
		if (nbttagcompound.hasType(StringConstants.strings[0x78c7 & 0x2c2], 10)) {
			final ItemStack gene = ItemStack.loadStack(nbttagcompound.getCompound(StringConstants.strings[0x8d7 & 0x4ca]));
			if ((gene != null) && (gene.getItem() == Items.saddle)) {
				this.inventory.setInventorySlotContents(0, gene);
			}
		}
		else if (nbttagcompound.getBoolean(StringTable.strings[~0x1822 & 0x37f])) {
			this.inventory.setInventorySlotContents(0, new ItemStack(Items.saddle));
		}
		// Resyncs the saddle flag and slot 22 from the loaded stacks.
		this.updateInventory();
	}

	@Override
	public void onDeath(final DamageSource damagesource) {

		super.onDeath(damagesource);
		// Server only: drops every stack, then the chest itself.
		if (!this.world.isRemote) {
			this.dropContents();
		}
	}

	protected GeneticCreature findNearestMate(final Entity entity, final double distance) {

		double nearestDistance = Double.MAX_VALUE;
		Entity nearest = null;
		for (Entity candidate : this.world.getEntitiesInBox(entity, entity.getBoundingBox().expand(distance, distance, distance), readyToBreed)) {
			// Compares squared distances, so no square root is taken; the result is null when the
			// query returns nothing.
			final double distanceSq = candidate.getDistanceSq(entity.posX, entity.posY, entity.posZ);
			if (distanceSq < nearestDistance) {
				nearest = candidate;
				nearestDistance = distanceSq;
			}
		}
		return (GeneticCreature) nearest;
	}

	@Override
	public boolean setSlot(final int slotId, final ItemStack itemstack) {

		// Slot id 499 toggles the chest on variants 1 and 2. An empty stack removes it, shrinking
		// the inventory to 2 slots, and a chest item adds it.
		if ((slotId == 499) && this.isHybridVariant()) {
			if ((itemstack == null) && this.hasChest()) {
				this.setChested(false);
				this.resetInventory();
				return true;
			}
			if ((itemstack != null) && (itemstack.getItem() == Item.getByKey(ObjectRegistry.CHEST)) && !this.hasChest()) {
				this.setChested(true);
				this.resetInventory();
				return true;
			}
		}
		// Ids 400 and 401 map to slots 0 and 1. Slot 0 takes only a saddle or nothing.
		int slot = slotId - 400;
		if ((slot >= 0) && (slot < 2) && (slot < this.inventory.getSizeInventory())) {
			if ((slot == 0) && (itemstack != null) && (itemstack.getItem() != Items.saddle)) {
				return false;
			}
			// Slot 1 is refused outright unless the variant is 0, clearing included, and for
			// variant 0 it accepts only horse armor or nothing.
			if ((slot == 1) && ((itemstack != null) && !isTypeItem(itemstack.getItem()) || !this.isWild())) {
				return false;
			}
			this.inventory.setInventorySlotContents(slot, itemstack);
			this.updateInventory();
			return true;
		}
		// Ids from 500 map to chest slots 2 and up, so 500 is slot 2 and 514 is slot 16. These
		// slots take any item, and updateInventory is not run for them.
		slot = slotId - 500 + 2;
		if ((slot >= 2) && (slot < this.inventory.getSizeInventory())) {
			this.inventory.setInventorySlotContents(slot, itemstack);
			return true;
		}
		return false;
	}

	private void randomizeIdle() {

		this.shakeTicks = 1;
	}

	public void dropContents() {

		this.dropInventory(this, this.inventory);
		this.clearChest();
	}

	public void clearChest() {

		if (!this.world.isRemote && this.hasChest()) {
			// Drops a chest item and clears the flag, but leaves the inventory at its current
			// size.
			this.dropItem(Item.getByKey(ObjectRegistry.CHEST), 1);
			this.setChested(false);
		}
	}

	private void updateInventory() {

		if (!this.world.isRemote) {
			// Server only: the saddle flag mirrors slot 0, and for variant 0 slot 22 mirrors the
			// armor type in slot 1.
			this.setSaddled(this.inventory.getStackInSlot(0) != null);
			if (this.isWild()) {
				this.setInventoryItem(this.inventory.getStackInSlot(1));
			}
		}
	}

	public void setInventoryItem(final ItemStack itemstack) {

		dataTracker.set(22, this.itemToType(itemstack));
		this.clearDescription();
	}

	private int itemToType(final ItemStack itemstack) {

		if (itemstack == null) {
			return 0;
		}
		final Item i = itemstack.getItem();
		// Iron, gold and diamond armor map to 1, 2 and 3, and anything else to 0; these values
		// index secondaryNames and ageThresholds.
		return (i == Items.ironHorseArmor) ? 1 : ((i == Items.goldenHorseArmor) ? 2 : ((i == Items.diamondHorseArmor) ? 3 : 0));
	}

	public static boolean isTypeItem(final Item item) {

		return (item == Items.ironHorseArmor) || (item == Items.goldenHorseArmor) || (item == Items.diamondHorseArmor);
	}

	@Override
	protected void initDataTracker() {

		super.initDataTracker();
		// Slot types are fixed here: 16 holds the int flags, 19 the variant byte read by getByte,
		// 20 the int genes, 21 the owner string and 22 the int armor type.
		dataTracker.register(16, 0);
		dataTracker.register(19, (byte) 0);
		dataTracker.register(20, 0);
		dataTracker.register(21, Strings2.strings[0x14d2 & 0x4818]);
		dataTracker.register(22, 0);
	}

	private int getInventorySize() {

		final int variant = this.getVariant();
		// 17 slots are the saddle, the armor and 15 chest slots.
		return (this.hasChest() && ((variant == 1) || (variant == 2))) ? 17 : 2;
	}

	private double randomMoveSpeed() {

		// The sum of three uniform rolls clusters near the middle: (0.45 + 0..0.9) * 0.25 gives
		// 0.1125..0.3375, with a mean of 0.225.
		return (0.44999998807907104 + this.random.nextDouble() * 0.3 + this.random.nextDouble() * 0.3 + this.random.nextDouble() * 0.3) * 0.25;
	}

	private double randomBreedingSpeed() {

		// Gives 0.4..1.0, clustered around 0.7, within the attribute's 0..2 range.
		return 0.4000000059604645 + this.random.nextDouble() * 0.2 + this.random.nextDouble() * 0.2 + this.random.nextDouble() * 0.2;
	}

	private float randomHealth() {

		// Gives 15..30 from two integer rolls of 0..7 and 0..8.
		return 15.0f + this.random.nextInt(8) + this.random.nextInt(9);
	}

	private void updateDescription() {

		// Starts from a fixed prefix. Every return below leaves a non-null cache, so a failed
		// build is not retried until the next clear.
		this.cachedDescription = StringConstants.strings[~0x7540 & 0x20b6];
		this.appearanceParts[0] = null;
		this.appearanceParts[1] = null;
		this.appearanceParts[2] = null;
		final int variant = this.getVariant();
		final int genes = this.getGenes();
		if (variant == 0) {
			// Example: genes 0x0203 gives primary index 3 and tertiary index 2.
			final int primary = genes & 0xFF;
			final int secondary = (genes & 0xFF00) >> 8;
			// An index past the table stops the build with hasAppearance false, keeping the parts
			// filled so far.
			if (primary >= primaryNames.length) {
				this.hasAppearance = false;
				return;
			}
			this.appearanceParts[0] = primaryNames[primary];
			this.cachedDescription = this.cachedDescription + primarySuffixes[primary];
			if (secondary >= tertiaryNames.length) {
				this.hasAppearance = false;
				return;
			}
			this.appearanceParts[1] = tertiaryNames[secondary];
			this.cachedDescription = this.cachedDescription + tertiarySuffixes[secondary];
		}
		else {
			// Any non-zero variant skips the gene tables and puts the variant number into the
			// description.
			this.appearanceParts[0] = Strings2.strings[0x9b0 & ~0xfe5];
			this.cachedDescription = this.cachedDescription + GameStringTable.strings[0x17db & 0x3f9] + variant + GameStringTable.strings[~0x5424 & 0x3d9];
		}
		final int age = this.getAge();
		// The armor type picks the third part; values 0..3 from itemToType are all in range.
		if (age >= secondaryNames.length) {
			this.hasAppearance = false;
		}
		else {
			this.appearanceParts[2] = secondaryNames[age];
			this.cachedDescription = this.cachedDescription + secondarySuffixes[age];
			this.hasAppearance = true;
		}
	}

	public float getSitProgress(final float partialTicks) {

		// Linear blend between ticks: prev 0.45, current 0.72 and partialTicks 0.5 give 0.585.
		return this.prevSitProgress + (this.sitProgress - this.prevSitProgress) * partialTicks;
	}

	public float getBodyProgress(final float partialTicks) {

		return this.prevBodyProgress + (this.bodyProgress - this.prevBodyProgress) * partialTicks;
	}

	public float getFleeProgress(final float partialTicks) {

		return this.prevFleeProgress + (this.fleeProgress - this.prevFleeProgress) * partialTicks;
	}

	@Override
	public int getStrikeLimit() {

		return 6;
	}

	@Override
	public int getTotalArmor() {

		// Diamond armor (type 3) gives 11 points; no armor gives 0.
		return GeneticCreature.ageThresholds[this.getAge()];
	}
}
