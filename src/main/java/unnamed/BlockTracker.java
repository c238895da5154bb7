/*
 * renderBlock walks the six face lists and the general list. renderQuads writes each quad into the
 * buffer with packed light, tint and per-vertex shade, and cornerLight supplies the smooth values
 * one vertex at a time. No state is kept between calls, and each quad is moved from block-local
 * coordinates to pos as its last step. renderProgress and renderBakedModel share renderQuadsFlat,
 * which begins and draws the render context's buffer once per quad.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Draws a block's baked model. Into a chunk buffer (renderTracked, renderBlock) each face is
 * drawn only where the neighbour lets it be seen, lit by the light in front of it; with smooth
 * lighting on and a model that asks for it, each corner instead takes the mean light and shade of
 * the four blocks around it in front of the face, so corners next to solid blocks darken. Tinted
 * quads take the block's colour (or the custom colour maps'). Outside the world (renderProgress,
 * renderBakedModel) the model is drawn at the origin with one brightness and colour.
 */
public class BlockTracker {

	public boolean renderTracked(final WorldView world, final WorldProvider2 model, final BlockState state, final Vec3i pos, final VertexBuilder buffer) {

		// Always checks sides, so faces hidden by their neighbour are skipped.
		return renderBlock(world, model, state, pos, buffer, true);
	}

	public boolean renderBlock(final WorldView world, final WorldProvider2 model, final BlockState state, final BlockPos pos, final VertexBuilder buffer, final boolean checkSides) {

		final Block block = state.getBlock();
		final GameClient2 game = GameClient2.getInstance();
		// Smooth corners apply only when options exist, smooth lighting is on, the block gives off
		// no light and the model is flat. Glowing blocks always get flat light.
		final boolean smooth = game.options != null && game.options.smoothLighting && block.getLightLevel() == 0 && model.isFlat();
		boolean rendered = false;

		for (final Direction2 side : Direction2.VALUES) {

			final List<BakedQuad> quads = model.getFaceQuads(side);

			// A side with a null or empty list costs nothing and does not count as rendered.
			if (quads == null || quads.isEmpty()) {

				continue;
			}

			final BlockPos front = pos.offset(side);

			// With checkSides, the face is kept only when block.isProvidingPowerTo accepts the
			// neighbour in front.
			if (checkSides && !block.isProvidingPowerTo(world, front, side)) {

				continue;
			}

			renderQuads(world, state, pos, side, quads, smooth, buffer);
			rendered = true;
		}

		final List<BakedQuad> general = model.getGeneralQuads();

		if (general != null && !general.isEmpty()) {

			// General quads have no side, so they always use flat light taken from pos itself.
			renderQuads(world, state, pos, null, general, false, buffer);
			rendered = true;
		}

		// False means nothing was written for this block.
		return rendered;
	}

	private void renderQuads(final WorldView world, final BlockState state, final BlockPos pos, final Direction2 side, final List<BakedQuad> quads, final boolean smooth, final VertexBuilder buffer) {

		final Block block = state.getBlock();
		// Flat light is read once per list, from the block in front of the face, or from pos for
		// general quads.
		final int flatLight = block.getLightLevelAt(world, side == null ? pos : pos.offset(side));
		final int[] light = new int[4];
		final float[] shade = new float[4];

		for (final BakedQuad quad : quads) {

			final int[] data = quad.getVertices();

			if (smooth && side != null) {

				for (int v = 0; v < 4; ++v) {

					cornerLight(world, pos, side, data, v, light, shade);
				}
			}

			else {

				for (int v = 0; v < 4; ++v) {

					light[v] = flatLight;
					shade[v] = 1.0F;
				}
			}

			// The raw vertex data is copied as is. Texture, light and colour are then patched onto
			// the last quad.
			buffer.putRaw(data);

			if (buffer.hasTextures()) {

				buffer.setTextureOfLast(quad.getUvMapper());
			}

			// Packed light goes in vertex order, with sky light in the high 16 bits and block
			// light in the low 16.
			buffer.putNormals(light[0], light[1], light[2], light[3]);

			float red = 1.0F;
			float green = 1.0F;
			float blue = 1.0F;

			if (quad.hasTintIndex()) {

				// A custom colour of -1 means none, so the block's own colour multiplier is used.
				int color = WorldColors.getQuadColor(quad, block, world, pos, RenderState.obtain(state));

				if (color == -1) {

					color = block.getColorMultiplier(world, pos, quad.getIconIndex());
				}

				// Unpacks 0xRRGGBB; for example, 0x7FB238 gives red 127/255, green 178/255 and
				// blue 56/255.
				red = (color >> 16 & 255) / 255.0F;
				green = (color >> 8 & 255) / 255.0F;
				blue = (color & 255) / 255.0F;
			}

			// Untinted quads without smooth light keep their baked colours.
			if (quad.hasTintIndex() || smooth) {

				// Vertex 1 is the newest, so quad vertex v is 4 - v.
				for (int v = 0; v < 4; ++v) {

					buffer.multiplyColor(red * shade[v], green * shade[v], blue * shade[v], 4 - v);
				}
			}

			// Quad data is block-local, so the last vertices are shifted by pos into world
			// position.
			buffer.offsetLastVertex(pos.getX(), pos.getY(), pos.getZ());
		}
	}

