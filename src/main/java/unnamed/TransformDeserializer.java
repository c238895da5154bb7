/*
 * Gson deserializer for Transform. deserialize forwards every call to parse, which builds a fresh
 * Transform and overwrites only the fields whose keys appear in the JSON object. Property names
 * come from the string tables, so the JSON must use the same spellings.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class TransformDeserializer implements JsonDeserializer<Transform> {

    public Transform parse(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Arrays, primitives and JSON null give a null Transform instead of an exception.
        if(!jsonElement.isJsonObject()) return null;

        JsonObject jsonObject = (JsonObject) jsonElement;
        // The name is fixed from a string table, not read from the JSON.
        Transform transform = new Transform(Strings2.strings[~0x7ba4 & ~0x136d & (~0x1cab & 0x4376)]);
        // Each key is optional. When a key is absent, its field keeps the constructor default,
        // e.g. scaleX stays 1 and translationY stays 0.
        if(jsonObject.has(Strings2.strings[~0x7c44 & ~0x5c04 & (~0x5f40 & 0x30cf)])) {
            // A value that getAsFloat cannot read as a number makes it throw, which aborts the
            // whole parse.
            transform.translationY = jsonObject.get(Strings2.strings[0x5cb & 0x45cf & (0x22db & ~0x2d54)]).getAsFloat();
        }
        if(jsonObject.has(Strings2.strings[0x4ccd & 0x4bcf & (~0x5e02 & ~0x5442)])) {
            transform.translationZ = jsonObject.get(Strings2.strings[~0x7f30 & ~0x4062 & (0x7adf & 0x48fd)]).getAsFloat();
        }
        if(jsonObject.has(Strings2.strings[0xb9f & 0x129f & (0x98f & ~0x7650)])) {
            transform.translationX = jsonObject.get(Strings2.strings[0x9af & 0x41af & (~0x5930 & ~0x1910)]).getAsFloat();
        }
        if(jsonObject.has(ClassNameTable.strings[~0x2e14 & 0x73f3 & (~0x6c08 & 0xef7)])) {
            transform.scaleX = jsonObject.get(ClassNameTable.strings[0x27e7 & ~0x1d04 & (~0x4404 & ~0x6208)]).getAsFloat();
        }
        if(jsonObject.has(ClassNameTable.strings[0x55f4 & 0x14f6 & (~0x3d01 & ~0x1d11)])) {
            transform.rotationY = jsonObject.get(ClassNameTable.strings[0x68ed & 0x29e7 & (~0x2b11 & 0x6cf6)]).getAsFloat();
        }
        if(jsonObject.has(ClassNameTable.strings[0x60ed & ~0xf1a & (~0x4e1a & ~0x6b1a)])) {
            transform.scaleY = jsonObject.get(ClassNameTable.strings[~0x351a & ~0x2d12 & (~0x7310 & 0x41ff)]).getAsFloat();
        }
        if(jsonObject.has(StringTable.strings[~0x3479 & ~0x743c & (0x23fc & 0x37bc)])) {
            transform.rotationX = jsonObject.get(StringTable.strings[~0x2868 & ~0x1c58 & (0x2b88 & 0x2bd5)]).getAsFloat();
        }
        if(jsonObject.has(StringTable.strings[0x63fe & 0x1b7e & (0x67ff & ~0x1c81)])) {
            transform.rotationZ = jsonObject.get(StringTable.strings[0x1f7e & ~0x6801 & (~0x5400 & 0x27ff)]).getAsFloat();
        }
        if(jsonObject.has(ClassNameTable.strings[~0x7510 & 0x6aee & (~0x6918 & ~0x7b19)])) {
            transform.opacity = jsonObject.get(ClassNameTable.strings[0xe6 & ~0x6f18 & (~0x3c09 & ~0x3e19)]).getAsFloat();
        }

        return transform;
    }

    @Override
    public Transform deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // parse is public, so the same conversion is reachable without Gson.
        return this.parse(jsonElement, type, jsonDeserializationContext);
    }
}
