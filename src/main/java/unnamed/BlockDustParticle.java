/*
 * Block-break dust drawn from a block state's atlas sprite, using a random quarter of that sprite
 * picked by the jitter values. The constructor sets the sprite, the gravity, a 0.6 grey colour and
 * half the base scale. setPosAndTint or setTintFromPos then stores the block position that
 * getBrightnessForRender reads, and multiplies the colour by the block's tint.
 */
package unnamed;

public class BlockDustParticle extends Particle2 {
	private final BlockState source;
	private BlockPos pos;

	/**
	 * How bright this particle is.
	 * Falls back to the world's light at the particle's block position when the base brightness is zero.
	 */
	@Override
	public int getBrightnessForRender(float partialTicks) {
		int i = super.getBrightnessForRender(partialTicks);
		// Stays 0 when the position is unloaded, so the result is 0 if the base brightness is also
		// 0.
		int j = 0;
		// only read the light level if the position is loaded
		if (world.isBlockLoaded(pos)) {
			j = world.getLightLevel(pos, 0);
		}
		return i == 0 ? j : i;
	}

	@Override
	public void render(VertexBuilder buffer, Entity entity, float partialTicks, float xm, float ym, float zm, float zd, float xd) {
		// Without a sprite, texU 2 and jitterU 1 give minU (2 + 0.25) / 16 = 0.140625, spanning
		// just under a quarter of a 1/16 grid cell.
		float minU = (texU + jitterU / 4) / 16;
		float maxU = minU + 0.015609375f;
		float minV = (texV + jitterV / 4) / 16;
		float maxV = minV + 0.015609375f;
		final float size = 0.1f * scale;

		if (sprite != null) {
			// Jitter in [0, 3) gives sprite-local coordinates from 0 up to 12, plus 4 for the far
			// edge; for example, jitterU 2 maps to 8 through 12.
			final float u0 = (jitterU / 4 * 16);
			final float u1 = ((jitterU + 1) / 4 * 16);
			final float v0 = (jitterV / 4 * 16);
			final float v1 = ((jitterV + 1) / 4 * 16);

			minU = sprite.lerpU(u0);
			maxU = sprite.lerpU(u1);
			minV = sprite.lerpV(v0);
			maxV = sprite.lerpV(v1);
		}

		final float xx = (float) (prevPosX + (posX - prevPosX) * partialTicks - cameraX);
		final float yy = (float) (prevPosY + (posY - prevPosY) * partialTicks - cameraY);
		final float zz = (float) (prevPosZ + (posZ - prevPosZ) * partialTicks - cameraZ);
		final int brightness = getBrightnessForRender(partialTicks);
		final int ss = brightness >> 16 & 65535;
		final int bb = brightness & 65535;

		// Alpha is fixed at 1 here, so the alpha field never reaches these vertices.
		buffer.vertex3d(xx - xm * size - zd * size, yy - ym * size, zz - zm * size - xd * size).put2d(minU, maxV).color(red, green, blue, 1f).put2i(ss, bb).nextVertex();
		buffer.vertex3d(xx - xm * size + zd * size, yy + ym * size, zz - zm * size + xd * size).put2d(minU, minV).color(red, green, blue, 1f).put2i(ss, bb).nextVertex();
		buffer.vertex3d(xx + xm * size + zd * size, yy + ym * size, zz + zm * size + xd * size).put2d(maxU, minV).color(red, green, blue, 1f).put2i(ss, bb).nextVertex();
		buffer.vertex3d(xx + xm * size - zd * size, yy - ym * size, zz + zm * size - xd * size).put2d(maxU, maxV).color(red, green, blue, 1f).put2i(ss, bb).nextVertex();
	}

	public BlockDustParticle setPosAndTint(BlockPos pos) {
		this.pos = pos;
		if (source.getBlock() == Blocks.UNTINTED) {
			return this;
		}
		else {
			final int i = source.getBlock().getBaseColorMultiplier((WorldView) world, pos);
			// The tint is packed as 0xRRGGBB; for example, 0x80FF00 turns red 0.6 into about 0.3,
			// keeps green and zeroes blue.
			this.red *= (i >> 16 & 255) / 255f;
			this.green *= (i >> 8 & 255) / 255f;
			this.blue *= (i & 255) / 255f;
			return this;
		}
	}

	public BlockDustParticle setTintFromPos() {
		pos = new BlockPos(posX, posY, posZ);
		final Block b = source.getBlock();
		if (b == Blocks.UNTINTED) {
			return this;
		}
		else {
			// The tint comes from the block state alone, not the world position; calling both tint
			// methods multiplies the colour twice.
			final int i = b.getRenderColor(source);
			red *= (i >> 16 & 255) / 255f;
			green *= (i >> 8 & 255) / 255f;
			blue *= (i & 255) / 255f;
			return this;
		}
	}

	protected BlockDustParticle(World world, double x, double y, double z, double xs, double ys, double zs, BlockState source) {
		super(world, x, y, z, xs, ys, zs);
		this.source = source;
		// setSprite accepts only render layer 1, which the overridden getRenderType supplies even
		// during construction.
		this.setSprite(GameClient2.getInstance().getBlockRenderer().getTextureMap().getTexture(source));
		this.gravity = source.getBlock().ambientLight;
		this.blue = this.green = this.red = 0.6f;
		this.scale /= 2;
	}

	@Override
	public int getRenderType() {
		return 1;
	}
}
