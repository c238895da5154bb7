/*
 * Renders a TintedStorageEntity as a sign model whose texture is composited from the entity's
 * pattern entries and tints, cached by description string in one static map shared by all
 * instances. renderTileEntity positions and rotates the model from the block meta, sways the board
 * with world time, then asks resolveTexture for a texture and draws only if one comes back. On a
 * cache miss resolveTexture loads a new CompositeTexture; when 256 entries are held it first
 * evicts one entry idle for over 5 seconds, and returns the shared fallback texture if none
 * qualifies.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignRenderer extends BlockEntityRenderer<TintedStorageEntity> {
   private final SignModel signModel = new SignModel();
   private static final Map<String, CachedTexture> cache = Maps.newHashMap();
   private static final ResourceLocation fallbackTexture = new ResourceLocation(StringTable.strings[0x175 & 0x4d2f]);

   /**
    * Removes at most one entry idle more than 5000 ms, deleting its GL texture, and returns true;
    * if none is stale it returns true only while fewer than 256 entries remain.
    */
   private boolean evictStaleEntries() {
      long now = System.currentTimeMillis();
      Iterator iterator = cache.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         CachedTexture entry = cache.get(key);
         if(now - entry.lastUsed > 5000L) {
            GameClient2.getInstance().getTextureManager().deleteTexture(entry.texture);
            // Removing through the iterator avoids a ConcurrentModificationException; the method
            // then returns at once, so only one entry goes per call.
            iterator.remove();
            return true;
         }
      }

      return cache.size() < 256;
   }

   private ResourceLocation resolveTexture(TintedStorageEntity entity) {
      String description = entity.getDescription();
      // An empty description yields null, and renderTileEntity then draws nothing.
      if(description.isEmpty()) {
         return null;
      } else {
         CachedTexture entry = cache.get(description);
         if(entry == null) {
            // Full and nothing stale: the shared fallback texture is used and nothing is added,
            // keeping the cache at 256 entries.
            if(cache.size() >= 256 && !this.evictStaleEntries()) {
               return fallbackTexture;
            }

            List entries = entity.getEntries();
            List tints = entity.getTints();
            List layers = Lists.newArrayList();
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               BannerPattern tintEntry = (BannerPattern)iterator.next();
               // Each pattern name is wrapped in a fixed prefix and suffix to form one layer path;
               // layers and tints are passed to CompositeTexture in list order.
               layers.add(StringTable.strings[0x4527 & 0x3ac] + tintEntry.getPatternName() + Strings2.strings[~0x6eb8 & 0x54a]);
            }

            entry = new CachedTexture();
            // The description string itself becomes the texture's location and the cache key.
            entry.texture = new ResourceLocation(description);
            GameClient2.getInstance().getTextureManager().loadTexture(entry.texture, new CompositeTexture(fallbackTexture, layers, tints));
            cache.put(description, entry);
         }

         // Refreshed on every hit as well as on creation, so textures in use are not evicted.
         entry.lastUsed = System.currentTimeMillis();
         return entry.texture;
      }
   }

   @Override
   public void renderTileEntity(TintedStorageEntity entity, double x, double y, double z, float partialTicks, int destroyStage) {
      // With no world the entity is drawn as standing, with meta 0 and time 0.
      boolean hasWorld = entity.getWorld() != null;
      boolean standing = !hasWorld || entity.getBlock() == Blocks.STANDING_SIGN;
      int meta = hasWorld?entity.getMeta():0;
      // Time modulo 100 matches the sway's 100-unit cosine period, so the wrap from 99 to 0 causes
      // no jump.
      long time = hasWorld?entity.getWorld().getWorldTime() % 100L:0L;
      GlStateManager.pushMatrix();
      float scale = 0.6666667F;
      if(standing) {
         GlStateManager.translate((float)x + 0.5F, (float)y + 0.75F * scale, (float)z + 0.5F);
         // Each meta step is 22.5 degrees; e.g. meta 4 turns the sign 90 degrees.
         GlStateManager.rotate(-((float)(meta * 360) / 16.0F), 0.0F, 1.0F, 0.0F);
         this.signModel.signStick.visible = true;
      } else {
         float rotation = 0.0F;
         // Wall signs: meta 2 gives 180, 4 gives 90, 5 gives -90, and any other meta, such as 3,
         // gives 0.
         if(meta == 2) {
            rotation = 180.0F;
         }

         if(meta == 4) {
            rotation = 90.0F;
         }

         if(meta == 5) {
            rotation = -90.0F;
         }

         GlStateManager.translate((float)x + 0.5F, (float)y - 0.25F * scale, (float)z + 0.5F);
         GlStateManager.rotate(-rotation, 0.0F, 1.0F, 0.0F);
         // Moves the board from the block centre toward the wall it hangs on.
         GlStateManager.translate(0.0F, -0.3125F, -0.4375F);
         this.signModel.signStick.visible = false;
      }

      BlockPos pos = entity.getPos();
      // Position weights offset each sign's phase so neighbours sway out of step; e.g. position
      // (1,2,3) adds 7+18+39 = 64.
      float wave = (float)(pos.getX() * 7 + pos.getY() * 9 + pos.getZ() * 13) + (float)time + partialTicks;
      // The tilt stays between -0.0225 and -0.0025 times pi radians.
      this.signModel.signBoard.rotateAngleX = (-0.0125F + 0.01F * MathHelper.cos(wave * 3.1415927F * 0.02F)) * 3.1415927F;
      GlStateManager.enableAlpha();
      ResourceLocation texture = this.resolveTexture(entity);
      if(texture != null) {
         this.bindTexture(texture);
         GlStateManager.pushMatrix();
         // Negative y and z scales flip the model.
         GlStateManager.scale(scale, -scale, -scale);
         this.signModel.render();
         GlStateManager.popMatrix();
      }

      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.popMatrix();
   }
}
