/*
 * save builds one JSON tree holding a version number and one object per module. Each object holds
 * the module's active flag, its placement as an anchor name and two numbers, and every setting
 * that has values. The tree is then written pretty-printed over the file. load reads the same tree
 * and pushes the stored values back into matching modules: settings first, then placement, then
 * the active flag. Both methods call createFileIfMissing first, so the file exists before it is
 * read or written.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.FileWriter;

/**
 * Saves the state of every client module, keyed by its constant name: whether it is on, where its
 * element sits on the screen (anchor and offset), and the values of its settings. Read back when
 * the client starts; written when the layout editor or the module list closes, and at shutdown.
 */
public class JsonProgressStore extends JsonConfigFile {

    public JsonProgressStore(WorldRenderer plugin) {
        super(plugin, ClassNameTable.strings[174], Strings.strings[~0x5c84 & ~0x7c00 & (~0x6f00 & 0x117f)], 1.0D);
    }

    @Override
    public void save() {
        this.createFileIfMissing();
        JsonObject root = new JsonObject();
        root.addProperty(Lang.strings[0x23ff & 0x53ff & (~0x5488 & ~0x5ec0)], this.version);
        JsonObject modules = new JsonObject();

        for (GameObject module : this.plugin.inputHandler.getModules()) {
            JsonObject entry = new JsonObject();
            entry.addProperty(StringTable.strings[837], module.getActive());
            ValuePair placement = module.getPlacement();
            // The anchor is stored by constant name and turned back with Anchor.valueOf in load,
            // so a renamed constant makes valueOf throw when an older file is loaded.
            entry.addProperty(ClassNameTable.strings[179], placement.getAnchor().name());
            entry.addProperty(ClassNameTable.strings[177], placement.getPrimary());
            entry.addProperty(ClassNameTable.strings[178], placement.getSecondary());

            for (SettingBuilder setting : module.components) {
                if (setting.hasValues()) {
                    // Only each setting's first value is written; settings with no values add
                    // nothing.
                    SettingJson.putSetting(entry, setting, setting.getFirstValue());
                }
            }

            // JsonObject.add replaces an existing key, so two modules with the same constant name
            // leave only the later entry.
            modules.add(module.getConstantName(), entry);
        }

        root.add(ClassNameTable.strings[176], modules);

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(this.file))) {
            // Converts the tree to text, parses it again and prints it with indentation;
            // try-with-resources closes the writer even when writing fails.
            writer.write(new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(root.toString())));
        } catch (Exception exception) {
            // A failure is only logged and not rethrown, so save returns normally either way.
            this.plugin.getLogger().error(Strings.strings[0x22fd & 0x627c & (0x4ff & 0x27ff)], exception);
        }
    }

    /**
     * Modules and settings missing from the file keep what they have; a module is switched on or
     * off only through setActive, so its own checks still apply.
     */
    @Override
    public void load() {
        this.createFileIfMissing();
        JsonObject root = this.loadJson(this.file);
        // A file that cannot be read, or that lacks the section save writes modules under, leaves
        // every module unchanged.
        if (root == null || !root.has(ClassNameTable.strings[176])) {
            return;
        }

        JsonObject modules = root.getAsJsonObject(ClassNameTable.strings[176]);
        for (GameObject module : this.plugin.inputHandler.getModules()) {
            JsonElement element = modules.get(module.getConstantName());
            // Modules with no entry, or with an entry that is not an object, are skipped.
            if (element == null || !element.isJsonObject()) {
                continue;
            }

            JsonObject entry = element.getAsJsonObject();
            // Settings before the switch: a setting that acts on the game while its module is on
            // (the time changer sets the world's time) must not act before a world exists.
            for (SettingBuilder setting : module.components) {
                if (setting.hasValues()) {
                    // Settings are looked up by display name, and a setting absent from the entry
                    // keeps its current value.
                    this.ifPresent(entry, setting.getDisplayName(), value -> SettingJson.readSetting(setting, value));
                }
            }

            // Placement is applied only when the anchor key is present. A missing offset defaults
            // to 0, and an unknown anchor name throws from Anchor.valueOf.
            this.ifPresent(entry, ClassNameTable.strings[179], value -> module.setPlacement(new ValuePair(
                    Anchor.valueOf(value.getAsString()),
                    entry.has(ClassNameTable.strings[177]) ? entry.get(ClassNameTable.strings[177]).getAsFloat() : 0.0F,
                    entry.has(ClassNameTable.strings[178]) ? entry.get(ClassNameTable.strings[178]).getAsFloat() : 0.0F)));
            // Applied last so that the settings above are already in place when the module turns
            // on.
            this.ifPresent(entry, StringTable.strings[837], value -> module.setActive(value.getAsBoolean()));
        }
    }
}