	/**
	 * Light and shade at one corner of a face: the block in front of the face, the two beside it
	 * towards the corner and the one diagonally between them. A solid block adds its darkening
	 * and the front block's light in place of its own.
	 */
	private static void cornerLight(final WorldView world, final BlockPos pos, final Direction2 side, final int[] data, final int vertex, final int[] light, final float[] shade) {

		// Each vertex takes a quarter of the ints, and the first three ints of a vertex are its x,
		// y and z as float bits.
		final int base = vertex * (data.length / 4);
		final float x = Float.intBitsToFloat(data[base]);
		final float y = Float.intBitsToFloat(data[base + 1]);
		final float z = Float.intBitsToFloat(data[base + 2]);
		// The two axes across the face, stepping towards the corner the vertex is nearest.
		int ux = 0, uy = 0, uz = 0, vx = 0, vy = 0, vz = 0;

		// A face across x varies in y and z, one across y varies in x and z, and one across z
		// varies in x and y. A coordinate of 0.5 or more steps +1, less steps -1.
		if (side.getOffsetX() != 0) {

			uy = y >= 0.5F ? 1 : -1;
			vz = z >= 0.5F ? 1 : -1;
		}

		else if (side.getOffsetY() != 0) {

			ux = x >= 0.5F ? 1 : -1;
			vz = z >= 0.5F ? 1 : -1;
		}

		else {

			ux = x >= 0.5F ? 1 : -1;
			vy = y >= 0.5F ? 1 : -1;
		}

		final BlockPos front = pos.offset(side);
		final BlockPos[] around = {
			front,
			front.add(ux, uy, uz),
			front.add(vx, vy, vz),
			front.add(ux + vx, uy + vy, uz + vz)
		};
		// Used in place of a solid neighbour's own light, which would read as dark.
		final int frontLight = world.getBlockState(front).getBlock().getLightLevelAt(world, front);
		int sky = 0;
		int blockLight = 0;
		float darkness = 0.0F;

		for (final BlockPos at : around) {

			final Block block = world.getBlockState(at).getBlock();
			// Three open neighbours with sky 240, plus one solid neighbour that takes the front's
			// 240, average to 240. Read directly as 0, the solid one would drop the corner to 180.
			final int value = block.isSolidOpaque() ? frontLight : block.getLightLevelAt(world, at);

			sky += value >> 16 & 65535;
			blockLight += value & 65535;
			darkness += ShaderCache.scaleOcclusion(block.getAmbientOcclusion());
		}

		// The two halves are averaged separately and repacked, so sky sums of 720 and block sums
		// of 40 give (180 << 16) | 10.
		light[vertex] = (sky / 4) << 16 | (blockLight / 4);
		shade[vertex] = darkness / 4.0F;
	}

	/** The model at the origin in the block's own colour (or white), at one brightness. */
	public void renderProgress(final WorldProvider2 model, final BlockState state, final float brightness, final boolean colorFromState) {

		final int color = colorFromState ? state.getBlock().getRenderColor(state) : 0xFFFFFF;

		// The quarter turn about y is applied to the current matrix and is not undone here.
		GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
		renderBakedModel(model, brightness, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F);
	}

	public void renderBakedModel(final WorldProvider2 model, final float brightness, final float red, final float green, final float blue) {

		for (final Direction2 side : Direction2.VALUES) {

			renderQuadsFlat(model.getFaceQuads(side), brightness, red, green, blue);
		}

		renderQuadsFlat(model.getGeneralQuads(), brightness, red, green, blue);
	}

	private static void renderQuadsFlat(final List<BakedQuad> quads, final float brightness, final float red, final float green, final float blue) {

		// A null list draws nothing.
		if (quads == null) {

			return;
		}

		final RenderContext context = RenderContext.getInstance();
		final VertexBuilder buffer = context.getBuffer();

		for (final BakedQuad quad : quads) {

			// Each quad is begun and drawn on its own in the shared context's buffer.
			buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.entityVertexFormat);
			buffer.putRaw(quad.getVertices());

			if (quad.hasTintIndex()) {

				// Tinted quads take the colour times brightness, and the others are plain grey at
				// that brightness.
				buffer.setColorQuad(red * brightness, green * brightness, blue * brightness);
			}

			else {

				buffer.setColorQuad(brightness, brightness, brightness);
			}

			final Direction2 face = quad.getTexture();

			// The normal is the unit offset of the quad's face direction.
			buffer.normal(face.getOffsetX(), face.getOffsetY(), face.getOffsetZ());
			context.draw();
		}
	}
}
