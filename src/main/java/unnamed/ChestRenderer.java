/*
 * Draws a BlockMinecart entity as a flat panel whose size and texture origin come from its motive
 * field. render casts the entity and passes it to renderPainting, which sets up the transform at
 * 1/16 scale and binds the texture. drawPainting then emits one six-faced box per 16x16 tile.
 * Before each tile is drawn, setBlockLightmap samples the world light at that tile's block and
 * loads it into the lightmap texture unit, so large panels are lit block by block rather than from
 * one point.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ChestRenderer extends Renderer2 {

  /**
   * Single texture shared by every instance, built from an entry of Exceptions.strings; getTexture
   * returns it whatever the entity.
   */
  private static final ResourceLocation texture =
      new ResourceLocation(
          Exceptions.strings[0x3258 & ~0x7d04]);

  @Override
  public void render(Entity entity, double x, double y, double z,
      float yaw, float partialTicks) {
    this.renderPainting((BlockMinecart) entity, x, y, z, yaw,
        partialTicks);
  }

  /**
   * Emits the panel tile by tile in the 1/16-block unit space set up by renderPainting. Tile
   * counts use integer division, so a width or height under 16 draws nothing and any remainder
   * past a multiple of 16 is dropped; totalWidth 40, for example, gives two columns.
   */
  private void drawPainting(BlockMinecart chest, int totalWidth,
      int totalHeight, int u, int v) {
    // Centres the panel on the entity origin: a 32-wide panel runs from -16 to 16.
    float leftX = -totalWidth / 2.0F;
    float bottomY = -totalHeight / 2.0F;
    // Half the panel depth: faces sit at z = -0.5 and z = 0.5, making the panel one unit, or 1/16
    // block, thick.
    float frontEdgeZ = 0.5F;
    // Fixed UV coordinates for the +z face and the four edge faces; only the -z face uses the
    // motive's own texture region.
    float texFrontU = 0.75F;
    float texFrontUMax = 0.8125F;
    float texFrontV = 0.0F;
    float texFrontVMax = 0.0625F;
    float texBackU = 0.75F;
    float texBackUMax = 0.8125F;
    float texBackV = 0.001953125F;
    float texBackVBmax = 0.001953125F;
    float texTopU = 0.7519531F;
    float texTopVMax = 0.7519531F;
    float texSideV = 0.0F;
    float texSideVMax = 0.0625F;

    // one 16x16 tile per iteration
    for (int xaxisx = 0; xaxisx < totalWidth / 16; ++xaxisx) {
      for (int yaxisx = 0; yaxisx < totalHeight / 16; ++yaxisx) {
        // Despite the names, smallestX is the tile's higher x edge and largestX its lower one, and
        // likewise for y: with leftX -16 and column 0, smallestX is 0 and largestX is -16.
        float smallestX = leftX + (xaxisx + 1) * 16;
        float largestX = leftX + xaxisx * 16;
        float smallestY = bottomY + (yaxisx + 1) * 16;
        float largestY = bottomY + yaxisx * 16;
        // Light is sampled at the tile centre, so each 16x16 tile can get a different brightness.
        this.setBlockLightmap(chest, (smallestX + largestX) / 2.0F,
            (smallestY + largestY) / 2.0F);
        // Texture coordinates count back from the far edge of the motive's region and are
        // normalised against 256: with u 0, width 32 and column 0, minU is 32/256 = 0.125 and maxU
        // is 16/256 = 0.0625, so columns are taken from the texture in reverse order.
        float minU = (u + totalWidth - xaxisx * 16) / 256.0F;
        float maxU = (u + totalWidth - (xaxisx + 1) * 16) / 256.0F;
        float minV = (v + totalHeight - yaxisx * 16) / 256.0F;
        float maxV = (v + totalHeight - (yaxisx + 1) * 16) / 256.0F;
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder vertexBuffer = context.getBuffer();
        // Each tile is its own quad batch of 24 vertices, four per face, opened here and flushed
        // by uploadBuffer at the end of the inner loop.
        vertexBuffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexNormalPadFormat);
        // Face at -z with normal (0,0,-1); this is the only face mapped to the motive's texture
        // region.
        vertexBuffer
            .vertex3d(smallestX, largestY, -frontEdgeZ)
            .put2d(maxU, minV)
            .putVec3(0.0F, 0.0F, -1.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, largestY, -frontEdgeZ)
            .put2d(minU, minV)
            .putVec3(0.0F, 0.0F, -1.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, smallestY, -frontEdgeZ)
            .put2d(minU, maxV)
            .putVec3(0.0F, 0.0F, -1.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(smallestX, smallestY, -frontEdgeZ)
            .put2d(maxU, maxV)
            .putVec3(0.0F, 0.0F, -1.0F)
            .nextVertex();
        // Face at +z with normal (0,0,1), using the fixed texFront window.
        vertexBuffer
            .vertex3d(smallestX, smallestY, frontEdgeZ)
            .put2d(texFrontU, texFrontV)
            .putVec3(0.0F, 0.0F, 1.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, smallestY, frontEdgeZ)
            .put2d(texFrontUMax, texFrontV)
            .putVec3(0.0F, 0.0F, 1.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, largestY, frontEdgeZ)
            .put2d(texFrontUMax, texFrontVMax)
            .putVec3(0.0F, 0.0F, 1.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(smallestX, largestY, frontEdgeZ)
            .put2d(texFrontU, texFrontVMax)
            .putVec3(0.0F, 0.0F, 1.0F)
            .nextVertex();
        // Edge face on the smallestY side with normal +y; each edge face stretches a small fixed
        // UV window across the panel depth.
        vertexBuffer
            .vertex3d(smallestX, smallestY, -frontEdgeZ)
            .put2d(texBackU, texBackV)
            .putVec3(0.0F, 1.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, smallestY, -frontEdgeZ)
            .put2d(texBackUMax, texBackV)
            .putVec3(0.0F, 1.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, smallestY, frontEdgeZ)
            .put2d(texBackUMax, texBackVBmax)
            .putVec3(0.0F, 1.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(smallestX, smallestY, frontEdgeZ)
            .put2d(texBackU, texBackVBmax)
            .putVec3(0.0F, 1.0F, 0.0F)
            .nextVertex();
        // Edge face on the largestY side with normal -y.
        vertexBuffer
            .vertex3d(smallestX, largestY, frontEdgeZ)
            .put2d(texBackU, texBackV)
            .putVec3(0.0F, -1.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, largestY, frontEdgeZ)
            .put2d(texBackUMax, texBackV)
            .putVec3(0.0F, -1.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, largestY, -frontEdgeZ)
            .put2d(texBackUMax, texBackVBmax)
            .putVec3(0.0F, -1.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(smallestX, largestY, -frontEdgeZ)
            .put2d(texBackU, texBackVBmax)
            .putVec3(0.0F, -1.0F, 0.0F)
            .nextVertex();
        // Edge face on the smallestX side with normal -x.
        vertexBuffer
            .vertex3d(smallestX, smallestY, frontEdgeZ)
            .put2d(texTopVMax, texSideV)
            .putVec3(-1.0F, 0.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(smallestX, largestY, frontEdgeZ)
            .put2d(texTopVMax, texSideVMax)
            .putVec3(-1.0F, 0.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(smallestX, largestY, -frontEdgeZ)
            .put2d(texTopU, texSideVMax)
            .putVec3(-1.0F, 0.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(smallestX, smallestY, -frontEdgeZ)
            .put2d(texTopU, texSideV)
            .putVec3(-1.0F, 0.0F, 0.0F)
            .nextVertex();
        // Edge face on the largestX side with normal +x.
        vertexBuffer
            .vertex3d(largestX, smallestY, -frontEdgeZ)
            .put2d(texTopVMax, texSideV)
            .putVec3(1.0F, 0.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, largestY, -frontEdgeZ)
            .put2d(texTopVMax, texSideVMax)
            .putVec3(1.0F, 0.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, largestY, frontEdgeZ)
            .put2d(texTopU, texSideVMax)
            .putVec3(1.0F, 0.0F, 0.0F)
            .nextVertex();
        vertexBuffer
            .vertex3d(largestX, smallestY, frontEdgeZ)
            .put2d(texTopU, texSideV)
            .putVec3(1.0F, 0.0F, 0.0F)
            .nextVertex();
        // Draws this tile before the next iteration reopens the shared buffer with begin.
        context.uploadBuffer();
      }
    }
  }

  /**
   * Returns the same texture for every entity; getEntityTexture routes here.
   */
  protected ResourceLocation getTexture(BlockMinecart entity) {
    return texture;
  }

  /**
   * Loads world light for the block holding a tile into the second texture unit. x and y are
   * tile-centre offsets in 1/16-block units, so they are divided by 16 to become block offsets.
   * The vertical offset always applies. The horizontal one shifts along the axis the entity faces,
   * and only the four Direction2 values tested below shift it; any other facing keeps the entity's
   * own block.
   */
  private void setBlockLightmap(BlockMinecart minecart, float x,
      float y) {
    int i = MathHelper.floor(minecart.posX);
    int j = MathHelper.floor(minecart.posY + y / 16.0F);
    int k = MathHelper.floor(minecart.posZ);
    Direction2 enumfacing = minecart.facing;

    // Sign per facing: EAST adds x to posX, WEST subtracts it, SOUTH adds it to posZ and NORTH
    // subtracts it. Facing EAST at posX 10.2 with x -24 samples block floor(10.2 - 1.5) = 8.
    if (enumfacing == Direction2.EAST) {
      i = MathHelper.floor(minecart.posX + x / 16.0F);
    }

    if (enumfacing == Direction2.NORTH) {
      k = MathHelper.floor(minecart.posZ - x / 16.0F);
    }

    if (enumfacing == Direction2.WEST) {
      i = MathHelper.floor(minecart.posX - x / 16.0F);
    }

    if (enumfacing == Direction2.SOUTH) {
      k = MathHelper.floor(minecart.posZ + x / 16.0F);
    }

    // Packed light value for the chosen block; the second argument 0 is passed straight to
    // getCombinedLight.
    int l = this.renderManager.world.getCombinedLight(new BlockPos(i, j, k),
        0);
    // Splits the packed value into its low and high 16-bit halves for the two lightmap
    // coordinates; 15728880 gives 240 and 240.
    int i1 = l % 65536;
    int j1 = l / 65536;
    GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) i1,
        (float) j1);
    // Resets the colour to white so an earlier tint does not carry into this tile.
    GlStateManager.color(1.0F, 1.0F, 1.0F);
  }

  @Override
  protected ResourceLocation getEntityTexture(Entity entity) {
    return this.getTexture((BlockMinecart) entity);
  }

  /**
   * Positions and orients the panel, then draws it. The matrix is pushed before and popped after,
   * so the translate, rotate and scale touch only the panel. super.render runs after popMatrix
   * with the original coordinates.
   */
  public void renderPainting(BlockMinecart chest, double x, double y,
      double z, float yaw, float partialTicks) {
    GlStateManager.pushMatrix();
    GlStateManager.translate(x, y, z);
    GlStateManager.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
    // Rescale-normal is enabled because the following uniform scale would otherwise shrink the
    // face normals used for lighting.
    GlStateManager.enableRescaleNormal();
    this.bindEntityTexture(chest);
    StringLimits dimensions = chest.motive;
    // 0.0625 is 1/16, so drawPainting works in units where 16 make one block.
    float scale = 0.0625F;
    GlStateManager.scale(scale, scale, scale);
    this.drawPainting(chest, dimensions.width, dimensions.height, dimensions.textureU,
        dimensions.textureV);
    GlStateManager.disableRescaleNormal();
    GlStateManager.popMatrix();
    super.render(chest, x, y, z, yaw, partialTicks);
  }

  public ChestRenderer(RenderManager manager) {
    super(manager);
  }
}
