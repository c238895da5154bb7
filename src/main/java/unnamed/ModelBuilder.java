/*
 * Collects quads for a new ImmutableModel: general quads in one list and face quads in one list
 * per Direction2. It can start empty from a block model's settings, or start from an existing
 * model, in which case every quad is copied and wrapped in a RotatedBakedQuad with a new sprite.
 * build requires a particle texture, so the block-model path must call setTexture first. The lists
 * go straight into the built model, so adding quads after build changes that model.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class ModelBuilder {

   private AtlasSprite texture;
   private ModelTransforms transforms;
   private final boolean ambientOcclusion;
   private final List<BakedQuad> generalQuads;
   private boolean gui3d;
   private final List<List<BakedQuad>> faceQuads;


   public ModelBuilder setTexture(AtlasSprite texture) {
      this.texture = texture;
      return this;
   }

   private void addFaceQuads(WorldProvider2 model, AtlasSprite sprite, Direction2 direction) {
      Iterator iterator = model.getChunkEntries(direction).iterator();

      while(iterator.hasNext()) {
         BakedQuad quad = (BakedQuad)iterator.next();
         this.addFaceQuad(direction, new RotatedBakedQuad(quad, sprite));
      }

   }

   private void addGeneralQuads(WorldProvider2 model, AtlasSprite sprite) {
      Iterator iterator = model.getEntries().iterator();

      while(iterator.hasNext()) {
         BakedQuad quad = (BakedQuad)iterator.next();
         this.addGeneralQuad(new RotatedBakedQuad(quad, sprite));
      }

   }

   public WorldProvider2 build() {
      if(this.texture == null) {
         // Thrown when no texture was set. Only the copying constructor sets one on its own.
         throw new RuntimeException(StringTable2.strings[~0x788d & 0x343]);
      } else {
         return new ImmutableModel(this.generalQuads, this.faceQuads, this.ambientOcclusion, this.gui3d, this.texture, this.transforms);
      }
   }

   public ModelBuilder addFaceQuad(Direction2 direction, BakedQuad quad) {
      ((List)this.faceQuads.get(direction.ordinal())).add(quad);
      return this;
   }

   public ModelBuilder(WorldProvider2 model, AtlasSprite sprite) {
      // The model's flags and transforms are read back through the same accessors ImmutableModel
      // uses, so a rebuilt ImmutableModel keeps them.
      this(model.isFlat(), model.hasSpawn(), model.getWorld());
      // The particle texture is copied from the source model. The sprite argument applies only to
      // the wrapped quads.
      this.texture = model.getSpawnInfo();
      Direction2[] directions = Direction2.values();
      int count = directions.length;

      for(int index = 0; index < count; ++index) {
         Direction2 direction = directions[index];
         this.addFaceQuads(model, sprite, direction);
      }

      this.addGeneralQuads(model, sprite);
   }

   public ModelBuilder(BlockModel blockModel) {
      this(blockModel.isTopLevel(), blockModel.isAmbientOcclusion(), blockModel.getTransforms());
   }

   public ModelBuilder addGeneralQuad(BakedQuad quad) {
      this.generalQuads.add(quad);
      return this;
   }

   public ModelBuilder addQuad(BakedQuad quad) {
      return this.addGeneralQuad(quad);
   }

   public ModelBuilder addQuad(Direction2 direction, BakedQuad quad) {
      return this.addFaceQuad(direction, quad);
   }

   /**
    * Fills faceQuads with one empty list per direction before anything else can index it by
    * ordinal.
    */
   private ModelBuilder(boolean ambientOcclusion, boolean gui3d, ModelTransforms transforms) {
      this.generalQuads = Lists.newArrayList();
      this.faceQuads = Lists.newArrayListWithCapacity(6);
      Direction2[] directions = Direction2.values();
      int count = directions.length;

      for(int index = 0; index < count; ++index) {
         Direction2 direction = directions[index];
         this.faceQuads.add(Lists.newArrayList());
      }

      this.ambientOcclusion = ambientOcclusion;
      this.gui3d = gui3d;
      this.transforms = transforms;
   }
}
