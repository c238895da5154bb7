/*
 * Converts settings to and from Gson JSON values, keyed by each setting's display name. INT_PAIR
 * settings are written as a nested object that holds an alpha value and holds a speed value only
 * when the pair is enabled. Reading restores speed as 0 when that key is absent. Other values go
 * through putValue, which picks the addProperty overload by runtime type.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SettingJson {
    public static void putJson(final JsonObject object, final String key, final Object value) {
        putValue(object, key, value);
    }

    public static void putSetting(final JsonObject object, final SettingBuilder setting, final Object value) {
        if (setting.getType() == SettingType.INT_PAIR) {
            final JsonObject subObject = new JsonObject();
            final RainbowCycle textStyle = setting.getIntPair();
            subObject.addProperty(Lang.strings[603], textStyle.getAlpha());
            if (textStyle.isEnabled()) {
                subObject.addProperty(Captions.strings[446], textStyle.getSpeed());
            }
            putValue(object, setting.getDisplayName(), subObject);
        } else {
            putValue(object, setting.getDisplayName(), value);
        }
    }

    /**
     * Expects the JSON shape that putSetting writes for the setting's type. COLOR reads a float,
     * RGB and STRINGS read ints, and any type not listed throws IllegalStateException with the
     * type appended.
     */
    public static void readSetting(final SettingBuilder setting, final JsonElement value) {
        switch (setting.getType()) {
            case INT_PAIR:
                final JsonObject jsonObject = value.getAsJsonObject();
                int speed = 0;
                if (jsonObject.get(Captions.strings[446]) != null) {
                    speed = jsonObject.get(Captions.strings[446]).getAsInt();
                }
                // The alpha key has no null check, so it must be present, while speed is optional.
                setting.setIntPair(jsonObject.get(Lang.strings[603]).getAsInt(), speed);
                break;
            case COLOR:
                setting.setNumber(value.getAsFloat());
                break;
            case RGB:
            case STRINGS:
                setting.setNumber(value.getAsInt());
                break;
            case BOOLEAN:
                setting.setBoolean(value.getAsBoolean());
                break;
            case TOGGLE:
                // Builds a new Toggle2 from the stored id, and its constructor also appends it to
                // the static ALL_TOGGLES list.
                setting.setToggle(new Toggle2(value.getAsInt()));
                break;
            default:
                throw new IllegalStateException(Captions.strings[447] + setting.getType());
        }
    }

    /**
     * Values of any other type, including null, are skipped without error, so the key is simply
     * left out of the object.
     */
    private static void putValue(final JsonObject object, final String property, final Object value) {
        if (value instanceof String) {
            object.addProperty(property, (String) value);
        } else if (value instanceof Number) {
            object.addProperty(property, (Number) value);
        } else if (value instanceof Boolean) {
            object.addProperty(property, (Boolean) value);
        } else if (value instanceof Toggle2) {
            final Toggle2 toggle = (Toggle2) value;
            // A toggle is stored only by its id, the same int that readSetting passes back to the
            // Toggle2 constructor.
            object.addProperty(property, toggle.getId());
        } else if (value instanceof JsonObject) {
            object.add(property, (JsonObject) value);
        }
    }
}
