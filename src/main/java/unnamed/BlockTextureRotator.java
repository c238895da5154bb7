/*
 * Prepares alternate versions of up to six named block models and hands them out while linear
 * mipmap mode is on. initRotatedModels must run first. It loads each variant and moves its six
 * general quads into per-face lists. It then records each variant's general quad list and builds a
 * copy in which every face holds its quad plus a copy with the vertices reversed. getRotatedModel
 * then matches a model by the identity of its general quad list against the recorded lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BlockTextureRotator {
   /**
    * General quad list of each loaded variant, kept for reference comparison in getRotatedModel;
    * null when the variant did not load.
    */
   private static List baseQuadsA = null;
   private static List baseQuadsB = null;
   private static List baseQuadsC = null;
   private static List baseQuadsD = null;
   private static List baseQuadsE = null;
   private static List baseQuadsF = null;
   /**
    * Copies with doubled faces built by rotateModel, paired by letter with the base lists above.
    */
   private static WorldProvider2 rotatedModelA = null;
   private static WorldProvider2 rotatedModelB = null;
   private static WorldProvider2 rotatedModelC = null;
   private static WorldProvider2 rotatedModelD = null;
   private static WorldProvider2 rotatedModelE = null;
   private static WorldProvider2 rotatedModelF = null;

   /**
    * Requires an empty general quad list and exactly one quad per face; otherwise it logs a
    * warning and returns the model unchanged. On success it returns a copy with two quads per
    * face.
    */
   private static WorldProvider2 rotateModel(WorldProvider2 model) {
      if (model == null) {
         return null;
      } else if (model.getEntries().size() > 0) {
         DisplayManager.logWarning(StringConstants.strings[~0x6eed & 0x4db6] + model.getEntries().size() + StringConstants.strings[0x113 & 0x13df] + model);
         return model;
      } else {
         Direction2[] directions = Direction2.VALUES;

         for (Direction2 direction : directions) {
            List quads = model.getChunkEntries(direction);
            if (quads.size() != 1) {
               DisplayManager.logWarning(StringConstants.strings[0x115 & 0x5ff4] + direction + StringConstants.strings[0x1115 & 0x31d] + quads.size() + StringConstants.strings[0x1713 & 0x193] + model);
               return model;
            }
         }

         model = BakedModelCopier.copyBakedModel(model);

         // Each face gets a second quad with its four vertices in reverse order
         for (Direction2 direction : directions) {
            List quads = model.getChunkEntries(direction);
            BakedQuad quad = (BakedQuad)quads.get(0);
            BakedQuad rotatedQuad = new BakedQuad(quad.getVertexData().clone(), quad.getTintIndex(), quad.getFace(), quad.getSprite());
            int[] vertexData = rotatedQuad.getVertexData();
            int[] reordered = vertexData.clone();
            // The vertex data holds four vertices of equal size; e.g. 28 ints give 7 ints per
            // vertex.
            int vertexSize = vertexData.length / 4;
            // Vertex 0 goes to slot 3, vertex 1 to slot 2, vertex 2 to slot 1 and vertex 3 to slot
            // 0, so the order 0,1,2,3 becomes 3,2,1,0.
            System.arraycopy(vertexData, 0, reordered, 3 * vertexSize, vertexSize);
            System.arraycopy(vertexData, vertexSize, reordered, 2 * vertexSize, vertexSize);
            System.arraycopy(vertexData, 2 * vertexSize, reordered, vertexSize, vertexSize);
            System.arraycopy(vertexData, 3 * vertexSize, reordered, 0, vertexSize);
            // Writes the reversed order into the array obtained from the new quad; that quad was
            // built from a clone, so the source quad's array is not written here.
            System.arraycopy(reordered, 0, vertexData, 0, reordered.length);
            quads.add(rotatedQuad);
         }

         return model;
      }
   }

   /**
    * Returns the model unchanged unless linear mipmap mode is on. In that mode, a model whose
    * general quad list is the same object as a recorded list, not just equal in content, is
    * replaced by the matching rotated copy.
    */
   public static WorldProvider2 getRotatedModel(WorldProvider2 model) {
      if (!DisplayManager.isLinearMipmapMode()) {
         return model;
      } else {
         List quads = model.getEntries();
         if (quads == baseQuadsA) {
            return rotatedModelA;
         } else if (quads == baseQuadsB) {
            return rotatedModelB;
         } else if (quads == baseQuadsC) {
            return rotatedModelC;
         } else if (quads == baseQuadsD) {
            return rotatedModelD;
         } else if (quads == baseQuadsE) {
            return rotatedModelE;
         } else {
            return quads == baseQuadsF ? rotatedModelF : model;
         }
      }
   }

   /**
    * Null-tolerant accessor, so a variant that failed to load records a null base list.
    */
   private static List getQuads(WorldProvider2 model) {
      return model == null ? null : model.getEntries();
   }

   /**
    * Returns null unless the model holder exists, both related resources are served by the root
    * surface, and a non-default model exists for the variant. A model with no general quads is
    * returned as is. With exactly six general quads, each one moves into its own face list and the
    * name is added to converted; any other count, or a face that already holds a quad, gives null.
    */
   static WorldProvider2 loadRotatedVariant(String name, List converted) {
      BakedModelHolder modelHolder = DisplayManager.getStatusPanel();
      if (modelHolder == null) {
         return null;
      } else if (DisplayManager.findSurfaceFor(new ResourceLocation(Strings2.strings[0x2ca & 0x2aca] + name + StringConstants.strings[0x235e & 0x1b1])) != DisplayManager.getRootSurface()) {
         return null;
      } else if (DisplayManager.findSurfaceFor(new ResourceLocation(StringConstants.strings[0xd11 & ~0x4e20] + name + StringConstants.strings[0xd10 & ~0x1ee7])) != DisplayManager.getRootSurface()) {
         return null;
      } else {
         WorldProvider2 model = modelHolder.getModel(new VariantKey(name + ArgStrings.strings[0x438a & ~0x5015], Strings2.strings[0x22e5 & ~0x2d3e]));
         if (model != null && model != modelHolder.getDefaultModel()) {
            List generalQuads = model.getEntries();
            if (generalQuads.size() == 0) {
               return model;
            } else if (generalQuads.size() != 6) {
               return null;
            } else {
               // Move each general quad into the list of its own face
               for (Object quad : generalQuads) {
                  List faceQuads = model.getChunkEntries(((BakedQuad)quad).getFace());
                  if (faceQuads.size() > 0) {
                     return null;
                  }

                  faceQuads.add(quad);
               }

               // Cleared after the move so rotateModel finds an empty general list.
               generalQuads.clear();
               converted.add(name + ArgStrings.strings[~0x1c51 & 0xf8a]);
               return model;
            }
         } else {
            return null;
         }
      }
   }

   /**
    * The base lists are captured before rotateModel runs, and rotateModel depends on the faces
    * that loadRotatedVariant has just filled.
    */
   public static void initRotatedModels() {
      List converted = new ArrayList();
      WorldProvider2 modelA = loadRotatedVariant(StringTable.strings[0x15bb & 0x21be], converted);
      WorldProvider2 modelB = loadRotatedVariant(StringTable.strings[0x1b7 & ~0x3441], converted);
      WorldProvider2 modelC = loadRotatedVariant(StringTable.strings[0x19fe & 0x47bd], converted);
      WorldProvider2 modelD = loadRotatedVariant(StringTable.strings[~0x6645 & 0x45b8], converted);
      WorldProvider2 modelE = loadRotatedVariant(StringTable.strings[0x41b7 & 0x2bb2], converted);
      WorldProvider2 modelF = loadRotatedVariant(StringTable.strings[0x1be & 0x7b4], converted);
      baseQuadsA = getQuads(modelA);
      baseQuadsB = getQuads(modelB);
      baseQuadsC = getQuads(modelC);
      baseQuadsD = getQuads(modelD);
      baseQuadsE = getQuads(modelE);
      baseQuadsF = getQuads(modelF);
      rotatedModelA = rotateModel(modelA);
      rotatedModelB = rotateModel(modelB);
      rotatedModelC = rotateModel(modelC);
      rotatedModelD = rotateModel(modelD);
      rotatedModelE = rotateModel(modelE);
      rotatedModelF = rotateModel(modelF);
      // Logs the converted names only when at least one variant was converted.
      if (converted.size() > 0) {
         DisplayManager.logMessage(StringConstants.strings[0x10f & 0x39df] + DisplayManager.joinObjects(converted.toArray()));
      }
   }
}
