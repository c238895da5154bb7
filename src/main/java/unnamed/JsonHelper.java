/*
 * Typed accessors over Gson trees that turn missing or mistyped members into JsonSyntaxException
 * with a readable message. getX(object, name) requires the member and delegates to getAsX(element,
 * name), which checks the element's type; getXOrDefault returns the fallback only when the member
 * is absent and otherwise takes the same checked path. Every message names the member, and type
 * errors add a short form of the offending element from describeElement. The hasX checks never
 * throw and accept a null object.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

public class JsonHelper {

    public static JsonObject getJsonObject(JsonObject object, String memberName) {
        // object.has is true for a member explicitly set to JSON null, so such a member reaches
        // getAsJsonObject and fails its type check instead of being reported as missing.
        if (object.has(memberName)) {
            return getAsJsonObject(object.get(memberName), memberName);
        } else {
            throw new JsonSyntaxException(Strings.strings[~0x7924&0x289] + memberName + Strings.strings[0x42da&~0x616c]);
        }
    }

    public static String getAsString(JsonElement element, String memberName) {
        // Any primitive is accepted, and Gson returns numbers and booleans in their text form,
        // e.g. the number 5 becomes "5".
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        } else {
            throw new JsonSyntaxException(Strings.strings[0x2cf&0x5287] + memberName + Strings.strings[~0x3457&0x169e] + describeElement(element));
        }
    }

    public static JsonArray getJsonArrayOrDefault(JsonObject object, String memberName, JsonArray fallback) {
        // The fallback is used only when the member is absent; a present member of the wrong type,
        // including JSON null, still throws.
        return object.has(memberName) ? getAsJsonArray(object.get(memberName), memberName) : fallback;
    }

    public static boolean getAsBoolean(JsonElement element, String memberName) {
        // Any primitive passes this check; Gson reads a non-boolean primitive by parsing its text,
        // so the string "true" gives true and the number 1 gives false.
        if (element.isJsonPrimitive()) {
            return element.getAsBoolean();
        } else {
            throw new JsonSyntaxException(Strings.strings[~0x7c70&0x6eb7] + memberName + Strings.strings[0x228f&0x529b] + describeElement(element));
        }
    }

    public static JsonObject getJsonObjectOrDefault(JsonObject object, String memberName, JsonObject fallback) {
        return object.has(memberName) ? getAsJsonObject(object.get(memberName), memberName) : fallback;
    }

    public static float getAsFloat(JsonElement element, String memberName) {
        // Stricter than getAsString: a string primitive such as "1.5" is rejected, and only number
        // primitives pass.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsFloat();
        } else {
            throw new JsonSyntaxException(Strings.strings[0x4ac7&0x37af] + memberName + Strings.strings[0x42df&0x3ad] + describeElement(element));
        }
    }

    public static float getFloatOrDefault(JsonObject object, String memberName, float fallback) {
        return object.has(memberName) ? getAsFloat(object.get(memberName), memberName) : fallback;
    }

    public static JsonArray getJsonArray(JsonObject object, String memberName) {
        if (object.has(memberName)) {
            return getAsJsonArray(object.get(memberName), memberName);
        } else {
            throw new JsonSyntaxException(Strings.strings[0x6c9&0x128d] + memberName + Strings.strings[0x2d4&0x23b7]);
        }
    }

    public static JsonObject getAsJsonObject(JsonElement element, String memberName) {
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        } else {
            throw new JsonSyntaxException(Strings.strings[~0xd78&0x787] + memberName + Strings.strings[~0x7d62&0x291] + describeElement(element));
        }
    }

    public static int getIntOrDefault(JsonObject object, String memberName, int fallback) {
        return object.has(memberName) ? getAsInt(object.get(memberName), memberName) : fallback;
    }

    public static boolean hasPrimitive(JsonObject object, String memberName) {
        // Goes through has, so a null object yields false instead of throwing.
        return has(object, memberName) && object.get(memberName).isJsonPrimitive();
    }

    public static int getInt(JsonObject object, String memberName) {
        if (object.has(memberName)) {
            return getAsInt(object.get(memberName), memberName);
        } else {
            throw new JsonSyntaxException(Strings.strings[0x29f&0x6c9] + memberName + Strings.strings[~0x6d6d&0x22b1]);
        }
    }

    public static int getAsInt(JsonElement element, String memberName) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt();
        } else {
            throw new JsonSyntaxException(Strings.strings[~0x4168&0x43c7] + memberName + Strings.strings[0x128f&~0x7860] + describeElement(element));
        }
    }

    public static JsonArray getAsJsonArray(JsonElement element, String memberName) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        } else {
            throw new JsonSyntaxException(Strings.strings[0x42df&~0x7558] + memberName + Strings.strings[0x397&0x2fb] + describeElement(element));
        }
    }

    public static String describeElement(JsonElement element) {
        // The short text is built before the null checks; String.valueOf turns a null element into
        // "null", so this line does not throw for null input. abbreviateMiddle shortens longer
        // text to about 10 characters by replacing its middle with a marker string.
        String s = StringUtils.abbreviateMiddle(String.valueOf((Object)element), Strings2.strings[0x40ff&0xbfb], 10);

        if (element == null) {
            return Strings.strings[0x39f&~0x3d2a];
        } else if (element.isJsonNull()) {
            return Strings.strings[0x29e&0x62f7];
        } else if (element.isJsonArray()) {
            return Strings.strings[0x6b7&0xa97] + s + Strings2.strings[0x2947&~0x2b20];
        } else if (element.isJsonObject()) {
            return Strings.strings[0x4298&~0x6922] + s + Strings2.strings[0xc7&0x4b77];
        } else if (element.isJsonPrimitive()) {
            // String primitives match neither branch below and fall through, so they come back as
            // the short text alone, with no type label.
            JsonPrimitive jsonprimitive = element.getAsJsonPrimitive();

            if (jsonprimitive.isNumber()) {
                return Strings.strings[0x299&0x13bb] + s + Strings2.strings[0x847&0x44df];
            }

            if (jsonprimitive.isBoolean()) {
                return Strings.strings[0x13da&~0x7964] + s + Strings2.strings[0xbcf&~0x6fb8];
            }
        }

        return s;
    }

    public static boolean hasBoolean(JsonObject object, String memberName) {
        return hasPrimitive(object, memberName) && object.getAsJsonPrimitive(memberName).isBoolean();
    }

    /**
     * Gives the same result as hasBoolean, to which it only delegates.
     */
    public static boolean isBoolean(JsonObject object, String memberName) { return hasBoolean(object, memberName); }

    public static boolean has(JsonObject object, String memberName) {
        // Unlike the getX methods, which call object.has and need a non-null object, this accepts
        // null; a member holding JSON null still counts as present.
        return object != null && object.get(memberName) != null;
    }

    public static boolean hasString(JsonObject object, String memberName) {
        return hasPrimitive(object, memberName) && object.getAsJsonPrimitive(memberName).isString();
    }

    public static String getString(JsonObject object, String memberName) {
        if (object.has(memberName)) {
            return getAsString(object.get(memberName), memberName);
        } else {
            throw new JsonSyntaxException(Strings.strings[~0x5934&0x42a9] + memberName + Strings.strings[0x28a&0xa8a]);
        }
    }

    public static boolean getBooleanOrDefault(JsonObject object, String memberName, boolean fallback) {
        return object.has(memberName) ? getAsBoolean(object.get(memberName), memberName) : fallback;
    }

    public static boolean getBoolean(JsonObject object, String memberName) {
        if (object.has(memberName)) {
            return getAsBoolean(object.get(memberName), memberName);
        } else {
            throw new JsonSyntaxException(Strings.strings[0x428b&0x38d] + memberName + Strings.strings[0x468f&0x1bcc]);
        }
    }

    public static String getStringOrDefault(JsonObject object, String memberName, String fallback) {
        return object.has(memberName) ? getAsString(object.get(memberName), memberName) : fallback;
    }

    public static boolean hasArray(JsonObject object, String memberName) {
        return has(object, memberName) && object.get(memberName).isJsonArray();
    }

    public static boolean isString(JsonElement element) {
        // Takes an element rather than an object and a name, so the caller has to pass a non-null
        // element.
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    public static float getFloat(JsonObject object, String memberName) {
        if (object.has(memberName)) {
            return getAsFloat(object.get(memberName), memberName);
        } else {
            throw new JsonSyntaxException(Strings.strings[0x12a9&~0x3d76] + memberName + Strings.strings[0xaee&0x28e]);
        }
    }
}
