package unnamed;

/**
 * Base particle with texture rendering, color, alpha and a limited lifetime.
 */
public class Particle2 extends Entity {
	/**
	 * render subtracts these from interpolated positions, so they must be set before particles
	 * render.
	 */
	public static double cameraY;
	public static double cameraZ;
	public static double cameraX;

	// Position of this particle in the texture map
	protected int texU;
	protected int texV;
	// Internally randomized deviation of the position within the texture
	protected float jitterU;
	protected float jitterV;
	protected float red;
	protected float green;
	protected float blue;
	// How many ticks this particle has existed
	protected int age;
	// How many ticks this particle will exist
	protected int lifetime;
	// Multiplier on the particle's weight
	protected float gravity;
	protected float alpha = 1f;
	protected float scale;
	protected AtlasSprite sprite;

	@Override
	public boolean isPushableByPiston() {
		return false;
	}

	public void setSprite(AtlasSprite sprite) {
		if (getRenderLayer() != 1) {
			throw new RuntimeException(MessageStrings.values[0x53b6 & 0x7be]);
		}
		this.sprite = sprite;
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// The particle is marked dead, but it still moves this tick.
		if (age++ >= lifetime) {
			setDead();
		}
		// gravity acts as a multiplier on a 0.04 pull per tick.
		this.motionY -= 0.04 * gravity;
		this.moveEntity(motionX, motionY, motionZ);
		this.motionX *= 0.9800000190734863;
		this.motionY *= 0.9800000190734863;
		this.motionZ *= 0.9800000190734863;
		// Ground contact adds 70% horizontal damping on top of the 0.98 drag.
		if (this.onGround) {
			this.motionX *= 0.699999988079071;
			this.motionZ *= 0.699999988079071;
		}
	}

	public void advanceTexU() {
		++texU;
	}

	public Particle2 scale(float scale) {
		// Size uses the same 0.2 base as the constructor. The scale field compounds, so scale(2)
		// twice quadruples it.
		this.setSize((0.2f) * scale, (0.2f) * scale);
		this.scale *= scale;
		return this;
	}

	@Override
	public void readEntityFromNBT(CompoundTag signal) {}

	public float getGreen() {
		return green;
	}

	public void setAlpha(float alpha) {
		// Only crossings of exactly 1 move the particle between levelRenderer's lists. Repeated values
		// on one side do nothing, so the particle is added at most once per crossing.
		if (this.alpha == 1f && alpha < 1f) {
			GameClient2.getInstance().levelRenderer.demoteParticle(this);
		}
		else if (this.alpha < 1f && alpha == 1f) {
			GameClient2.getInstance().levelRenderer.promoteParticle(this);
		}
		this.alpha = alpha;
	}

	@Override
	protected void entityInit() {}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	public Particle2 scaleMotion(float mul) {
		motionX *= mul;
		// Y is scaled around the 0.1 upward bias the constructor adds. For example, 0.3 with mul
		// 0.5 becomes 0.2.
		motionY = (motionY - 0.10000000149011612) * mul + 0.10000000149011612;
		motionZ *= mul;
		return this;
	}

	public void setTexIndex(int index) {
		if (getRenderLayer() != 0) {
			throw new RuntimeException(MessageStrings.values[~0x7448 & 0x53f7]);
		}
		// There are 16 frames per atlas row, so 113 gives texU 1 and texV 7.
		this.texU = index % 16;
		this.texV = index / 16;
	}

	public float getRed() {
		return red;
	}

