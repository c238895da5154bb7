/*
 * Builds the liquid mesh for one block position. renderBlock loads the sprite pairs lazily and
 * asks the block, through isProvidingPowerTo, which of its six faces to show; with none it returns
 * false and writes nothing. Corner heights come from getCornerHeight, which averages the blocks
 * sharing each corner, so neighbouring blocks agree along shared edges. The top and sides are
 * written twice with opposite winding, the bottom once. reload must be called when the atlas
 * changes, since the sprites stay cached in fields.
 */
package unnamed;

/**
 * Draws water and lava (blocks of render type 1) into a chunk buffer: a sloped top whose corners
 * follow the surface heights around them, with the flowing texture turned along the flow, the
 * bottom and the four sides, each face only where the neighbour lets it be seen. Vertices go in
 * the block format order: position, colour, texture, light.
 */
public class LayerRenderer {

	/** Still and flowing sprites of each liquid, looked up again after each reload. */
	private AtlasSprite[] lavaSprites;
	private AtlasSprite[] waterSprites;

	/** Drops the sprites so the next block takes them from the newly stitched atlas. */
	public void reload() {

		// Both arrays are cleared, and renderBlock tests both before loading.
		lavaSprites = null;
		waterSprites = null;
	}

	private void loadSprites() {

		final GameClient2 game = GameClient2.getInstance();
		final BlockStateMapper states = game.getBlockRenderer().getBlockStates();
		final SpriteAtlas atlas = game.getTextureAtlas();

		// Index 0 is the still sprite, taken from the liquid's default state. Index 1, the flowing
		// one, is looked up in the atlas by name.
		lavaSprites = new AtlasSprite[] { states.getIcon(Blocks.LAVA.getDefaultState()), atlas.getSpriteOrMissing(ClassNameTable.strings[147]) };
		waterSprites = new AtlasSprite[] { states.getIcon(Blocks.WATER.getDefaultState()), atlas.getSpriteOrMissing(ClassNameTable.strings[148]) };
	}

