/*
 * Makes a smaller Spider variant with 12 max health and a lower eye height, whose successful melee
 * hits poison living targets on normal and hard difficulty.
 */
package unnamed;

public class CaveSpider extends Spider {
	@Override
	public ItemDrop applyRandomSpeedBoost(LocalDifficulty difficulty, ItemDrop drop) {
		return drop;
	}

	public CaveSpider(World world) {
		super(world);
		this.setSize(0.7f, 0.5f);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(12.0);
	}

	@Override
	public float getEyeHeight() {
		return 0.45f;
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		if (super.attackEntityAsMob(entity)) {
			if (entity instanceof LivingEntity) {
				int i = 0;
				if (this.world.getDifficulty() == Difficulty.normal) {
					i = 7;
				} else if (this.world.getDifficulty() == Difficulty.hard) {
					i = 15;
				}
				// Duration is i * 20: 140 on normal and 300 on hard; any other difficulty leaves i
				// at 0 and adds no effect.
				if (i > 0) {
					((LivingEntity) entity).addPotionEffect(new EffectInstance(StatusEffect2.poison.id, i * 20, 0));
				}
			}
			return true;
		}
		return false;
	}
}
