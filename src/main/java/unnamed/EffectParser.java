/*
 * Turns a JSON description of effects into an EffectGroup. parseEffects reads an array of entries;
 * each enabled entry with a name has its model JSON fetched over HTTP through the client's proxy
 * and parsed into a ModelLayerSet. Layers that do not use the entity texture also get an image
 * fetched and attached. Entries that fail to load are skipped, so the returned group may hold
 * fewer effects than the array, or none. The fetches run synchronously inside parseEffects.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class EffectParser
{
    /**
     * Identifier added to warnings and built into the default image path.
     */
    private final String modId;

    public EffectGroup parseEffects(JsonElement el)
    {
        if (el == null)
        {
            // Only null is rejected here; a root that is not an object fails at the cast with
            // ClassCastException, which EffectLoadListener catches and logs.
            throw new JsonParseException(StringTable3.strings[0x53f3 & 0x3b3] + this.modId);
        }
        JsonObject rootObj = (JsonObject) el;
        EffectGroup effGroup = new EffectGroup();
        // A missing array leaves the group empty rather than failing.
        JsonArray effects = (JsonArray) rootObj.get(StringTable.strings[0x13ab & ~0x3c10]);
        if (effects != null)
        {
            for (int i = 0; i < effects.size(); ++i)
            {
                JsonObject effEl = (JsonObject) effects.get(i);
                // An entry with no enable flag counts as enabled.
                boolean enable = JsonUtils.getBoolean(effEl, StringTable3.strings[0x43b4 & 0xbb4], true);
                if (enable)
                {
                    String name = JsonUtils.getStringOrNull(effEl, StringTable.strings[~0x6c8e & 0x877]);
                    if (name == null)
                    {
                        // An entry without a name is logged and skipped, and the loop goes on with
                        // the next entry.
                        DisplayManager.logWarning(StringTable3.strings[0x13b5 & 0x7bf] + this.modId);
                    }
                    else
                    {
                        String modelUrl = JsonUtils.getStringOrNull(effEl, TextPool.strings[~0x2744 & 0x20b9]);
                        if (modelUrl == null)
                        {
                            // With no explicit model location, the path is built from the entry
                            // name placed between two fixed strings.
                            modelUrl = StringTable.strings[0x23da & 0x1fde]
                                       + name + StringTable3.strings[0x27b7 & 0x1bb6];
                        }
                        ModelLayerSet modelLayer = this.loadEffect(modelUrl);
                        if (modelLayer != null)
                        {
                            // Layers that draw with the entity's own texture need no extra image
                            // download.
                            if (!modelLayer.isUseEntityTexture())
                            {
                                String customSkinSource = JsonUtils.getStringOrNull(effEl, StringPool.strings[0x21f & 0x10fb]);
                                if (customSkinSource == null)
                                {
                                    // The default image path combines the entry name and modId.
                                    customSkinSource = StringTable.strings[~0x7005 & 0x13da]
                                                       + name + StringTable3.strings[0x73ff & ~0x7448] + this.modId
                                                       + StringPool.strings[0x3d42 & 0x1f2];
                                }
                                BufferedImage texture = this.loadImage(customSkinSource);
                                if (texture == null)
                                {
                                    // If the image cannot be loaded, the whole effect is dropped
                                    // rather than added without a texture.
                                    continue;
                                }
                                modelLayer.setImage(texture);
                                // The resource location is keyed by the image path, so each
                                // distinct image source gets its own location.
                                modelLayer.setTexture(new ResourceLocation(StringTable3.strings[0x2fba & 0x13f9], customSkinSource));
                            }
                            effGroup.addEffect(modelLayer);
                        }
                    }
                }
            }
        }
        return effGroup;
    }

    public EffectParser(String modId)
    {
        this.modId = modId;
    }

    private ModelLayerSet loadEffect(String urlPart)
    {
        // The effect server, or the address the system property unnamed.effectAddress names.
        String fullUrl = System.getProperty("unnamed.effectAddress", StringTable3.strings[0x43b9 & 0xbf9]) + urlPart;
        try
        {
            // Blocking fetch through the game client's proxy; any failure here or in parsing is
            // logged and turns into a null layer.
            byte[] bytes = HttpUtil.fetchBytes(fullUrl, GameClient2.getInstance().getProxy());
            String text = new String(bytes, StandardCharsets.US_ASCII);
            JsonObject el = (JsonObject) new JsonParser().parse(text);
            return ModelJsonParser.parseLayers(el);
        }
        catch (Exception e)
        {
            DisplayManager.logWarning(StringTable3.strings[0x3fbf & ~0x3c44]
                                      + urlPart + StringPool.strings[0x1df & 0x1d57] + e.getClass().getName() + StringPool.strings[~0x2aa0 & 0x177]
                                      + e.getMessage());
        }
        return null;
    }

    private BufferedImage loadImage(String urlPart)
    {
        // Uses the same base-address property as loadEffect, with its own default.
        String fullUrl = System.getProperty("unnamed.effectAddress", StringTable3.strings[0x1bbb & 0x3fd]) + urlPart;
        try
        {
            byte[] bytes = HttpUtil.fetchBytes(fullUrl, GameClient2.getInstance().getProxy());
            // ImageIO.read returns null when no reader recognises the bytes, which parseEffects
            // treats as a missing texture. Only IOException is caught here, so any other exception
            // from the fetch propagates out of parseEffects.
            return ImageIO.read(new ByteArrayInputStream(bytes));
        }
        catch (IOException e)
        {
            DisplayManager.logWarning(StringTable3.strings[0x7bb & ~0x7441]
                                      + urlPart + StringPool.strings[0x157 & 0x4bd7] + e.getClass().getName() + StringPool.strings[0x1d7 & ~0x5c88]
                                      + e.getMessage());
        }
        return null;
    }
}