	public boolean renderBlock(final WorldView world, final BlockState state, final Vec3i pos, final VertexBuilder buffer) {

		if (lavaSprites == null || waterSprites == null) {

			loadSprites();
		}

		final Block liquid = state.getBlock();
		final Material2 material = liquid.getMaterial();
		// Any material other than LAVA, not only water, uses the water sprites.
		final AtlasSprite[] sprites = material == Material2.LAVA ? lavaSprites : waterSprites;

		final boolean top = liquid.isProvidingPowerTo(world, pos.up(), Direction2.UP);
		final boolean bottom = liquid.isProvidingPowerTo(world, pos.down(), Direction2.DOWN);
		final boolean[] sides = {
			liquid.isProvidingPowerTo(world, pos.north(), Direction2.NORTH),
			liquid.isProvidingPowerTo(world, pos.south(), Direction2.SOUTH),
			liquid.isProvidingPowerTo(world, pos.west(), Direction2.WEST),
			liquid.isProvidingPowerTo(world, pos.east(), Direction2.EAST)
		};

		// With no visible face, false is returned and the buffer is untouched.
		if (!top && !bottom && !sides[0] && !sides[1] && !sides[2] && !sides[3]) {

			return false;
		}

		// The tint is packed as 0xRRGGBB, and each byte becomes 0..1; for example, 0x808080 gives
		// 128/255, about 0.5, for each channel.
		final int color = liquid.getColorMultiplier(world, pos, 0);
		final float red = (color >> 16 & 255) / 255.0F;
		final float green = (color >> 8 & 255) / 255.0F;
		final float blue = (color & 255) / 255.0F;

		// Corner heights: north-west, south-west, south-east, north-east.
		float heightNW = getCornerHeight(world, pos, material);
		// getCornerHeight gives the north-west corner of the block it is passed, so the south,
		// east and south-east neighbours supply this block's other three corners.
		float heightSW = getCornerHeight(world, pos.south(), material);
		float heightSE = getCornerHeight(world, pos.east().south(), material);
		float heightNE = getCornerHeight(world, pos.east(), material);

		final double x = pos.getX();
		final double y = pos.getY();
		final double z = pos.getZ();
		// Faces are pulled in by a hair so they do not fight with the neighbouring blocks.
		final float inset = 0.001F;

		if (top) {

			// All four corners drop by the inset. The sides below use these lowered heights too,
			// so their top edges meet the top face.
			heightNW -= inset;
			heightSW -= inset;
			heightSE -= inset;
			heightNE -= inset;

			// A value below -999 marks still liquid. Any other value is the angle fed to sin and
			// cos.
			final double flow = CropBlock5.getGrowthChance(world, pos, material);
			final AtlasSprite sprite;
			final float u1, u2, u3, u4, v1, v2, v3, v4;

			if (flow < -999.0D) {

				// Still: the whole still texture, corner for corner.
				sprite = sprites[0];
				u1 = sprite.lerpU(0.0D);
				v1 = sprite.lerpV(0.0D);
				u2 = u1;
				v2 = sprite.lerpV(16.0D);
				u3 = sprite.lerpU(16.0D);
				v3 = v2;
				u4 = u3;
				v4 = v1;
			}

			else {

				// Flowing: an 8x8 window around the centre of the flowing texture, turned to the
				// flow's angle so the texture streams along it.
				sprite = sprites[1];
				// With flow 0, sin is 0 and cos 0.25, so u and v run from 4 to 12: the centre 8x8
				// texels, unturned. Other angles rotate that square about texel 8.
				final float sin = MathHelper.sin((float) flow) * 0.25F;
				final float cos = MathHelper.cos((float) flow) * 0.25F;
				u1 = sprite.lerpU(8.0F + (-cos - sin) * 16.0F);
				v1 = sprite.lerpV(8.0F + (-cos + sin) * 16.0F);
				u2 = sprite.lerpU(8.0F + (-cos + sin) * 16.0F);
				v2 = sprite.lerpV(8.0F + (cos + sin) * 16.0F);
				u3 = sprite.lerpU(8.0F + (cos + sin) * 16.0F);
				v3 = sprite.lerpV(8.0F + (cos - sin) * 16.0F);
				u4 = sprite.lerpU(8.0F + (cos - sin) * 16.0F);
				v4 = sprite.lerpV(8.0F + (-cos - sin) * 16.0F);
			}

			// One light value, read at the block itself, serves all four corners.
			final int light = liquid.getLightLevelAt(world, pos);

			vertex(buffer, x, y + heightNW, z, red, green, blue, u1, v1, light);
			vertex(buffer, x, y + heightSW, z + 1.0D, red, green, blue, u2, v2, light);
			vertex(buffer, x + 1.0D, y + heightSE, z + 1.0D, red, green, blue, u3, v3, light);
			vertex(buffer, x + 1.0D, y + heightNE, z, red, green, blue, u4, v4, light);

			// Seen from inside the liquid when what is above is not the same liquid.
			if (world.getBlockState(pos.up()).getBlock().getMaterial() != material) {

				vertex(buffer, x, y + heightNW, z, red, green, blue, u1, v1, light);
				vertex(buffer, x + 1.0D, y + heightNE, z, red, green, blue, u4, v4, light);
				vertex(buffer, x + 1.0D, y + heightSE, z + 1.0D, red, green, blue, u3, v3, light);
				vertex(buffer, x, y + heightSW, z + 1.0D, red, green, blue, u2, v2, light);
			}
		}

		if (bottom) {

			// The bottom always uses the whole still sprite, with light from the block below, and
			// is written with one winding only.
			final AtlasSprite sprite = sprites[0];
			final float minU = sprite.getMinU();
			final float maxU = sprite.getMaxU();
			final float minV = sprite.getMinV();
			final float maxV = sprite.getMaxV();
			final int light = liquid.getLightLevelAt(world, pos.down());
			// The underside is shaded to half.
			final float shade = 0.5F;

			vertex(buffer, x, y + inset, z + 1.0D, red * shade, green * shade, blue * shade, minU, maxV, light);
			vertex(buffer, x, y + inset, z, red * shade, green * shade, blue * shade, minU, minV, light);
			vertex(buffer, x + 1.0D, y + inset, z, red * shade, green * shade, blue * shade, maxU, minV, light);
			vertex(buffer, x + 1.0D, y + inset, z + 1.0D, red * shade, green * shade, blue * shade, maxU, maxV, light);
		}

		// The sides always use the flowing sprite, even for still liquid.
		final AtlasSprite sideSprite = sprites[1];

		for (int side = 0; side < 4; ++side) {

			if (!sides[side]) {

				continue;
			}

			// Each side runs between two corners: (x1, z1) with height h1 and (x2, z2) with h2,
			// listed so the face points outwards.
			final double x1, z1, x2, z2;
			final float h1, h2;
			final Vec3i neighbour;

			// The sides are 0 north, 1 south, 2 west and 3 east, matching the order of sides[],
			// and each lies on the inset plane inside its edge.
			switch (side) {

				case 0:
					x1 = x; z1 = z + inset; x2 = x + 1.0D; z2 = z + inset;
					h1 = heightNW; h2 = heightNE;
					neighbour = pos.north();
					break;

				case 1:
					x1 = x + 1.0D; z1 = z + 1.0D - inset; x2 = x; z2 = z + 1.0D - inset;
					h1 = heightSE; h2 = heightSW;
					neighbour = pos.south();
					break;

				case 2:
					x1 = x + inset; z1 = z + 1.0D; x2 = x + inset; z2 = z;
					h1 = heightSW; h2 = heightNW;
					neighbour = pos.west();
					break;

				default:
					x1 = x + 1.0D - inset; z1 = z; x2 = x + 1.0D - inset; z2 = z + 1.0D;
					h1 = heightNE; h2 = heightSE;
					neighbour = pos.east();
					break;
			}

			// Half the flowing texture across, and as much of its height as the liquid stands.
			final float u1 = sideSprite.lerpU(0.0D);
			final float u2 = sideSprite.lerpU(8.0D);
			// v starts at (1 - h) * 8: a full side (h = 1) starts at texel 0, and h = 0.5 starts
			// at texel 4. The bottom edge is always texel 8.
			final float v1 = sideSprite.lerpV((1.0F - h1) * 16.0F * 0.5F);
			final float v2 = sideSprite.lerpV((1.0F - h2) * 16.0F * 0.5F);
			final float v3 = sideSprite.lerpV(8.0D);
			// A side's light is read at the neighbour it faces.
			final int light = liquid.getLightLevelAt(world, neighbour);
			// North and south faces are shaded less than east and west ones.
			final float shade = side < 2 ? 0.8F : 0.6F;
			final float r = red * shade;
			final float g = green * shade;
			final float b = blue * shade;

			// The corners go top-1, top-2, bottom-2, bottom-1, and the bottom edge sits at the
			// inset, not at y.
			vertex(buffer, x1, y + h1, z1, r, g, b, u1, v1, light);
			vertex(buffer, x2, y + h2, z2, r, g, b, u2, v2, light);
			vertex(buffer, x2, y + inset, z2, r, g, b, u2, v3, light);
			vertex(buffer, x1, y + inset, z1, r, g, b, u1, v3, light);

			// The same face seen from inside.
			vertex(buffer, x1, y + inset, z1, r, g, b, u1, v3, light);
			vertex(buffer, x2, y + inset, z2, r, g, b, u2, v3, light);
			vertex(buffer, x2, y + h2, z2, r, g, b, u2, v2, light);
			vertex(buffer, x1, y + h1, z1, r, g, b, u1, v1, light);
		}

		// true means at least one face was written.
		return true;
	}

