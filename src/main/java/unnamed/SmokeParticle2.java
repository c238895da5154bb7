/*
 * A falling drip particle of two kinds: the water kind is blue, and any other kind starts red and
 * fades its green and blue as a fuse counts down. While the fuse lasts, 40 ticks, its motion is
 * cut to 2% after gravity, so it hangs; then it falls at gravity 0.06 with drag. It dies when its
 * lifetime runs out, or inside a liquid or tool-required block below the limit height; on the
 * ground the water kind dies and plays a splash.
 */
package unnamed;

/**
 * Tick function specific to smoke particles.
 * Blue smoke has constant blue color, while red
 * smoke cycles burning colors over time.
 */
public class SmokeParticle2 extends Particle2 {
	// Controls when the color animation done by the particle stops.
	private int fuse;
	// The material this particle is paired with.
	private final Material2 kind;

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if (kind == Material2.WATER) {
			red = 0.2f;
			green = 0.3f;
			blue = 1.0f;
		}
		else {
			red = 1f;
			// Green is 16 / (56 - fuse), which is 1.0 at fuse 40 and about 0.29 at fuse 0; blue
			// goes from 0.5 to about 0.08.
			green = 16.0f / (40 - fuse + 16);
			blue = 4.0f / (40 - fuse + 8);
		}
		this.motionY -= gravity;
		if (fuse-- > 0) {
			this.motionX *= 0.02;
			this.motionY *= 0.02;
			this.motionZ *= 0.02;
			this.setTexIndex(113);
		}
		else {
			this.setTexIndex(112);
		}
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9800000190734863;
		this.motionY *= 0.9800000190734863;
		this.motionZ *= 0.9800000190734863;
		if (this.lifetime-- <= 0) {
			this.setDead();
		}
		if (this.onGround) {
			if (kind == Material2.WATER) {
				this.setDead();
				this.world.playEffectAt(ParticleType.WATER_SPLASH, this.posX, this.posY, this.posZ, 0.0, 0.0, 0.0, new int[0]);
			}
			else {
				this.setTexIndex(114);
			}
			this.motionX *= 0.699999988079071;
			this.motionZ *= 0.699999988079071;
		}
		final BlockPos BlockPos = new Vec3i(this);
		final BlockState BlockState = world.getBlockStateAt(BlockPos);
		final Material2 material = BlockState.getBlock().getMaterial();
		if (material.isLiquid() || material.isToolRequired()) {
			double growthFraction = 0.0;
			if (BlockState.getBlock() instanceof CropBlock5) {
				growthFraction = CropBlock5.getGrowthFraction(BlockState.getValue(CropBlock5.AGE).intValue());
			}
			// For example, posY 5.3 in a crop with growth fraction 0.5 gives a limit of 5.5, so
			// the particle dies.
			final double limitY = MathHelper.floor(this.posY) + 1 - growthFraction;
			if (this.posY < limitY) {
				this.setDead();
			}
		}
	}

	@Override
	public float getBrightness(float partial) {
		return kind == Material2.WATER ? super.getBrightness(partial) : 1.0f;
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		return kind == Material2.WATER ? super.getBrightnessForRender(partialTicks) : 257;
	}

	protected SmokeParticle2(final World world, final double x, final double y, final double z, final Material2 kind) {
		super(world, x, y, z, 0.0, 0.0, 0.0);
		// Clears the random speed that the base constructor adds.
		motionZ = motionY = motionX = 0.0;
		if (kind == Material2.WATER) {
			this.red = 0.0f;
			this.green = 0.0f;
			this.blue = 1.0f;
		}
		else {
			this.red = 1f;
			this.green = 0f;
			this.blue = 0f;
		}
		this.setTexIndex(113);
		this.setSize(0.01f, 0.01f);
		this.gravity = 0.06f;
		this.kind = kind;
		fuse = 40;
		// Dividing 64 by a value in [0.2, 1.0) gives 64 to 320 ticks.
		lifetime = (int) (64.0 / (Math.random() * 0.8 + 0.2));
		motionX = motionY = motionZ = 0.0;
	}
}
