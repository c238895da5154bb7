package unnamed;

import java.util.Iterator;

/**
 * 128×128 texture for one map, drawn as a quad with marker icons on top.
 */
class MapTexture {
   private final MapData mapData;
   private final DynamicTexture dynamicTexture;
   private final int[] pixels;
   final ResourceLocation resourceLocation;
   final MapRenderer manager;

   final void draw(boolean var1) {
      byte var2 = 0;
      byte var3 = 0;
      RenderContext var4 = RenderContext.getSharedContext();
      VertexBuilder var5 = var4.getBuffer();
      float var6 = 0.0F;
      this.manager.textureManager.bindTexture(this.resourceLocation);
      GlStateManager.enableBlend();
      // Colour uses GL_ONE and GL_ONE_MINUS_SRC_ALPHA. Alpha uses GL_ZERO and GL_ONE.
      GlStateManager.tryBlendFuncSeparate(1, 771, 0, 1);
      GlStateManager.disableAlpha();
      var5.begin(7, DefaultVertexFormats.positionTexFormat);
      // The map quad spans 0 to 128 on both axes at z -0.01.
      var5.vertex3d((double)((float)var2 + var6), (double)((float)(var3 + 128) - var6), -0.009999999776482582D).put2d(0.0D, 1.0D).nextVertex();
      var5.vertex3d((double)((float)(var2 + 128) - var6), (double)((float)(var3 + 128) - var6), -0.009999999776482582D).put2d(1.0D, 1.0D).nextVertex();
      var5.vertex3d((double)((float)(var2 + 128) - var6), (double)((float)var3 + var6), -0.009999999776482582D).put2d(1.0D, 0.0D).nextVertex();
      var5.vertex3d((double)((float)var2 + var6), (double)((float)var3 + var6), -0.009999999776482582D).put2d(0.0D, 0.0D).nextVertex();
      var4.uploadBuffer();
      GlStateManager.enableAlpha();
      GlStateManager.disableBlend();
      this.manager.textureManager.bindTexture(MapRenderer.ICONS);
      byte var7 = 0;
      Iterator var8 = this.mapData.markers.values().iterator();

      while(true) {
         ByteQuad var9;
         // When var1 is set, only markers whose first byte is 1 are drawn.
         do {
            if(!var8.hasNext()) {
               GlStateManager.pushMatrix();
               GlStateManager.translate(0.0F, 0.0F, -0.04F);
               GlStateManager.scale(1.0F, 1.0F, 1.0F);
               GlStateManager.popMatrix();
               return;
            }

            var9 = (ByteQuad)var8.next();
         } while(var1 && var9.getFirst() != 1);

         GlStateManager.pushMatrix();
         // Marker positions are halved and offset by 64. A value of 0 lands at the centre (64),
         // and -128 lands at the edge (0).
         GlStateManager.translate((float)var2 + (float)var9.getSecond() / 2.0F + 64.0F, (float)var3 + (float)var9.getThird() / 2.0F + 64.0F, -0.02F);
         // Rotation is in sixteenths of a turn. For example, 4 gives 90 degrees.
         GlStateManager.rotate((float)(var9.getFourth() * 360) / 16.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager.scale(4.0F, 4.0F, 3.0F);
         GlStateManager.translate(-0.125F, 0.125F, 0.0F);
         byte var10 = var9.getFirst();
         // The first byte picks a cell in a 4×4 icon grid. For example, 5 is column 1, row 1, with
         // u from 0.25 to 0.5.
         float var11 = (float)(var10 % 4) / 4.0F;
         float var12 = (float)(var10 / 4) / 4.0F;
         float var13 = (float)(var10 % 4 + 1) / 4.0F;
         float var14 = (float)(var10 / 4 + 1) / 4.0F;
         var5.begin(7, DefaultVertexFormats.positionTexFormat);
         short var15 = -1;
         short var16 = 1;
         // Each later marker sits 0.001 further back, which separates overlapping icons.
         var5.vertex3d((double)var15, (double)var16, (double)((float)var7 * -0.001F)).put2d((double)var11, (double)var12).nextVertex();
         var5.vertex3d((double)var16, (double)var16, (double)((float)var7 * -0.001F)).put2d((double)var13, (double)var12).nextVertex();
         var5.vertex3d((double)var16, (double)var15, (double)((float)var7 * -0.001F)).put2d((double)var13, (double)var14).nextVertex();
         var5.vertex3d((double)var15, (double)var15, (double)((float)var7 * -0.001F)).put2d((double)var11, (double)var14).nextVertex();
         var4.uploadBuffer();
         GlStateManager.popMatrix();
         ++var7;
      }
   }

   MapTexture(MapRenderer var1, MapData var2) {
      this.manager = var1;
      this.mapData = var2;
      this.dynamicTexture = new DynamicTexture(128, 128);
      this.pixels = this.dynamicTexture.getPixels();
      this.resourceLocation = var1.textureManager.registerUnique(ColorStrings.strings[0x126a & 0x236b] + var2.name, this.dynamicTexture);

      // Pixels start fully zero until updatePixels runs.
      for(int var3 = 0; var3 < this.pixels.length; ++var3) {
         this.pixels[var3] = 0;
      }

   }

   final void updatePixels() {
      // 16384 = 128 × 128, one colour byte per pixel.
      for(int var1 = 0; var1 < 16384; ++var1) {
         int var2 = this.mapData.colors[var1] & 255;
         // The upper six bits of the byte select the base colour and the low two bits the shade.
         // Index 0 means no colour.
         if(var2 / 4 == 0) {
            // no colour: faint checkerboard
            this.pixels[var1] = (var1 + var1 / 128 & 1) * 8 + 16 << 24;
         } else {
            this.pixels[var1] = MapColor.VALUES[var2 / 4].shade(var2 & 3);
         }
      }

      // Uploads only after every pixel has been rewritten.
      this.dynamicTexture.upload();
   }
}