	private static void vertex(final VertexBuilder buffer, final double x, final double y, final double z, final float red, final float green, final float blue, final double u, final double v, final int light) {

		// Alpha is always 1. The light is split into its high and then low 16-bit halves, passed
		// as two ints.
		buffer.vertex3d(x, y, z).color(red, green, blue, 1.0F).put2d(u, v).put2i(light >> 16 & 65535, light & 65535).nextVertex();
	}

	/**
	 * The surface height at the north-west corner of pos, shared by the four blocks around that
	 * corner: full when any of them has the same liquid above it, else the mean surface of the
	 * liquid blocks among them, with open non-solid blocks counting as empty (height 0).
	 */
	private static float getCornerHeight(final WorldView world, final Vec3i pos, final Material2 material) {

		float total = 0.0F;
		int count = 0;

		for (int i = 0; i < 4; ++i) {

			// i from 0 to 3 visits the x, z offsets (0,0), (-1,0), (0,-1), (-1,-1): pos and the
			// three blocks meeting it at its north-west corner.
			final Vec3i at = pos.add(-(i & 1), 0, -(i >> 1 & 1));

			// The same material above any of the four makes the corner full height at once, before
			// the rest are counted.
			if (world.getBlockState(at.up()).getBlock().getMaterial() == material) {

				return 1.0F;
			}

			final BlockState around = world.getBlockState(at);
			final Material2 aroundMaterial = around.getBlock().getMaterial();

			if (aroundMaterial == material) {

				// A liquid block stands 1 - getGrowthFraction(AGE) high.
				total += 1.0F - CropBlock5.getGrowthFraction(around.getValue(CropBlock5.AGE).intValue());
				++count;
			}

			else if (!aroundMaterial.isSolid()) {

				// Non-solid blocks of another material count as height 0, while solid ones are
				// left out. For example, liquid at 0.9 and 0.5 with one air and one stone gives
				// (0.9 + 0.5 + 0) / 3, about 0.47.
				++count;
			}
		}

		// When all four are solid, the corner is 0.
		return count == 0 ? 0.0F : total / count;
	}
}
