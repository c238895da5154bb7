/*
 * Draws a jagged, branching column of translucent grey-blue square tubes for a
 * TimedExplosionEntity with additive blending and culling off. The path comes from the entity's
 * randomSeed, so the shape repeats on every frame; four passes redraw it with a growing radius.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ShadowRenderer extends Renderer2 {

	public ShadowRenderer(RenderManager renderManager) {
		super(renderManager);
	}

	@Override
	public void renderGeneric(Entity n, double x, double y, double z, float shadowStrength, float partialTicks) {
		this.renderShadow((TimedExplosionEntity) n, x, y, z, shadowStrength, partialTicks);
	}

	public void renderShadow(TimedExplosionEntity e, double x, double y, double z, float shadowStrength, float partialTicks) {
		RenderContext ctx = RenderContext.getSharedContext();
		VertexBuilder buf = ctx.getBuffer();

		GlStateManager.pushState();
		GlStateManager.enableBlend();
		GlStateManager.disableCull();
		GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		double cxP[] = new double[8];
		double czP[] = new double[8];
		double cxTx = 0.0D;
		double czTz = 0.0D;
		Random rand = new Random(e.randomSeed);

		int p3;
		int p2;
		// Builds eight cumulative offsets from index 7 down to 0, each step -5 to 5; the final
		// totals are subtracted from each start offset later.
		for(p2 = 7; p2 >= 0; --p2) {
			cxP[p2] = cxTx;
			czP[p2] = czTz;
			cxTx += (double)(rand.nextInt(11) - 5);
			czTz += (double)(rand.nextInt(11) - 5);
		}

		for(int rP = 0; rP < 4; ++rP) {
			// Reseeding with the same seed makes all four passes follow the same path.
			Random rand2 = new Random(e.randomSeed);

			for(p3 = 0; p3 < 3; ++p3) {
				p2 = 7;
				int p2b = 0;
				// p3 0 is the trunk over segments 7 to 0; p3 1 and 2 are branches over segments 6
				// to 4 and 5 to 3, with jitter of -15 to 15.
				if(p3 > 0) {
					p2 = 7 - p3;
				}

				if(p3 > 0) {
					p2b = p2 - 2;
				}

				double gxX = cxP[p2] - cxTx;
				double gzZ = czP[p2] - czTz;

				for(int pY = p2; pY >= p2b; --pY) {
					double jxX = gxX;
					double jzZ = gzZ;
					if(p3 == 0) {
						gxX += (double)(rand2.nextInt(11) - 5);
						gzZ += (double)(rand2.nextInt(11) - 5);
					} else {
						gxX += (double)(rand2.nextInt(31) - 15);
						gzZ += (double)(rand2.nextInt(31) - 15);
					}

					buf.begin(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.positionColorFormat);
					float r = 0.5F;
					float g = 0.45F;
					float b = 0.45F;

					float a = 0.5F;

					// Radius is 0.1, 0.3, 0.5 or 0.7 by pass; on the trunk it grows by 10% per
					// segment index.
					double rB = 0.1D + (double)rP * 0.2D;
					if(p3 == 0) {
						rB *= (double)pY * 0.1D + 1.0D;
					}

					double rT = 0.1D + (double)rP * 0.2D;
					if(p3 == 0) {
						rT *= (double)(pY - 1) * 0.1D + 1.0D;
					}

					// Five vertex pairs walk the square's corners and back to the first, closing
					// the tube; each pair joins the new offset at pY × 16 to the previous one 16
					// higher.
					for(int iI = 0; iI < 5; ++iI) {
						double dxX = x + 0.5D - rB;
						double dzZ = z + 0.5D - rB;
						if(iI == 1 || iI == 2) {
							dxX += rB * 2.0D;
						}

						if(iI == 2 || iI == 3) {
							dzZ += rB * 2.0D;
						}

						double uxX = x + 0.5D - rT;
						double uzZ = z + 0.5D - rT;
						if(iI == 1 || iI == 2) {
							uxX += rT * 2.0D;
						}

						if(iI == 2 || iI == 3) {
							uzZ += rT * 2.0D;
						}

						buf.vertex3d(uxX + gxX, y + (double)pY * 16.0D, uzZ + gzZ).color(0.45F, 0.45F, 0.5F, 0.3F).nextVertex();
						buf.vertex3d(dxX + jxX, y + (double)(pY + 1) * 16.0D, dzZ + jzZ).color(0.45F, 0.45F, 0.5F, 0.3F).nextVertex();
					}

					ctx.uploadBuffer();
				}
			}
		}

		GlStateManager.popState();
		GlStateManager.disableBlend();
		GlStateManager.enableCull();
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity n) {
		return this.getTexture((TimedExplosionEntity) n);
	}

	protected ResourceLocation getTexture(TimedExplosionEntity entity) {
		return null;
	}
}
