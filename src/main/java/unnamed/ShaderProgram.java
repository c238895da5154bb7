/*
 * Loads a shader program description from a JSON resource, builds the GL program, and binds its
 * textures and values when used. The constructor reads vertex and fragment names, a list of
 * texture slot names, optional attribute names and a list of typed value entries. It then creates
 * and attaches the program, resolves locations and looks up attribute locations. Failures in a
 * list entry are wrapped in ShaderException with the entry index, then wrapped again with the
 * resource path. upload makes the program current, sets blending, binds each slot that has a
 * texture and uploads every value entry; unbind undoes the bindings.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ShaderProgram {

   private static final NullSprite FALLBACK_SAMPLER = new NullSprite();
   private final int programId;
   private final List<Integer> uniformLocations;
   private final List<String> uniformNames;
   private final List<String> attribNames;
   /**
    * Maps each name in uniformNames to a texture source, a Framebuffer, Texture2 or Integer id, or
    * to null; upload skips null values and values of other types.
    */
   private final Map<String, Object> uniformValues = Maps.<String, Object>newHashMap();
   private final List<Integer> attribLocations;
   private final ManagedTexture vertexShader;
   private final List<Integer> samplerLocations;
   private final String name;
   private final Map<String, Uniform2> samplers;
   private final boolean enabled;
   private static final Logger logger = LogManager.getLogger();
   /**
    * Shared by all instances: the id last made current by upload, or -1 after unbind, so upload
    * skips useProgram when the same program is already current.
    */
   private static int boundProgram = -1;
   private final ManagedTexture fragmentShader;
   private final BlendState state;
   private final List<Uniform2> samplerList;

   public void enqueue() {
      GlContext.getInstance().detach(this);
   }

   public void upload() {
      this.state.apply();
      if(this.programId != boundProgram) {
         GlCompat.useProgram(this.programId);
         boundProgram = this.programId;
      }

      if(this.enabled) {
         GlStateManager.enableBlend();
      } else {
         GlStateManager.disableBlend();
      }

      // Slot i uses texture unit texture0UnitConst + i and its sampler is set to i, so the third
      // name uses unit offset 2. resolveLocations keeps uniformLocations the same length as
      // uniformNames, so this bound covers every name.
      for(int i = 0; i < this.uniformLocations.size(); ++i) {
         if(this.uniformValues.get(this.uniformNames.get(i)) != null) {
            GlStateManager.activeTexture(GlCompat.texture0UnitConst + i);
            GlStateManager.enableTexture2D();
            Object value = this.uniformValues.get(this.uniformNames.get(i));
            int textureId = -1;
            if(value instanceof Framebuffer) {
               textureId = ((Framebuffer)value).texture;
            } else if(value instanceof Texture2) {
               textureId = ((Texture2)value).getGlTextureId();
            } else if(value instanceof Integer) {
               textureId = ((Integer)value).intValue();
            }

            if(textureId != -1) {
               GlStateManager.bindTexture(textureId);
               // The location is looked up again by name on each call rather than read from
               // uniformLocations.
               GlCompat.setUniform1iValue(GlCompat.getUniformLocation(this.programId, this.uniformNames.get(i)), i);
            }
         }
      }

      for(Uniform2 sampler : this.samplerList) {
         sampler.upload();
      }

   }

   public void unbind() {
      GlCompat.useProgram(0);
      boundProgram = -1;

      // Only slots with a non-null value are reset, matching the units upload could have bound.
      for(int i = 0; i < this.uniformLocations.size(); ++i) {
         if(this.uniformValues.get(this.uniformNames.get(i)) != null) {
            GlStateManager.activeTexture(GlCompat.texture0UnitConst + i);
            GlStateManager.bindTexture(0);
         }
      }

   }

   public ManagedTexture getFragmentShader() {
      return this.fragmentShader;
   }

   public void onChanged() {
   }

   public ManagedTexture getVertexShader() {
      return this.vertexShader;
   }

   /**
    * onChanged does nothing in this class, so setting a value only updates the map until the next
    * upload.
    */
   public void setUniform(String key, Object value) {
      this.uniformValues.remove(key);
      this.uniformValues.put(key, value);
      this.onChanged();
   }

   public ShaderProgram(ResourceProvider resourceManager, String programName) {
      try {
         this.uniformNames = Lists.<String>newArrayList();
         this.uniformLocations = Lists.<Integer>newArrayList();
         this.samplerList = Lists.<Uniform2>newArrayList();
         this.samplerLocations = Lists.<Integer>newArrayList();
         this.samplers = Maps.<String, Uniform2>newHashMap();
         JsonParser parser = new JsonParser();
         // The resource path is a table prefix, the program name and a table suffix.
         ResourceLocation location = new ResourceLocation(Exceptions.strings[0x6275 & ~0x7480] + programName + Lang.strings[0xbcb & ~0x7d34]);
         this.name = programName;
         InputStream stream = null;

         try {
            stream = resourceManager.getResource(location).getInputStream();
            JsonObject root = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();
            String vertexName = JsonHelper.getString(root, EffectStrings.strings[0x417e & 0x197e]);
            String fragmentName = JsonHelper.getString(root, EffectStrings.strings[~0x3e80 & 0x7ff]);
            JsonArray uniformArray = JsonHelper.getJsonArrayOrDefault(root, EffectStrings.strings[~0x3e2f & 0x3386], (JsonArray)null);
            if(uniformArray != null) {
               int index = 0;

               // index counts entries read so far, so on failure it equals the zero-based position
               // of the failing entry.
               for(JsonElement element : uniformArray) {
                  try {
                     this.readUniform(element);
                     ++index;
                  } catch (Exception e) {
                     ShaderException wrapped = ShaderException.wrap(e);
                     wrapped.addLine(EffectStrings.strings[~0x6a6c & 0x1e1] + index + Lang.strings[~0x67f8 & 0x433b]);
                     throw wrapped;
                  }
               }
            }

            JsonArray attribArray = JsonHelper.getJsonArrayOrDefault(root, EffectStrings.strings[0x21c2 & ~0x6665], (JsonArray)null);
            if(attribArray != null) {
               int index = 0;
               // Only the names are filled here; locations can be looked up only after the program
               // exists, near the end of the constructor.
               this.attribLocations = Lists.<Integer>newArrayListWithCapacity(attribArray.size());
               this.attribNames = Lists.<String>newArrayListWithCapacity(attribArray.size());

               for(JsonElement element : attribArray) {
                  try {
                     this.attribNames.add(JsonHelper.getAsString(element, EffectStrings.strings[0xf93 & 0x21cb]));
                     ++index;
                  } catch (Exception e) {
                     ShaderException wrapped = ShaderException.wrap(e);
                     wrapped.addLine(EffectStrings.strings[0x21a5 & 0x4184] + index + Lang.strings[~0x577c & 0x524b]);
                     throw wrapped;
                  }
               }
            } else {
               // With no attribute array both lists stay null, and the lookup loop after
               // resolveLocations is skipped.
               this.attribLocations = null;
               this.attribNames = null;
            }

            JsonArray samplerArray = JsonHelper.getJsonArrayOrDefault(root, EffectStrings.strings[~0x7c5a & 0x79d5], (JsonArray)null);
            if(samplerArray != null) {
               int index = 0;

               for(JsonElement element : samplerArray) {
                  try {
                     this.readSampler(element);
                     ++index;
                  } catch (Exception e) {
                     ShaderException wrapped = ShaderException.wrap(e);
                     wrapped.addLine(EffectStrings.strings[0x23c6 & ~0x3669] + index + Lang.strings[~0x56fc & 0x4083]);
                     throw wrapped;
                  }
               }
            }

            // When the blend object is absent, fromJson receives null.
            this.state = BlendState.fromJson(JsonHelper.getJsonObjectOrDefault(root, Labels.strings[0x63f5 & ~0x7c48], (JsonObject)null));
            // Defaults to true when the key is absent; upload enables or disables blending from
            // it.
            this.enabled = JsonHelper.getBooleanOrDefault(root, EffectStrings.strings[0x2387 & ~0x6e38], true);
            this.vertexShader = ManagedTexture.load(resourceManager, ShaderPool.VERTEX, vertexName);
            this.fragmentShader = ManagedTexture.load(resourceManager, ShaderPool.FRAGMENT, fragmentName);
            // The program must be created and attached before resolveLocations, because every
            // location query uses programId.
            this.programId = GlContext.getInstance().createProgram();
            GlContext.getInstance().attach(this);
            this.resolveLocations();
            if(this.attribNames != null) {
               for(String attribName : this.attribNames) {
                  int attribLocation = GlCompat.getAttribLocation(this.programId, attribName);
                  this.attribLocations.add(Integer.valueOf(attribLocation));
               }
            }
         } catch (Exception e) {
            ShaderException wrapped = ShaderException.wrap(e);
            wrapped.pushSection(location.getPath());
            throw wrapped;
         } finally {
            IOUtils.closeQuietly(stream);
         }

         this.onChanged();
      } catch (Throwable thrown) {
         // Checked exceptions leave the constructor unchanged through sneakyThrow, without a
         // throws clause.
         throw sneakyThrow(thrown);
      }
   }

   public Uniform2 getSampler(String key) {
      // Returns null for an unknown key; getSamplerOrDefault returns a shared fallback instead.
      return this.samplers.containsKey(key)?this.samplers.get(key):null;
   }

   public Uniform2 getUniform(String key) {
      return this.getSampler(key);
   }

   /**
    * Both branches add the name, so every entry ends up in uniformNames; only an entry without a
    * certain key also gets an explicit null value.
    */
   private void readUniform(JsonElement element) {
      JsonObject object = JsonHelper.getAsJsonObject(element, EffectStrings.strings[0x118f & 0x458c]);
      String uniformName = JsonHelper.getString(object, Lang.strings[0x1473 & 0x177]);
      if(!JsonHelper.has(object, ColorStrings.strings[~0x7ed8 & 0x1577])) {
         this.uniformValues.put(uniformName, (Object)null);
         this.uniformNames.add(uniformName);
      } else {
         this.uniformNames.add(uniformName);
      }

   }

   private void resolveLocations() {
      int index = 0;

      // A name with no location is removed, and listIndex is stepped back so the next name, now
      // shifted into that position, is not skipped. With names a, b, c where b is missing, b is
      // removed at position 1 and c is checked at position 1.
      for(int listIndex = 0; listIndex < this.uniformNames.size(); ++index) {
         String uniformName = this.uniformNames.get(listIndex);
         int location = GlCompat.getUniformLocation(this.programId, uniformName);
         if(location == -1) {
            logger.warn(EffectStrings.strings[0x11be & 0x188] + this.name + EffectStrings.strings[~0x5474 & 0x19d] + uniformName + EffectStrings.strings[0x39a & ~0x3a74]);
            this.uniformValues.remove(uniformName);
            this.uniformNames.remove(listIndex);
            --listIndex;
         } else {
            this.uniformLocations.add(Integer.valueOf(location));
         }

         ++listIndex;
      }

      for(Uniform2 sampler : this.samplerList) {
         String samplerName = sampler.getName();
         int location = GlCompat.getUniformLocation(this.programId, samplerName);
         // A value entry without a location is logged and left out of the samplers map, but it
         // stays in samplerList and is still uploaded.
         if(location == -1) {
            logger.warn(EffectStrings.strings[0x638f & 0x99b] + samplerName + EffectStrings.strings[0x1aa & 0x2d8a]);
         } else {
            this.samplerLocations.add(Integer.valueOf(location));
            sampler.setLocation(location);
            this.samplers.put(samplerName, sampler);
         }
      }

   }

   private void readSampler(JsonElement element) {
      try {
         JsonObject object = JsonHelper.getAsJsonObject(element, EffectStrings.strings[0x98d & 0x18f]);
         String samplerName = JsonHelper.getString(object, Lang.strings[~0x5184 & 0x11f3]);
         int typeId = Uniform2.getTypeId(JsonHelper.getString(object, Labels.strings[0x2873 & ~0x390e]));
         int count = JsonHelper.getInt(object, EffectStrings.strings[0x19de & 0x618f]);
         // At least 16 slots, so the four fixed reads below stay in bounds even when count is 1.
         float[] values = new float[Math.max(count, 16)];
         JsonArray valueArray = JsonHelper.getJsonArray(object, Captions.strings[~0x7fad & 0x2175]);
         // The array must hold exactly count values, or at most one: with count 3, two values
         // throw, and a single value is repeated.
         if(valueArray.size() != count && valueArray.size() > 1) {
            throw new ShaderException(EffectStrings.strings[~0x3040 & 0x11cf] + count + Exceptions.strings[0x3bfe & 0x471e] + valueArray.size() + Lang.strings[0x405f & ~0x7798]);
         } else {
            int index = 0;

            for(JsonElement valueElement : valueArray) {
               try {
                  values[index] = JsonHelper.getAsFloat(valueElement, Lang.strings[0x325b & ~0x7524]);
                  ++index;
               } catch (Exception e) {
                  ShaderException wrapped = ShaderException.wrap(e);
                  wrapped.addLine(EffectStrings.strings[~0x766f & 0x119b] + index + Lang.strings[0x1287 & ~0x36fc]);
                  throw wrapped;
               }
            }

            // A single value is repeated for every component
            if(count > 1 && valueArray.size() == 1) {
               while(index < count) {
                  values[index] = values[0];
                  ++index;
               }
            }

            // For type ids below 8 and a count of 2 to 4, the id is raised by count minus one; for
            // example, type 4 with count 3 gives 6.
            int typeOffset = count > 1 && count <= 4 && typeId < 8?count - 1:0;
            Uniform2 sampler = new Uniform2(samplerName, typeId + typeOffset, count, this);
            // The unshifted type id picks the setter: up to 3 passes the first four values as
            // ints, 4 to 7 as floats, anything higher the whole array.
            if(typeId <= 3) {
               sampler.setInts4((int)values[0], (int)values[1], (int)values[2], (int)values[3]);
            } else if(typeId <= 7) {
               sampler.setVec4Partial(values[0], values[1], values[2], values[3]);
            } else {
               sampler.setFloatArray(values);
            }

            this.samplerList.add(sampler);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public Uniform2 getSamplerOrDefault(String key) {
      return this.samplers.containsKey(key)?this.samplers.get(key):FALLBACK_SAMPLER;
   }

   public int getProgramId() {
      return this.programId;
   }

   // Rethrows any throwable, including checked ones, without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the original throwable is thrown unchanged and the
      // return type only lets callers write throw.
      throw (T)thrown;
   }

}
