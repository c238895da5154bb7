/*
 * Converts a Style to and from one JSON object through Gson. Reading checks each known key and
 * sets only the values it finds, so a missing key leaves that field unset. Writing does the
 * reverse: it adds a key only for a field that is not null. Click events carry a plain string
 * value. A hover event's value is a text component, handed to the same Gson context both ways, so
 * it goes through whatever that Gson instance does for TextComponent.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for a style. Only the values the style sets itself are written, flat into one
 * object, which NodeJsonAdapter merges into the component's own object; an empty style writes
 * nothing. Events are objects of an action name and a value.
 */
public class StyleAdapter implements JsonDeserializer<Style>, JsonSerializer<Style> {

    private static final String BOLD = "bold";
    private static final String ITALIC = "italic";
    private static final String UNDERLINED = "underlined";
    private static final String STRIKETHROUGH = "strikethrough";
    private static final String OBFUSCATED = "obfuscated";
    private static final String COLOR = "color";
    private static final String INSERTION = "insertion";
    private static final String CLICK_EVENT = "clickEvent";
    private static final String HOVER_EVENT = "hoverEvent";
    private static final String ACTION = "action";
    private static final String VALUE = "value";

    @Override
    public Style deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // A primitive, array or JSON null gives null here, not an empty style.
        if (!element.isJsonObject()) {
            return null;
        }

        Style style = new Style();
        JsonObject object = element.getAsJsonObject();

        // A present key sets the flag even when it is false, and serialize writes that false back
        // out. A value that is not a JSON primitive makes getAsBoolean throw.
        if (object.has(BOLD)) {
            style.setBold(Boolean.valueOf(object.get(BOLD).getAsBoolean()));
        }

        if (object.has(ITALIC)) {
            style.setItalic(Boolean.valueOf(object.get(ITALIC).getAsBoolean()));
        }

        if (object.has(UNDERLINED)) {
            style.setUnderlined(Boolean.valueOf(object.get(UNDERLINED).getAsBoolean()));
        }

        if (object.has(STRIKETHROUGH)) {
            style.setStrikethrough(Boolean.valueOf(object.get(STRIKETHROUGH).getAsBoolean()));
        }

        if (object.has(OBFUSCATED)) {
            style.setObfuscated(Boolean.valueOf(object.get(OBFUSCATED).getAsBoolean()));
        }

        if (object.has(COLOR)) {
            style.setColor(ChatColor.byName(object.get(COLOR).getAsString()));
        }

        if (object.has(INSERTION)) {
            style.setInsertion(object.get(INSERTION).getAsString());
        }

        if (object.has(CLICK_EVENT)) {
            JsonObject event = object.getAsJsonObject(CLICK_EVENT);

            // Both action and value must be present. An event missing either is dropped without
            // error, as is one whose action name byName cannot resolve.
            if (event != null && event.has(ACTION) && event.has(VALUE)) {
                ClickAction action = ClickAction.byName(event.get(ACTION).getAsString());

                // An action that chat may not carry (opening a local file) is dropped.
                if (action != null && action.isAllowedInChat()) {
                    // The key pairs the action with the raw value string, and serialize reads them
                    // back through getCategory and getName.
                    style.setClickEvent(new NamedKey(action, event.get(VALUE).getAsString()));
                }
            }
        }

        if (object.has(HOVER_EVENT)) {
            JsonObject event = object.getAsJsonObject(HOVER_EVENT);

            if (event != null && event.has(ACTION) && event.has(VALUE)) {
                HoverAction action = HoverAction.byName(event.get(ACTION).getAsString());
                // The value is parsed as a nested text component through the context. The event is
                // kept only if both it and the action resolve.
                TextComponent value = (TextComponent) context.deserialize(event.get(VALUE), TextComponent.class);

                if (action != null && value != null) {
                    // WorldPosKey holds the action as its dimension and the component as its
                    // position, and serialize reads them back under those names.
                    style.setHoverEvent(new WorldPosKey(action, value));
                }
            }
        }

        return style;
    }

    @Override
    public JsonElement serialize(Style style, Type type, JsonSerializationContext context) {
        // Returning null tells Gson there is nothing to write for this style.
        if (style.isEmpty()) {
            return null;
        }

        JsonObject object = new JsonObject();

        // Only fields holding a value are written. A flag read as false comes back out as false
        // while an unset flag stays absent, so a round trip keeps the difference.
        if (style.bold != null) {
            object.addProperty(BOLD, style.bold);
        }

        if (style.italic != null) {
            object.addProperty(ITALIC, style.italic);
        }

        if (style.underlined != null) {
            object.addProperty(UNDERLINED, style.underlined);
        }

        if (style.strikethrough != null) {
            object.addProperty(STRIKETHROUGH, style.strikethrough);
        }

        if (style.obfuscated != null) {
            object.addProperty(OBFUSCATED, style.obfuscated);
        }

        // Colour is written by name, the same string ChatColor.byName reads back.
        if (style.color != null) {
            object.addProperty(COLOR, style.color.getName());
        }

        if (style.insertion != null) {
            object.addProperty(INSERTION, style.insertion);
        }

        if (style.clickEvent != null) {
            JsonObject event = new JsonObject();
            // The action's name goes under action and the stored string under value, which mirrors
            // what deserialize reads.
            event.addProperty(ACTION, style.clickEvent.getCategory().getName());
            event.addProperty(VALUE, style.clickEvent.getName());
            object.add(CLICK_EVENT, event);
        }

        if (style.hoverEvent != null) {
            JsonObject event = new JsonObject();
            event.addProperty(ACTION, style.hoverEvent.getDimension().getName());
            // The component goes through the context, so it comes out as a nested JSON element,
            // not a flat string.
            event.add(VALUE, context.serialize(style.hoverEvent.getPosition()));
            object.add(HOVER_EVENT, event);
        }

        return object;
    }
}
