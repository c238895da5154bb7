/*
 * Reads a FlagList from a JSON object: two booleans that default to false and an optional array of
 * integers. Primitive array entries must convert to int, and object entries are rejected with
 * their index. Other entries, such as nested arrays or JSON null, are skipped. A value under the
 * array key that is not an array becomes a JsonParseException.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class FilterDeserializer extends AbstractSectionSerializer<FlagList> {
   public FlagList deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) {
      return this.deserializeFilter(jsonelement, type, jsondeserializationcontext);
   }

   public String getSectionName() {
      return Strings2.strings[0x401f & 0x1b];
   }

   public FlagList deserializeFilter(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) {
      // A non-object element makes Gson's getAsJsonObject throw IllegalStateException, which is
      // not converted here.
      JsonObject jsonobject = jsonelement.getAsJsonObject();
      boolean flag = JsonHelper.getBooleanOrDefault(jsonobject, ArgStrings.strings[~0x7d32 & 0x26cf], false);
      boolean flag1 = JsonHelper.getBooleanOrDefault(jsonobject, ArgStrings.strings[0x3ce & ~0x7d21], false);
      List<Integer> list = Lists.newArrayList();
      if(jsonobject.has(ArgStrings.strings[0xecf & 0x3ef])) {
         try {
            // Gson's getAsJsonArray casts, so a non-array value shows up as the ClassCastException
            // caught below.
            JsonArray jsonarray = jsonobject.getAsJsonArray(ArgStrings.strings[0x2bcf & 0x6ef]);

            for (int i = 0; i < jsonarray.size(); ++i) {
               JsonElement jsonelement1 = jsonarray.get(i);
               if(jsonelement1.isJsonPrimitive()) {
                  try {
                     // A primitive that cannot be read as an int, such as "x" or true, raises
                     // NumberFormatException. This is rethrown with the index, so "x" at position
                     // 2 reports 2.
                     list.add(Integer.valueOf(jsonelement1.getAsInt()));
                  } catch (NumberFormatException numberformatexception) {
                     throw new JsonParseException(ArgStrings.strings[0x6d8 & 0x62d4] + i + ArgStrings.strings[0x6d1 & 0x4ad1] + jsonelement1, numberformatexception);
                  }
               } else if(jsonelement1.isJsonObject()) {
                  throw new JsonParseException(ArgStrings.strings[0x6d8 & ~0x2d0f] + i + ArgStrings.strings[~0x7c2e & 0x6ad1] + jsonelement1);
               }
            }
         } catch (ClassCastException classcastexception) {
            // The error message includes the raw value found under the array key.
            throw new JsonParseException(ArgStrings.strings[0x13d3 & 0x2da] + jsonobject.get(ArgStrings.strings[0x6cf & 0x22ef]), classcastexception);
         }
      }

      return new FlagList(flag, flag1, list);
   }
}
