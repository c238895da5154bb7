/*
 * Writes the game client's world-session settings to a pretty-printed JSON file and reads them
 * back. save puts in a version property and every setting that has values, using
 * SettingJson.putSetting. load logs the stored version against this.version, then applies each
 * matching key, looked up by display name, through SettingJson.readSetting. Any exception during
 * save is logged, not rethrown.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.FileWriter;

public class StatisticsSaver extends JsonConfigFile
{

    public StatisticsSaver(WorldRenderer plugin)
    {
        super(plugin, Strings.strings[0x397a & 0x617a & (0x30fa & 0x1ff)], Strings.strings[~0x5c84 & ~0x7c00 & (~0x6f00 & 0x117f)], 1.0D);
    }

    @Override
    public void save()
    {
        // The file must exist before it is opened for writing or parsed.
        this.createFileIfMissing();
        JsonObject jsonobject = new JsonObject();
        jsonobject.addProperty(Lang.strings[0x23ff & 0x53ff & (~0x5488 & ~0x5ec0)], this.version);

        // The writer closes when the block ends. FileWriter replaces the file's existing contents
        // when it opens.
        try (BufferedWriter bufferedwriter = new BufferedWriter(new FileWriter(this.file)))
        {
            SettingBuilder[] property2 = GameClient.getInstance().worldSession.settings.properties;
            
            for (SettingBuilder property : property2)
            {
                // Settings without values are skipped in both save and load.
                if (property.hasValues())
                    SettingJson.putSetting(jsonobject, property, property.getFirstValue());
            }

            // The JSON goes through toString and JsonParser only so it can be written out
            // pretty-printed.
            bufferedwriter.write((new GsonBuilder()).setPrettyPrinting().create().toJson((new JsonParser()).parse(jsonobject.toString())));
        }
        catch (Exception exception)
        {
            this.plugin.getLogger().error(Strings.strings[0x22fd & 0x627c & (0x4ff & 0x27ff)], exception);
        }
    }

    @Override
    public void load()
    {
        this.createFileIfMissing();
        JsonObject jsonobject = loadJson(this.file);
        // This lambda only logs the stored version. It does not change this.version or stop the
        // settings from loading.
        this.ifPresent(jsonobject, Lang.strings[0x17f7 & 0x7dbf & (~0x3c80 & 0x5377)], (element) ->
        {
            this.plugin.getLogger().info(Strings.strings[0x1d7d & ~0x680 & (~0x7e00 & 0x4ff)] + this.name + Strings.strings[0x27f & 0x127e & (~0xe81 & 0x627e)] + element.getAsDouble() + Strings.strings[~0x1580 & 0x4b7f & (0x2b7f & ~0xf80)] + this.version);
        });
        
        SettingBuilder[] property2 = GameClient.getInstance().worldSession.settings.properties;
        
        for (SettingBuilder property : property2)
        {
            if (property.hasValues())
                this.ifPresent(jsonobject, property.getDisplayName(), (element) ->
                {
                    SettingJson.readSetting(property, element);
                });
        }
    }
}
