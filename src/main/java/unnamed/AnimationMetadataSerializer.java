/*
 * Converts animation sections between JSON and AnimationMetadata in both directions. Reading goes
 * from deserialize to parseMetadata, which reads an optional default time, an optional frames
 * array through parseFrame, an optional width and height, and an interpolation flag. Writing goes
 * from serialize to toJson. An absent width or height is carried as -1 and left out again on
 * output. Frames without their own time are written back as bare integers, so a round trip keeps
 * that short form.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class AnimationMetadataSerializer extends AbstractSectionSerializer<AnimationMetadata> implements JsonSerializer<AnimationMetadata> {

    /**
     * Accepts a frame either as a bare integer, giving that index with time -1, or as an object
     * with a required index and an optional time. The position i only feeds error messages. Any
     * other element kind, such as a JSON null or an array, yields null, and the caller drops it.
     */
    private AnimationFrame2 parseFrame(int index, JsonElement element) {
        if (element.isJsonPrimitive()) {
            return new AnimationFrame2(JsonHelper.getAsInt(element, GameStringTable.strings[0xf7b & 0x273] + index + Strings2.strings[~0x7774 & 0x47]));
        } else if (element.isJsonObject()) {
            JsonObject object = JsonHelper.getAsJsonObject(element, GameStringTable.strings[0x373 & 0x4673] + index + Strings2.strings[0x1a3 & ~0x6ffc]);
            // -1 marks a missing time. The range check below runs only when the tested key is
            // present, so an explicit 0 or negative time throws IllegalArgumentException from
            // Validate.
            int frameTime = JsonHelper.getIntOrDefault(object, Strings2.strings[~0x6533 & 0x6729], -1);
            if (object.has(Strings2.strings[0x2ec8 & 0x228])) {
                Validate.inclusiveBetween(1L, 2147483647L, (long) frameTime, GameStringTable.strings[0x1afc & 0x2274]);
            }
            int frameIndex = JsonHelper.getInt(object, GameStringTable.strings[0x1275 & 0x437d]);
            // The index must be 0 or more; negative indices are rejected here rather than when the
            // frame is used.
            Validate.inclusiveBetween(0L, 2147483647L, (long) frameIndex, GameStringTable.strings[0x676 & ~0x5c89]);
            return new AnimationFrame2(frameIndex, frameTime);
        } else {
            return null;
        }
    }

    @Override
    public AnimationMetadata deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.parseMetadata(element, type, context);
    }

    public AnimationMetadata parseMetadata(JsonElement element, Type type, JsonDeserializationContext context) {
        List list = Lists.newArrayList();
        JsonObject object = JsonHelper.getAsJsonObject(element, GameStringTable.strings[0x26b & 0x337f]);
        // The default time falls back to 1, and the range check is skipped when it equals 1. An
        // explicit 0 or negative value throws, while 1 passes either way.
        int defaultFrameTime = JsonHelper.getIntOrDefault(object, GameStringTable.strings[0x36ec & ~0x7d93], 1);
        if (defaultFrameTime != 1) {
            Validate.inclusiveBetween(1L, 2147483647L, (long) defaultFrameTime, GameStringTable.strings[0x77f & 0x126d]);
        }

        if (object.has(GameStringTable.strings[~0x7191 & 0x636e])) {
            try {
                JsonArray array = JsonHelper.getJsonArray(object, GameStringTable.strings[0x2ef & ~0xc91]);

                // Frames keep array order, and skipped entries leave no gap: [0, null, 2] yields
                // frames 0 and 2 at list positions 0 and 1.
                for (int i = 0; i < array.size(); ++i) {
                    AnimationFrame2 frame = this.parseFrame(i, array.get(i));
                    if (frame != null) {
                        list.add(frame);
                    }
                }
            } catch (ClassCastException e) {
                throw new JsonParseException(GameStringTable.strings[0x43ef & ~0x7d80] + object.get(GameStringTable.strings[~0x3c11 & 0xe7f]), e);
            }
        }

        // -1 stands for an absent width or height; a present value must be at least 1, so 0 is
        // rejected.
        int frameWidth = JsonHelper.getIntOrDefault(object, GameStringTable.strings[~0x4f93 & 0x4c7d], -1);
        int frameHeight = JsonHelper.getIntOrDefault(object, GameStringTable.strings[0x6f & ~0x6f92], -1);

        if (frameWidth != -1) {
            Validate.inclusiveBetween(1L, 2147483647L, (long) frameWidth, GameStringTable.strings[0x376 & 0x6f1]);
        }

        if (frameHeight != -1) {
            Validate.inclusiveBetween(1L, 2147483647L, (long) frameHeight, GameStringTable.strings[0x375 & 0x42f3]);
        }

        boolean interpolate = JsonHelper.getBooleanOrDefault(object, GameStringTable.strings[0x627a & 0x2f2], false);
        return new AnimationMetadata(list, frameWidth, frameHeight, defaultFrameTime, interpolate);
    }

    @Override
    public JsonElement serialize(AnimationMetadata metadata, Type type, JsonSerializationContext context) {
        return this.toJson(metadata, type, context);
    }

    @Override
    public String getSectionName() {
        return GameStringTable.strings[0x77f & ~0x1d88];
    }

    /**
     * Always writes the default time, even when it is 1. Width and height are written only when
     * they are not -1, and the frames array only when there is at least one frame.
     */
    public JsonElement toJson(AnimationMetadata metadata, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty(GameStringTable.strings[0x36c & ~0x6990], Integer.valueOf(metadata.getDefaultFrameTime()));
        if (metadata.getFrameWidth() != -1) {
            object.addProperty(GameStringTable.strings[0xa6d & ~0x7b03], Integer.valueOf(metadata.getFrameWidth()));
        }

        if (metadata.getFrameHeight() != -1) {
            object.addProperty(GameStringTable.strings[0x106d & ~0x3310], Integer.valueOf(metadata.getFrameHeight()));
        }

        if (metadata.getFrameCount() > 0) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < metadata.getFrameCount(); i++) {
                // Frames with their own time become objects holding index and time. The rest
                // become bare integers, which parseFrame reads back with time -1.
                if (metadata.hasCustomFrameTime(i)) {
                    JsonObject frameObject = new JsonObject();
                    frameObject.addProperty(GameStringTable.strings[0x2277 & 0x6f5], Integer.valueOf(metadata.getFrameIndex(i)));
                    frameObject.addProperty(Strings2.strings[0x1a9a & 0x470c], Integer.valueOf(metadata.getFrameTime(i)));
                    array.add(frameObject);
                } else {
                    array.add(new JsonPrimitive(Integer.valueOf(metadata.getFrameIndex(i))));
                }
            }

            object.add(GameStringTable.strings[0x326f & ~0x3c91], array);
        }

        return object;
    }

}
