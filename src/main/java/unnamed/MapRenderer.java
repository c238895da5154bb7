/*
 * Keeps one MapTexture per map name. Rendering or updating a map creates its texture on first use.
 * clearAll deletes every registered texture and empties the cache. The last three methods only
 * forward to render, updateTexture and clearAll.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class MapRenderer {
   final TextureManager textureManager;
   static final ResourceLocation ICONS = new ResourceLocation(Exceptions.strings[422 & 12222]);
   /**
    * Keyed by MapData.name, so two data objects with the same name share one texture.
    */
   private final Map<String, MapTexture> maps = Maps.newHashMap();

   public void render(MapData data, boolean onlyIconOne) {
      this.getOrCreate(data).draw(onlyIconOne);
   }

   /**
    * The texture is created and registered only when no texture exists yet for the name.
    */
   private MapTexture getOrCreate(MapData data) {
      MapTexture texture = this.maps.get(data.name);
      if(texture == null) {
         texture = new MapTexture(this, data);
         this.maps.put(data.name, texture);
      }

      return texture;
   }

   public MapRenderer(TextureManager textures) {
      this.textureManager = textures;
   }

   public void clearAll() {
      // Each texture is deleted from the texture manager before the map is cleared, so none stay
      // registered.
      Iterator iterator = this.maps.values().iterator();

      while(iterator.hasNext()) {
         MapTexture texture = (MapTexture)iterator.next();
         this.textureManager.deleteTexture(texture.resourceLocation);
      }

      this.maps.clear();
   }

   public void updateTexture(MapData data) {
      this.getOrCreate(data).updatePixels();
   }

   public void updateMapTexture(MapData data) { this.updateTexture(data); }

   public void renderMapData(MapData data, boolean onlyIconOne) { this.render(data, onlyIconOne); }

   public void clearLoadedMaps() { this.clearAll(); }
}
