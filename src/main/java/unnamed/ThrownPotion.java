/*
 * A splash projectile carrying a potion ItemStack whose damage value is the potion data. On a
 * server-side hit, each effect of the potion reaches every living entity within 4 blocks, scaled
 * by closeness. It then plays world event 2002 with the data and calls updateStates. The stack is
 * created lazily by the data accessors, saved as a compound, and restored from either a compound
 * or an integer.
 */
package unnamed;

import java.util.List;

public class ThrownPotion extends AbstractArrow {
	private ItemStack potionItem;

	public ThrownPotion(World world) {
		super(world);
	}

	public ThrownPotion(World world, LivingEntity shooter, int potionData) {
		this(world, shooter, new ItemStack(Items.potion, 1, potionData));
	}

	public ThrownPotion(World world, LivingEntity shooter, ItemStack potionItem) {
		super(world, shooter);
		this.potionItem = potionItem;
	}

	public ThrownPotion(World world, double x, double y, double z, int potionData) {
		this(world, x, y, z, new ItemStack(Items.potion, 1, potionData));
	}

	public ThrownPotion(World world, double x, double y, double z, ItemStack potionItem) {
		super(world, x, y, z);
		this.potionItem = potionItem;
	}

	@Override
	protected float getGravity() {
		return 0.05f;
	}

	@Override
	protected float getVelocity() {
		return 0.5f;
	}

	@Override
	protected float getPitchOffset() {
		return -20.0f;
	}

	/**
	 * Creates a data-0 potion stack first if there is none, so an entity built without a stack can
	 * still take data.
	 */
	public void setPotionData(int potionData) {
		if (potionItem == null) {
			potionItem = new ItemStack(Items.potion, 1, 0);
		}
		potionItem.setDamage(potionData);
	}

	public int getPotionData() {
		if (potionItem == null) {
			potionItem = new ItemStack(Items.potion, 1, 0);
		}
		return potionItem.getDamage();
	}

	@Override
	protected void onHit(HitResult result) {
		if (!world.isRemote) {
			List<EffectInstance> effects = Items.potion.getEnchantments(potionItem);
			if (effects != null && !effects.isEmpty()) {
				// The box grows 4 sideways and 2 vertically, and the distance check then narrows
				// candidates to a sphere of radius 4 (16 squared).
				AxisAlignedBox radiusBox = getBoundingBox().grow(4.0, 2.0, 4.0);
				List<LivingEntity> entities = world.getEntitiesOfClass(LivingEntity.class, radiusBox);
				if (!entities.isEmpty()) {
					for (LivingEntity entity : entities) {
						double distanceSq = getDistanceSq(entity);
						if (distanceSq < 16.0) {
							// Proximity falls linearly from 1 at the centre to 0 at 4 blocks, so
							// an entity 2 blocks away gets 0.5. The directly hit entity always
							// gets 1.
							double proximity = 1.0 - Math.sqrt(distanceSq) / 4.0;
							if (entity == result.entity) {
								proximity = 1.0;
							}
							for (EffectInstance potionEffect : effects) {
								int potionId = potionEffect.getEffectId();
								if (StatusEffect2.byId[potionId].isInstantaneous()) {
									StatusEffect2.byId[potionId].applyInstant(this, getShooter(), entity, potionEffect.getAmplifier(),
											proximity);
								} else {
									// Lasting effects are scaled and rounded, and results of 20
									// ticks or fewer are dropped. Proximity 0.5 on a 600-tick
									// effect gives 300; 0.03 gives 18 and is skipped.
									int duration = (int) (proximity * potionEffect.getDuration() + 0.5);
									if (duration > 20) {
										entity.addPotionEffect(new EffectInstance(potionId, duration, potionEffect.getAmplifier()));
									}
								}
							}
						}
					}
				}
			}
			world.playEvent(2002, new Vec3i(this), getPotionData());
			updateStates();
		}
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbt) {
		super.writeEntityToNBT(nbt);
		if (potionItem != null) {
			nbt.put(Strings.values[0x4c08 & 0x20e], potionItem.saveToTag(new CompoundTag()));
		}
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbt) {
		super.readEntityFromNBT(nbt);
		if (nbt.hasType(Strings.values[8 & ~0x37a6], 10)) {
			potionItem = ItemStack.loadStack(nbt.getCompound(Strings.values[~0x7f77 & 0x496a]));
		} else {
			setPotionData(nbt.getInt(Strings.values[0x4209 & 0x809]));
		}
		// An entity whose stack fails to load calls updateStates.
		if (potionItem == null) {
			updateStates();
		}
	}
}
