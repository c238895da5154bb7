/*
 * Converts a PackReference to and from a JSON object that holds a text component and an integer
 * index, using property names from the string table. As a section serializer it reports a section
 * name from the string table, and deserialize delegates to deserializePair.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ModelPairAdapter extends AbstractSectionSerializer<PackReference> implements JsonSerializer<PackReference> {
   public PackReference deserializePair(JsonElement element, Type type, JsonDeserializationContext context) {
      JsonObject jsonObject = element.getAsJsonObject();
      // The component is read through the context, so whatever adapter is registered for
      // TextComponent handles it.
      TextComponent component = (TextComponent)context.deserialize(jsonObject.get(StringTable2.strings[~0x74c8 & 0x13d]), TextComponent.class);
      // A missing or null component makes deserialization fail with JsonParseException instead of
      // building a reference without one.
      if(component == null) {
         throw new JsonParseException(StringTable2.strings[0x557 & 0x43d1]);
      } else {
         int index = JsonHelper.getInt(jsonObject, StringTable2.strings[0x35a & 0x4172]);
         return new PackReference(component, index);
      }
   }

   @Override
   public String getSectionName() {
      return StringTable2.strings[~0x7e2c & 0x3173];
   }

   public JsonElement serialize(PackReference reference, Type type, JsonSerializationContext context) {
      JsonObject object = new JsonObject();
      // Writes the index as a JSON number and the component through the context's serializers.
      object.addProperty(StringTable2.strings[0x1d6 & ~0x46ad], Integer.valueOf(reference.getIndex()));
      object.add(StringTable2.strings[0x193d & 0x737], context.serialize(reference.getPack()));
      return object;
   }

   public PackReference deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.deserializePair(element, type, context);
   }
}