	public void setColor(float r, float g, float b) {
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	public float getBlue() {
		return blue;
	}

	@Override
	public void writeEntityToNBT(CompoundTag signal) {}

	/**
	 * Calculates the position of this particle's vertices, and
	 * adds them to (buffer).
	 */
	public void render(VertexBuilder buffer, Entity entity, float partialTicks, float camera0, float camera1, float camera2, float camera3, final float camera5) {
		float minu = this.texU / 16f;
		// The width is just under one 1/16 atlas cell.
		float maxu = minu + 0.0624375f;
		float minv = this.texV / 16f;
		float maxv = minv + 0.0624375f;
		// This is the half-extent of the quad.
		final float halfSize = 0.1f * scale;

		if (sprite != null) {
			minu = sprite.getMinU();
			maxu = sprite.getMaxU();
			minv = sprite.getMinV();
			maxv = sprite.getMaxV();
		}

		// Position is interpolated between the last tick and the current one.
		final float xx = (float) (prevPosX + (posX - prevPosX) * partialTicks - cameraX);
		final float yy = (float) (prevPosY + (posY - prevPosY) * partialTicks - cameraY);
		final float zz = (float) (prevPosZ + (posZ - prevPosZ) * partialTicks - cameraZ);
		final int brightness = getBrightnessForRender(partialTicks);
		final int ss = brightness >> 16 & 65535;
		final int bb = brightness & 65535;

		buffer.vertex3d(xx - camera0 * halfSize - camera3 * halfSize, yy - camera1 * halfSize, zz - camera2 * halfSize - camera5 * halfSize)
				.put2d(maxu, maxv).color(red, green, blue, alpha).put2i(ss, bb).nextVertex();
		buffer.vertex3d(xx - camera0 * halfSize + camera3 * halfSize, yy + camera1 * halfSize, zz - camera2 * halfSize + camera5 * halfSize)
				.put2d(maxu, minv).color(red, green, blue, alpha).put2i(ss, bb).nextVertex();
		buffer.vertex3d(xx + camera0 * halfSize + camera3 * halfSize, yy + camera1 * halfSize, zz + camera2 * halfSize + camera5 * halfSize)
				.put2d(minu, minv).color(red, green, blue, alpha).put2i(ss, bb).nextVertex();
		buffer.vertex3d(xx + camera0 * halfSize - camera3 * halfSize, yy - camera1 * halfSize, zz + camera2 * halfSize - camera5 * halfSize)
				.put2d(minu, maxv).color(red, green, blue, alpha).put2i(ss, bb).nextVertex();
	}

	public Particle2(World world, double x, double y, double z, double xs, double ys, double zs) {
		this(world, x, y, z);

		// Each axis gets up to ±0.4 of noise. The vector is then rescaled to length 0.06 to 0.18,
		// with 0.1 added upward.
		motionX = xs + (Math.random() * 2.0 - 1.0) * 0.4000000059604645;
		motionY = ys + (Math.random() * 2.0 - 1.0) * 0.4000000059604645;
		motionZ = zs + (Math.random() * 2.0 - 1.0) * 0.4000000059604645;
		final float speed = (float) (Math.random() + Math.random() + 1.0) * 0.15f;
		final float length = MathHelper.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
		this.motionX = this.motionX / length * speed * 0.4000000059604645;
		this.motionY = this.motionY / length * speed * 0.4000000059604645 + 0.10000000149011612;
		this.motionZ = this.motionZ / length * speed * 0.4000000059604645;
	}

	protected Particle2(World world, double x, double y, double z) {
		super(world);
		setSize(0.2f, 0.2f);
		setPosition(x, y, z);
		// prev and lastTick start at the spawn point, so the first interpolated frame does not
		// start elsewhere.
		prevPosX = lastTickPosX = x;
		prevPosY = lastTickPosY = y;
		prevPosZ = lastTickPosZ = z;
		blue = green = red = 1f;
		jitterU = rand.nextFloat() * 3f;
		jitterV = rand.nextFloat() * 3f;

		// Scale is 1 to 2 and lifetime is 4 to 40 ticks.
		scale = (rand.nextFloat() * 0.5f + 0.5f) * 2.0f;
		lifetime = (int) (4.0f / (rand.nextFloat() * 0.9f + 0.1f));
		age = 0;
	}

	/**
	 * Returns the type of rendering this particle uses.
	 * setTexIndex requires 0, setSprite requires 1.
	 */
	public int getRenderType() {
		// setTexIndex requires 0 and setSprite requires 1, so an override decides which one a
		// subclass can use.
		return 0;
	}

	/**
	 * The list ParticleManager keeps this particle in; the same as getRenderType.
	 */
	public int getRenderLayer() {
		return this.getRenderType();
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + MessageStrings.values[0x13b8 & ~0x7440] + this.posX + LabelStrings.values[0x11ec & 0x16c] + this.posY + LabelStrings.values[~0x4611 & 0x17d] + this.posZ + MessageStrings.values[~0x3c06 & 0x7bd] + this.red + LabelStrings.values[0xbec & ~0x7a93] + this.green + LabelStrings.values[0x45ed & 0x96e] + this.blue + LabelStrings.values[0x56e & ~0x1c13] + this.alpha + MessageStrings.values[0xbfa & 0x3ba] + this.age;
	}

	public float getAlpha() {
		return this.alpha;
	}

	/**
	 * How far a particle that grows in has grown, 0 to 1: fully grown after a thirty-second of
	 * its lifetime.
	 */
	protected float grownIn(float partialTicks) {
		return Math.max(0.0F, Math.min(1.0F, ((float) this.age + partialTicks) / (float) this.lifetime * 32.0F));
	}

	/**
	 * The slowing of a particle that floats, after its move: it spreads sideways when something
	 * stopped it rising or falling, loses a share of its speed to drag, and more on the ground.
	 */
	protected void floatDrag(double drag) {
		if (this.posY == this.prevPosY) {
			this.motionX *= 1.1D;
			this.motionZ *= 1.1D;
		}

		this.motionX *= drag;
		this.motionY *= drag;
		this.motionZ *= drag;

		if (this.onGround) {
			this.motionX *= 0.7D;
			this.motionZ *= 0.7D;
		}
	}
}
