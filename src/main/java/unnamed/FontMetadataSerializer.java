/*
 * Builds FontMetadata from a JSON font section as three 256-slot arrays of widths, right bearings
 * and left bearings, one slot per glyph code 0 to 255. An optional nested object supplies an
 * optional default entry plus per-glyph entries keyed by the decimal glyph number. Each glyph
 * value falls back to the matching default. The defaults start at 1.0 width and 0.0 bearings.
 * Every value read is checked to lie between 0 and Float.MAX_VALUE.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class FontMetadataSerializer extends AbstractSectionSerializer<FontMetadata> {

    @Override
    public FontMetadata deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.parseFontMetadata(element, type, context);
    }

    public FontMetadata parseFontMetadata(JsonElement element, Type type, JsonDeserializationContext context) {
        // Gson's getAsJsonObject throws IllegalStateException when the section is not an object.
        JsonObject root = element.getAsJsonObject();
        // The arrays are fixed at 256 slots, so glyph keys outside 0 to 255 are never read.
        float[] widths = new float[256];
        float[] bearingsRight = new float[256];
        float[] bearingsLeft = new float[256];
        float defaultWidth = 1.0F;
        float defaultBearingRight = 0.0F;
        float defaultBearingLeft = 0.0F;
        // When this key is missing the loop below never runs. All three arrays then stay at Java's
        // default 0.0, not at the 1.0 width default.
        if (root.has(StringConstants.strings[0x3fb & 0x6be7])) {
            // A value that is not an object is rejected, with the raw value in the message.
            if (!root.get(StringConstants.strings[0x23e3 & 0x1ff3]).isJsonObject()) {
                throw new JsonParseException(StringConstants.strings[0x5fec & 0x3e6] + root.get(StringConstants.strings[0x3eb & 0x43e3]));
            }
            JsonObject entries = root.getAsJsonObject(StringConstants.strings[0x13f7 & 0x23eb]);
            // The default entry is optional. Each value read from it replaces the starting default
            // and must be non-negative, so a negative default width throws.
            if (entries.has(Strings2.strings[~0x6f08 & 0x27f7])) {
                if (!entries.get(Strings2.strings[0x21f7 & ~0x6508]).isJsonObject()) {
                    throw new JsonParseException(StringConstants.strings[0x23e5 & 0x4fed] + entries.get(Strings2.strings[0x56f7 & 0x1ff]));
                }
                JsonObject defaults = entries.getAsJsonObject(Strings2.strings[0x9f7 & 0x22ff]);
                defaultWidth = JsonHelper.getFloatOrDefault(defaults, GameStringTable.strings[0x52ec & ~0x5f91], defaultWidth);
                Validate.inclusiveBetween(0.0D, Float.MAX_VALUE, defaultWidth, StringConstants.strings[~0x6c01 & 0x47e6]);
                defaultBearingRight = JsonHelper.getFloatOrDefault(defaults, StringConstants.strings[~0x6c08 & 0x23e7], defaultBearingRight);
                Validate.inclusiveBetween(0.0D, Float.MAX_VALUE, defaultBearingRight, StringConstants.strings[0x3ea & ~0x7816]);
                defaultBearingLeft = JsonHelper.getFloatOrDefault(defaults, StringConstants.strings[~0x7416 & 0x3ed], defaultBearingRight);
                Validate.inclusiveBetween(0.0D, Float.MAX_VALUE, defaultBearingLeft, StringConstants.strings[0x43ee & ~0x7405]);
            }
            // Each glyph looks up its decimal key; for example, glyph 65 reads key "65". A missing
            // key leaves the current defaults in that slot.
            for (int i = 0; i < 256; i++) {
                JsonElement glyph = entries.get(Integer.toString(i));
                float width = defaultWidth;
                float bearingRight = defaultBearingRight;
                float bearingLeft = defaultBearingLeft;
                if (glyph != null) {
                    // A present glyph entry must be an object, and each field missing from it
                    // takes the matching default.
                    JsonObject glyphObject = JsonHelper.getAsJsonObject(glyph, StringConstants.strings[0x43eb & 0x3fb] + i + Strings2.strings[0x4027 & ~0x6bec]);
                    width = JsonHelper.getFloatOrDefault(glyphObject, GameStringTable.strings[0x427c & ~0x7791], defaultWidth);
                    Validate.inclusiveBetween(0.0D, Float.MAX_VALUE, width, GameStringTable.strings[0x6f0 & 0x6b72]);
                    bearingRight = JsonHelper.getFloatOrDefault(glyphObject, StringConstants.strings[0xbe7 & 0x3e7], defaultBearingRight);
                    Validate.inclusiveBetween(0.0D, Float.MAX_VALUE, bearingRight, StringConstants.strings[0x3ec & 0x67fe]);
                    bearingLeft = JsonHelper.getFloatOrDefault(glyphObject, StringConstants.strings[0xbef & 0x47e9], defaultBearingLeft);
                    Validate.inclusiveBetween(0.0D, Float.MAX_VALUE, bearingLeft, StringConstants.strings[0x67ed & 0x3fd]);
                }
                widths[i] = width;
                bearingsRight[i] = bearingRight;
                bearingsLeft[i] = bearingLeft;
            }
        }
        return new FontMetadata(widths, bearingsLeft, bearingsRight);
    }

    @Override
    public String getSectionName() {
        return StringConstants.strings[~0x4c01 & 0xbee];
    }

}
