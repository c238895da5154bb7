/*
 * Converts a tree of TextComponent nodes to and from Gson JSON, and exposes one shared Gson, built
 * at class load, through toJson() and fromJson(). That Gson sends every TextComponent subtype to
 * this adapter, Style values to StyleAdapter and enums to EnumTypeAdapterFactory. serializeNode()
 * writes a bare string for an unstyled LeafNode without siblings. Otherwise it writes a JSON
 * object with flattened style fields, a siblings array and the fields of one of four node kinds.
 * deserializeNode() reverses this and also accepts arrays whose first element becomes the root,
 * and both methods recurse on siblings and component arguments.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public class NodeJsonAdapter
        implements JsonDeserializer<TextComponent>,
        JsonSerializer<TextComponent> {

    private static final Gson GSON;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Registered as a hierarchy adapter, so subclasses such as LeafNode or
        // TranslatableComponent are routed here too.
        builder.registerTypeHierarchyAdapter(TextComponent.class, new NodeJsonAdapter());
        builder.registerTypeHierarchyAdapter(Style.class, new StyleAdapter());
        builder.registerTypeAdapterFactory(new EnumTypeAdapterFactory());
        GSON = builder.create();
    }

    @Override
    public JsonElement serialize(TextComponent component, Type type,
                                 JsonSerializationContext context) {
        return this.serializeNode(component, type, context);
    }

    /**
     * Parses a JSON string through the shared Gson, so deserialize() handles the root of the tree.
     */
    public static TextComponent fromJson(String json) {
        return GSON.fromJson(json, TextComponent.class);
    }

    public JsonElement serializeNode(TextComponent component,
                                     Type type,
                                     JsonSerializationContext context) {
        // Shortcut form: an unstyled LeafNode with no siblings becomes a JSON string primitive,
        // which deserializeNode turns back into a LeafNode.
        if (component instanceof LeafNode
                && component.getStyle().isEmpty()
                && component.getSiblings().isEmpty()) {
            return new JsonPrimitive(((LeafNode) component).getText());
        } else {
            JsonObject object = new JsonObject();

            // addMetadata merges the style fields into this object instead of nesting them, so
            // content keys and style keys share one level.
            if (!component.getStyle().isEmpty()) {
                this.addMetadata(component.getStyle(), object,
                        context);
            }

            if (!component.getSiblings().isEmpty()) {
                JsonArray siblings = new JsonArray();
                Iterator<TextComponent> iterator = component.getSiblings().iterator();

                while (iterator.hasNext()) {
                    TextComponent sibling = iterator.next();
                    // Siblings are written by this method directly, recursing with each sibling's
                    // own class as the type argument.
                    siblings.add(this.serializeNode(sibling, sibling.getClass(), context));
                }

                object.add(Captions.strings[0x1137 & 0x3fe], siblings);
            }

            // Exactly one content branch runs, and the order of the instanceof checks decides the
            // kind when a class matches more than one.
            if (component instanceof LeafNode) {
                object.addProperty(Lang.strings[~0x9a1 & 0x3db], ((LeafNode) component).getText());
            } else if (component instanceof TranslatableComponent) {
                TranslatableComponent translatable = (TranslatableComponent) component;
                object.addProperty(EffectStrings.strings[~0x6c1a & 0x4ae0], translatable.getKey());

                // Null or empty argument arrays write no args array; deserializeNode reads that
                // back through the one-argument TranslatableComponent constructor.
                if (translatable.getArgs() != null && translatable.getArgs().length > 0) {
                    JsonArray args = new JsonArray();
                    Object[] argValues = translatable.getArgs();
                    int count = argValues.length;

                    for (int index = 0; index < count; ++index) {
                        Object arg = argValues[index];

                        if (arg instanceof TextComponent) {
                            args.add(this.serializeNode((TextComponent) arg, arg.getClass(), context));
                        } else {
                            // Arguments that are not components are stored as strings through
                            // String.valueOf, so a null argument is written as the text null and
                            // numbers lose their type.
                            args.add(new JsonPrimitive(String.valueOf(arg)));
                        }
                    }

                    object.add(EffectStrings.strings[0x2e1 & 0x12e7], args);
                }
            } else if (component instanceof NamedNode) {
                // Name, type and formatted text go into a nested object stored under its own key.
                NamedNode named = (NamedNode) component;
                JsonObject value = new JsonObject();
                value.addProperty(Lang.strings[0x1873 & 0x24f3], named.getName());
                value.addProperty(EffectStrings.strings[0x12eb & 0x2fe3], named.getType());
                value.addProperty(Lang.strings[0x27b & 0x265f], named.getFormattedText());
                object.add(EffectStrings.strings[0x7be7 & ~0x7d15], value);
            } else {
                // Any other TextComponent subclass cannot be written and fails with
                // IllegalArgumentException.
                if (!(component instanceof TokenNode)) {
                    throw new IllegalArgumentException(EffectStrings.strings[0x2e7 & 0x5aef] + component + EffectStrings.strings[0x23fb & ~0x6d17]);
                }

                TokenNode token = (TokenNode) component;
                object.addProperty(EffectStrings.strings[0x7e5 & 0x62ed], token.getText());
            }

            return object;
        }
    }

    @Override
    public TextComponent deserialize(JsonElement element, Type type,
                                     JsonDeserializationContext context) {
        return this.deserializeNode(element, type,
                context);
    }

    /**
     * Writes a TextComponent tree to a JSON string through the shared Gson.
     */
    public static String toJson(TextComponent component) {
        return GSON.toJson(component);
    }

    public TextComponent deserializeNode(JsonElement element,
                                         Type type,
                                         JsonDeserializationContext context) {
        // Any primitive, numbers and booleans included, becomes a LeafNode holding its string
        // form.
        if (element.isJsonPrimitive()) {
            return new LeafNode(element.getAsString());
        } else if (!element.isJsonObject()) {
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                // An array becomes its first element's node, with each later element appended to
                // it; an empty array returns null.
                TextComponent result = null;

                for (Iterator iterator = array.iterator(); iterator.hasNext();) {
                    JsonElement child = (JsonElement) iterator.next();
                    TextComponent part = this.deserializeNode(child, child.getClass(), context);

                    if (result == null) {
                        result = part;
                    } else {
                        result.append(part);
                    }
                }

                return result;
            } else {
                // JSON null and any other element that is not a primitive, object or array is
                // rejected.
                throw new JsonParseException(EffectStrings.strings[0x1edf & 0x3de] + element + EffectStrings.strings[0x66ff & ~0x6d20]);
            }
        } else {
            JsonObject object = element.getAsJsonObject();
            Object component;

            // The node kind is chosen by which key the object has, checked in this order: the
            // Lang.strings key for a leaf, then the translation, named and token keys; once one
            // matches, keys later in the order are not read.
            if (object.has(Lang.strings[0x25b & ~0x2825])) {
                component = new LeafNode(object.get(Lang.strings[0x2fe & ~0x7ca5]).getAsString());
            } else {
                String text;

                if (object.has(EffectStrings.strings[0x2e0 & 0x6afc])) {
                    text = object.get(EffectStrings.strings[0x6f2 & ~0x3512]).getAsString();

                    // Arguments are read recursively; without an args array, the one-argument
                    // TranslatableComponent constructor is used.
                    if (object.has(EffectStrings.strings[0x36ff & 0xbe1])) {
                        JsonArray argArray = object.getAsJsonArray(EffectStrings.strings[~0x750a & 0x57eb]);
                        Object[] args = new Object[argArray.size()];

                        for (int index = 0; index < args.length; ++index) {
                            args[index] = this.deserializeNode(argArray.get(index), type, context);

                            // An unstyled leaf argument without siblings is kept as its plain
                            // string, which matches how serializeNode writes arguments that are
                            // not components.
                            if (args[index] instanceof LeafNode) {
                                LeafNode leaf = (LeafNode) args[index];

                                if (leaf.getStyle().isEmpty() && leaf.getSiblings().isEmpty()) {
                                    args[index] = leaf.getText();
                                }
                            }
                        }

                        component = new TranslatableComponent(text, args);
                    } else {
                        component = new TranslatableComponent(text);
                    }
                } else if (object.has(EffectStrings.strings[~0x3d15 & 0x2ee2])) {
                    JsonObject value = object.getAsJsonObject(EffectStrings.strings[0x6e3 & 0x22e6]);

                    // The nested object needs both of its first two fields. The third is optional
                    // and, when present, is applied through setValue.
                    if (!value.has(Lang.strings[0x12f3 & 0x77]) || !value.has(EffectStrings.strings[0x67e3 & 0x2e3])) {
                        throw new JsonParseException(EffectStrings.strings[0x4ae4 & 0x2f7]);
                    }

                    component = new NamedNode(
                            JsonHelper.getString(value, Lang.strings[~0x6288 & 0x4073]),
                            JsonHelper.getString(value, EffectStrings.strings[0x4eeb & 0x23f3])
                    );

                    if (value.has(Lang.strings[~0x39a4 & 0x127b])) {
                        text = JsonHelper.getString(value, Lang.strings[0x167b & 0xadf]);
                        ((NamedNode) component).setValue(text);
                    }
                } else {
                    // An object with none of the four content keys is rejected, and the element is
                    // included in the message.
                    if (!object.has(EffectStrings.strings[0x2af5 & 0x42ef])) {
                        throw new JsonParseException(EffectStrings.strings[0x2de & 0xbde] + element + EffectStrings.strings[0x22df & 0x6df]);
                    }

                    component = new TokenNode(JsonHelper.getString(object, EffectStrings.strings[~0x7d18 & 0x6f5]));
                }
            }

            // After the content node is built, every extra node is appended in order, and then the
            // whole element is read again as a Style for the node; an extra array that is present
            // but empty is an error.
            if (object.has(Captions.strings[~0x7ec1 & 0x5376])) {
                JsonArray extra = object.getAsJsonArray(Captions.strings[0xb3e & 0x1f6]);

                if (extra.size() <= 0) {
                    throw new JsonParseException(EffectStrings.strings[0x47f6 & 0x12e6]);
                }

                for (int index = 0; index < extra.size(); ++index) {
                    ((TextComponent) component).append(this.deserializeNode(extra.get(index), type, context));
                }
            }

            ((TextComponent) component).setStyle((Style) context.deserialize(element, Style.class));
            return (TextComponent) component;
        }
    }

    /**
     * Serializes the style through the context, which routes to StyleAdapter, and copies each
     * top-level field of the result onto target; a result that is not a JSON object adds nothing.
     */
    private void addMetadata(Style style, JsonObject target,
                             JsonSerializationContext context) {
        JsonElement element = context.serialize(style);

        if (element.isJsonObject()) {
            JsonObject styleObject = (JsonObject) element;
            Iterator iterator = styleObject.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                target.add((String) entry.getKey(), (JsonElement) entry.getValue());
            }
        }
    }
}
