/*
 * Takes downloaded bytes for one key, parses them as JSON with EffectParser, and on success
 * enables the resulting group and registers it in EffectManager under that key. An exception
 * during decoding or parsing is logged with the resource name, exception class and message, and no
 * group is registered.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class EffectLoadListener implements ResourceWriter
{
    private final String key;

    public EffectLoadListener(String key)
    {
        this.key = key;
    }

    @Override
    public void write(String name, byte[] data)
    {
        // Null data ends the call without logging or registering anything.
        if (data == null)
        {
            return;
        }
        try
        {
            // Decoded as US-ASCII, so any byte outside that range becomes a replacement character
            // before JSON parsing.
            String text = new String(data, StandardCharsets.US_ASCII);
            JsonElement el = new JsonParser().parse(text);
            EffectGroup effGroup = (new EffectParser(this.key)).parseEffects(el);
            if (effGroup != null)
            {
                effGroup.setEnabled(true);
                // Replaces whatever is stored under the key, such as the empty placeholder group
                // that getGroupFor puts there before starting the download.
                EffectManager.register(this.key, effGroup);
            }
        }
        catch (Exception e)
        {
            DisplayManager.logMessage(StringTable.strings[0x7c7d & 0x59] + name
                                      + StringPool.strings[0x28d2 & ~0x7a28] + e.getClass().getName() + StringPool.strings[0x19d7 & 0x177]
                                      + e.getMessage());
        }
    }
}
