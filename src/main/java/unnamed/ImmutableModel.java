/*
 * A fixed baked model that stores its quads, flags, particle sprite and transforms and returns
 * them unchanged.
 */
package unnamed;

import java.util.List;

public class ImmutableModel implements WorldProvider2 {

   /**
    * One list per Direction2, indexed by ordinal. The lists are kept as given, so later changes to
    * them show through.
    */
   protected final List<List<BakedQuad>> partQuads;
   protected final boolean ambientOcclusion;
   protected final AtlasSprite particleTexture;
   protected final boolean gui3d;
   protected final List<BakedQuad> generalQuads;
   protected final ModelTransforms transforms;


   @Override
   public AtlasSprite getSpawnInfo() {
      return this.particleTexture;
   }

   @Override
   public boolean isFlat() {
      // This returns the ambientOcclusion flag given to the constructor.
      return this.ambientOcclusion;
   }

   @Override
   public List<BakedQuad> getChunkEntries(Direction2 direction) {
      return (List)this.partQuads.get(direction.ordinal());
   }

   @Override
   public List<BakedQuad> getEntries() {
      return this.generalQuads;
   }

   public ImmutableModel(List<BakedQuad> generalQuads, List<List<BakedQuad>> partQuads, boolean ambientOcclusion, boolean gui3d, AtlasSprite particleTexture, ModelTransforms transforms) {
      this.generalQuads = generalQuads;
      this.partQuads = partQuads;
      this.ambientOcclusion = ambientOcclusion;
      this.gui3d = gui3d;
      this.particleTexture = particleTexture;
      this.transforms = transforms;
   }

   @Override
   public boolean isPersistent() {
      return false;
   }

   @Override
   public ModelTransforms getWorld() {
      return this.transforms;
   }

   @Override
   public boolean hasSpawn() {
      // This returns the gui3d flag given to the constructor.
      return this.gui3d;
   }
}
