package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

/**
 * Keeps one texture per map name, created on first render or update.
 */
public class MapRenderer {
   final TextureManager textureManager;
   static final ResourceLocation ICONS = new ResourceLocation(Exceptions.strings[422 & 12222]);
   private final Map<String, MapTexture> maps = Maps.newHashMap();

   public void render(MapData var1, boolean var2) {
      this.getOrCreate(var1).draw(var2);
   }

   /**
    * Keyed by mapName, so two MapData objects with the same name share one texture.
    */
   private MapTexture getOrCreate(MapData var1) {
      MapTexture var2 = this.maps.get(var1.name);
      if(var2 == null) {
         var2 = new MapTexture(this, var1);
         this.maps.put(var1.name, var2);
      }

      return var2;
   }

   public MapRenderer(TextureManager var1) {
      this.textureManager = var1;
   }

   /**
    * Deletes each registered texture before dropping the entries. Clearing the map alone would
    * leave them registered.
    */
   public void clearAll() {
      Iterator var1 = this.maps.values().iterator();

      while(var1.hasNext()) {
         MapTexture var2 = (MapTexture)var1.next();
         this.textureManager.deleteTexture(var2.resourceLocation);
      }

      this.maps.clear();
   }

   public void updateTexture(MapData var1) {
      this.getOrCreate(var1).updatePixels();
   }

   public void updateMapTexture(MapData var1) { this.updateTexture(var1); }

   public void renderMapData(MapData var1, boolean var2) { this.render(var1, var2); }

   public void clearLoadedMaps() { this.clearAll(); }
}
