/*
 * Owns a 128x128 dynamic texture for one map. updatePixels converts the map's colour bytes into
 * ARGB pixels and uploads them. draw renders that texture as a 128-unit square, then draws each
 * marker as an icon from a shared 4x4 atlas, positioned and rotated by the marker's bytes.
 * MapRenderer creates these objects and holds its texture manager and the icon atlas.
 */
package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

class MapTexture {
   private final MapData mapData;
   private final DynamicTexture dynamicTexture;
   private final int[] pixels;
   final ResourceLocation resourceLocation;
   final MapRenderer manager;

   final void draw(boolean onlyIconOne) {
      byte left = 0;
      byte top = 0;
      RenderContext context = RenderContext.getSharedContext();
      VertexBuilder buffer = context.getBuffer();
      float inset = 0.0F;
      this.manager.textureManager.bindTexture(this.resourceLocation);
      GlStateManager.enableBlend();
      // Colour is added over what lies behind, scaled by one minus the source alpha. The
      // destination alpha is left unchanged.
      GlStateManager.tryBlendFuncSeparate(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
      // Alpha test is off so that pixels with very low alpha, like the checkerboard, still show.
      GlStateManager.disableAlpha();
      buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
      // A quad over 0..128 on both axes, slightly in front of z 0, maps the whole texture.
      buffer.vertex3d((double)((float)left + inset), (double)((float)(top + 128) - inset), -0.009999999776482582D).put2d(0.0D, 1.0D).nextVertex();
      buffer.vertex3d((double)((float)(left + 128) - inset), (double)((float)(top + 128) - inset), -0.009999999776482582D).put2d(1.0D, 1.0D).nextVertex();
      buffer.vertex3d((double)((float)(left + 128) - inset), (double)((float)top + inset), -0.009999999776482582D).put2d(1.0D, 0.0D).nextVertex();
      buffer.vertex3d((double)((float)left + inset), (double)((float)top + inset), -0.009999999776482582D).put2d(0.0D, 0.0D).nextVertex();
      context.uploadBuffer();
      GlStateManager.enableAlpha();
      GlStateManager.disableBlend();
      this.manager.textureManager.bindTexture(MapRenderer.ICONS);
      byte markerIndex = 0;
      Iterator iterator = this.mapData.markers.values().iterator();

      while(true) {
         ByteQuad marker;
         // When onlyIconOne is set, only markers whose first byte is 1 are drawn.
         do {
            if(!iterator.hasNext()) {
               GlStateManager.pushMatrix();
               GlStateManager.translate(0.0F, 0.0F, -0.04F);
               GlStateManager.scale(1.0F, 1.0F, 1.0F);
               GlStateManager.popMatrix();
               return;
            }

            marker = (ByteQuad)iterator.next();
         } while(onlyIconOne && marker.getFirst() != 1);

         GlStateManager.pushMatrix();
         // Marker bytes are halved and offset by 64, so a coordinate of 0 lands at the centre of
         // the map.
         GlStateManager.translate((float)left + (float)marker.getSecond() / 2.0F + 64.0F, (float)top + (float)marker.getThird() / 2.0F + 64.0F, -0.02F);
         // The fourth byte counts sixteenths of a turn, 22.5 degrees each.
         GlStateManager.rotate((float)(marker.getFourth() * 360) / 16.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager.scale(4.0F, 4.0F, 3.0F);
         GlStateManager.translate(-0.125F, 0.125F, 0.0F);
         byte icon = marker.getFirst();
         // The icon byte picks a cell in the 4x4 atlas. For example, icon 6 gives column 2 and row
         // 1: u 0.5 to 0.75 and v 0.25 to 0.5.
         float minU = (float)(icon % 4) / 4.0F;
         float minV = (float)(icon / 4) / 4.0F;
         float maxU = (float)(icon % 4 + 1) / 4.0F;
         float maxV = (float)(icon / 4 + 1) / 4.0F;
         buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
         short low = -1;
         short high = 1;
         // Each following marker sits 0.001 further along z, so overlapping icons get distinct
         // depths.
         buffer.vertex3d((double)low, (double)high, (double)((float)markerIndex * -0.001F)).put2d((double)minU, (double)minV).nextVertex();
         buffer.vertex3d((double)high, (double)high, (double)((float)markerIndex * -0.001F)).put2d((double)maxU, (double)minV).nextVertex();
         buffer.vertex3d((double)high, (double)low, (double)((float)markerIndex * -0.001F)).put2d((double)maxU, (double)maxV).nextVertex();
         buffer.vertex3d((double)low, (double)low, (double)((float)markerIndex * -0.001F)).put2d((double)minU, (double)maxV).nextVertex();
         context.uploadBuffer();
         GlStateManager.popMatrix();
         ++markerIndex;
      }
   }

   MapTexture(MapRenderer renderer, MapData data) {
      this.manager = renderer;
      this.mapData = data;
      this.dynamicTexture = new DynamicTexture(128, 128);
      this.pixels = this.dynamicTexture.getPixels();
      // The texture is registered under a table prefix plus the map name; MapRenderer.clearAll
      // deletes it again through this location.
      this.resourceLocation = renderer.textureManager.registerUnique(ColorStrings.strings[0x126a & 0x236b] + data.name, this.dynamicTexture);

      // Starts fully transparent until updatePixels runs.
      for(int index = 0; index < this.pixels.length; ++index) {
         this.pixels[index] = 0;
      }

   }

   final void updatePixels() {
      // 16384 pixels cover 128x128. The upper six bits of a colour byte select a MapColor, and the
      // lowest two bits select its shade.
      for(int index = 0; index < 16384; ++index) {
         int colorByte = this.mapData.colors[index] & 255;
         // Pixels with colour index 0 get no RGB. Their alpha is 16 or 24 and alternates with
         // (index + row) parity: index 0 gives 16, index 1 gives 24, index 128 gives 24.
         if(colorByte / 4 == 0) {
            // no colour: faint checkerboard
            this.pixels[index] = (index + index / 128 & 1) * 8 + 16 << 24;
         } else {
            this.pixels[index] = MapColor.VALUES[colorByte / 4].shade(colorByte & 3);
         }
      }

      // Uploaded once, after every pixel is written.
      this.dynamicTexture.upload();
   }
}
